/*
 * Holds the details of one POI as plain fields, each paired by name with a KEY_ string constant,
 * plus five child lists of PtagVO, ExtVO, PicVO, PlayVO and ImpressVO. Whatever fills the object
 * sets each field through its setter, and readers get the same values back unchanged, since no
 * accessor here converts, validates or defaults anything. Primitive fields report 0 or 0.0 until
 * set, and the lists start empty rather than null. Because getters hand out the stored list
 * references, the object and its callers share those lists.
 */
package com.elvora.glshaoguan.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @ClassName: PoiDetailVO
 * @Description: POI详情VO对象
 * 
 */
public class PoiDetailVO implements Serializable {
	/**
	 * Java serialization compares this value when reading a stored object, so changing it makes
	 * previously serialized instances fail to load with InvalidClassException.
	 */
	private static final long	serialVersionUID		= 1L;

	/**
	 * This key and some others, such as KEY_CODE, KEY_MOBILE and KEY_PRICE, are static but not
	 * final. Reassigning one at run time changes it for every user of the class. KEY_NAME,
	 * KEY_TYPE, KEY_LAT and the other final keys cannot change.
	 */
	public static String		KEY_AVATAR				= "avatar";
	public static String		KEY_CODE				= "code";
	public static String		KEY_LID					= "lid";
	public static String		KEY_CITYID				= "cityId";
	public static String		KEY_CITYNAME			= "cityname";
	public static final String	KEY_NAME				= "name";
	public static final String	KEY_QQNUMBER			= "qq";
	public static final String	KEY_TYPE				= "type";
	/**
	 * The feature id key is spelled "featureid" and matches the featureid field, even though the
	 * constant's name says TYPE_FEATUREID.
	 */
	public static final String	KEY_TYPE_FEATUREID		= "featureid";
	public static final String	KEY_SHORTDESC			= "shortdesc";
	public static final String	KEY_DESCRIPTION			= "description";
	public static final String	KEY_LAT					= "lat";
	public static final String	KEY_LNG					= "lng";
	public static final String	KEY_TELEPHONE			= "telephone";
	public static String		KEY_MOBILE				= "mobile";
	public static String		KEY_OPENTIME			= "opentime";
	public static String		KEY_PRICE				= "price";
	public static String		KEY_TRAFFIC				= "traffic";
	public static String		KEY_ADDRESS				= "address";
	public static String		KEY_STAR				= "star";
	public static final String	KEY_SEETIME				= "seetime";
	public static String		KEY_ISGONE				= "isgone";
	public static String		KEY_ISWANT				= "iswant";
	public static String		KEY_ISHOT				= "ishot";
	public static String		KEY_ISDIANPING			= "isdianping";
	public static String		KEY_ISYOUHUI			= "isyouhui";
	public static String		KEY_YOUHUIIMG			= "youhuiimg";
	/**
	 * Each list key ("ptags", "ext", "pic", "play", "impress") differs from the name of its field,
	 * such as ptagList, so a field's name cannot be turned into its key by a plain rule.
	 */
	public static String		KEY_PTAGS				= "ptags";
	public static String		KEY_EXT					= "ext";
	public static String		KEY_PIC					= "pic";
	public static String		KEY_PLAY				= "play";
	public static String		KEY_IMPRESS				= "impress";
	public static final String	KEY_DEFAULTTAG			= "defaulttag";

	private String				avatar;
	private String				code;
	/**
	 * These ids are ints that default to 0, so an object whose setLid or setCityId never ran
	 * cannot be told apart from one given id 0.
	 */
	private int					lid;
	private int					cityId;
	private String				cityname;
	private String				name;
	private String				qq;
	private String				type;
	private String				featureid;
	private String				shortdesc;
	private String				description;
	/**
	 * Coordinates are doubles that default to 0.0. A POI never given a position reports lat 0.0
	 * and lng 0.0, a real point, so callers must decide for themselves whether such a pair means
	 * unset.
	 */
	private double				lat;
	private double				lng;
	private String				telephone;
	private String				mobile;
	private String				opentime;
	/**
	 * Price and star are doubles with no range check here: setStar(7.5) or setPrice(-1) is stored
	 * as given.
	 */
	private double				price;
	private String				traffic;
	private String				address;
	private double				star;
	private String				seetime;
	/**
	 * The four flags isgone, iswant, ishot and isdianping are longs, while isyouhui is an int.
	 * Assigning a long value to isyouhui needs an explicit cast and drops high bits beyond the int
	 * range.
	 */
	private long				isgone;
	private long				iswant;
	private long				ishot;
	private long				isdianping;
	private int					isyouhui;
	private String				youhuiimg;
	private String				defaulttag;

	/**
	 * Every list starts as a new empty ArrayList, so getters return an empty list, not null, until
	 * a setter replaces it. Serializing a non-empty list succeeds only if each element is itself
	 * serializable.
	 */
	private ArrayList<PtagVO>	ptagList				= new ArrayList<PtagVO>();
	private ArrayList<ExtVO>	extList					= new ArrayList<ExtVO>();
	private ArrayList<PicVO>	picList					= new ArrayList<PicVO>();
	private ArrayList<PlayVO>	playList				= new ArrayList<PlayVO>();
	private ArrayList<ImpressVO> impressList			= new ArrayList<ImpressVO>();

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getLid() {
		return lid;
	}

	public void setLid(int lid) {
		this.lid = lid;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getFeatureid() {
		return featureid;
	}

	public void setFeatureid(String featureid) {
		this.featureid = featureid;
	}

	public String getShortdesc() {
		return shortdesc;
	}

	public void setShortdesc(String shortdesc) {
		this.shortdesc = shortdesc;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getOpentime() {
		return opentime;
	}

	public void setOpentime(String opentime) {
		this.opentime = opentime;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getTraffic() {
		return traffic;
	}

	public void setTraffic(String traffic) {
		this.traffic = traffic;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public double getStar() {
		return star;
	}

	public void setStar(double star) {
		this.star = star;
	}

	public long getIsgone() {
		return isgone;
	}

	public void setIsgone(long isgone) {
		this.isgone = isgone;
	}

	public long getIswant() {
		return iswant;
	}

	public void setIswant(long iswant) {
		this.iswant = iswant;
	}

	public long getIshot() {
		return ishot;
	}

	public void setIshot(long ishot) {
		this.ishot = ishot;
	}

	public long getIsdianping() {
		return isdianping;
	}

	public void setIsdianping(long isdianping) {
		this.isdianping = isdianping;
	}

	public int getIsyouhui() {
		return isyouhui;
	}

	public void setIsyouhui(int isyouhui) {
		this.isyouhui = isyouhui;
	}

	public String getYouhuiimg() {
		return youhuiimg;
	}

	public void setYouhuiimg(String youhuiimg) {
		this.youhuiimg = youhuiimg;
	}

	public String getSeetime() {
		return seetime;
	}

	public void setSeetime(String seetime) {
		this.seetime = seetime;
	}

	/**
	 * Returns the stored list itself, so calling add or clear on the result changes this object's
	 * list too.
	 */
	public ArrayList<PtagVO> getPtagList() {
		return ptagList;
	}

	/**
	 * Replaces the stored reference without copying. Passing null makes getPtagList return null
	 * afterward, and later changes to the passed list show through this object.
	 */
	public void setPtagList(ArrayList<PtagVO> ptagList) {
		this.ptagList = ptagList;
	}

	public ArrayList<ExtVO> getExtList() {
		return extList;
	}

	public void setExtList(ArrayList<ExtVO> extList) {
		this.extList = extList;
	}

	public ArrayList<PicVO> getPicList() {
		return picList;
	}

	public void setPicList(ArrayList<PicVO> picList) {
		this.picList = picList;
	}

	public ArrayList<PlayVO> getPlayList() {
		return playList;
	}

	public void setPlayList(ArrayList<PlayVO> playList) {
		this.playList = playList;
	}

	public ArrayList<ImpressVO> getImpressList() {
		return impressList;
	}

	public void setImpressList(ArrayList<ImpressVO> impressList) {
		this.impressList = impressList;
	}

	/**
	 * The default tag is a plain String that stays null until set; the KEY_DEFAULTTAG constant
	 * "defaulttag" pairs with it.
	 */
	public String getDefaulttag() {
		return defaulttag;
	}

	public void setDefaulttag(String defaulttag) {
		this.defaulttag = defaulttag;
	}

}
