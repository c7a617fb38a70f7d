package com.renbevan.onebaby.bean;

/**
 * 孩子的身高体重
 */
public class ChildMesBean {
    private String height;//身高 cm
    private String weight;//体重 kg

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }
}
