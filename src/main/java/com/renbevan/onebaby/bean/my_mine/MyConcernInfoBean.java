/*
 * Holds one followed user's entry: id, user fields, picture name, follow flag, follow record
 * number and the followed user's type code, with plain pass-through accessors. It is the element
 * type of the info list in MyConcernTotalBean, so each grouped entry there is one of these.
 */
package com.renbevan.onebaby.bean.my_mine;

import java.io.Serializable;

/**
 * 我的关注详情数据BEAN
 */
public class MyConcernInfoBean implements Serializable{
    private int id;//	数据第几条		Int
    private String superstr;//	父辈关系编码	留存	String	1:表示父母,2:表示父，o:表示母
    private String userid;//用户ID		String
    private String username;//	用户名		String
    private String picname;//	头像图片名称		String
    /**
     * The follow state is kept as the text codes "0" or "1", not a boolean, so checks must compare
     * strings.
     */
    private String attention;//	是否关注	留存	String	0:表示没有关注，1:表示已经关注
    private String attenid;//关注表记录流水号		String
    private String attusertypecode;//关注用户的类型编码		String	2:表示教师

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSuperstr() {
        return superstr;
    }

    public void setSuperstr(String superstr) {
        this.superstr = superstr;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPicname() {
        return picname;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getAttenid() {
        return attenid;
    }

    public void setAttenid(String attenid) {
        this.attenid = attenid;
    }

    public String getAttusertypecode() {
        return attusertypecode;
    }

    public void setAttusertypecode(String attusertypecode) {
        this.attusertypecode = attusertypecode;
    }

    @Override
    public String toString() {
        // Labels the output MyConcernBeansinfo and omits attusertypecode, so that field never
        // appears in logged text; a null field prints as null.
        return "MyConcernBeansinfo{" +
                "id=" + id +
                ", superstr='" + superstr + '\'' +
                ", userid='" + userid + '\'' +
                ", username='" + username + '\'' +
                ", picname='" + picname + '\'' +
                ", attention='" + attention + '\'' +
                ", attenid='" + attenid + '\'' +
                '}';
    }
}
