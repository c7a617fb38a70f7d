/*
 * Holds a recording's file path and its duration, both kept as plain strings.
 */
package com.renbevan.onebaby.bean;

/**
 * 录音
 */
public class VoiceContBean {
    private String path;//文件路径
    private String time;//时长

    public void setPath(String path) {
        this.path = path;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
