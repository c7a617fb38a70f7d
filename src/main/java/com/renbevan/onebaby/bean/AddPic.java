/*
 * Serializable pair of a text and an image path, both readable and writable through plain
 * accessors.
 */
package com.renbevan.onebaby.bean;

import java.io.Serializable;

/**
 * 一段文字和一张图片
 */
public class AddPic implements Serializable {
    private String cont;//文字
    private String path;//图片路径

    public String getCont() {
        return cont;
    }

    public void setCont(String cont) {
        this.cont = cont;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
