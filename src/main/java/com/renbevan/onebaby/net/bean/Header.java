/*
 * Holds the common header sent with each request and read back from each reply; msgid and msgno
 * are mapped by annotation, the other fields by their own names. The constructor fills app, src
 * and ver, whose setters are package-private. Callers outside this package therefore set only the
 * message id, message number, token, reserve and work time.
 */
package com.renbevan.onebaby.net.bean;

import com.google.gson.annotations.SerializedName;

public class Header {
    private String app;
    @SerializedName("msgid")
    private String msgId;
    @SerializedName("msgno")
    private String msgNo;
    private String reserve;
    private String src;
    private String token;
    private String ver;
    private String workdatetime;

    /**
     * Gson uses this no-argument constructor when parsing, so these defaults stay unless the JSON
     * holds its own values.
     */
    public Header() {
        setApp("EBaby");
        setSrc("EB-P");
        setVer("1.0");
    }

    public String getApp() {
        return app;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgNo() {
        return msgNo;
    }

    public String getReserve() {
        return reserve;
    }

    public String getSrc() {
        return src;
    }

    public String getToken() {
        return token;
    }

    public String getVer() {
        return ver;
    }

    public String getWorkdatetime() {
        return workdatetime;
    }

    void setApp(String app) {
        this.app = app;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    /**
     * Stores the enum's code string; for example, userManagerLogin stores 201202.
     */
    public void setMsgNo(MessageNo messageNo) {
        this.msgNo = messageNo.toString();
    }

    public void setMsgNo(String msgNo) {
        this.msgNo = msgNo;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

    void setSrc(String src) {
        this.src = src;
    }

    public void setToken(String token) {
        this.token = token;
    }

    void setVer(String ver) {
        this.ver = ver;
    }

    public void setWorkdatetime(String workdatetime) {
        this.workdatetime = workdatetime;
    }

    /**
     * Each constant carries its message number as a six-digit code.
     */
    public static enum MessageNo {
        userManagerRegistered("201201"), userManagerLogin("201202"), userManagerSMSCode("201203"), childUniq("201204"),
        commonFeedback("201301"), commonLog("201302"), appUpdate("201303"), commonAbout("201304"),
        userManagerInfo("211201"), userManagerUpPassword("211202"), userManagerFindPassword("211218"), userManagerUpMobile("211203"),
        filingChildList("211204"), filingChildRelation("211205"),
        filing_childInfo("211301"),
        questionnaireParent("215303"),
        questionnaireList("215301"),
        questionnaireGet("215302"),
        questionnaireSubmit("215202")
        ;

        private String code;

        MessageNo(String code) {
            this.code = code;
        }

        /**
         * setMsgNo relies on this to turn a constant into its code rather than its name.
         */
        @Override
        public String toString() {
            return code;
        }
    }
}
