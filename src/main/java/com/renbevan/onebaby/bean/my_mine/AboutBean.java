/*
 * Holds the about-page text and contact fields as plain strings plus an int id, with a getter and
 * setter per field and no checks, so any field stays null until it is set. It implements
 * Serializable without a serialVersionUID, so the JVM derives one from the class shape, and adding
 * or renaming a field stops older serialized copies from being read back.
 */
package com.renbevan.onebaby.bean.my_mine;

import java.io.Serializable;

/**
 * 关于bean
 */
public class AboutBean implements Serializable {
  private String disclaimer;//免责申明
  private int id;//数据第几条
  private String  funInfo;//公司介绍
  private String  tel;//联系电话
  private String  www;//公司网站
  private String work;//社区链接
  private String  QQ;// QQ群


  public String getDisclaimer() {
    return disclaimer;
  }

  public void setDisclaimer(String disclaim) {
    this.disclaimer = disclaim;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getFunInfo() {
    return funInfo;
  }

  public void setFunInfo(String funInfo) {
    this.funInfo = funInfo;
  }

  public String getTel() {
    return tel;
  }

  public void setTel(String tel) {
    this.tel = tel;
  }

  public String getWww() {
    return www;
  }

  public void setWww(String www) {
    this.www = www;
  }

  public String getWork() {
    return work;
  }

  public void setWork(String work) {
    this.work = work;
  }

  public String getQQ() {
    return QQ;
  }

  public void setQQ(String QQ) {
    this.QQ = QQ;
  }

  @Override
  public String toString() {
    // Builds the text by concatenation, so a null field prints as null; id is not included in the
    // output.
    return "AboutBean{" +
            "funInfo='" + funInfo + '\'' +
            ", tel='" + tel + '\'' +
            ", www='" + www + '\'' +
            ", work='" + work + '\'' +
            ", disclaimer='" + disclaimer + '\'' +
            ", QQ='" + QQ + '\'' +
            '}';
  }
}
