/*
 * Serializable row of a POI list: code, id, type, avatar and name, geodist and coordinates, four
 * status flags held as ints, a short description, a count, and lists of tag, city and feature
 * id/name pairs. The KEY_ constants name nine of these fields, and each constant's value equals
 * its field's name.
 */
package com.elvora.glshaoguan.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * POI列表VO对象
 * 
 */
public class PoiVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Each key's value matches the Java field name exactly (KEY_LAT is "lat" for field lat), so
	 * renaming only the field or only the key breaks that match.
	 */
	public static final String KEY_CODE = "code";
	public static final String KEY_GEODIST = "geodist";
	public static final String KEY_LAT = "lat";
	public static final String KEY_LNG = "lng";
	public static final String KEY_ISGONE = "isgone";
	public static final String KEY_ISWANT = "iswant";
	public static final String KEY_ISHOT = "ishot";
	public static final String KEY_ISYOUHUI = "isyouhui";
	public static final String KEY_SHORTDESC = "shortdesc";

	private String code;
	private int id;
	private String type;
	private String avatar;
	private String name;
	private double geodist;
	private double lat;
	private double lng;
	/**
	 * These four flags are ints, not booleans. The class gives no meaning to any value, and an
	 * unset flag reads 0.
	 */
	private int isgone;
	private int iswant;
	private int ishot;
	private int isyouhui;
	private String shortdesc;
	/**
	 * All three lists are stored and returned by reference, so changes made through a getter's
	 * result change this object. They are null until set, and Tools.getTags accepts a null tags
	 * list.
	 */
	private ArrayList<ObjectVO> tags;
	private int count;
	private ArrayList<ObjectVO> citys;
	private ArrayList<ObjectVO> features;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getGeodist() {
		return geodist;
	}

	public void setGeodist(double geodist) {
		this.geodist = geodist;
	}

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

	public int getIsgone() {
		return isgone;
	}

	public void setIsgone(int isgone) {
		this.isgone = isgone;
	}

	public int getIswant() {
		return iswant;
	}

	public void setIswant(int iswant) {
		this.iswant = iswant;
	}

	public int getIshot() {
		return ishot;
	}

	public void setIshot(int ishot) {
		this.ishot = ishot;
	}

	public int getIsyouhui() {
		return isyouhui;
	}

	public void setIsyouhui(int isyouhui) {
		this.isyouhui = isyouhui;
	}

	public String getShortdesc() {
		return shortdesc;
	}

	public void setShortdesc(String shortdesc) {
		this.shortdesc = shortdesc;
	}

	public ArrayList<ObjectVO> getTags() {
		return tags;
	}

	public void setTags(ArrayList<ObjectVO> tags) {
		this.tags = tags;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public ArrayList<ObjectVO> getCitys() {
		return citys;
	}

	public void setCitys(ArrayList<ObjectVO> citys) {
		this.citys = citys;
	}

	public ArrayList<ObjectVO> getFeatures() {
		return features;
	}

	public void setFeatures(ArrayList<ObjectVO> features) {
		this.features = features;
	}

}
