/*
 * One height and weight entry with age, time and a remark; every value, measurements included, is
 * a string, so numeric use needs parsing.
 */
package com.renbevan.onebaby.bean.home;

/**
 * 身高体重记录
 */
public class HomeLogListBeans {
    private String ages;//年龄
    private String infotime;//时间
    private String height;//身高
    private String weight;//体重
    private String summary;//评语

    public String getAges() {
        return ages;
    }

    public String getInfotime() {
        return infotime;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getSummary() {
        return summary;
    }
}
