package com.renbevan.onebaby.bean;

import java.io.Serializable;

/**
 * Public fields with no accessors; the allowed identkind values are listed in its comment.
 */
public class PhoneVerificationBean implements Serializable{

	//验证码
	public String identcode;
	//手机号
	public String mobile;
	//标识：1 注册 2 找回密码
	public String identkind;
	
}
