/*
 * Describes one questionnaire summary as Gson fills it from the annotated keys; all accessors pass
 * values through unchanged.
 */
package com.renbevan.onebaby.net.bean.response;

import com.google.gson.annotations.SerializedName;

public class Question {

	/**
	 * 问卷代码
	 */
	@SerializedName("questionid")
	private String questionId;

	/**
	 * 问卷名称
	 */
	@SerializedName("questionname")
	private String questionName;

	/**
	 * 问卷失效时间
	 */
	@SerializedName("invalidday")
	private int invalidDay;

	/**
	 * 问卷最终回收时间
	 */
	@SerializedName("isdtime")
	private String isdTime;

	/**
	 * 系统中问卷参与次数
	 */
	@SerializedName("partakenum")
	private int partakeNum;

	/**
	 * Returns 0 when the invalidday key is absent, since the int field has no other default.
	 */
	public int getInvalidDay() {
		return invalidDay;
	}

	/**
	 * Kept as raw text; no date parsing happens here.
	 */
	public String getIsdTime() {
		return isdTime;
	}

	/**
	 * Also 0 when partakenum is absent, so 0 does not tell a missing key from a real count of
	 * zero.
	 */
	public int getPartakeNum() {
		return partakeNum;
	}

	public String getQuestionId() {
		return questionId;
	}

	public String getQuestionName() {
		return questionName;
	}

	public void setInvalidDay(int invalidDay) {
		this.invalidDay = invalidDay;
	}

	public void setIsdTime(String isdTime) {
		this.isdTime = isdTime;
	}

	public void setPartakeNum(int partakeNum) {
		this.partakeNum = partakeNum;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public void setQuestionName(String questionName) {
		this.questionName = questionName;
	}

}
