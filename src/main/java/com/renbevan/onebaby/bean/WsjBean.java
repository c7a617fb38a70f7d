/*
 * FinalDb maps this class to table "wsj", one row per area with paired codes and names from the
 * top level down to the village. Only the id field has an @Id annotation. The other fields carry
 * no annotation. This class has getters only and no setters, so it is read after rows are loaded,
 * not filled by hand.
 */
package com.renbevan.onebaby.bean;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

/**
 * 行政区划,到村(FinalDb),列与 db/model/City 相同
 */
@Table(name = "wsj")
public class WsjBean {
    /**
     * Primary key, stored in the column _id rather than id.
     */
    @Id(column = "_id")
    private int id;
    private String statecode;
    private String statename;
    private String citycode;
    private String cityname;
    private String countycode;
    private String countyname;
    private String streetcode;
    private String streetname;
    private String villagename;
    private String nhfpccode;

    public String getStatecode() {
        return statecode;
    }

    public String getStatename() {
        return statename;
    }

    public String getCitycode() {
        return citycode;
    }

    public String getCityname() {
        return cityname;
    }

    public String getCountycode() {
        return countycode;
    }

    public String getCountyname() {
        return countyname;
    }

    public String getStreetcode() {
        return streetcode;
    }

    public String getStreetname() {
        return streetname;
    }

    public String getVillagename() {
        return villagename;
    }

    public String getNhfpccode() {
        return nhfpccode;
    }
}
