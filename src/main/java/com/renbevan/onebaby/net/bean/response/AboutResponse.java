/*
 * Holds the six text values of an about-us reply (tel, funInfo, morning, afternoon, work, www).
 * Each has a plain getter and setter that neither checks nor converts anything, so any value left
 * unset stays null.
 */
package com.renbevan.onebaby.net.bean.response;

/**
 * 关于我们
 */
public class AboutResponse {

	/**
	 * Fields have package access, so code in this package can reach them without going through the
	 * accessors.
	 */
	String tel;
	String funInfo;
	String morning;
	String afternoon;
	String work;
	String www;

	public String getAfternoon() {
		return afternoon;
	}

	public String getFunInfo() {
		return funInfo;
	}

	public String getMorning() {
		return morning;
	}

	public String getTel() {
		return tel;
	}

	public String getWork() {
		return work;
	}

	public String getWww() {
		return www;
	}

	public void setAfternoon(String afternoon) {
		this.afternoon = afternoon;
	}

	public void setFunInfo(String funInfo) {
		this.funInfo = funInfo;
	}

	public void setMorning(String morning) {
		this.morning = morning;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setWork(String work) {
		this.work = work;
	}

	public void setWww(String www) {
		this.www = www;
	}

}
