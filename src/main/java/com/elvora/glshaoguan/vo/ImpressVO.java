package com.elvora.glshaoguan.vo;

import java.io.Serializable;

/**
 * 印象图片VO对象
 * 
 */
public class ImpressVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String url;
	private String description;
	private String name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
