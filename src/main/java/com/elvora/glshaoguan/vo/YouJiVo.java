/*
 * Serializable summary of a travel note or route: a String yid, title, image, long dateline,
 * author, description and an int count. ArticlesTest puts one with only yid set into SystemContext
 * to open a note, so the other fields may stay null or zero.
 */
package com.elvora.glshaoguan.vo;

import java.io.Serializable;

/**
 * 游记/线路VO对象
 * 
 */
public class YouJiVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String yid;
	private String title;
	private String image;
	private long dateline;
	private String author;
	private String desc;
	private int count;

	public String getYid() {
		return yid;
	}

	public void setYid(String yid) {
		this.yid = yid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public long getDateline() {
		return dateline;
	}

	public void setDateline(long dateline) {
		this.dateline = dateline;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

}
