package com.elvora.glshaoguan.vo;

import java.io.Serializable;

/**
 * POI标签VO对象
 * 
 */
public class PtagVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String name;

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

}
