/*
 * Holds one child row from a list reply, mapped by Gson from the annotated keys, plus an
 * unannotated firstPingYin char that starts as a space until setFirstPingYin sets it. The flag
 * getters parse their stored string on read and return a default when parsing fails.
 */
package com.renbevan.onebaby.net.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChildListResponse implements Serializable {

	@SerializedName("childcode")
	private String childCode;

	@SerializedName("childname")
	private String childName;

	@SerializedName("childsname")
	private String childsName;

	@SerializedName("idno")
	private String idno;

	@SerializedName("picname")
	private String picName;

	@SerializedName("sexflag")
	private String sexFlag;

	@SerializedName("singleflag")
	private String singleFlag;

	@SerializedName("stayflag")
	private String stayFlag;

	/**
	 * Not transient, so it is part of Java serialization along with the JSON fields.
	 */
	private char firstPingYin = ' ';

	public String getChildCode() {
		return childCode;
	}

	public String getChildName() {
		return childName;
	}

	public String getChildsName() {
		return childsName;
	}

	public char getFirstPingYin() {
		return firstPingYin;
	}

	public String getIdno() {
		return idno;
	}

	public String getPicName() {
		return picName;
	}

	/**
	 * Falls back to 1 on a null or non-integer value; ChildDetailResponse.getSexFlag falls back to
	 * 0 instead.
	 */
	public int getSexFlag() {
		int newSexFlag = 1;
		try {
			newSexFlag = Integer.parseInt(sexFlag);
		} catch (Exception e) {

		}
		return newSexFlag;
	}

	public int getSingleFlag() {
		int newSingleFlag = 0;
		try {
			newSingleFlag = Integer.parseInt(singleFlag);
		} catch (Exception e) {

		}
		return newSingleFlag;
	}

	public int getStayFlag() {
		int newStayFlag = 0;
		try {
			newStayFlag = Integer.parseInt(stayFlag);
		} catch (Exception e) {

		}
		return newStayFlag;
	}

	public void setChildCode(String childCode) {
		this.childCode = childCode;
	}

	public void setChildName(String childName) {
		this.childName = childName;
	}

	public void setChildsName(String childsName) {
		this.childsName = childsName;
	}

	public void setFirstPingYin(char firstPingYin) {
		this.firstPingYin = firstPingYin;
	}

	public void setIdno(String idno) {
		this.idno = idno;
	}

	public void setPicName(String picName) {
		this.picName = picName;
	}

	/**
	 * Takes an int and stores its decimal text, so setSexFlag(2) stores "2" and getSexFlag then
	 * returns 2.
	 */
	public void setSexFlag(int sex) {
		this.sexFlag = sex + "";
	}

	public void setSingleFlag(String singleFlag) {
		this.singleFlag = singleFlag;
	}

	public void setStayFlag(String stayFlag) {
		this.stayFlag = stayFlag;
	}

}
