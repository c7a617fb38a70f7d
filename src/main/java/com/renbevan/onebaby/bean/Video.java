/*
 * Serializable description of a video to play, with its address, its title, and its played and
 * total durations as longs. theme and profile can be set but have no getters here.
 */
package com.renbevan.onebaby.bean;

import java.io.Serializable;

/**
 * 要播放的视频
 */
public class Video implements Serializable {
    private String playAddress;//播放地址
    /**
     * Reads 0 until setPlayedTime is called. The class fixes no unit, so callers must use the same
     * unit here as in totalTime.
     */
    private long playedTime;//已播放时长
    private long totalTime;//视频总时长
    private String title;//标题
    private String theme;//主题
    private String profile;//简介

    public String getPlayAddress() {
        return playAddress;
    }

    public void setPlayAddress(String playAddress) {
        this.playAddress = playAddress;
    }

    public long getPlayedTime() {
        return playedTime;
    }

    public void setPlayedTime(long playedTime) {
        this.playedTime = playedTime;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }
}
