/*
 * Serializable container for three lists: two of ParentalBean and one of ParentalBeanPic. Each
 * getter returns the stored list, or null if it was never set.
 */
package com.renbevan.onebaby.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ParentalBeans implements Serializable {
    ArrayList<ParentalBean> my;
    ArrayList<ParentalBean> recommend;
    ArrayList<ParentalBeanPic>pics;

    public ArrayList<ParentalBean> getMy() {
        return my;
    }

    public void setMy(ArrayList<ParentalBean> my) {
        this.my = my;
    }

    public ArrayList<ParentalBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(ArrayList<ParentalBean> recommend) {
        this.recommend = recommend;
    }

    public ArrayList<ParentalBeanPic> getPics() {
        return pics;
    }

    public void setPics(ArrayList<ParentalBeanPic> pics) {
        this.pics = pics;
    }

    @Override
    public String toString() {
        // Prints each list through ArrayList.toString, so every ParentalBean appears as its own
        // toString output.
        return "ParentalBeans{" +
                "my=" + my +
                ", recommend=" + recommend +
                ", pics=" + pics +
                '}';
    }
}
