package com.elvora.glshaoguan.vo;

import java.io.Serializable;

/**
 * POI扩展信息VO对象
 * 
 */
public class ExtVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String name;
	private String content;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
