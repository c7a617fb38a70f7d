/*
 * Sends a single phoneos string for a version check, stored and returned unchanged by its setter
 * and getter.
 */
package com.renbevan.onebaby.net.bean.request;

/**
 * 检测版本
 */
public class VersionCheckRequest {

    private String phoneos;

    public String getPhoneos() {
        return phoneos;
    }

    public void setPhoneos(String phoneos) {
        this.phoneos = phoneos;
    }

}
