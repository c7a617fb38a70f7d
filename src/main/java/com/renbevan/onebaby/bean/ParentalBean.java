/*
 * Serializable record made of nine String fields with plain getters and setters and no checks.
 * toString prints eight of them and leaves out userclassid.
 */
package com.renbevan.onebaby.bean;

import java.io.Serializable;

public class ParentalBean implements Serializable {

    /**
     * Package-private fields, so code in this package can reach them without the getters.
     */
    String  classid;
    String  classname;
    /**
     * num and postnum are text, not numbers. Parse them before comparing or summing, because as
     * strings "10" sorts before "9".
     */
    String num;
    String postnum;
    String  classtype;
    String  classtypename;
    String  picpath;
    String  state;
    /**
     * Not printed by toString, so log lines cannot tell two entries apart by this value.
     */
    String  userclassid;

    public String getState() {
        return state;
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

    public String getUserclassid() {
        return userclassid;
    }

    public void setUserclassid(String userclassid) {
        this.userclassid = userclassid;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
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

    @Override
    public String toString() {
        // Quotes each String, so a null field shows as 'null'; userclassid is the one field left
        // out.
        return "ParentalBean{" +
                "classid='" + classid + '\'' +
                ", classname='" + classname + '\'' +
                ", num='" + num + '\'' +
                ", postnum='" + postnum + '\'' +
                ", classtype='" + classtype + '\'' +
                ", classtypename='" + classtypename + '\'' +
                ", picpath='" + picpath + '\'' +
                ", state='" + state + '\'' +
                '}';
    }
}
