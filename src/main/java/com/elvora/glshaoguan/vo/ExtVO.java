/*
 * Adds one content string, null until set, to the id and name inherited from ObjectVO.
 */
package com.elvora.glshaoguan.vo;

/**
 * POI扩展信息VO对象
 * 
 */
public class ExtVO extends ObjectVO {

	private static final long serialVersionUID = 1L;

	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
