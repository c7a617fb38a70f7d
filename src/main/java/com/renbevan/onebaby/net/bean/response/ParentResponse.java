/*
 * Holds a parent list entry that Gson maps from parentcode, mobile, userid and username, plus a
 * pingyin char that no annotation names.
 */
package com.renbevan.onebaby.net.bean.response;

import com.google.gson.annotations.SerializedName;

public class ParentResponse {

	/**
	 * 父母code
	 */
	@SerializedName("parentcode")
	private String parentCode;

	/**
	 * 手机号码
	 */
	@SerializedName("mobile")
	private String mobile;

	/**
	 * 用户账号
	 */
	@SerializedName("userid")
	private String userid;

	/**
	 * 用户名称
	 */
	@SerializedName("username")
	private String userName;

	/**
	 * Starts as a space until setPingyin runs, so any reader sees a space for entries whose setter
	 * was never called.
	 */
	private char pingyin = ' ';

	public String getMobile() {
		return mobile;
	}

	public String getParentCode() {
		return parentCode;
	}

	public char getPingyin() {
		return pingyin;
	}

	/**
	 * Named getUserId while the setter is setUserid; both touch the same String field.
	 */
	public String getUserId() {
		return userid;
	}

	public String getUserName() {
		return userName;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	public void setPingyin(char pingyin) {
		this.pingyin = pingyin;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

}
