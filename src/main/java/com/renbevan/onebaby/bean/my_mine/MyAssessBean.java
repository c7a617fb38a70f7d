/*
 * Evaluation summary: a count and an average kept as strings next to the ParentsEvaluateBean list;
 * nothing here ties the count to the list size.
 */
package com.renbevan.onebaby.bean.my_mine;

import com.renbevan.onebaby.bean.ParentsEvaluateBean;

import java.util.ArrayList;

/**
 * 我的评价
 */
public class MyAssessBean {
    private String num;//评价人数
    private String evaluate;//平均分
    private ArrayList<ParentsEvaluateBean> evaluates;//评价列表

    public String getNum() {
        return num;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public ArrayList<ParentsEvaluateBean> getEvaluates() {
        return evaluates;
    }
}
