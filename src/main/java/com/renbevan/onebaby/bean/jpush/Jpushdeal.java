/*
 * Serializable extra payload of a push message. Here msgtype and misid are ints, whereas
 * MyMessageBean keeps the same keys as strings, so converting between the two needs parsing.
 */
package com.renbevan.onebaby.bean.jpush;

import java.io.Serializable;

/**
 * 推送消息的附加内容
 */
public class Jpushdeal implements Serializable {
    private String dataid;//数据ID
    private int msgtype;//消息类型
    private String a;//版块编号
    private String msgtitle;//标题
    private String msgct;//内容
    private int misid;//消息ID

    public String getDataid() {
        return dataid;
    }

    public int getMsgtype() {
        return msgtype;
    }

    public String getA() {
        return a;
    }

    public String getMsgtitle() {
        return msgtitle;
    }

    public String getMsgct() {
        return msgct;
    }

    public int getMisid() {
        return misid;
    }
}
