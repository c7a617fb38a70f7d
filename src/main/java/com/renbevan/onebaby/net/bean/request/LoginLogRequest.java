/*
 * Collects eleven strings describing one login, from client and system details to user
 * identifiers, each set and read through a getter and setter. Every value is held as text and
 * never parsed or validated here, so its format is whatever the caller builds. Fields that are
 * never set stay null.
 */
package com.renbevan.onebaby.net.bean.request;

/**
 * 登录日志
 */
public class LoginLogRequest {

    private String clientver;

    private String devid;

    private String ipaddr;

    private String loadtype;

    private String location;

    private String mobile;

    private String model;

    private String screensize;

    private String systemver;

    /**
     * Sits beside mobile and usertypecode; the class sets no rule that any of them must be present
     * or agree with each other.
     */
    private String userid;

    private String usertypecode;

    public String getClientver() {
        return clientver;
    }

    public String getDevid() {
        return devid;
    }

    public String getIpaddr() {
        return ipaddr;
    }

    public String getLoadtype() {
        return loadtype;
    }

    public String getLocation() {
        return location;
    }

    public String getMobile() {
        return mobile;
    }

    public String getModel() {
        return model;
    }

    public String getScreensize() {
        return screensize;
    }

    public String getSystemver() {
        return systemver;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsertypecode() {
        return usertypecode;
    }

    public void setClientver(String clientver) {
        this.clientver = clientver;
    }

    public void setDevid(String devid) {
        this.devid = devid;
    }

    public void setIpaddr(String ipaddr) {
        this.ipaddr = ipaddr;
    }

    public void setLoadtype(String loadtype) {
        this.loadtype = loadtype;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setScreensize(String screensize) {
        this.screensize = screensize;
    }

    public void setSystemver(String systemver) {
        this.systemver = systemver;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsertypecode(String usertypecode) {
        this.usertypecode = usertypecode;
    }
}
