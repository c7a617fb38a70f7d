package com.renbevan.onebaby.ui;

import com.renbevan.onebaby.net.bean.request.QuestionAnswerRequest;

/** 一道题的页面: 当前的回答, 未答完为 null */
public interface AnswerProvider {
	QuestionAnswerRequest[] getAnswers();
}
