/*
 * Generic id and name pair. ExtVO, PlayVO and PtagVO extend it, PoiVO keeps lists of it, and
 * Tools.getTags joins their names.
 */
package com.elvora.glshaoguan.vo;

import java.io.Serializable;

/**
 * id/名称对象：城市、特色、标签、附近类型
 * 
 */
public class ObjectVO implements Serializable {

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
