/*
 * Holds the five text fields of one picture attachment: description, type, format, thumbnail
 * address and full address. WeiboVO keeps these in its pictrues list.
 */
package com.elvora.glshaoguan.vo;

import java.io.Serializable;

/**
 * 图片VO对象
 * 
 */
public class Pictrue	implements Serializable{
	
	/**
	 * 图片描述
	 */
	private String pic_desc;
	
	/**
	 * 图片类型
	 */
	private String type_pic;
	
	/**
	 * 采播真实格式
	 */
	private String format_pic;
	
	/**
	 * 图片缩略地址
	 */
	private String icon_pic;
	
	/**
	 * 图片地址
	 */
	private String url_pic;

	public String getPic_desc() {
		return pic_desc;
	}

	public void setPic_desc(String pic_desc) {
		this.pic_desc = pic_desc;
	}

	public String getType_pic() {
		return type_pic;
	}

	public void setType_pic(String type_pic) {
		this.type_pic = type_pic;
	}

	public String getFormat_pic() {
		return format_pic;
	}

	public void setFormat_pic(String format_pic) {
		this.format_pic = format_pic;
	}

	/**
	 * The thumbnail address is stored apart from url_pic and neither is derived from the other, so
	 * either may be null while the other is set.
	 */
	public String getIcon_pic() {
		return icon_pic;
	}

	public void setIcon_pic(String icon_pic) {
		this.icon_pic = icon_pic;
	}

	public String getUrl_pic() {
		return url_pic;
	}

	public void setUrl_pic(String url_pic) {
		this.url_pic = url_pic;
	}
}
