/*
 * Holds one video attachment for the videos list of WeiboVO. It has five text fields (description,
 * type, format, thumbnail address and video address) and a flag for whether the video is internal.
 */
package com.elvora.glshaoguan.vo;

import java.io.Serializable;

/**
 * 视频VO对象
 * 
 */
public class Video	implements Serializable{
	
	/**
	 * 是否内部视频
	 */
	private boolean isVideoInternal;
	
	/**
	 * 视频描述
	 */
	private String video_desc;
	
	/**
	 * 视频类型
	 */
	private String type_video;
	
	/**
	 * 采播真实格式
	 */
	private String format_video;
	
	/**
	 * 视频缩略图地址
	 */
	private String icon_video;
	
	/**
	 * 视频地址
	 */
	private String url_video;

	public String getVideo_desc() {
		return video_desc;
	}

	public void setVideo_desc(String video_desc) {
		this.video_desc = video_desc;
	}

	/**
	 * The flag uses the boolean isX/setX form, so bean tools see a property named videoInternal,
	 * unlike the underscored text properties. It is false until setVideoInternal runs.
	 */
	public boolean isVideoInternal() {
		return isVideoInternal;
	}

	public void setVideoInternal(boolean isVideoInternal) {
		this.isVideoInternal = isVideoInternal;
	}

	public String getType_video() {
		return type_video;
	}

	public void setType_video(String type_video) {
		this.type_video = type_video;
	}

	public String getFormat_video() {
		return format_video;
	}

	public void setFormat_video(String format_video) {
		this.format_video = format_video;
	}

	public String getIcon_video() {
		return icon_video;
	}

	public void setIcon_video(String icon_video) {
		this.icon_video = icon_video;
	}

	public String getUrl_video() {
		return url_video;
	}

	public void setUrl_video(String url_video) {
		this.url_video = url_video;
	}
}
