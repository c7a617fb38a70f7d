/*
 * Holds one recorded child's details (ids, names, birth date, location and status codes) and a
 * list of MyRecordBabyDataToBean entries in parentcodes. Every field is set and read through a
 * plain accessor with no checks, so unset strings are null and an unset id is 0. The birthday is
 * kept as a String, so this class does no date parsing or formatting. No toString is declared, so
 * logging an instance shows only the default class name and hash code.
 */
package com.renbevan.onebaby.bean.my_mine;

import java.io.Serializable;
import java.util.List;

/**
 * 我的记录儿童bean
 */
public class MyRecordBabyDataBean implements Serializable {
    /**
     * Primitive int, so it defaults to 0 and cannot be null.
     */
    private int id;//数据第几条		 Int
    private String childcode;//儿童编号	不显示	 String
    private String childname;//儿童姓名		 String
    private String childsname;//儿童姓名缩写	 String
    private String homeinstcode;//托育机构码		 String
    private String picname;//儿童头像		 String
    private String idno;//身份证号	无法显示	 String
    private String sexflag;//儿童性别	女生显示“她” 男生显示“他”	 String
    private String singleflag;//父辈单亲状态		 String	1表示为单亲，0表示双亲，显示“单亲”
    private String stayflag;//孩子留守编码		 String	0表示留守，显示“手机绑定”1表示住在父母身边，显示“父母相伴”2表示由父母指定在某托育机构，显示“在托育机构”
    private String regtype;//注册类型	无法显示	 String	0:表示离线录入数据,1:表示实名制,2:表示虚拟号码(有头像)
    /**
     * fetusnum is a count held as text; nothing here converts or bounds it.
     */
    private String fetusnum;//胎儿数	留存	 String
    private String birthday;//出生日期		 String
    private String nhfpccode;//乡镇编码		 String
    /**
     * Typed as List, unlike the ArrayList fields in MyBabyPatriarchBean and MyConcernTotalBean, so
     * setParentcodes accepts any List implementation; it starts null and stays null until it is
     * set.
     */
    private List<MyRecordBabyDataToBean> parentcodes = null;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNhfpccode() {
        return nhfpccode;
    }

    public void setNhfpccode(String nhfpccode) {
        this.nhfpccode = nhfpccode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getSexflag() {
        return sexflag;
    }

    public void setSexflag(String sexflag) {
        this.sexflag = sexflag;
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

    public String getFetusnum() {
        return fetusnum;
    }

    public void setFetusnum(String fetusnum) {
        this.fetusnum = fetusnum;
    }

    /**
     * Hands back the stored list without copying, so callers share it with this bean.
     */
    public List<MyRecordBabyDataToBean> getParentcodes() {
        return parentcodes;
    }

    /**
     * Keeps the caller's reference; passing null clears the list.
     */
    public void setParentcodes(List<MyRecordBabyDataToBean> parentcodes) {
        this.parentcodes = parentcodes;
    }
}
