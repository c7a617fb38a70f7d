/*
 * Location holding a city name, with latitude and longitude kept as strings. All three are set in
 * the constructor, and nothing in the class changes them afterwards.
 */
package com.renbevan.onebaby.bean;

/**
 * 定位信息
 */
public class PositionBean {
    private String cityname;
    private String latitude;
    private String longitude;

    public PositionBean(String cityname, String latitude, String longitude) {
        this.cityname = cityname;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getCityname() {
        return cityname;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
