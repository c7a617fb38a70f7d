/*
 * Serializable id and name pair for a guidance title, with getters only and no setters.
 */
package com.renbevan.onebaby.bean.home;

import java.io.Serializable;

/**
 * 指导内容
 */
public class HomeContentBean implements Serializable {
    private String id;//指导标题ID
    private String name;//指导标题

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
