/*
 * Serializable comment record: cid, bid and uid as ints, the poster's avatar and nickname, the
 * comment text, srctype and a dateline. Fields stay 0 or null until a setter runs, and no accessor
 * validates or converts.
 */
package com.elvora.glshaoguan.vo;

import java.io.Serializable;

/**
 * 微博评论VO对象
 * 
 */
public class BlogCommentVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private int cid;
	private int bid;
	private int uid;
	private String avatar;
	private String nickname;
	private String comment;
	private String srctype;
	/**
	 * dateline is a long here, as in YouJiDetailVO and YouJiVo, so the value can be copied between
	 * them unchanged.
	 */
	private long dateline;

	public int getCid() {
		return cid;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public int getBid() {
		return bid;
	}

	public void setBid(int bid) {
		this.bid = bid;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getSrctype() {
		return srctype;
	}

	public void setSrctype(String srctype) {
		this.srctype = srctype;
	}

	public long getDateline() {
		return dateline;
	}

	public void setDateline(long dateline) {
		this.dateline = dateline;
	}

}
