/*
 * Four string values exposed only through getters. The class never sets them, so they stay null
 * unless they are filled from outside it.
 */
package com.renbevan.onebaby.bean;

/**
 * 加密串
 */
public class EncryptionBean {
    private String a;
    private String b;
    private String encoding;
    private String encodeChars;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getEncoding() {
        return encoding;
    }

    public String getEncodeChars() {
        return encodeChars;
    }
}
