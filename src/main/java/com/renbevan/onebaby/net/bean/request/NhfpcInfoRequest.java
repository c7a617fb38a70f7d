/*
 * Sends one value, downLoadTime, under the Gson key "downloadtime"; it is a String, so its format
 * is whatever the caller sets.
 */
package com.renbevan.onebaby.net.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * 妇检信息
 */
public class NhfpcInfoRequest {

    @SerializedName("downloadtime")
    private String downLoadTime;

    public String getDownLoadTime() {
        return downLoadTime;
    }

    public void setDownLoadTime(String downLoadTime) {
        this.downLoadTime = downLoadTime;
    }

}
