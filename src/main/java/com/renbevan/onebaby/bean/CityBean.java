/*
 * City entry with an id and a title, read-only: the class has getters and no setters.
 */
package com.renbevan.onebaby.bean;

/**
 * 城市(assets/city.txt)
 */
public class CityBean {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
