/*
 * Body with the user ID as a boxed Long; by default Gson omits a null userid.
 */
package com.renbevan.onebaby.net.bean.request;

/**
 * 查看一位家长的信息
 */
public class ParentDetailRequest {

    private Long userid;

    public void setUserid(Long userid) {
        this.userid = userid;
    }
}
