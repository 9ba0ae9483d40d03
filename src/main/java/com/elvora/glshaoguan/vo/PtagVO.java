/*
 * Same fields as ObjectVO; it only declares a separate type.
 */
package com.elvora.glshaoguan.vo;

/**
 * POI标签VO对象
 * 
 */
public class PtagVO extends ObjectVO {

	private static final long serialVersionUID = 1L;

}
