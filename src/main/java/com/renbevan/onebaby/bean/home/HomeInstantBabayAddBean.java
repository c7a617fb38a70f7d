/*
 * Code and name of a first-time category, the same keys HomeRecordDetailsBean carries as firstcode
 * and firstname.
 */
package com.renbevan.onebaby.bean.home;

/**
 * 宝宝第一次的类别
 */
public class HomeInstantBabayAddBean {
    private String firstcode;//类别编码
    private String firstname;//类别名称

    public String getFirstcode() {
        return firstcode;
    }

    public String getFirstname() {
        return firstname;
    }
}
