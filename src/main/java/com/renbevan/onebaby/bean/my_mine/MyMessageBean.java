/*
 * One message in the user's list; every field, message type and ID included, is a string, unlike
 * the int msgtype and misid in Jpushdeal, so matching the two needs conversion.
 */
package com.renbevan.onebaby.bean.my_mine;

/**
 * 消息
 */
public class MyMessageBean {
    private String dataid;//数据ID
    private String msgtype;//消息类型
    private String classid;//版块编号
    private String msgtypename;//消息类型名称
    private String infotime;//时间
    private String msgct;//内容
    private String misid;//消息ID

    public String getMisid() {
        return misid;
    }

    public String getDataid() {
        return dataid;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public String getClassid() {
        return classid;
    }

    public String getMsgtypename() {
        return msgtypename;
    }

    public String getInfotime() {
        return infotime;
    }

    public String getMsgct() {
        return msgct;
    }
}
