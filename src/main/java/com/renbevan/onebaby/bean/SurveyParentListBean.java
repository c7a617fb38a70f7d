/*
 * ParentBean extended with an avatar and a first letter of the name. The letter starts as a space
 * and is set later through setFirstPingYin.
 */
package com.renbevan.onebaby.bean;

import com.renbevan.onebaby.bean.my_mine.ParentBean;

/**
 * 参加问卷的家长
 */
public class SurveyParentListBean extends ParentBean {
    private String picname;//头像
    private char firstPingYin = ' ';//名字首字母

    public String getPicname() {
        return picname;
    }

    public char getFirstPingYin() {
        return firstPingYin;
    }

    public void setFirstPingYin(char firstPingYin) {
        this.firstPingYin = firstPingYin;
    }
}
