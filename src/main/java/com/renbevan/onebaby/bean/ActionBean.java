/*
 * Holds one action name constant; instances compare and hash by id alone, and only this class can
 * create them.
 */
package com.renbevan.onebaby.bean;

public class ActionBean {

	public static final String ACTION_UPDATE_LOC_OK = "com.renbevan.onebaby.ACTION_UPDATE_LOC_OK";
	int id;

	private ActionBean() {
	};

	@Override
	public boolean equals(Object o) {
		return this == o || o instanceof ActionBean && id == ((ActionBean) o).id;
	}

	@Override
	public int hashCode() {
		return id;
	}
}
