/*
 * Serializable detail of one travel note: an int id, author, title, content, a long dateline,
 * comment, picture and view counts kept as strings, and the PoiVO entries the note lists. The six
 * KEY_ constants give the names for id, comments, content, dateline, title and views; author,
 * imgcount and poilist have no key.
 */
package com.elvora.glshaoguan.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 游记详情VO对象
 * 
 */
public class YouJiDetailVO implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String KEY_ID = "id";
	public static final String KEY_COMMENTS = "comments";
	public static final String KEY_CONTENT = "content";
	public static final String KEY_DATELINE = "dateline";
	public static final String KEY_TITLE = "title";
	public static final String KEY_VIEWS = "views";

	private int id;
	private String author;
	/**
	 * comments, imgcount and views are Strings, not numbers, so any arithmetic on them needs
	 * parsing first.
	 */
	private String comments;
	private String content;
	private long dateline;
	private String imgcount;
	private String title;
	private String views;
	/**
	 * Held by reference, like PoiVO's lists, and null until setPoilist runs.
	 */
	private ArrayList<PoiVO> poilist;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getDateline() {
		return dateline;
	}

	public void setDateline(long dateline) {
		this.dateline = dateline;
	}

	public String getImgcount() {
		return imgcount;
	}

	public void setImgcount(String imgcount) {
		this.imgcount = imgcount;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getViews() {
		return views;
	}

	public void setViews(String views) {
		this.views = views;
	}

	public ArrayList<PoiVO> getPoilist() {
		return poilist;
	}

	public void setPoilist(ArrayList<PoiVO> poilist) {
		this.poilist = poilist;
	}

}
