/*
 * Carries the fields of an add-child request as strings, each set through a setter and read back
 * through a getter, with no check on any value. Each setter overwrites its field, so the last
 * value set wins, and null is accepted everywhere. The one exception is the count held in
 * fetusnum. It is stored as text but read back as an int by getFetusnum, which turns any text that
 * cannot be parsed into 0.
 */
package com.renbevan.onebaby.net.bean.request;

/**
 * 添加宝宝信息--宝宝姓名等数据
 */
public class AddChildInfoRequest {

    private String childname;

    private String childrelt;

    private String childreltname;

    private String childsname;

    private String favorite;

    /**
     * Kept as text, unlike what its getter returns; the setter takes a String and getFetusnum
     * converts on every read, so the stored value is never normalised.
     */
    private String fetusnum;

    private String idno;

    private String likecolor;

    private String likefood;

    private String likeplace;

    private String nhfpccode;

    private String opflag;

    private String picname;

    private String regtype;

    private String singleflag;

    private String stayflag;

    public String getChildname() {
        return childname;
    }

    public String getChildrelt() {
        return childrelt;
    }

    public String getChildreltname() {
        return childreltname;
    }

    public String getChildsname() {
        return childsname;
    }

    public String getFavorite() {
        return favorite;
    }

    /**
     * Parses the stored text with Integer.parseInt and falls back to 0 on any exception: "2" gives
     * 2 and "+3" gives 3, but null, "", " 2" (parseInt does not trim) and "3000000000" (past int
     * range) all give 0. A caller therefore cannot tell an unset or malformed count from a real
     * zero.
     */
    public int getFetusnum() {
        int num = 0;
        // Catching Exception also covers the NumberFormatException that parseInt throws for null,
        // so no separate null check is needed first.
        try {
            num = Integer.parseInt(fetusnum);
        } catch (Exception e) {
        }
        return num;
    }

    public String getIdno() {
        return idno;
    }

    public String getLikecolor() {
        return likecolor;
    }

    public String getLikefood() {
        return likefood;
    }

    public String getLikeplace() {
        return likeplace;
    }

    public String getNhfpccode() {
        return nhfpccode;
    }

    public String getOpflag() {
        return opflag;
    }

    public String getPicname() {
        return picname;
    }

    public String getRegtype() {
        return regtype;
    }

    public String getSingleflag() {
        return singleflag;
    }

    public String getStayflag() {
        return stayflag;
    }

    public void setChildname(String childname) {
        this.childname = childname;
    }

    public void setChildrelt(String childrelt) {
        this.childrelt = childrelt;
    }

    public void setChildreltname(String childreltname) {
        this.childreltname = childreltname;
    }

    public void setChildsname(String childsname) {
        this.childsname = childsname;
    }

    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }

    /**
     * Takes a String although getFetusnum returns an int, so the two halves of this property have
     * different types and a value set here is only converted when it is read.
     */
    public void setFetusnum(String fetusnum) {
        this.fetusnum = fetusnum;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public void setLikecolor(String likecolor) {
        this.likecolor = likecolor;
    }

    public void setLikefood(String likefood) {
        this.likefood = likefood;
    }

    public void setLikeplace(String likeplace) {
        this.likeplace = likeplace;
    }

    public void setNhfpccode(String nhfpccode) {
        this.nhfpccode = nhfpccode;
    }

    public void setOpflag(String opflag) {
        this.opflag = opflag;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }

    public void setRegtype(String regtype) {
        this.regtype = regtype;
    }

    public void setSingleflag(String singleflag) {
        this.singleflag = singleflag;
    }

    public void setStayflag(String stayflag) {
        this.stayflag = stayflag;
    }
}
