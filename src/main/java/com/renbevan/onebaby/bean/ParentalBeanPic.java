package com.renbevan.onebaby.bean;

/**
 * 圈子页轮播图,与首页轮播图 PicBean 相同
 */
public class ParentalBeanPic extends PicBean {
}
