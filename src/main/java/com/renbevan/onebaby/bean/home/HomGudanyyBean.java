/*
 * Groups HomeGudanSubItemBean appointment entries under one status string; both fields are
 * read-only after parsing.
 */
package com.renbevan.onebaby.bean.home;

import java.util.ArrayList;

/**
 * 入户预约,按状态分组
 */
public class HomGudanyyBean {
    private String status;
    private ArrayList<HomeGudanSubItemBean> info;

    public String getStatus() {
        return status;
    }

    public ArrayList<HomeGudanSubItemBean> getInfo() {
        return info;
    }
}
