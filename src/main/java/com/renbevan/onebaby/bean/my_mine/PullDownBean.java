/*
 * Code and display name for one drop-down choice, both read-only strings.
 */
package com.renbevan.onebaby.bean.my_mine;

/**
 * 下拉选项(职业,学历)
 */
public class PullDownBean {
    private String id;//编码
    private String name;//名称

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
