/*
 * Plain mutable record with an int id and six String fields, each exposed through a getter and
 * setter. It does not implement Serializable, so Java object serialization would reject it as it
 * stands.
 */
package com.renbevan.onebaby.bean;

public class FeedBackLogBean {

    private int id;
    private String superstr;
    /**
     * The five fields from here on are package-private, so code in the same package may bypass the
     * accessors.
     */
    String interactid;
    String childrelt;
    String childreltname;
    String content;
    /**
     * Held as text, so any flag check must match the exact string value.
     */
    String praiseflag;

    public String getSuperstr() {
        return superstr;
    }

    public void setSuperstr(String superstr) {
        this.superstr = superstr;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInteractid() {
        return interactid;
    }

    public void setInteractid(String interactid) {
        this.interactid = interactid;
    }

    public String getChildrelt() {
        return childrelt;
    }

    public void setChildrelt(String childrelt) {
        this.childrelt = childrelt;
    }

    public String getChildreltname() {
        return childreltname;
    }

    public void setChildreltname(String childreltname) {
        this.childreltname = childreltname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPraiseflag() {
        return praiseflag;
    }

    public void setPraiseflag(String praiseflag) {
        this.praiseflag = praiseflag;
    }

    @Override
    public String toString() {
        // Prints id unquoted and every String field in single quotes, so a null field shows as
        // 'null'.
        return "FeedBackLogBean{" +
                "id=" + id +
                ", superstr='" + superstr + '\'' +
                ", interactid='" + interactid + '\'' +
                ", childrelt='" + childrelt + '\'' +
                ", childreltname='" + childreltname + '\'' +
                ", content='" + content + '\'' +
                ", praiseflag='" + praiseflag + '\'' +
                '}';
    }
}
