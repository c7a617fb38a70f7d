/*
 * Serializable growth record inherited by HomeRecordBean, HomeLogInstantBean and
 * HomeLogInstantFBean; every field is a string exposed through a getter only.
 */
package com.renbevan.onebaby.bean.home;

import java.io.Serializable;

/**
 * 成长记录
 */
public class HomeRecordDetailsBean implements Serializable {
    private String growthinfoid;//记录ID
    private String parentname;//发布人
    private String parentcode;//发布人编号
    private String infotime;//时间
    private String content;//内容
    /**
     * Split on the pipe to get each image: "a.jpg|b.jpg" gives two paths, and String.split needs
     * the pipe escaped as "\\|" because it takes a regex.
     */
    private String picpath;//图片,以|分隔
    private String firstname;//宝宝第一次的类别名称
    private String firstcode;//宝宝第一次的类别编码
    private String rangeflag;//可见范围

    public String getGrowthinfoid() {
        return growthinfoid;
    }

    public String getParentname() {
        return parentname;
    }

    public String getParentcode() {
        return parentcode;
    }

    public String getInfotime() {
        return infotime;
    }

    public String getContent() {
        return content;
    }

    public String getPicpath() {
        return picpath;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getFirstcode() {
        return firstcode;
    }

    public String getRangeflag() {
        return rangeflag;
    }
}
