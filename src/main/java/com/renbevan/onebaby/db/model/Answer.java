/*
 * Afinal entity for the questionnaire_answer table: answerId is the primary key in column _id,
 * while the four string fields carry no @Property, so their column names follow afinal's default
 * mapping; the class holds only getters and setters.
 */
package com.renbevan.onebaby.db.model;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "questionnaire_answer")
public class Answer {
	/**
	 * Int key bound to column _id rather than to a column named after the field.
	 */
	@Id(column = "_id")
	private int answerId;
	private String content;
	private String questionid;
	private String questionnaireItemId;
	private String testId;

	public int getAnswerId() {
		return answerId;
	}

	public String getContent() {
		return content;
	}

	public String getQuestionid() {
		return questionid;
	}

	public String getQuestionnaireItemId() {
		return questionnaireItemId;
	}

	public String getTestId() {
		return testId;
	}

	public void setAnswerId(int answerId) {
		this.answerId = answerId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setQuestionid(String questionid) {
		this.questionid = questionid;
	}

	public void setQuestionnaireItemId(String questionnaireItemId) {
		this.questionnaireItemId = questionnaireItemId;
	}

	public void setTestId(String testId) {
		this.testId = testId;
	}
}
