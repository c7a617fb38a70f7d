/*
 * Afinal entity for the city table, holding one row of a five-level address (state, city, county,
 * street, village), each level with a code and a name, plus a state flag and an nhfpc code. The
 * transient currentStatus is not stored and only decides which level toString prints. clone copies
 * every field, currentStatus included, so a copy can be given its own level without changing the
 * original.
 */
package com.renbevan.onebaby.db.model;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

@Table(name = "city")
public class City implements Serializable, Cloneable {
	/**
	 * Not mapped to any column; a fresh City holds 0 here, which sends toString to its combined
	 * format.
	 */
	@Transient
	private int currentStatus;

	@Id(column = "_id")
	private int id;

	@Property(column = "statecode")
	private String stateCode;

	@Property(column = "statename")
	private String stateName;

	@Property(column = "citycode")
	private String cityCode;

	@Property(column = "cityname")
	private String cityName;

	@Property(column = "countycode")
	private String countyCode;

	@Property(column = "countyname")
	private String countyName;

	@Property(column = "stateflag")
	private String stateFlag;

	@Property(column = "nhfpccode")
	private String nhfpcCode;

	@Property(column = "streetcode")
	private String streetCode;

	@Property(column = "streetname")
	private String streetName;

	@Property(column = "villagecode")
	private String villageCode;

	@Property(column = "villagename")
	private String villageName;

	@Override
	public City clone() {
		City x = null;
		try {
			// Object.clone makes a shallow field copy; sharing the String fields is harmless
			// because strings are immutable.
			x = (City) super.clone();
		} catch (CloneNotSupportedException e) {
			x = new City();
			x.setCurrentStatus(getCurrentStatus());
			x.setCityCode(getCityCode());
			x.setCityName(getCityName());
			x.setCountyCode(getCountyCode());
			x.setCountyName(getCountyName());
			x.setId(getId());
			x.setNhfpcCode(getNhfpcCode());
			x.setStateCode(getStateCode());
			x.setStateFlag(getStateFlag());
			x.setStateName(getStateName());
			x.setStreetCode(getStreetCode());
			x.setStreetName(getStreetName());
			x.setVillageCode(getVillageCode());
			x.setVillageName(getVillageName());
		}
		return x;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCountyCode() {
		return countyCode;
	}

	public String getCountyName() {
		return countyName;
	}

	public int getCurrentStatus() {
		return currentStatus;
	}

	public int getId() {
		return id;
	}

	public String getNhfpcCode() {
		return nhfpcCode;
	}

	public String getStateCode() {
		return stateCode;
	}

	public String getStateFlag() {
		return stateFlag;
	}

	public String getStateName() {
		return stateName;
	}

	public String getStreetCode() {
		return streetCode;
	}

	public String getStreetName() {
		return streetName;
	}

	public String getVillageCode() {
		return villageCode;
	}

	public String getVillageName() {
		return villageName;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCountyCode(String countyCode) {
		this.countyCode = countyCode;
	}

	public void setCountyName(String countyName) {
		this.countyName = countyName;
	}

	public void setCurrentStatus(int currentStatus) {
		this.currentStatus = currentStatus;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setNhfpcCode(String nhfpcCode) {
		this.nhfpcCode = nhfpcCode;
	}

	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}

	public void setStateFlag(String stateFlag) {
		this.stateFlag = stateFlag;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

	public void setStreetCode(String streetCode) {
		this.streetCode = streetCode;
	}

	public void setStreetName(String streetName) {
		this.streetName = streetName;
	}

	public void setVillageCode(String villageCode) {
		this.villageCode = villageCode;
	}

	public void setVillageName(String villageName) {
		this.villageName = villageName;
	}

	@Override
	public String toString() {
		// currentStatus selects the address level to show: 1 state .. 5 village
		switch (currentStatus) {
		// Each level returns the name alone, so a level whose name is null yields null rather than
		// a string.
		case 1:
			return getStateName();
		case 2:
			return getCityName();
		case 3:
			return getCountyName();
		case 4:
			return getStreetName();
		case 5:
			return getVillageName();
		// Example: currentStatus 0 with names A, B and C returns "A,B,C"; a null name is printed
		// as "null".
		default:
			return String.format("%s,%s,%s", getStateName(), getCityName(), getCountyName());
		}
	}
}
