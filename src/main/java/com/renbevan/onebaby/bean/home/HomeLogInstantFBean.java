package com.renbevan.onebaby.bean.home;

/**
 * 宝宝第一次,即一条成长记录 HomeRecordDetailsBean
 */
public class HomeLogInstantFBean extends HomeRecordDetailsBean {
}
