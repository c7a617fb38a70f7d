/*
 * Models one child's detail reply as Gson maps it: each field is filled from the JSON key named in
 * its SerializedName annotation, and the nested ParentInfo list carries the linked adults. Most
 * values are kept as raw strings. The flag and count getters turn their string into an int on each
 * read and fall back to a default when it does not parse, so callers never see a parse error. The
 * setters for those fields still take strings, so a value set with setSexFlag("2") reads back as
 * 2. Role constants at the top give names to small int codes.
 */
package com.renbevan.onebaby.net.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * ParentInfo also implements Serializable, which Java serialization of this object needs because
 * the parent list is part of its state.
 */
public class ChildDetailResponse implements Serializable {

    /** 父亲 */
    public static final int ROLE_FATHER = 0;
    /** 母亲 */
    public static final int ROLE_MOTHER = 1;
    /** 爷爷 */
    public static final int ROLE_PATERNAL_GRANDPA = 2;
    /** 奶奶 */
    public static final int ROLE_PATERNAL_GRANDMA = 3;
    /** 外公 */
    public static final int ROLE_MATERNAL_GRANDPA = 4;
    /** 外婆 */
    public static final int ROLE_MATERNAL_GRANDMA = 5;
    /** 其他 */
    public static final int ROLE_OHTER = 9;
    /**
     * The role codes above run 0 to 5, with 9 for other, leaving 6 to 8 unused; no method in this
     * class reads them.
     */
    @SerializedName("addr")
    private String addr;
    @SerializedName("childcode")
    private String childCode;
    @SerializedName("childname")
    private String childName;

    @SerializedName("childsname")
    private String childsName;

    /**
     * Gson matches keys case-sensitively, so this field is filled only from a key spelled exactly
     * picName, unlike the lowercase picname used by ParentInfo and ChildListResponse.
     */
    @SerializedName("picName")
    private String picname;

    /**
     * Stored as text; getFetusnum parses it to an int on read.
     */
    @SerializedName("fetusnum")
    private String fetusnum;

    @SerializedName("idno")
    private String idno;

    @SerializedName("regtype")
    private String regType;

    @SerializedName("sexflag")
    private String sexFlag;

    @SerializedName("singleflag")
    private String singleFlag;

    @SerializedName("stayflag")
    private String stayFlag;

    @SerializedName("citycode")
    private String cityCode;

    @SerializedName("countycode")
    private String countyCode;

    @SerializedName("opflag")
    private String opFlag;

    @SerializedName("statecode")
    private String stateCode;

    @SerializedName("villagecode")
    private String villageCode;

    /**
     * Here the key is camel-case streetCode while the Java field is lowercase streetcode; the key
     * must match the JSON exactly for the value to arrive.
     */
    @SerializedName("streetCode")
    private String streetcode;

    @SerializedName("favorite")
    private String favorite;

    @SerializedName("likecolor")
    private String likeColor;

    @SerializedName("likefood")
    private String likeFood;

    @SerializedName("likeplace")
    private String likePlace;

    /**
     * Left null, not empty, when the reply has no parentinfos key, so callers of getParentInfos
     * must check for null before iterating.
     */
    @SerializedName("parentinfos")
    private List<ParentInfo> parentInfos;

    public String getAddr() {
        return addr;
    }


    public String getChildCode() {
        return childCode;
    }


    public String getChildName() {
        return childName;
    }


    public String getChildsName() {
        return childsName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public String getFavorite() {
        return favorite;
    }

    /**
     * Parses the stored string on each call. A null, blank, padded or non-integer value such as "
     * 2" or "2.0" throws inside parseInt, and the catch returns 0, while "3" gives 3. A stored 0
     * and a bad value therefore look the same.
     */
    public int getFetusnum() {
        int newFetusum = 0;
        try {
            newFetusum = Integer.parseInt(fetusnum);
        } catch (Exception e) {

        }
        return newFetusum;
    }

    public String getIdno() {
        return idno;
    }

    public String getLikeColor() {
        return likeColor;
    }

    public String getLikeFood() {
        return likeFood;
    }

    public String getLikePlace() {
        return likePlace;
    }

    public String getOpFlag() {
        return opFlag;
    }

    public List<ParentInfo> getParentInfos() {
        return parentInfos;
    }

    public String getPicname() {
        return picname;
    }

    /**
     * Same parse-or-0 pattern as getFetusnum, so an unparseable regtype reads as 0.
     */
    public int getRegType() {
        int newRegType = 0;
        try {
            newRegType = Integer.parseInt(this.regType);
        } catch (Exception e) {

        }
        return newRegType;
    }

    /**
     * Falls back to 0 on a bad or missing value, whereas ParentInfo.getSexFlag and
     * ChildListResponse.getSexFlag fall back to 1; code comparing the two must allow for that.
     */
    public int getSexFlag() {
        int newSexFlag = 0;
        try {
            newSexFlag = Integer.parseInt(sexFlag);
        } catch (Exception e) {

        }
        return newSexFlag;
    }

    /**
     * Parse-or-0: for example, "1" gives 1 and null gives 0.
     */
    public int getSingleFlag() {
        int newSingleFlag = 0;
        try {
            newSingleFlag = Integer.parseInt(singleFlag);
        } catch (Exception e) {

        }
        return newSingleFlag;
    }

    public String getStateCode() {
        return stateCode;
    }

    /**
     * Parse-or-0, like getSingleFlag.
     */
    public int getStayFlag() {
        int newStayFlag = 0;
        try {
            newStayFlag = Integer.parseInt(stayFlag);
        } catch (Exception e) {

        }
        return newStayFlag;
    }

    public String getStreetcode() {
        return streetcode;
    }

    public String getVillageCode() {
        return villageCode;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setChildCode(String childCode) {
        this.childCode = childCode;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public void setChildsName(String childsName) {
        this.childsName = childsName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }

    /**
     * Takes the raw string that getFetusnum later parses; nothing is validated here, so bad input
     * only shows up as 0 on read.
     */
    public void setFetusnum(String fetusnum) {
        this.fetusnum = fetusnum;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public void setLikeColor(String likeColor) {
        this.likeColor = likeColor;
    }

    public void setLikeFood(String likeFood) {
        this.likeFood = likeFood;
    }

    public void setLikePlace(String likePlace) {
        this.likePlace = likePlace;
    }

    public void setOpFlag(String opFlag) {
        this.opFlag = opFlag;
    }

    public void setParentInfos(List<ParentInfo> parentInfos) {
        this.parentInfos = parentInfos;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }

    public void setRegType(String regType) {
        this.regType = regType;
    }

    public void setSexFlag(String sexFlag) {
        this.sexFlag = sexFlag;
    }

    public void setSingleFlag(String singleFlag) {
        this.singleFlag = singleFlag;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public void setStayFlag(String stayFlag) {
        this.stayFlag = stayFlag;
    }

    public void setStreetcode(String streetcode) {
        this.streetcode = streetcode;
    }

    public void setVillageCode(String villageCode) {
        this.villageCode = villageCode;
    }

    /**
     * One adult linked to the child. childRelt and userid are typed as numbers, so Gson converts
     * them while reading the JSON rather than on get, and an absent key leaves 0.
     */
    public static class ParentInfo implements Serializable {

        @SerializedName("addr")
        private String address;

        @SerializedName("childrelt")
        private int childRelt;

        @SerializedName("childreltname")
        private String childreltName;

        @SerializedName("contactqq")
        private String contactQQ;

        @SerializedName("education")
        private String education;

        @SerializedName("email")
        private String email;

        /**
         * No annotation: under Gson's default naming, the JSON key is the field name itself, idno.
         */
        private String idno;

        @SerializedName("mobile")
        private String mobile;

        /**
         * Also unannotated, so under default naming it is read from a key named nickname.
         */
        private String nickname;

        @SerializedName("phone")
        private String phone;

        @SerializedName("picname")
        private String picName;

        @SerializedName("profession")
        private String profession;

        @SerializedName("sexflag")
        private String sexFlag;

        /**
         * A long, so ids beyond the int range fit; ParentDetailResponse, by contrast, keeps userid
         * as an int.
         */
        @SerializedName("userid")
        private long userid;

        @SerializedName("username")
        private String userName;

        public String getAddress() {
            return address;
        }


        public int getChildRelt() {
            return childRelt;
        }


        public String getChildreltName() {
            return childreltName;
        }


        public String getContactQQ() {
            return contactQQ;
        }


        public String getEducation() {
            return education;
        }


        public String getEmail() {
            return email;
        }


        public String getIdno() {
            return idno;
        }


        public String getMobile() {
            return mobile;
        }


        public String getNickname() {
            return nickname;
        }


        public String getPhone() {
            return phone;
        }


        public String getPicName() {
            return picName;
        }


        public String getProfession() {
            return profession;
        }


        /**
         * Defaults to 1, not 0, when sexflag is null or not an integer; for example, null gives 1
         * and "2" gives 2.
         */
        public int getSexFlag() {
            int newSexFlag = 1;
            try {
                newSexFlag = Integer.parseInt(sexFlag);
            } catch (Exception e) {

            }
            return newSexFlag;
        }

        /**
         * The accessor names say UserId while the field and JSON key are userid. Gson reads the
         * field directly, so renaming these methods does not affect parsing.
         */
        public long getUserId() {
            return userid;
        }

        public String getUserName() {
            return userName;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setChildRelt(int childRelt) {
            this.childRelt = childRelt;
        }

        public void setChildreltName(String childreltName) {
            this.childreltName = childreltName;
        }

        public void setContactQQ(String contactQQ) {
            this.contactQQ = contactQQ;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setIdno(String idno) {
            this.idno = idno;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPicName(String picName) {
            this.picName = picName;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }

        public void setSexFlag(String sexFlag) {
            this.sexFlag = sexFlag;
        }

        public void setUserId(long userid) {
            this.userid = userid;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

    }

}
