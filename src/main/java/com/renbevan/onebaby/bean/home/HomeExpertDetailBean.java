package com.renbevan.onebaby.bean.home;

import com.renbevan.onebaby.bean.circle.CircleDetailBean;

/**
 * 专家的文章,即一条内容 CircleDetailBean
 */
public class HomeExpertDetailBean extends CircleDetailBean {
}
