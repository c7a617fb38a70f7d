/*
 * Mutable request holder for text flags, content, a list of picture files and a date string.
 * Values are set and read through accessors with no validation.
 */
package com.renbevan.onebaby.bean;

import java.io.File;
import java.util.List;

public class InstanstAddRequestBean {

    /**
     * 活动还是话题的标识，话题为0。活动为1
     */
    private String flag;

    /**
     * 朋友圈内容
     */
    private String content;

    /**
     * 首图文件二进制对
     */
    private List<File> picpath;

    /**
     * Date kept as a String in whatever format the caller supplies; nothing here parses it.
     */
    private String firstdate;

    /**
     * infoid。或者testid
     */
    private String mdlflag;

    /**
     * 是否是地理位置  1为0岁到3岁；0为3岁以上
     */
    private String rangeflag;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the stored list itself, so later changes by the caller affect this request. Null
     * until setPicpath is called.
     */
    public List<File> getPicpath() {
        return picpath;
    }

    public void setPicpath(List<File> picpath) {
        this.picpath = picpath;
    }

    public String getFirstdate() {
        return firstdate;
    }

    public void setFirstdate(String firstdate) {
        this.firstdate = firstdate;
    }

    public String getMdlflag() {
        return mdlflag;
    }

    public void setMdlflag(String mdlflag) {
        this.mdlflag = mdlflag;
    }

    public String getRangeflag() {
        return rangeflag;
    }

    public void setRangeflag(String rangeflag) {
        this.rangeflag = rangeflag;
    }
}
