/*
 * Holds the reply's message header, read by Gson from the lowercase keys in the annotations.
 * HttpClient.CallBack treats rspCode 0000 as success and shows rspMsg otherwise. listNum stays 0
 * when its key is absent.
 */
package com.renbevan.onebaby.net.bean;

import com.google.gson.annotations.SerializedName;

public class ResponseHeader {
    @SerializedName("downloadtime")
    private String downLoadTime;
    @SerializedName("listnum")
    private int listNum;
    @SerializedName("rspcode")
    private String rspCode;
    /**
     * Passed straight to onErrorMessage when the code is not 0000, and null if the key is absent.
     */
    @SerializedName("rspmsg")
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
