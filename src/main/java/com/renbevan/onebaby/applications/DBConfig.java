/*
 * Holds the server endpoint constants, where each request URL is the base URL followed by a path.
 */
package com.renbevan.onebaby.applications;

/**
 * Every endpoint is concatenated from URL when the class loads, so changing URL moves them all.
 * IMG is separate and must be changed on its own.
 */
public class DBConfig {

	/** 服务器路径 */
	public static final String URL = "http://203.0.113.10:9519/api/";

	/** appid */
	public static final String APPID = "YOUR_APP_ID";

	/** appkey */
	public static final String APPKEY = "YOUR_APP_KEY";

	/** GetCode */
	public static final String CODE = URL + "ApiDynamicCode/GetCode";

	/** POST */
	public static final String CODE_URL = URL + "ApiDynamicCode/PostValidate";

	/** 密码 */
	public static final String PASSWORD_URL = URL + "ApiGetBackPassWord";

	/** 用户注册 */
	public static final String REGISTER_URL = URL + "ApiRegister";

	/** 登录 */
	public static final String LOGIN_URL = URL+ "ApiLogin";

	/** 设备绑定 */
	public static final String BIND_URL = URL+ "ApiBindLoginMobile";

	/** 所有图片路径 */
	public static final String IMG = "http://203.0.113.11:8087/pic/o/";


}
