/*
 * Holds fifteen String properties about one record, each with a getter and setter, and a toString
 * that prints them all. There is no id field and no numeric type, so values such as age and
 * birthday stay as raw text. The setters do no checking, and nothing derives one field from
 * another. The class implements Serializable, so all fifteen fields are written when an instance
 * is serialized.
 */
package com.renbevan.onebaby.bean.home;

import java.io.Serializable;

public class HomeStudentbean implements Serializable {
    /**
     * Nothing here enforces that childcode is present or unique. Any uniqueness rule has to be
     * kept by whoever fills the bean.
     */
    private String childcode;
    private String childname;// 孩子姓名
    private String childsname;
    private String nhfpccode;// 网络挂号系统标识
    private String homeinstcode;// 家庭id
    private String picname;// 头像
    private String idno;// 身份证
    private String singleflag;//是否看单孩
    private String stayflag;// 是否托育
    /**
     * regtype has no inline note and is stored and returned exactly as set.
     */
    private String regtype;
    /**
     * age is stored separately rather than computed from birthday. If only one of them is updated,
     * the two can disagree, so callers must keep them in step.
     */
    private String age;// 年龄
    private String sexflag;// 性别
    private String birthday;// 生日
    private String childrelt;// 关系code
    private String childreltname;// 关系名称

    /**
     * The nhfpccode accessors are listed first even though the field is declared fourth. Accessor
     * order has no effect on behaviour or on toString.
     */
    public String getNhfpccode() {
        return nhfpccode;
    }

    public void setNhfpccode(String nhfpccode) {
        this.nhfpccode = nhfpccode;
    }

    public String getChildcode() {
        return childcode;
    }

    public void setChildcode(String childcode) {
        this.childcode = childcode;
    }

    public String getChildname() {
        return childname;
    }

    public void setChildname(String childname) {
        this.childname = childname;
    }

    public String getChildsname() {
        return childsname;
    }

    public void setChildsname(String childsname) {
        this.childsname = childsname;
    }

    public String getHomeinstcode() {
        return homeinstcode;
    }

    public void setHomeinstcode(String homeinstcode) {
        this.homeinstcode = homeinstcode;
    }

    public String getPicname() {
        return picname;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }

    public String getIdno() {
        return idno;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public String getSingleflag() {
        return singleflag;
    }

    public void setSingleflag(String singleflag) {
        this.singleflag = singleflag;
    }

    public String getStayflag() {
        return stayflag;
    }

    public void setStayflag(String stayflag) {
        this.stayflag = stayflag;
    }

    public String getRegtype() {
        return regtype;
    }

    public void setRegtype(String regtype) {
        this.regtype = regtype;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSexflag() {
        return sexflag;
    }

    public void setSexflag(String sexflag) {
        this.sexflag = sexflag;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getChildrelt() {
        return childrelt;
    }

    public void setChildrelt(String childrelt) {
        this.childrelt = childrelt;
    }

    public String getChildreltname() {
        return childreltname;
    }

    public void setChildreltname(String childreltname) {
        this.childreltname = childreltname;
    }

    @Override
    public String toString() {
        // The label is "Studentbean". Fields print in declaration order, and nulls appear quoted,
        // so a fresh instance prints "Studentbean{childcode='null', childname='null', ...}".
        return "Studentbean{" +
                "childcode='" + childcode + '\'' +
                ", childname='" + childname + '\'' +
                ", childsname='" + childsname + '\'' +
                ", nhfpccode='" + nhfpccode + '\'' +
                ", homeinstcode='" + homeinstcode + '\'' +
                ", picname='" + picname + '\'' +
                ", idno='" + idno + '\'' +
                ", singleflag='" + singleflag + '\'' +
                ", stayflag='" + stayflag + '\'' +
                ", regtype='" + regtype + '\'' +
                ", age='" + age + '\'' +
                ", sexflag='" + sexflag + '\'' +
                ", birthday='" + birthday + '\'' +
                ", childrelt='" + childrelt + '\'' +
                ", childreltname='" + childreltname + '\'' +
                '}';
    }
}
