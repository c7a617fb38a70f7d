/*
 * Plain holder of twenty string fields describing a user account; it has no accessors or
 * constructor and, unlike the model classes beside it, no afinal table annotation.
 */
package com.renbevan.onebaby.db.model;

public class User {
	private String addr;
	private String childrelt;
	private String contactqq;
	private String homeinstcode;
	private String idno;
	private String mobile;
	private String nhfpccode;
	private String nickname;
	private String parentcode;
	private String passwd;
	private String picname;
	private String pushmsg;
	private String role;
	private String sexflag;
	private String students;
	private String updflag;
	private String userid;
	private String username;
	private String usertypecode;
	private String usertypecodes;
}
