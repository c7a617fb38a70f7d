/*
 * Groups followed users under one user type, holding the type code, its display name and an info
 * list of MyConcernInfoBean entries.
 */
package com.renbevan.onebaby.bean.my_mine;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的关注实体类
 */
public class MyConcernTotalBean implements Serializable{
    private int id;//	数据第几条		Int
    private String usertypecode;//	用户类型	留存	String	1、家长，2、老师
    private String usertypename;//	用户类型名称		String	家长，老师
    /**
     * Starts as null, and getInfo returns the stored list itself, so callers must check for null,
     * and any change to the returned list changes this bean.
     */
    private ArrayList< MyConcernInfoBean > info = null;//详细信息列表

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public ArrayList<MyConcernInfoBean> getInfo() {
        return info;
    }

    public void setInfo(ArrayList<MyConcernInfoBean> info) {
        this.info = info;
    }

    @Override
    public String toString() {
        // info prints through ArrayList.toString, which uses each MyConcernInfoBean's own
        // toString.
        return "MyConcernBeans{" +
                "id=" + id +
                ", usertypecode='" + usertypecode + '\'' +
                ", usertypename='" + usertypename + '\'' +
                ", info=" + info +
                '}';
    }
}
