package com.renbevan.onebaby.views.MyRecyclerView.bean;

/**
 * One picture of a MyRecyclerView: a remote URL, or a local drawable id when the URL is empty.
 */
public class MyRecyclerItemBean {
    private String imgurl;
    private int iconid;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public int getIconid() {
        return iconid;
    }
}
