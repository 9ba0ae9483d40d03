/*
 * Serializable place record with coordinates as doubles, address, name and description text,
 * geodist, a count, two int ids (id and lid) and a city name. HomeTest shows the application
 * keeping one of these whose latitude comes from the device's last location fix.
 */
package com.elvora.glshaoguan.vo;

import java.io.Serializable;

/**
 * 地址VO对象：用户位置或选中的地点
 * 
 */
public class AddressVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Latitude and longitude default to 0.0, so an AddressVO that was never filled in reads as the
	 * position 0,0 rather than as missing.
	 */
	private double lat;
	private double lng;
	private String address;
	private String name;
	private String desc;
	private double geodist;
	private int count;
	private int id;
	private int lid;
	private String cityname;

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public double getGeodist() {
		return geodist;
	}

	public void setGeodist(double geodist) {
		this.geodist = geodist;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getLid() {
		return lid;
	}

	public void setLid(int lid) {
		this.lid = lid;
	}

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

}
