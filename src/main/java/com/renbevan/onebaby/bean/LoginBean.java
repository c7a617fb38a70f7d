/*
 * Serializable user record returned by login. It holds the session token, ids and region codes,
 * profile fields, the home-page notice with its article and section, the home carousel pictures
 * and the children list. Token, ids, codes and home-page data have getters only. Mobile, login
 * name, password, role, name, picture, job, education and students also have setters. nickname,
 * idno, sexflag and addr have setters but no getters in this class.
 */
package com.renbevan.onebaby.bean;

import com.renbevan.onebaby.bean.home.HomeStudentbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 登录返回的用户信息(登录后存入 PerfHelper "ebaby_login_bean")
 */
public class LoginBean implements Serializable {
    private String token;//登录令牌
    private String userid;//用户ID
    private String usertypecode;//用户类型码
    private String parentcode;//父母编号
    private String homeinstcode;//托育机构码
    private String nhfpccode;//乡镇编码
    private String mobile;//手机号码
    private String loginname;//登录名
    private String passwd;//密码
    /**
     * Held as a string, so a check for the role-choice case compares it with "1" and not with a
     * number.
     */
    private String role;//1:表示需要选择角色
    private String username;//用户名
    private String nickname;//昵称
    private String idno;//身份证号
    private String sexflag;//性别
    private String addr;//地址
    private String picname;//头像
    private String profcode;//职业编码
    private String educode;//学历编码
    private String indexinfo;//首页提示信息
    private String contentid;//首页提示信息对应的文章ID
    private String classid;//首页提示信息对应的版块编号
    /**
     * getPics hands out this list itself, not a copy, so changes made through it alter the bean.
     */
    private List<PicBean> pics;//首页轮播图
    /**
     * Typed as ArrayList and replaced whole through setStudents. The getter returns this same
     * object, so edits made through it also change the stored record.
     */
    private ArrayList<HomeStudentbean> students;//儿童信息列表

    public String getToken() {
        return token;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsertypecode() {
        return usertypecode;
    }

    public String getParentcode() {
        return parentcode;
    }

    public String getHomeinstcode() {
        return homeinstcode;
    }

    public String getNhfpccode() {
        return nhfpccode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public void setSexflag(String sexflag) {
        this.sexflag = sexflag;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getPicname() {
        return picname;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }

    public String getProfcode() {
        return profcode;
    }

    public void setProfcode(String profcode) {
        this.profcode = profcode;
    }

    public String getEducode() {
        return educode;
    }

    public void setEducode(String educode) {
        this.educode = educode;
    }

    public String getIndexinfo() {
        return indexinfo;
    }

    public String getContentid() {
        return contentid;
    }

    public String getClassid() {
        return classid;
    }

    public List<PicBean> getPics() {
        return pics;
    }

    public ArrayList<HomeStudentbean> getStudents() {
        return students;
    }

    public void setStudents(ArrayList<HomeStudentbean> students) {
        this.students = students;
    }

    /**
     * Builds a one-line summary of the record. passwd and idno are left out, and pics and students
     * print through their elements' own toString.
     */
    @Override
    public String toString() {
        return "LoginBean{" +
                "token='" + token + '\'' +
                ", userid='" + userid + '\'' +
                ", usertypecode='" + usertypecode + '\'' +
                ", parentcode='" + parentcode + '\'' +
                ", homeinstcode='" + homeinstcode + '\'' +
                ", nhfpccode='" + nhfpccode + '\'' +
                ", mobile='" + mobile + '\'' +
                ", loginname='" + loginname + '\'' +
                ", role='" + role + '\'' +
                ", username='" + username + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sexflag='" + sexflag + '\'' +
                ", addr='" + addr + '\'' +
                ", picname='" + picname + '\'' +
                ", profcode='" + profcode + '\'' +
                ", educode='" + educode + '\'' +
                ", indexinfo='" + indexinfo + '\'' +
                ", contentid='" + contentid + '\'' +
                ", classid='" + classid + '\'' +
                ", pics=" + pics +
                ", students=" + students +
                '}';
    }
}
