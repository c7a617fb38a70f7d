/*
 * Serializable message record: an int id, String fields for ids, author, text, time, picture and
 * address, plus a list of MessageInfoItem entries. Accessors store and return values directly, and
 * toString prints the message fields for logs.
 */
package com.renbevan.onebaby.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageInfo implements Serializable {

    /**
     * Defaults to 0, is separate from the String messageid, and is left out of toString.
     */
    private int id;
    /**
     * Also left out of toString, so log output never shows it.
     */
    private String superstr;
    private String messageid;
    private String fchildreleaseid;
    private String userid;
    private String username;
    private String message;
    /**
     * Time kept as text; nothing here parses or orders it.
     */
    private String infotime;
    private String picname;
    private String address;
    /**
     * Null until setMessageinfos is called. The getter returns the stored list, so callers who
     * modify it change this object.
     */
    private ArrayList<MessageInfoItem> messageinfos;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSuperstr() {
        return superstr;
    }

    public void setSuperstr(String superstr) {
        this.superstr = superstr;
    }

    public String getMessageid() {
        return messageid;
    }

    public void setMessageid(String messageid) {
        this.messageid = messageid;
    }

    public String getFchildreleaseid() {
        return fchildreleaseid;
    }

    public void setFchildreleaseid(String fchildreleaseid) {
        this.fchildreleaseid = fchildreleaseid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getInfotime() {
        return infotime;
    }

    public void setInfotime(String infotime) {
        this.infotime = infotime;
    }

    public String getPicname() {
        return picname;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public ArrayList<MessageInfoItem> getMessageinfos() {
        return messageinfos;
    }

    public void setMessageinfos(ArrayList<MessageInfoItem> messageinfos) {
        this.messageinfos = messageinfos;
    }

    @Override
    public String toString() {
        // Omits id and superstr. messageinfos is printed through the list's own toString, which
        // calls toString on each MessageInfoItem.
        return "MessageInfo{" +
                "messageid='" + messageid + '\'' +
                ", fchildreleaseid='" + fchildreleaseid + '\'' +
                ", userid='" + userid + '\'' +
                ", username='" + username + '\'' +
                ", message='" + message + '\'' +
                ", infotime='" + infotime + '\'' +
                ", picname='" + picname + '\'' +
                ", address='" + address + '\'' +
                ", messageinfos=" + messageinfos +
                '}';
    }
}
