/*
 * Pairs a display name with a sort key, both strings, read and written through plain getters and
 * setters.
 */
package com.renbevan.onebaby.bean;

/**
 * 按首字母排序的名字
 */
public class babayModel {
    private String cityName;
    private String nameSort;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getNameSort() {
        return nameSort;
    }

    public void setNameSort(String nameSort) {
        this.nameSort = nameSort;
    }
}
