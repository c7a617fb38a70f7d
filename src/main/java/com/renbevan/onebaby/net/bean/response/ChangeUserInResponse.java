/*
 * Serializable holder for a single picname string, with a plain getter and setter.
 */
package com.renbevan.onebaby.net.bean.response;

import java.io.Serializable;

public class ChangeUserInResponse implements Serializable {

	private String picname;

	public String getPicname() {
		return picname;
	}

	public void setPicname(String picname) {
		this.picname = picname;
	}

}
