/*
 * One comment whose rplreviews list holds more comments of this same type, so a reply can carry
 * replies of its own and walking them needs recursion.
 */
package com.renbevan.onebaby.bean.home;

import java.util.List;

/**
 * 成长记录的评论
 */
public class HomeRecordSubDetailBean {
    private String picname;//头像
    private String username;//评论人
    private String infotime;//时间
    private String content;//内容
    private List<HomeRecordSubDetailBean> rplreviews;//回复

    public String getPicname() {
        return picname;
    }

    public String getUsername() {
        return username;
    }

    public String getInfotime() {
        return infotime;
    }

    public String getContent() {
        return content;
    }

    public List<HomeRecordSubDetailBean> getRplreviews() {
        return rplreviews;
    }
}
