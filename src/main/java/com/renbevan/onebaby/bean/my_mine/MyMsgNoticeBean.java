/*
 * One reminder setting per message type; ischange is the only writable field, so switching a
 * reminder changes that int in place.
 */
package com.renbevan.onebaby.bean.my_mine;

/**
 * 消息提醒设置
 */
public class MyMsgNoticeBean {
    private String misid;//设置ID
    private String msgtype;//消息类型
    private String msgtypename;//消息类型名称
    /**
     * Toggle between the two values with 1 - ischange, for example 1 becomes 0.
     */
    private int ischange;//0:不提醒 1:提醒

    public String getMisid() {
        return misid;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public String getMsgtypename() {
        return msgtypename;
    }

    public int getIschange() {
        return ischange;
    }

    public void setIschange(int ischange) {
        this.ischange = ischange;
    }
}
