/*
 * Holds API path constants, such as the SMS-sending path; cannot be instantiated.
 */
package com.renbevan.onebaby.common;

/** 接口常量
 * API常量
 */

public class ApiConstant {

    /**
     * 发送短信
     */
    public static final String COM_SENDSMS = "com/sendsms";

    private ApiConstant() {
    }
}
