/*
 * Holds one circle entry as plain mutable data: ids, names, type, counts and a picture path. Each
 * value sits in a private field behind a plain getter and setter with no checks. Every value
 * except id is a string, and an unset field stays null, while id stays 0.
 */
package com.renbevan.onebaby.bean.circle;

import java.io.Serializable;

/**
 * There is no toString override, so logging an instance prints Object's default class name and
 * hash code rather than field values.
 */
public class CircleMainBean implements Serializable {

    private int id;
    private String classid;
    private String classname;
    /**
     * state is a String here, unlike the boolean state in CircleDetailBean, so values cannot be
     * copied between the two without conversion.
     */
    private String state;
    private String isadd;
    /**
     * If num and postnum carry numbers, they must be parsed before any numeric comparison, since
     * as strings "9" sorts after "10".
     */
    private String num;
    private String classtype;
    private String classtypename;
    private String postnum;
    private String picpath;

    public String getState() {
        return state;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }
    public String getIsadd() {
        return isadd;
    }

    public void setIsadd(String isadd) {
        this.isadd = isadd;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPostnum() {
        return postnum;
    }

    public void setPostnum(String postnum) {
        this.postnum = postnum;
    }

    public String getClasstype() {
        return classtype;
    }

    public void setClasstype(String classtype) {
        this.classtype = classtype;
    }

    public String getClasstypename() {
        return classtypename;
    }

    public void setClasstypename(String classtypename) {
        this.classtypename = classtypename;
    }

    public String getPicpath() {
        return picpath;
    }

    public void setPicpath(String picpath) {
        this.picpath = picpath;
    }

}
