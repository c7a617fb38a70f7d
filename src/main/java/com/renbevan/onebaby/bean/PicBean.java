/*
 * Serializable carousel picture holding an image address and the address of the page it opens,
 * both read-only. ParentalBeanPic reuses it unchanged.
 */
package com.renbevan.onebaby.bean;

import java.io.Serializable;

/**
 * 轮播图
 */
public class PicBean implements Serializable {
    private String picpath;//图片地址
    private String url;//点击打开的网页

    public String getPicpath() {
        return picpath;
    }

    public String getUrl() {
        return url;
    }
}
