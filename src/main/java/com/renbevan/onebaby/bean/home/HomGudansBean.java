/*
 * One status group: a status string and the HomeGuidanceSubItemBean list that belongs under it.
 */
package com.renbevan.onebaby.bean.home;

import java.util.ArrayList;

/**
 * 入户指导,按状态分组
 */
public class HomGudansBean {
    private String status;//0:进行中 1:已完成
    private ArrayList<HomeGuidanceSubItemBean> info;

    public String getStatus() {
        return status;
    }

    public ArrayList<HomeGuidanceSubItemBean> getInfo() {
        return info;
    }
}
