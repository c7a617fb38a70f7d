/*
 * Holds one detailed home record as plain mutable data. It has parentcode/parentname,
 * homeinstcode/homeinstname and childcode/childname pairs, a title and status, question and answer
 * text, flags, several content and time strings, and a list of ParentsEvaluateBean entries. Every
 * field has a plain getter and setter that store and return the value with no checks, so unset
 * strings stay null and id stays 0. toString renders every field except id.
 */
package com.renbevan.onebaby.bean.home;

import com.renbevan.onebaby.bean.ParentsEvaluateBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serialization writes the contents list, so it succeeds only if each ParentsEvaluateBean in it is
 * serializable. No serialVersionUID is declared, so adding or removing a field changes the
 * computed default and older serialized copies no longer deserialize.
 */
public class HomeDetailContentBean implements Serializable {

    /**
     * id is not printed by toString, so two logged records with different ids can look identical.
     */
    private int id;
    private String homeresultid;
    /**
     * Each code and its name are stored in separate fields, and the bean never checks that a name
     * matches its code, so callers must set both together.
     */
    private String parentcode;
    private String parentname;
    private String homeinstcode;
    private String homeinstname;
    private String childcode;
    private String childname;
    /**
     * homeinstnum is text and must be parsed before any numeric use.
     */
    private String homeinstnum;
    private String title;
    private String status;
    /**
     * infotime3, infotime1 and infotime2 are independent strings. Nothing here orders them, ties
     * each one to content, content1 or content2, or enforces a date format.
     */
    private String infotime3;
    /**
     * timelong is free text; the bean checks no unit or format.
     */
    private String timelong;
    private String question;
    /**
     * qtpicname and ctpicname are stored exactly as given, with no check on their form.
     */
    private String qtpicname;
    private String answer;
    private String content;
    private String ctpicname;
    /**
     * goodflag and ontimestat are Strings rather than booleans, so callers test them by comparing
     * text.
     */
    private String goodflag;
    private String service;
    private String profcode;
    private String ontimestat;
    private String content1;
    private String infotime1;
    private String content2;
    private String infotime2;
    /**
     * contents is null until setContents runs, and getContents returns that same list, so adding
     * to it changes this bean.
     */
    private ArrayList<ParentsEvaluateBean> contents;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHomeresultid() {
        return homeresultid;
    }

    public void setHomeresultid(String homeresultid) {
        this.homeresultid = homeresultid;
    }

    public String getParentcode() {
        return parentcode;
    }

    public void setParentcode(String parentcode) {
        this.parentcode = parentcode;
    }

    public String getParentname() {
        return parentname;
    }

    public void setParentname(String parentname) {
        this.parentname = parentname;
    }

    public String getHomeinstcode() {
        return homeinstcode;
    }

    public void setHomeinstcode(String homeinstcode) {
        this.homeinstcode = homeinstcode;
    }

    public String getHomeinstname() {
        return homeinstname;
    }

    public void setHomeinstname(String homeinstname) {
        this.homeinstname = homeinstname;
    }

    public String getChildcode() {
        return childcode;
    }

    public void setChildcode(String childcode) {
        this.childcode = childcode;
    }

    public String getChildname() {
        return childname;
    }

    public void setChildname(String childname) {
        this.childname = childname;
    }

    public String getHomeinstnum() {
        return homeinstnum;
    }

    public void setHomeinstnum(String homeinstnum) {
        this.homeinstnum = homeinstnum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInfotime3() {
        return infotime3;
    }

    public void setInfotime3(String infotime3) {
        this.infotime3 = infotime3;
    }

    public String getTimelong() {
        return timelong;
    }

    public void setTimelong(String timelong) {
        this.timelong = timelong;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQtpicname() {
        return qtpicname;
    }

    public void setQtpicname(String qtpicname) {
        this.qtpicname = qtpicname;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCtpicname() {
        return ctpicname;
    }

    public void setCtpicname(String ctpicname) {
        this.ctpicname = ctpicname;
    }

    public String getGoodflag() {
        return goodflag;
    }

    public void setGoodflag(String goodflag) {
        this.goodflag = goodflag;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getProfcode() {
        return profcode;
    }

    public void setProfcode(String profcode) {
        this.profcode = profcode;
    }

    public String getOntimestat() {
        return ontimestat;
    }

    public void setOntimestat(String ontimestat) {
        this.ontimestat = ontimestat;
    }

    public String getContent1() {
        return content1;
    }

    public void setContent1(String content1) {
        this.content1 = content1;
    }

    public String getInfotime1() {
        return infotime1;
    }

    public void setInfotime1(String infotime1) {
        this.infotime1 = infotime1;
    }

    public String getContent2() {
        return content2;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }

    public String getInfotime2() {
        return infotime2;
    }

    public void setInfotime2(String infotime2) {
        this.infotime2 = infotime2;
    }

    public ArrayList<ParentsEvaluateBean> getContents() {
        return contents;
    }

    public void setContents(ArrayList<ParentsEvaluateBean> contents) {
        this.contents = contents;
    }

    @Override
    public String toString() {
        // Prints under the label HGOneCont rather than the class name. Null fields show as the
        // text null, and contents prints through ArrayList.toString, which calls each element's
        // toString.
        return "HGOneCont{" +
                "homeresultid='" + homeresultid + '\'' +
                ", parentcode='" + parentcode + '\'' +
                ", parentname='" + parentname + '\'' +
                ", homeinstcode='" + homeinstcode + '\'' +
                ", homeinstname='" + homeinstname + '\'' +
                ", childcode='" + childcode + '\'' +
                ", childname='" + childname + '\'' +
                ", homeinstnum='" + homeinstnum + '\'' +
                ", title='" + title + '\'' +
                ", status='" + status + '\'' +
                ", infotime3='" + infotime3 + '\'' +
                ", timelong='" + timelong + '\'' +
                ", question='" + question + '\'' +
                ", qtpicname='" + qtpicname + '\'' +
                ", answer='" + answer + '\'' +
                ", content='" + content + '\'' +
                ", ctpicname='" + ctpicname + '\'' +
                ", goodflag='" + goodflag + '\'' +
                ", service='" + service + '\'' +
                ", profcode='" + profcode + '\'' +
                ", ontimestat='" + ontimestat + '\'' +
                ", content1='" + content1 + '\'' +
                ", infotime1='" + infotime1 + '\'' +
                ", content2='" + content2 + '\'' +
                ", infotime2='" + infotime2 + '\'' +
                ", contents=" + contents +
                '}';
    }
}
