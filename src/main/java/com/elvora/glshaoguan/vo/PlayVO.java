package com.elvora.glshaoguan.vo;

import java.io.Serializable;

/**
 * POI游玩项目VO对象
 * 
 */
public class PlayVO implements Serializable {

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
