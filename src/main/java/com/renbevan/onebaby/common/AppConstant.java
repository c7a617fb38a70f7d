package com.renbevan.onebaby.common;

/** app 全局常量
 */

public class AppConstant {

    //网络请求返回 CODE 参数名称
    public static final String HTTP_REQUEST_RESULT_CODE = "code";
    //网络请求返回 data 值
    public static final String HTTP_REQUEST_RESULT_DATA = "data";
    //网络请求返回 msg 值
    public static final String HTTP_REQUEST_RESULT_MSG = "msg";
    //网络请求返回 OK 值
    public static final int HTTP_REQUEST_RESULT_OK = 200;
    //字节编码，UTF-8
    public static final String CHARSET_UTF8 = "UTF-8";

    /**
     * SharedPreferences data 值
     */
    public static final String DATA_KEY = "data";

    /**
     * 倒计时计时 %sS
     */
    public static final String COUNT_DOWN_TIMER_FORMAT = "%sS";

    /**
     * 时间转换 yyyy年MM月dd日
     */
    public static final String DATETIME_FORMAT_STYLE_1 = "yyyy年MM月dd日";
    /**
     * 时间转换 yyyy-MM-dd HH:mm
     */
    public static final String DATETIME_FORMAT_STYLE_2 = "yyyy-MM-dd HH:mm";

    /**
     * 时间转换 yyyy-MM-dd
     */
    public static final String DATETIME_FORMAT_STYLE_3 = "yyyy-MM-dd";
    /**
     * 时间转换 yyyy/MM/dd
     */
    public static final String DATETIME_FORMAT_STYLE_4 = "yyyy/MM/dd";

    /**
     * 时间转换 HH:mm
     */
    public static final String DATETIME_FORMAT_STYLE_5 = "HH:mm";

    /**服务器上图片上传目录*/
    public static final String SERVER_UPLOAD_DIR = "/Uploads";

    /**
     * 时间转换 MM月
     */
    public static final String DATETIME_FORMAT_STYLE_6 = "MM月";

    /**字符串常量 0   */
    public static final String NUMBER_ZERO = "0";
    /**字符串常量 1   */
    public static final String NUMBER_ONE = "1";

    /**
     * App 权限代码常量
     */
    public static class AuthorityCode{
        /**父母专区权限代码*/
        public static final String PARENT_CODE = "5003";
        /**专属定制专区权限代码*/
        public static final String ZDY_CODE = "5002";
    }

    /**
     * Private so the class is never instantiated; its members, including the static nested
     * AuthorityCode, are all static constants and are read through the class name alone, so no
     * instance is ever needed to reach any of them.
     */
    private AppConstant() {
    }

}
