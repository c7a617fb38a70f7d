/*
 * Bundles the four strings of a request to change the bound mobile number. Each setter overwrites
 * its field unchanged and each getter returns it as stored, so no format rule for the number or
 * the code is applied here.
 */
package com.renbevan.onebaby.net.bean.request;

/**
 * 修改绑定手机号码
 */
public class ChangePhoneRequest {

    /**
     * 身份证号码
     */
    private String idNo;

    /**
     * 验证码
     */
    private String identcode;

    /**
     * 验证码获取方式
     */
    private String identkind;

    /**
     * 手机号码
     */
    private String mobile;

    public String getIdNo() {
        return idNo;
    }

    public String getIdentcode() {
        return identcode;
    }

    public String getIdentkind() {
        return identkind;
    }

    public String getMobile() {
        return mobile;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setIdentcode(String identcode) {
        this.identcode = identcode;
    }

    public void setIdentkind(String identkind) {
        this.identkind = identkind;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

}
