/*
 * Extends HomeStudentbean with the parent's name and id and a count of past guidance sessions, all
 * read-only strings. It adds a first letter of the name that a caller sets through setFirstPingYin
 * and reads back with getFirstPingYin.
 */
package com.renbevan.onebaby.bean;

import com.renbevan.onebaby.bean.home.HomeStudentbean;

/**
 * 可选择指导的孩子
 */
public class HomeGuidanceSubsBean extends HomeStudentbean {
    private String username;//家长姓名
    private String userid;//家长ID
    private String num;//已进行过的指导次数
    private char firstPingYin = ' ';//姓名首字母, ' ' 表示还未取得

    public String getUsername() {
        return username;
    }

    public String getUserid() {
        return userid;
    }

    public String getNum() {
        return num;
    }

    public char getFirstPingYin() {
        return firstPingYin;
    }

    public void setFirstPingYin(char firstPingYin) {
        this.firstPingYin = firstPingYin;
    }
}
