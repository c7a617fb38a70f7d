package com.renbevan.onebaby.bean.my_mine;

import com.renbevan.onebaby.bean.circle.CircleDetailBean;

/**
 * 我的收藏,即一条内容 CircleDetailBean 另带所属栏目
 */
public class MyCollectBean extends CircleDetailBean {
    private String classtype;//100000:育儿指南 200000:百科 300000:育儿论坛 4:亲子游戏

    public String getClasstype() {
        return classtype;
    }
}
