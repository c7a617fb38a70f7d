/*
 * Question detail that extends HomeQuestionBean with the conversation list, closing limits by
 * hours and by number of exchanges, the expert's avatar, content, tags and the public flag. All of
 * these are read-only strings or lists.
 */
package com.renbevan.onebaby.bean;

import com.renbevan.onebaby.bean.home.HomeQuestionBean;

import java.util.ArrayList;

/**
 * 问题详情(含专家回答)
 */
public class QuesContBean extends HomeQuestionBean {
    private ArrayList<UseranswersBean> useranswers;//对话列表
    /**
     * hours and num are strings, so they must be parsed before they can be compared as numbers.
     */
    private String hours;//几小时后问题关闭
    private String num;//几次对话后问题关闭
    private String picname;//专家头像
    /**
     * Several pictures come in one string, for example "a.jpg|b.jpg". String.split takes a regex,
     * so the bar must be escaped as "\\|"; otherwise the string splits into single characters.
     */
    private String msgpic;//问题图片,以|分隔
    private String content;//问题内容
    private String tags;//标签,以,分隔
    private String isopen;//0:不公开 1:公开

    public ArrayList<UseranswersBean> getUseranswers() {
        return useranswers;
    }

    public String getHours() {
        return hours;
    }

    public String getNum() {
        return num;
    }

    public String getPicname() {
        return picname;
    }

    public String getMsgpic() {
        return msgpic;
    }

    public String getContent() {
        return content;
    }

    public String getTags() {
        return tags;
    }

    public String getIsopen() {
        return isopen;
    }
}
