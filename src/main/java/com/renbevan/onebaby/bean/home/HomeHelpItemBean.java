/*
 * Extends HomeHelpBean with the child's photo, height, weight, the place lost and the attached
 * messages, all for one detailed posting.
 */
package com.renbevan.onebaby.bean.home;

import com.renbevan.onebaby.bean.MessageInfo;

import java.util.ArrayList;

/**
 * 寻孩信息详情
 */
public class HomeHelpItemBean extends HomeHelpBean {
    private String picname1;//孩子头像
    private String psexflag;//发布人性别
    /**
     * Height and weight are strings, and no unit is stated here.
     */
    private String height;//身高
    private String weight;//体重
    private String address;//走失地点
    private ArrayList<MessageInfo> messageinfos;//留言

    /**
     * 年龄,即 HomeHelpBean 的 ages
     */
    public String getAges() {
        // Delegates to the inherited getAge, so both getAges and getAge return the same value.
        return getAge();
    }

    public String getPicname1() {
        return picname1;
    }

    public String getPsexflag() {
        return psexflag;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getAddress() {
        return address;
    }

    public ArrayList<MessageInfo> getMessageinfos() {
        return messageinfos;
    }
}
