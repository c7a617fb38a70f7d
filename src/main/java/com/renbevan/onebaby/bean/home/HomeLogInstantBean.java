package com.renbevan.onebaby.bean.home;

/**
 * 精彩瞬间,即一条成长记录 HomeRecordDetailsBean
 */
public class HomeLogInstantBean extends HomeRecordDetailsBean {
}
