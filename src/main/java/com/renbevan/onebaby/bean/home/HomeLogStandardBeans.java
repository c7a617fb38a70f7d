/*
 * Reference range for one age; the bounds are boxed Doubles, so a null bound throws when unboxed.
 */
package com.renbevan.onebaby.bean.home;

/**
 * 身高体重标准值
 */
public class HomeLogStandardBeans {
    private String age;//月龄
    private Double maxvalue;//上限
    private Double minvalue;//下限

    public String getAge() {
        return age;
    }

    public Double getMaxvalue() {
        return maxvalue;
    }

    public Double getMinvalue() {
        return minvalue;
    }
}
