/*
 * Groups identkind, idno and mobile for a request with no other fields. The setters store the
 * strings unchanged and nothing links them, so any of the three may be left null.
 */
package com.renbevan.onebaby.net.bean.request;

public class IdentkindRequest {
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

    public String getIdentkind() {
        return identkind;
    }

    public String getIdno() {
        return idno;
    }

    public String getMobile() {
        return mobile;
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
