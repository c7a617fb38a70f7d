/*
 * Holds an identcode string and an int sendtime with plain accessors; with no JSON value or setter
 * call, sendtime stays 0 and identcode stays null.
 */
package com.renbevan.onebaby.net.bean.response;

public class IdentkindResponse {

    private String identcode;

    private int sendtime;

    public String getIdentcode() {
        return identcode;
    }

    public int getSendtime() {
        return sendtime;
    }

    public void setIdentcode(String identcode) {
        this.identcode = identcode;
    }

    public void setSendtime(int sendtime) {
        this.sendtime = sendtime;
    }

}
