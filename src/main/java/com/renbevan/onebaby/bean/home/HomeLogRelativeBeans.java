/*
 * Extends HomeLogRelativeBean with a visit count and a list of further relatives, each of the base
 * type without those extras.
 */
package com.renbevan.onebaby.bean.home;

import java.util.ArrayList;

/**
 * 亲友,与 HomeLogRelativeBean 相同另带登录次数和其他亲友
 */
public class HomeLogRelativeBeans extends HomeLogRelativeBean {
    private String loginnum;//来过的次数
    private ArrayList<HomeLogRelativeBean> rel;//其他亲友

    public String getLoginnum() {
        return loginnum;
    }

    public ArrayList<HomeLogRelativeBean> getRel() {
        return rel;
    }
}
