/*
 * Holds one record of a post: its author, content, media lists and counts, plus separate comment_,
 * reply_ and favorite_ field groups. It also carries a seq and minseq/maxseq/count fields, and
 * each field is paired with a KEY_ string constant. A reposted post is nested as another WeiboVO
 * in transimitblog, which can itself nest further. The static detailblog slot is shared by the
 * whole class rather than owned by any instance. Accessors store and return values as given, with
 * no checks, defaults or conversions.
 */
package com.elvora.glshaoguan.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 微博对象
 */
public class WeiboVO implements Serializable {
	/**
	 * KEY_SUCCESS, KEY_ERRCODE and KEY_TRANSSIMIT_EXTDATAS have no matching field in this class,
	 * so they cannot be used to fill it; every other key here pairs with a field.
	 */
	public static final String KEY_SUCCESS = "success";
	public static final String KEY_MIN_SEQ = "minseq";
	public static final String KEY_MAX_SEQ = "maxseq";
	public static final String KEY_SEQ = "seq";
	public static final String KEY_COUNT = "count";

	public static final String KEY_COMMENTS = "comments";
	public static final String KEY_TRANSMITS = "transmits";
	public static final String KEY_TRANSSIMIT_BLOG = "transimitblog";
	public static final String KEY_TRANSSIMIT_EXTDATAS = "extdatas";

	public static final String KEY_ISPIC = "ispic";
	/**
	 * The location key is "lname", not "location", and KEY_TYPE_ID is "typeid" for the typeId
	 * field. Lookups must use these constants rather than field names.
	 */
	public static final String KEY_LOCATION = "lname";
	public static final String KEY_TYPE_ID = "typeid";
	public static final String KEY_CONENT = "content";
	public static final String KEY_BID = "bid";
	public static final String KEY_UID = "uid";
	public static final String KEY_NICK_NAME = "nickname";
	public static final String KEY_AVATAR = "avatar";
	public static final String KEY_DATELINE = "dateline";
	public static final String KEY_SRC_TYPE = "srctype";
	public static final String KEY_ISVIDEO = "isvideo";
	public static final String KEY_ISAUDIO = "isaudio";
	public static final String KEY_ISDELETE = "isdelete";
	public static final String KEY_MENTION_TYPE = "mention_type";
	public static final String KEY_COMMENT_CID = "comment_cid";
	public static final String KEY_COMMENT_UID = "comment_uid";
	public static final String KEY_COMMENT_CONTENT = "comment_content";
	public static final String KEY_COMMENT_NICKNAME = "comment_nickname";
	public static final String KEY_COMMENT_AVATAR = "comment_avatar";
	public static final String KEY_COMMENT_USERNAME = "comment_username";
	public static final String KEY_COMMENT_DATELINE = "comment_dateline";
	public static final String KEY_COMMENT_SRCTYPEID = "comment_srctypeid";
	public static final String KEY_COMMENT_REPLYCID = "comment_replycid";

	public static final String KEY_REPLY_UID = "reply_uid";
	public static final String KEY_REPLY_USERNAME = "reply_username";
	public static final String KEY_REPLY_NICKNAME = "reply_nickname";
	public static final String KEY_REPLY_CONTENT = "reply_content";
	public static final String KEY_REPLY_AVATAR = "reply_avatar";
	public static final String KEY_REPLY_DATELINE = "reply_dateline";
	public static final String KEY_REPLY_SRCTYPEID = "reply_srctypeid";

	public static final String KEY_FAVORITE_UID = "favorite_uid";
	public static final String KEY_FAVORITE_FID = "favorite_fid";
	public static final String KEY_FAVORITE_NICKNAME = "favorite_nickname";
	public static final String KEY_FAVORITE_AVATAR = "favorite_avatar";
	public static final String KEY_FAVORITE_USERNAME = "favorite_username";
	public static final String KEY_FAVORITE_DATELINE = "favorite_dateline";
	public static final String KEY_FAVORITE_SRCTYPEID = "favorite_srctypeid";

	public static final String KEY_ERRCODE = "errcode";
	public static final String KEY_LID = "lid";

	/**
	 * One static slot per loaded class, read and overwritten by every instance and thread, with no
	 * synchronization. It starts null, and as a static field it is never written out when an
	 * instance is serialized.
	 */
	private static WeiboVO detailblog = null; // 微博详情

	/**
	 * maxseq and minseq are ints while seq is a String, so comparing a record's seq with them
	 * requires converting one side first.
	 */
	private int maxseq;
	private int minseq;
	private int count;

	/**
	 * The three media lists start empty, not null. Their setters replace the reference without
	 * copying, so they can also be set to null.
	 */
	private ArrayList<Pictrue> pictrues = new ArrayList<Pictrue>();// 图片列表
	private ArrayList<Video> videos = new ArrayList<Video>();// 视频列表
	private ArrayList<Audio> audios = new ArrayList<Audio>();// 声音列表

	private String seq;
	private String srctype;
	private String location;
	private String nickname;
	private String avatar;
	private long dateline;
	private String content;
	private int bid;
	private int uid;
	/**
	 * These flags are stored apart from the media lists, and nothing here keeps them in step. For
	 * example, setIspic(true) with no pictures added still leaves getPictrues() empty.
	 */
	private boolean ispic;
	private boolean isvideo;
	private boolean isaudio;
	private boolean isdelete;
	private int typeId;
	private int mention_type;
	private int comments;
	private int transmits;
	private int comment_cid;
	private int comment_uid;
	private String comment_content;
	private String comment_nickname;
	private String comment_avatar;
	private String comment_username;
	private long comment_dateline;
	/**
	 * The source-type id is a String for comments and favorites but an int for replies, at
	 * reply_srctypeid. Code that copies it between groups must convert the value.
	 */
	private String comment_srctypeid;
	private int comment_replycid;

	private int reply_uid;
	private String reply_username;
	private String reply_nickname;
	private String reply_content;
	private String reply_avatar;
	private long reply_dateline;
	private int reply_srctypeid;

	private int favorite_uid;
	private int favorite_fid;
	private String favorite_nickname;
	private String favorite_avatar;
	private String favorite_username;
	private long favorite_dateline;
	private String favorite_srctypeid;

	private int lid;
	/**
	 * Stays null unless a reposted record is set. Serializing this object also serializes the
	 * whole chain of nested records reached through it.
	 */
	private WeiboVO transimitblog = null; // 转播数据

	/**
	 * The accessors isInvalid and setInvalid make bean tools see this property as invalid. The
	 * flag is false until set.
	 */
	private boolean isInvalid;// 是否失效
	
	/**
	 * This boolean getter uses the get prefix, so bean tools name the property isdelete, whereas
	 * isIspic, isIsvideo and isIsaudio give ispic, isvideo and isaudio.
	 */
	public boolean getIsdelete() {
		return isdelete;
	}

	public void setIsdelete(boolean isdelete) {
		this.isdelete = isdelete;
	}

	public int getMention_type() {
		return mention_type;
	}

	public void setMention_type(int mention_type) {
		this.mention_type = mention_type;
	}

	public int getComment_cid() {
		return comment_cid;
	}

	public void setComment_cid(int comment_cid) {
		this.comment_cid = comment_cid;
	}

	public int getComment_uid() {
		return comment_uid;
	}

	public void setComment_uid(int comment_uid) {
		this.comment_uid = comment_uid;
	}

	public String getComment_content() {
		return comment_content;
	}

	public void setComment_content(String comment_content) {
		this.comment_content = comment_content;
	}

	public String getComment_nickname() {
		return comment_nickname;
	}

	public void setComment_nickname(String comment_nickname) {
		this.comment_nickname = comment_nickname;
	}

	public String getComment_avatar() {
		return comment_avatar;
	}

	public void setComment_avatar(String comment_avatar) {
		this.comment_avatar = comment_avatar;
	}

	public String getComment_username() {
		return comment_username;
	}

	public void setComment_username(String comment_username) {
		this.comment_username = comment_username;
	}

	public long getComment_dateline() {
		return comment_dateline;
	}

	public void setComment_dateline(long comment_dateline) {
		this.comment_dateline = comment_dateline;
	}

	public String getComment_srctypeid() {
		return comment_srctypeid;
	}

	public void setComment_srctypeid(String comment_srctypeid) {
		this.comment_srctypeid = comment_srctypeid;
	}

	public int getComment_replycid() {
		return comment_replycid;
	}

	public void setComment_replycid(int comment_replycid) {
		this.comment_replycid = comment_replycid;
	}

	public int getReply_uid() {
		return reply_uid;
	}

	public void setReply_uid(int reply_uid) {
		this.reply_uid = reply_uid;
	}

	public String getReply_username() {
		return reply_username;
	}

	public void setReply_username(String reply_username) {
		this.reply_username = reply_username;
	}

	public String getReply_nickname() {
		return reply_nickname;
	}

	public void setReply_nickname(String reply_nickname) {
		this.reply_nickname = reply_nickname;
	}

	public String getReply_content() {
		return reply_content;
	}

	public void setReply_content(String reply_content) {
		this.reply_content = reply_content;
	}

	public String getReply_avatar() {
		return reply_avatar;
	}

	public void setReply_avatar(String reply_avatar) {
		this.reply_avatar = reply_avatar;
	}

	public long getReply_dateline() {
		return reply_dateline;
	}

	public void setReply_dateline(long reply_dateline) {
		this.reply_dateline = reply_dateline;
	}

	public int getReply_srctypeid() {
		return reply_srctypeid;
	}

	public void setReply_srctypeid(int reply_srctypeid) {
		this.reply_srctypeid = reply_srctypeid;
	}

	public int getFavorite_uid() {
		return favorite_uid;
	}

	public void setFavorite_uid(int favorite_uid) {
		this.favorite_uid = favorite_uid;
	}

	public int getFavorite_fid() {
		return favorite_fid;
	}

	public void setFavorite_fid(int favorite_fid) {
		this.favorite_fid = favorite_fid;
	}

	public String getFavorite_nickname() {
		return favorite_nickname;
	}

	public void setFavorite_nickname(String favorite_nickname) {
		this.favorite_nickname = favorite_nickname;
	}

	public String getFavorite_avatar() {
		return favorite_avatar;
	}

	public void setFavorite_avatar(String favorite_avatar) {
		this.favorite_avatar = favorite_avatar;
	}

	public String getFavorite_username() {
		return favorite_username;
	}

	public void setFavorite_username(String favorite_username) {
		this.favorite_username = favorite_username;
	}

	public long getFavorite_dateline() {
		return favorite_dateline;
	}

	public void setFavorite_dateline(long favorite_dateline) {
		this.favorite_dateline = favorite_dateline;
	}

	public String getFavorite_srctypeid() {
		return favorite_srctypeid;
	}

	public void setFavorite_srctypeid(String favorite_srctypeid) {
		this.favorite_srctypeid = favorite_srctypeid;
	}

	/**
	 * Returns the live list, so adding a Pictrue to the result changes this record's pictures
	 * directly.
	 */
	public ArrayList<Pictrue> getPictrues() {
		return pictrues;
	}

	public void setPictrues(ArrayList<Pictrue> pictrues) {
		this.pictrues = pictrues;
	}

	public ArrayList<Video> getVideos() {
		return videos;
	}

	public void setVideos(ArrayList<Video> videos) {
		this.videos = videos;
	}

	public ArrayList<Audio> getAudios() {
		return audios;
	}

	public void setAudios(ArrayList<Audio> audios) {
		this.audios = audios;
	}

	/**
	 * The count is stored as given: no check ties it to the size of any list or to the gap between
	 * minseq and maxseq.
	 */
	public void setCount(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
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

	/**
	 * The seq key is "seq" and the value is kept as text, exactly as set.
	 */
	public String getSeq() {
		return seq;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}

	public String getSrctype() {
		return srctype;
	}

	public void setSrctype(String srctype) {
		this.srctype = srctype;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public long getDateline() {
		return dateline;
	}

	public void setDateline(long dateline) {
		this.dateline = dateline;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public boolean isIspic() {
		return ispic;
	}

	public void setIspic(boolean ispic) {
		this.ispic = ispic;
	}

	public boolean isIsvideo() {
		return isvideo;
	}

	public void setIsvideo(boolean isvideo) {
		this.isvideo = isvideo;
	}

	public boolean isIsaudio() {
		return isaudio;
	}

	public void setIsaudio(boolean isaudio) {
		this.isaudio = isaudio;
	}

	public boolean isInvalid() {
		return isInvalid;
	}

	public void setInvalid(boolean isInvalid) {
		this.isInvalid = isInvalid;
	}

	public int getMaxseq() {
		return maxseq;
	}

	public void setMaxseq(int maxseq) {
		this.maxseq = maxseq;
	}

	public int getMinseq() {
		return minseq;
	}

	public void setMinseq(int minseq) {
		this.minseq = minseq;
	}

	public int getComments() {
		return comments;
	}

	public void setComments(int comments) {
		this.comments = comments;
	}

	public int getTransmits() {
		return transmits;
	}

	public void setTransmits(int transmits) {
		this.transmits = transmits;
	}

	/**
	 * Returns the nested record itself rather than a copy, so changes made through the result
	 * appear in this record's repost.
	 */
	public WeiboVO getTransimitblog() {
		return transimitblog;
	}

	public void setTransimitblog(WeiboVO transimitblog) {
		this.transimitblog = transimitblog;
	}

	/**
	 * Returns whatever record was last passed to setDetailblog by any caller, or null if none was
	 * set.
	 */
	public static WeiboVO getDetailblog() {
		return detailblog;
	}

	/**
	 * Overwrites the single shared slot, so every later getDetailblog call from anywhere sees this
	 * record until it is replaced again.
	 */
	public static void setDetailblog(WeiboVO detailblog) {
		WeiboVO.detailblog = detailblog;
	}

	public int getLid() {
		return lid;
	}

	public void setLid(int lid) {
		this.lid = lid;
	}

	/**
	 * The type id pairs with the key "typeid" and defaults to 0 until set.
	 */
	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

}
