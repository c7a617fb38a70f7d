/*
 * Carries two HomeHelpBean lists from one response: the user's own postings and all postings, read
 * separately.
 */
package com.renbevan.onebaby.bean.home;

import java.util.ArrayList;

/**
 * 寻孩信息
 */
public class HomeChildrenHelpBean {
    private ArrayList<HomeHelpBean> my;//我发布的
    private ArrayList<HomeHelpBean> all;//全部

    public ArrayList<HomeHelpBean> getMy() {
        return my;
    }

    public ArrayList<HomeHelpBean> getAll() {
        return all;
    }
}
