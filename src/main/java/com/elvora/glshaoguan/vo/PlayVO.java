/*
 * Adds no fields to ObjectVO; only its type differs.
 */
package com.elvora.glshaoguan.vo;

/**
 * POI游玩项目VO对象
 * 
 */
public class PlayVO extends ObjectVO {

	private static final long serialVersionUID = 1L;

}
