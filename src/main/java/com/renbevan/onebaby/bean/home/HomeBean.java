/*
 * Groups three lists of HomeHotBean items, named yes, zds and jzs, with an int id. Each list is
 * stored and returned by reference, so it stays null until its setter runs, and edits made through
 * a getter reach this bean.
 */
package com.renbevan.onebaby.bean.home;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serialization writes all three lists, so it succeeds only if their HomeHotBean elements are
 * serializable.
 */
public class HomeBean implements Serializable {
    private int id ;
    private ArrayList<HomeHotBean> yes;
    private ArrayList<HomeHotBean> zds;
    private ArrayList<HomeHotBean> jzs;


    public ArrayList<HomeHotBean> getZds() {
        return zds;
    }

    public void setZds(ArrayList<HomeHotBean> zds) {
        this.zds = zds;
    }

    public ArrayList<HomeHotBean> getJzs() {
        return jzs;
    }

    public void setJzs(ArrayList<HomeHotBean> jzs) {
        this.jzs = jzs;
    }

    public ArrayList<HomeHotBean> getYes() {
        return yes;
    }

    public void setYes(ArrayList<HomeHotBean> yes) {
        this.yes = yes;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Prints under the label HomeBeans; each list prints through ArrayList.toString, or as
        // null if unset.
        return "HomeBeans{" +
                "id=" + id +
                ", yes=" + yes +
                ", zds=" + zds +
                ", jzs=" + jzs +
                '}';
    }
}
