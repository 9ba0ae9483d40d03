/*
 * Serializable entry describing another app: a string id, image, title, url and description. Every
 * field is null until set, and every accessor is a plain get or set with no validation or
 * conversion.
 */
package com.elvora.glshaoguan.vo;

import java.io.Serializable;

/**
 * 更多应用VO对象
 * 
 */
public class AppVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String appid;
	private String img;
	private String title;
	private String url;
	private String desc;

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

}
