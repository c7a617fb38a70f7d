/*
 * Models a questionnaire detail reply. The top level holds the questionnaire id, name, content and
 * num, and a list of QuestionReg groups, each of which holds its own QTest answer entries. Gson
 * fills the tree from the annotated keys; under its default naming, unannotated fields come from
 * keys spelled like the field. The type constants name small int codes that sit beside the int
 * testType and answerType fields, but no method here compares them, and all accessors pass values
 * through.
 */
package com.renbevan.onebaby.net.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionDetailResponse {

	/**
	 * Codes run 0 to 9 without gaps; this one and TYPE_SINGLE_SINGLE have no description of their
	 * own.
	 */
	public static final int TYPE_ANSWER = 0;
	/** 一个标题 */
	public static final int TYPE_SINGLE = 1;
	/** 一个标题和一个提示输入框 */
	public static final int TYPE_SINGLE_FILL = 2;
	/** 多个标题 */
	public static final int TYPE_MULTI = 3;
	/** 一个输入框 */
	public static final int TYPE_FILL = 4;
	public static final int TYPE_SINGLE_SINGLE = 5;
	/** 一个标题和一个数字输入框 */
	public static final int TYPE_SINGLE_FILL_NUM = 6;
	/** 一个标题和一个日期时间 */
	public static final int TYPE_SINGLE_FILL_TIME = 7;
	/** 一个输入框和一个数字输入框 */
	public static final int TYPE_FILL_NUM = 8;
	/** 一个输入框和一个日期时间 */
	public static final int TYPE_FILL_TIME = 9;

	/**
	 * content and num have no annotation, so under Gson's default naming they come from keys named
	 * content and num; num is 0 when absent.
	 */
	private String content;
	@SerializedName("questionid")
	private String questionId;
	@SerializedName("questionname")
	private String questionName;
	private int num;

	/**
	 * Null rather than empty when questionregs is absent; callers must check before iterating.
	 */
	@SerializedName("questionregs")
	private List<QuestionReg> questionRegs;

	public String getContent() {
		return content;
	}

	public int getNum() {
		return num;
	}

	public String getQuestionId() {
		return questionId;
	}

	public String getQuestionName() {
		return questionName;
	}

	public List<QuestionReg> getQuestionRegs() {
		return questionRegs;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public void setQuestionName(String questionName) {
		this.questionName = questionName;
	}

	public void setQuestionRegs(List<QuestionReg> questionRegs) {
		this.questionRegs = questionRegs;
	}

	/**
	 * One answer entry. Apart from answerType, every value, including the num, beg and end values
	 * for the answer and its sub-answer, is kept as a string, so any numeric use means parsing in
	 * the caller.
	 */
	public static class QTest {
		/**
		 * 答案
		 */
		@SerializedName("answercont")
		private String answerCont;

		/**
		 * 子答案
		 */
		@SerializedName("subanswercont")
		private String subAnswerCont;

		@SerializedName("answernum")
		private String answerNum;

		@SerializedName("answerbeg")
		private String answerBeg;

		@SerializedName("answerend")
		private String answerEnd;

		/**
		 * 子问题组号
		 */
		@SerializedName("subanswernum")
		private String subAnswerNum;

		@SerializedName("subanswerbeg")
		private String subAnswerBeg;

		@SerializedName("subanswerend")
		private String subAnswerEnd;

		/**
		 * 答案类型
		 */
		@SerializedName("answertype")
		private int answerType;

		public String getAnswerBeg() {
			return answerBeg;
		}

		public String getAnswerCont() {
			return answerCont;
		}

		public String getAnswerEnd() {
			return answerEnd;
		}

		public String getAnswerNum() {
			return answerNum;
		}

		public int getAnswerType() {
			return answerType;
		}

		public String getSubAnswerBeg() {
			return subAnswerBeg;
		}

		public String getSubAnswerCont() {
			return subAnswerCont;
		}

		public String getSubAnswerEnd() {
			return subAnswerEnd;
		}

		public String getSubAnswerNum() {
			return subAnswerNum;
		}

		public void setAnswerBeg(String answerBeg) {
			this.answerBeg = answerBeg;
		}

		public void setAnswerCont(String answerCont) {
			this.answerCont = answerCont;
		}

		public void setAnswerEnd(String answerEnd) {
			this.answerEnd = answerEnd;
		}

		public void setAnswerNum(String answerNum) {
			this.answerNum = answerNum;
		}

		public void setAnswerType(int answerType) {
			this.answerType = answerType;
		}

		public void setSubAnswerBeg(String subAnswerBeg) {
			this.subAnswerBeg = subAnswerBeg;
		}

		public void setSubAnswerCont(String subAnswerCont) {
			this.subAnswerCont = subAnswerCont;
		}

		public void setSubAnswerEnd(String subAnswerEnd) {
			this.subAnswerEnd = subAnswerEnd;
		}

		public void setSubAnswerNum(String subAnswerNum) {
			this.subAnswerNum = subAnswerNum;
		}

	}

	/**
	 * One group of entries: testId, testType and testCount come from annotated keys, while
	 * questions comes from a key named questions under default naming.
	 */
	public static class QuestionReg {

		@SerializedName("testid")
		private String testId;

		@SerializedName("testtype")
		private int testType;

		@SerializedName("testcount")
		private String[] testCount;

		/**
		 * 问卷问题
		 */
		private List<QTest> questions;

		public List<QTest> getQuestions() {
			return questions;
		}

		/**
		 * Returns the held array itself, not a copy, so writes into it change this object.
		 */
		public String[] getTestCount() {
			return testCount;
		}

		public String getTestId() {
			return testId;
		}

		public int getTestType() {
			return testType;
		}

		public void setQuestions(List<QTest> questions) {
			this.questions = questions;
		}

		/**
		 * Stores the given array reference, so later changes the caller makes to that array show
		 * through getTestCount.
		 */
		public void setTestCount(String[] testCount) {
			this.testCount = testCount;
		}

		public void setTestId(String testId) {
			this.testId = testId;
		}

		public void setTestType(int testType) {
			this.testType = testType;
		}

	}

}
