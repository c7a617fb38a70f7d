package com.renbevan.onebaby.bean.home;

/**
 * 评论,即 HomeGuidanceitemDataBean
 */
public class HomeGuidanceitemBean extends HomeGuidanceitemDataBean {
}
