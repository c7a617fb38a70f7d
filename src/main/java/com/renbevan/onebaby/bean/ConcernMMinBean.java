package com.renbevan.onebaby.bean;

import com.renbevan.onebaby.bean.my_mine.MyConcernInfoBean;

/**
 * 关注的用户,即 MyConcernInfoBean
 */
public class ConcernMMinBean extends MyConcernInfoBean {
}
