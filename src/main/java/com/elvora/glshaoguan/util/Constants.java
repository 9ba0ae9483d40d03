package com.elvora.glshaoguan.util;

import android.os.Environment;

/**
 * 全局常量
 */
public class Constants {

	/**
	 * 城市id：韶关
	 */
	public static final int CITY_ID = 290;

	/**
	 * 图片缓存目录（SD卡），以"/"结尾
	 */
	public static final String KEY_ICON_PATH = Environment.getExternalStorageDirectory().getPath() + "/GLShaoGuan/cache/";

	/**
	 * 服务器设置：Java系统属性的名称。设置后（如 http://127.0.0.1:8080）所有请求发往该地址，保留原URL的路径和参数；未设置时按原URL请求
	 */
	public static final String KEY_SERVER = "glshaoguan.server";
}
