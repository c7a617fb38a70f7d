/*
 * Holds one guidance-book category record as plain mutable data: an id, a class type with its
 * name, a class id and name, and a highclassid and highclassname pair. Each field has a plain
 * getter and setter.
 */
package com.renbevan.onebaby.bean.cyclopedia;

/**
 * Unlike the other beans here, this class does not implement Serializable, so writing it through
 * Java serialization throws NotSerializableException. Add the interface before passing it anywhere
 * a Serializable is required.
 */
public class GuidanceBookBean{

    private int id;
    private String classtype;
    private String classtypename;
    private String classid;
    private String classname;
    /**
     * highclassid and highclassname are separate strings and are never checked against classid or
     * classname, so keeping the two levels consistent is up to the caller.
     */
    private String highclassid;
    private String highclassname;

    public void setClasstype(String classtype) {
        this.classtype = classtype;
    }

    public void setClasstypename(String classtypename) {
        this.classtypename = classtypename;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }


    public String getClasstype() {
        return classtype;
    }

    public String getClasstypename() {
        return classtypename;
    }

    public String getClassid() {
        return classid;
    }

    public String getClassname() {
        return classname;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHighclassid() {
        return highclassid;
    }

    public void setHighclassid(String highclassid) {
        this.highclassid = highclassid;
    }

    public String getHighclassname() {
        return highclassname;
    }

    public void setHighclassname(String highclassname) {
        this.highclassname = highclassname;
    }

    @Override
    public String toString() {
        // Prints under the label GuideBooksTypeBean and includes every field, with nulls shown as
        // the text null.
        return "GuideBooksTypeBean{" +
                "id=" + id +
                ", classtype='" + classtype + '\'' +
                ", classtypename='" + classtypename + '\'' +
                ", classid='" + classid + '\'' +
                ", classname='" + classname + '\'' +
                ", highclassid='" + highclassid + '\'' +
                ", highclassname='" + highclassname + '\'' +
                '}';
    }
}
