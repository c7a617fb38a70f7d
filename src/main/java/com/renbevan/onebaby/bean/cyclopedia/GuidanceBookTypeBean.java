/*
 * Extends GuidanceBookBean with a month-age range kept as strings and a list of subcategories, so
 * one category and its children arrive together.
 */
package com.renbevan.onebaby.bean.cyclopedia;

import java.util.List;

/**
 * 指南分类及其子分类
 */
public class GuidanceBookTypeBean extends GuidanceBookBean {
    private String minvalue;//适用月龄下限
    private String maxvalue;//适用月龄上限
    private List<GuidanceBookBean> subclass;//子分类

    public String getMinvalue() {
        return minvalue;
    }

    public String getMaxvalue() {
        return maxvalue;
    }

    public List<GuidanceBookBean> getSubclass() {
        return subclass;
    }
}
