/*
 * Public mutable result holder; code and error start as empty strings, not null.
 */
package com.renbevan.onebaby.bean;

import java.io.Serializable;

public class HttpResultBean implements Serializable {
	public String code =  "";
	public String error = "";
	public Object obj;
	public int listNum;
}
