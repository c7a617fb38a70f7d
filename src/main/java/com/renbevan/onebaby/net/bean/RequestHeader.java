/*
 * Carries the request's message header fields, which Gson writes under the lowercase keys in the
 * annotations; count has no annotation and keeps its own name. listNum and count are set by
 * Request.setDeal from the body size. The page code is stored as the code string of a PageCode
 * constant.
 */
package com.renbevan.onebaby.net.bean;

import com.google.gson.annotations.SerializedName;

public class RequestHeader {
    @SerializedName("childcode")
    private String childCode;
    /**
     * Stays 0 unless set. Request.setDeal overwrites it with the body size, so a value set by hand
     * lasts only until the next setDeal.
     */
    private int count;
    @SerializedName("homeinstcode")
    private String homeinstCode;
    /**
     * Written as listnum and kept equal to count by Request.setDeal.
     */
    @SerializedName("listnum")
    private int listNum;
    @SerializedName("listflag")
    private String listflag;
    @SerializedName("modulenum")
    private String moduleNum;
    @SerializedName("nhfpccode")
    private String nhfpcCode;
    @SerializedName("pagecode")
    private String pageCode;
    @SerializedName("parentcode")
    private String parentCode;
    @SerializedName("questionid")
    private String questionId;
    @SerializedName("userid")
    private String userId;
    @SerializedName("usertypecode")
    private String userTypeCode;

    public String getChildCode() {
        return childCode;
    }

    public int getCount() {
        return count;
    }

    public String getHomeinstCode() {
        return homeinstCode;
    }

    public int getListNum() {
        return listNum;
    }

    public String getListflag() {
        return listflag;
    }

    public String getModuleNum() {
        return moduleNum;
    }

    public String getNhfpcCode() {
        return nhfpcCode;
    }

    public String getPageCode() {
        return pageCode;
    }

    public String getParentCode() {
        return parentCode;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserTypeCode() {
        return userTypeCode;
    }

    public void setChildCode(String childCode) {
        this.childCode = childCode;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setHomeinstCode(String homeinstCode) {
        this.homeinstCode = homeinstCode;
    }

    /**
     * Package-private, so within this package Request.setDeal is what sets the list size.
     */
    void setListNum(int listNum) {
        this.listNum = listNum;
    }

    public void setListflag(String listflag) {
        this.listflag = listflag;
    }

    public void setModuleNum(String moduleNum) {
        this.moduleNum = moduleNum;
    }

    public void setNhfpcCode(String nhfpcCode) {
        this.nhfpcCode = nhfpcCode;
    }

    /**
     * Takes only a PageCode and stores its code, so login stores 210102; a null argument throws
     * before anything is stored.
     */
    public void setPageCode(PageCode pageCode) {
        this.pageCode = pageCode.toString();
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserTypeCode(String userTypeCode) {
        this.userTypeCode = userTypeCode;
    }

    /**
     * Each constant maps a screen or action to its page code.
     */
    public enum PageCode {
        regist("210101"), login("210102"), about("210103"), feedback("210104"), functionIntrol("210105"),
        userInfo("211101"), passwordChange("211102"), mobileChange("211103"),
        childInfoAdd("211104"), childInfoScan("211105"), childInfoDetail("211106"),
        parentChildRelate("211107"), questionnaireUnEnterList("211501"), questionnaireEnterdList("211502"),
        questionnaireParentInfo("123242"), questionnaireAnswer("211503"),logcatComit("201302")
        ,questionnaireSubmit("211504");

        private String code;

        PageCode(String code) {
            this.code = code;
        }

        /**
         * Returns the numeric code, not the constant name, which setPageCode depends on.
         */
        @Override
        public String toString() {
            return code;
        }
    }
}
