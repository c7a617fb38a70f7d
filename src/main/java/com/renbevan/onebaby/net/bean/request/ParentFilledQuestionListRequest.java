/*
 * Builds a questionnaire-list query from a parent code and a child code, which Gson writes as
 * "parentcode" and "childcode". The constructor fills both at once, and the setters can replace
 * either later.
 */
package com.renbevan.onebaby.net.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * 查询问卷列表
 */
public class ParentFilledQuestionListRequest {

    /**
     * 家长编号
     */
    @SerializedName("parentcode")
    private String parentCode;

    /**
     * 宝宝编号
     */
    @SerializedName("childcode")
    private String childCode;

    /**
     * Both arguments are Strings, parent first and child second; swapping them still compiles, so
     * call sites must keep this order. There is no no-argument constructor.
     */
    public ParentFilledQuestionListRequest(String parentCode, String childCode) {
        this.parentCode = parentCode;
        this.childCode = childCode;
    }

    public String getChildCode() {
        return childCode;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setChildCode(String childCode) {
        this.childCode = childCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }
}
