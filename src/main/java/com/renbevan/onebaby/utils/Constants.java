/*
 * Holds user type codes as plain strings; JPushHelperUtil compares the login type against the
 * literals 5002 and 5003 rather than these fields.
 */
package com.renbevan.onebaby.utils;

/**
 * 常量
 * 
 */
public class Constants {

	// 管理员代码
	public static String MANAGER_SYSTEM_CODE = "5000";// 系统
	public static String MANAGER_ORDINARY_CODE = "5001";// 普管
	public static String MANAGER_INSTRUCTOR_CODE = "5002";// 园所
	public static String MANAGER_USER_CODE = "5003";// 用户
	public static String MANAGER_SPECIALIST_CODE = "5004";
}
