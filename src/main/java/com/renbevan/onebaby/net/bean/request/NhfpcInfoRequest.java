package com.renbevan.onebaby.net.bean.request;

import com.a.a.a.c_2;

/**
 * 妇检信息
 */
public class NhfpcInfoRequest {

    /**
     * The time is kept as a String, and its format is not checked here.
     */
    @c_2(a = "downloadtime")
    private String downLoadTime;

    public String getDownLoadTime() {
        return downLoadTime;
    }

    public void setDownLoadTime(String downLoadTime) {
        this.downLoadTime = downLoadTime;
    }

}
