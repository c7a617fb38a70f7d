/*
 * Maps each app module to a two-digit code, from 00 for login checks to 11 for the personal
 * section. GrowUp holds the six-digit message codes for growth records.
 */
package com.renbevan.onebaby.http;

public class ModeConstants {

	/**
	 * 基础模块 登入验证
	 */
	public final static String BASC_MODE = "00";
	/**
	 * 用户模块
	 */
	public final static String USER_MODE = "01";
	/**
	 * 内容
	 */
	public final static String CONTENT_MODE = "02";
	/**
	 * 公共
	 */
	public final static String PUBLIC_MODE = "03";
	/**
	 * 机构
	 */
	public final static String ORG_MODE = "04";
	/**
	 * 院内指导
	 */
	public final static String GUIDANCE_MODE = "05";
	/**
	 * 问卷调查
	 */
	public final static String QTNAIRE_MODE = "06";
	/**
	 * 求助模块
	 */
	public final static String HELP_MODE = "07";
	/**
	 * 专家模块
	 */
	public final static String SPECILIST_MODE = "08";
	/**
	 * 积分模块
	 */
	public final static String INTEGRAL_MODE = "09";
	/**
	 * 成长足迹
	 */
	public final static String GROWUP_MODE = "10";
	/**
	 * 我的
	 */
	public final static String MY_MODE = "11";

	/**
	 * These two codes match the query strings used in NetConstants.GrowthFile.
	 */
	public static class GrowUp {
		//成长记录 即时添加
		public final static  String GROW_INSTANT_ADD_CODE = "210001";
		//成长记录 宝宝成长添加
		public final static  String GROW_BABYONCE_ADD_CODE = "210007";

	}

}
