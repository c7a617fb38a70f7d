/*
 * Carries one record of region codes and names, with one code and name pair per level (state,
 * city, county, street, village), plus nhfpccode, stateflag and downloadtime. All thirteen fields
 * are plain strings with no annotations, so a mapper that uses field names reads them from keys
 * spelled exactly like the fields. Nothing is parsed or checked.
 */
package com.renbevan.onebaby.net.bean.response;

public class NhfpcInfoResponse {

    /**
     * Code and name fields are set independently; nothing here keeps a code consistent with its
     * name.
     */
    private String citycode;
    private String cityname;
    private String countycode;
    private String countyname;
    /**
     * Kept as raw text, so any date handling and its format rules live with the caller.
     */
    private String downloadtime;
    private String nhfpccode;
    private String statecode;
    /**
     * Left as a string, unlike the flags in ChildDetailResponse whose getters parse to int;
     * callers compare it as text.
     */
    private String stateflag;
    private String statename;
    /**
     * Lowercase streetcode, matching the field name in ChildDetailResponse but not that class's
     * streetCode JSON key.
     */
    private String streetcode;
    private String streetname;
    private String villagecode;
    private String villagename;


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

    public String getDownloadtime() {
        return downloadtime;
    }

    public String getNhfpccode() {
        return nhfpccode;
    }

    public String getStatecode() {
        return statecode;
    }

    public String getStateflag() {
        return stateflag;
    }

    public String getStatename() {
        return statename;
    }

    public String getStreetcode() {
        return streetcode;
    }

    public String getStreetname() {
        return streetname;
    }

    public String getVillagecode() {
        return villagecode;
    }

    public String getVillagename() {
        return villagename;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public void setCountycode(String countycode) {
        this.countycode = countycode;
    }

    public void setCountyname(String countyname) {
        this.countyname = countyname;
    }

    public void setDownloadtime(String downloadtime) {
        this.downloadtime = downloadtime;
    }

    public void setNhfpccode(String nhfpccode) {
        this.nhfpccode = nhfpccode;
    }

    public void setStatecode(String statecode) {
        this.statecode = statecode;
    }

    public void setStateflag(String stateflag) {
        this.stateflag = stateflag;
    }

    public void setStatename(String statename) {
        this.statename = statename;
    }

    public void setStreetcode(String streetcode) {
        this.streetcode = streetcode;
    }

    public void setStreetname(String streetname) {
        this.streetname = streetname;
    }

    public void setVillagecode(String villagecode) {
        this.villagecode = villagecode;
    }

    public void setVillagename(String villagename) {
        this.villagename = villagename;
    }

}
