/*
 * Describes one family member account, with its login, contact, type and grade codes, and keeps
 * the children tied to it as a list of MyBabyDataPatriarchBean in students. All accessors pass
 * values straight through, and the list getter and setter hand over the same list object, so
 * changes made on either side show up in the bean. students starts as null and stays null until
 * setStudents is called, so callers must check it before iterating. Because the class is
 * Serializable, every element of students must be serializable too, and MyBabyDataPatriarchBean
 * is.
 */
package com.renbevan.onebaby.bean.my_mine;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的记录家属 父辈数据
 */
public class MyBabyPatriarchBean implements Serializable {
    private int id;//数据第几条		Int
    private String userid;//用户ID		String
    private String mobile;//手机号码		String
    private String idno;//身份证号	无法显示	String
    private String passwd;//密码	不显示	String
    private String username;//账户名称		String
    private String loginname;//登录名	留存	String
    private String nickname;//昵称		String
    private String parentcode;//父母编号		String
    private String nhfpccode;//乡镇编码	留存	String
    private String homeinstcode;//关系名称		String	父母、父、母
    private String usertypecode;//用户类型码		String	1:表示父母,2:表示父,o:表示母
    private String picname;//头像图片		String	存放头像文件
    private String sexflag;//性别码		String	1:表示男，0：表示女
    private String pushmsg;//是否推送消息	留存	String	0:表示不推送 1:表示推送,只表示是否开启接收推送消息
    /**
     * addr is a plain String; any JSON it holds is neither parsed nor checked here.
     */
    private String addr;//推送信息,传递信息的json	留存	String	json格式字符串
    private String contactqq;//联系方式qq		String
    private String profcode;//职业编码		String	1:表示老师 其它
    private String grade;//等级	留存	String	4:表示幼儿园同属同事,5:表示家属
    private String gradestr;//等级		String	同属	表示孩子在同一个托育班或幼儿班读书
    private String educacode;//用户身份	留存	String
    /**
     * attenid has no inline note; it is read and written only through getAttenid and setAttenid
     * and is left out of toString.
     */
    private String attenid;

    /**
     * Package-private, unlike the other fields, so classes in the same package can reach the list
     * without the accessors. Its declared type is ArrayList, so setStudents accepts no other List
     * implementation.
     */
    ArrayList<MyBabyDataPatriarchBean> students = null;//儿童信息列表

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdno() {
        return idno;
    }

    /**
     * getEducacode and setEducacode sit between getIdno and setIdno; this order has no effect on
     * behaviour.
     */
    public String getEducacode() {
        return educacode;
    }

    public void setEducacode(String educacode) {
        this.educacode = educacode;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getParentcode() {
        return parentcode;
    }

    public void setParentcode(String parentcode) {
        this.parentcode = parentcode;
    }

    public String getNhfpccode() {
        return nhfpccode;
    }

    public void setNhfpccode(String nhfpccode) {
        this.nhfpccode = nhfpccode;
    }

    public String getHomeinstcode() {
        return homeinstcode;
    }

    public void setHomeinstcode(String homeinstcode) {
        this.homeinstcode = homeinstcode;
    }

    public String getUsertypecode() {
        return usertypecode;
    }

    public void setUsertypecode(String usertypecode) {
        this.usertypecode = usertypecode;
    }

    public String getPicname() {
        return picname;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }

    public String getSexflag() {
        return sexflag;
    }

    public void setSexflag(String sexflag) {
        this.sexflag = sexflag;
    }

    public String getPushmsg() {
        return pushmsg;
    }

    public void setPushmsg(String pushmsg) {
        this.pushmsg = pushmsg;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getContactqq() {
        return contactqq;
    }

    public void setContactqq(String contactqq) {
        this.contactqq = contactqq;
    }

    public String getProfcode() {
        return profcode;
    }

    public void setProfcode(String profcode) {
        this.profcode = profcode;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGradestr() {
        return gradestr;
    }

    public void setGradestr(String gradestr) {
        this.gradestr = gradestr;
    }

    /**
     * Returns the stored reference itself, or null if it was never set; no copy is made.
     */
    public ArrayList<MyBabyDataPatriarchBean> getStudents() {
        return students;
    }

    /**
     * Keeps the caller's list, so later changes to that list alter this bean; passing null clears
     * it.
     */
    public void setStudents(ArrayList<MyBabyDataPatriarchBean> students) {
        this.students = students;
    }

    public String getAttenid() {
        return attenid;
    }

    public void setAttenid(String attenid) {
        this.attenid = attenid;
    }

    @Override
    public String toString() {
        // The text starts with the label MyRecordBabyDataPatriarchDataBean rather than the class
        // name and leaves out educacode and attenid. The students part uses ArrayList.toString,
        // which calls toString on each MyBabyDataPatriarchBean. That class declares none, so each
        // child prints as the default class name and hash code, and a null list prints as null.
        return "MyRecordBabyDataPatriarchDataBean{" +
                "id=" + id +
                ", userid='" + userid + '\'' +
                ", mobile='" + mobile + '\'' +
                ", idno='" + idno + '\'' +
                ", passwd='" + passwd + '\'' +
                ", username='" + username + '\'' +
                ", loginname='" + loginname + '\'' +
                ", nickname='" + nickname + '\'' +
                ", parentcode='" + parentcode + '\'' +
                ", nhfpccode='" + nhfpccode + '\'' +
                ", homeinstcode='" + homeinstcode + '\'' +
                ", usertypecode='" + usertypecode + '\'' +
                ", picname='" + picname + '\'' +
                ", sexflag='" + sexflag + '\'' +
                ", pushmsg='" + pushmsg + '\'' +
                ", addr='" + addr + '\'' +
                ", contactqq='" + contactqq + '\'' +
                ", profcode='" + profcode + '\'' +
                ", grade='" + grade + '\'' +
                ", gradestr='" + gradestr + '\'' +
                ", students=" + students +
                '}';
    }
}
