/*
 * Holds the four text fields of one audio attachment: description, type, format and address. It is
 * Serializable so the audios list of WeiboVO can be serialized with it.
 */
package com.elvora.glshaoguan.vo;

import java.io.Serializable;

/**
 * 语音VO对象
 * 
 */
public class Audio	implements	Serializable{
	
	/**
	 * 语音描述
	 */
	private String audio_desc;
	/**
	 * 语音类型
	 */
	private String type_audio;
	
	/**
	 * 采播真实格式
	 */
	private String format_audio;
	
	/**
	 * 语音地址
	 */
	private String url_audio;

	/**
	 * Each field stays null until its setter runs; no getter supplies a default.
	 */
	public String getAudio_desc() {
		return audio_desc;
	}

	public void setAudio_desc(String audio_desc) {
		this.audio_desc = audio_desc;
	}

	public String getType_audio() {
		return type_audio;
	}

	public void setType_audio(String type_audio) {
		this.type_audio = type_audio;
	}

	public String getFormat_audio() {
		return format_audio;
	}

	public void setFormat_audio(String format_audio) {
		this.format_audio = format_audio;
	}

	public String getUrl_audio() {
		return url_audio;
	}

	public void setUrl_audio(String url_audio) {
		this.url_audio = url_audio;
	}
}
