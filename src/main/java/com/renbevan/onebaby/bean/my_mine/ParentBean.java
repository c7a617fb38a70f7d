/*
 * Holds one parent's code, mobile number, id number, name and sex, plus an int id, with plain
 * accessors and a toString that prints every field.
 */
package com.renbevan.onebaby.bean.my_mine;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Id;

/**
 * 父母信息BEAN
 */
public class ParentBean implements Serializable {
    /**
     * The afinal sqlite Id annotation marks id as the key column named "id" when this bean is
     * mapped to a table; changing the column string changes which column the mapping reads and
     * writes.
     */
    @Id(column = "id")
    private int id;//	数据第几条		Int
    private String parentcode;// 父母编码
    private String mobile;//	手机号码		String
    private String idno;//	身份证号		String
    private String parentname;//父母姓名
    private String sexflag;// 父母性别


    public String getParentcode() {
        return parentcode;
    }

    public void setParentcode(String parentcode) {
        this.parentcode = parentcode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdno() {
        return idno;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public String getParentname() {
        return parentname;
    }

    public void setParentname(String parentname) {
        this.parentname = parentname;
    }

    public String getSexflag() {
        return sexflag;
    }

    public void setSexflag(String sexflag) {
        this.sexflag = sexflag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Concatenates all six fields, so a null string prints as null.
        return "ParentBean{" +
                "id=" + id +
                ", parentcode='" + parentcode + '\'' +
                ", mobile='" + mobile + '\'' +
                ", idno='" + idno + '\'' +
                ", parentname='" + parentname + '\'' +
                ", sexflag='" + sexflag + '\'' +
                '}';
    }
}
