package com.renbevan.onebaby.net.bean;

import com.a.a.a.c_2;

/**
 * HttpClient.handleResponse treats an rspCode of "0000" as success and otherwise passes rspMsg to
 * onErrorMessage.
 */
public class ResponseHeader {
    @c_2(a = "downloadtime")
    private String downLoadTime;
    /**
     * listNum is an int, so it reads 0 when never set.
     */
    @c_2(a = "listnum")
    private int listNum;
    @c_2(a = "rspcode")
    private String rspCode;
    @c_2(a = "rspmsg")
    private String rspMsg;

    public String getDownLoadTime() {
        return downLoadTime;
    }

    public int getListNum() {
        return listNum;
    }

    public String getRspCode() {
        return rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public void setDownLoadTime(String downLoadTime) {
        this.downLoadTime = downLoadTime;
    }

    public void setListNum(int listNum) {
        this.listNum = listNum;
    }

    public void setRspCode(String rspCode) {
        this.rspCode = rspCode;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }
}
