/*
 * Adds a read-only user ID to the guardian fields inherited from ParentBean.
 */
package com.renbevan.onebaby.bean.my_mine;

/**
 * 孩子的监护人,与 ParentBean 相同另带用户ID
 */
public class MyRecordBabyDataToBean extends ParentBean {
    private String userid;//用户ID

    public String getUserid() {
        return userid;
    }
}
