/*
 * Groups one category's code and name with its list of ConcernMMinBean entries. The accessors only
 * store and return references.
 */
package com.renbevan.onebaby.bean;

import java.util.List;

/**
 * 关注对象小分类
 */
public class ConcernMinBean {
    private String usertypecode;  //分类编码
    private String usertypename;  //分类名称
    /**
     * Null until setInfo is called; the setter keeps the caller's list rather than a copy.
     */
    private List<ConcernMMinBean> info; //用户头像数组

    public String getUsertypecode() {
        return usertypecode;
    }

    public void setUsertypecode(String usertypecode) {
        this.usertypecode = usertypecode;
    }

    public String getUsertypename() {
        return usertypename;
    }

    public void setUsertypename(String usertypename) {
        this.usertypename = usertypename;
    }

    public List<ConcernMMinBean> getInfo() {
        return info;
    }

    public void setInfo(List<ConcernMMinBean> info) {
        this.info = info;
    }
}
