/*
 * Extends a growth record with the poster's picture, a record-kind flag and a list of replies, so
 * one entry carries all three.
 */
package com.renbevan.onebaby.bean.home;

import com.renbevan.onebaby.bean.SplendidReviewBean;

import java.util.ArrayList;

/**
 * 成长档案,即一条成长记录 HomeRecordDetailsBean 另带发布人头像,类别和回复
 */
public class HomeRecordBean extends HomeRecordDetailsBean {
    private String parentpic;//发布人头像
    /**
     * A string, so compare it with equals, for example "1".equals(mdlflag), not with == or as an
     * int.
     */
    private String mdlflag;//0:精彩瞬间 1:身高体重 2:宝宝第一次
    private ArrayList<SplendidReviewBean> reviews;//回复

    public String getParentpic() {
        return parentpic;
    }

    public String getMdlflag() {
        return mdlflag;
    }

    public ArrayList<SplendidReviewBean> getReviews() {
        return reviews;
    }
}
