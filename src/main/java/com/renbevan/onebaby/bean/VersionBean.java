/*
 * Update check result with the server version, whether the update is forced, the change notes and
 * the download address. All four are strings with getters only.
 */
package com.renbevan.onebaby.bean;

/**
 * 版本更新信息
 */
public class VersionBean {
    private String version;//服务器上的版本号
    private String isneed;//0:可选更新 1:强制更新
    private String message;//新版本修改内容
    private String url;//下载地址

    public String getVersion() {
        return version;
    }

    public String getIsneed() {
        return isneed;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }
}
