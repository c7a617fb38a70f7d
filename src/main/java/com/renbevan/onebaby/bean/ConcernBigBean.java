/*
 * Holds the list of sub-categories and exposes it through a getter only.
 */
package com.renbevan.onebaby.bean;

import java.util.List;

/**
 * 关注对象大分类
 */
public class ConcernBigBean {
    private List<ConcernMinBean> lists;//小分类列表

    public List<ConcernMinBean> getLists() {
        return lists;
    }
}
