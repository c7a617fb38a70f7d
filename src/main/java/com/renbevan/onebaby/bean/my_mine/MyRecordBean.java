package com.renbevan.onebaby.bean.my_mine;

import com.renbevan.onebaby.bean.home.HomeStudentbean;

/**
 * 我的宝宝,即 HomeStudentbean
 */
public class MyRecordBean extends HomeStudentbean {
}
