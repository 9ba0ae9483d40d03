/*
 * One segment of a note body: when istxt is true, txt holds the text; otherwise image holds the
 * picture URL.
 */
package com.elvora.glshaoguan.vo;

import java.io.Serializable;

/**
 * 游记正文的一段：文字或图片
 * 
 */
public class YouJiDetailListVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean istxt;
	/**
	 * Starts as "" rather than null, so a text segment that was never set reads as empty text.
	 */
	private String txt = "";
	private String image;

	public boolean isIstxt() {
		return istxt;
	}

	public void setIstxt(boolean istxt) {
		this.istxt = istxt;
	}

	public String getTxt() {
		return txt;
	}

	public void setTxt(String txt) {
		this.txt = txt;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

}
