/*
 * Pairs two codes for a child-list query. Gson writes the camelCase Java fields under the
 * lowercase keys named in @SerializedName, so renaming a field leaves the wire format unchanged,
 * while editing an annotation value changes it.
 */
package com.renbevan.onebaby.net.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * 宝宝列表
 */
public class ChildListRequest {

    @SerializedName("nhfpccode")
    private String nhfpcCode;

    @SerializedName("parentcode")
    private String parentCode;

    public String getNhfpcCode() {
        return nhfpcCode;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setNhfpcCode(String nhfpcCode) {
        this.nhfpcCode = nhfpcCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }
}
