/*
 * Combines verification data (identkind, identcode, mobile and idno) with the two childrelt fields
 * in one request; all six are strings stored as given. Setting childrelt does not fill
 * childreltname or the reverse, so each must be set separately. The same pair of fields also
 * appears in AddChildInfoRequest.
 */
package com.renbevan.onebaby.net.bean.request;

/**
 * 验证并校验宝宝的亲属关系
 */
public class RealationRequest {

    private String childrelt;

    private String childreltname;

    /**
     * 验证码
     */
    private String identcode;

    /**
     * 验证码获取方式
     */
    private String identkind;

    /**
     * 身份证号码
     */
    private String idno;

    /**
     * 手机号码
     */
    private String mobile;

    /**
     * Returns the value exactly as set, null if setChildrelt was never called.
     */
    public String getChildrelt() {
        return childrelt;
    }

    public String getChildreltname() {
        return childreltname;
    }

    public String getIdentcode() {
        return identcode;
    }

    public String getIdentkind() {
        return identkind;
    }

    public String getIdno() {
        return idno;
    }

    public String getMobile() {
        return mobile;
    }

    public void setChildrelt(String childrelt) {
        this.childrelt = childrelt;
    }

    public void setChildreltname(String childreltname) {
        this.childreltname = childreltname;
    }

    public void setIdentcode(String identcode) {
        this.identcode = identcode;
    }

    public void setIdentkind(String identkind) {
        this.identkind = identkind;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
