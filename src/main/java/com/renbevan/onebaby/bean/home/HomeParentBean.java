/*
 * Holds six properties, all with getters and setters, and a toString that prints every field. The
 * afinal @Id annotation marks the int id as the key column, so the afinal SQLite layer can store
 * and look up instances by it. The class is also Serializable, and the setters do no checking.
 */
package com.renbevan.onebaby.bean.home;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Id;

public class HomeParentBean implements Serializable {

    @Id(column = "id")
    private int id;
    //   数据库名称
    private String parentcode ; //用户代码
    private String mobile ;   //电话
    private String idno ;  //身份证
    private String parentname ;  //姓名
    private String sexflag;  // 性别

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
        // The output is labelled "ParentBean" and prints id first, then the other fields in
        // declaration order, for example "ParentBean{id=0, parentcode='null', ...}" for a fresh
        // instance.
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
