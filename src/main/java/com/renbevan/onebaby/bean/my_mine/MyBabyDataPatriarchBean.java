/*
 * Carries one child's record as listed under a family member: codes, names, picture file name, id
 * number and status flags, each a String except the int id. Every accessor only reads or writes
 * its field, so nothing is validated and unset fields are null. The flag fields hold numeric codes
 * as text, so callers must compare them as strings such as "1", not as numbers. It is Serializable
 * without a declared serialVersionUID, so its stream identity changes whenever fields are added or
 * removed.
 */
package com.renbevan.onebaby.bean.my_mine;

import java.io.Serializable;

/**
 * 我的家属中的子女列表信息
 */
public class MyBabyDataPatriarchBean implements Serializable {
    private int id;//	数据第几条		Int
    private String superstr;//	父辈关系编码	留存	String	1:表示父母,2:表示父，o:表示母
    private String childcode;//	儿童编号		String
    private String childname;//	儿童姓名		String
    private String childsname;//	儿童姓名缩写		String
    private String homeinstcode;
    private String picname;//	头像		String	存放头像文件
    private String idno;//	身份证号		String
    private String sexflag;//	性别		String	0:女，1：男
    private String singleflag;//	单亲状态		String	1表示为单亲，0表示双亲
    private String childrelt;//	孩子关系编码	留存	String
    private String childreltname;//	孩子关系名	留存	String
    /**
     * Only the three listed codes have a described meaning; the setter accepts any string, so
     * other values pass through unchanged.
     */
    private String stayflag;//	孩子留守编码		String	0表示留守，显示“手机绑定”1表示住在父母身边，显示“父母相伴”2表示由父母指定在某托育机构，显示“在托育机构”
    private String regtype;//	注册类型			String	0:表示离线录入数据,1:表示实名制,2:表示虚拟号码

    /**
     * id is a primitive int, so a record that never sets it reads as 0 rather than null.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the raw relationship code; the getter does no mapping to a display name.
     */
    public String getSuperstr() {
        return superstr;
    }

    public void setSuperstr(String superstr) {
        this.superstr = superstr;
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
}
