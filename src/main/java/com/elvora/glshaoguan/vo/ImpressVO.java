/*
 * Adds a name string to the id, url and description inherited from PicVO.
 */
package com.elvora.glshaoguan.vo;

/**
 * 印象图片VO对象
 * 
 */
public class ImpressVO extends PicVO {

	private static final long serialVersionUID = 1L;

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
