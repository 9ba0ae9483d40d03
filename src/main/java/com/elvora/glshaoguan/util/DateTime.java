package com.elvora.glshaoguan.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期时间工具
 */
public class DateTime {

	private static final long MINUTE = 60 * 1000L;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;

	/**
	 * 按格式解析日期，无法解析时返回null
	 */
	public static Date getDate(String value, String pattern) {
		try {
			return new SimpleDateFormat(pattern).parse(value);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 当前时间，如 2026-12-13 08:30:00
	 */
	public static String getTimeString() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/**
	 * 距今多久：刚刚、N分钟前、N小时前，一天以上显示日期
	 */
	public static String getHowLongStr(Date date) {
		long diff = System.currentTimeMillis() - date.getTime();
		if (diff < MINUTE) {
			return "刚刚";
		} else if (diff < HOUR) {
			return (diff / MINUTE) + "分钟前";
		} else if (diff < DAY) {
			return (diff / HOUR) + "小时前";
		}
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
	}

	/**
	 * 游记完稿日期（毫秒），如 2026年12月13日
	 */
	public static String getTimeInMillis(long millis) {
		return new SimpleDateFormat("yyyy年MM月dd日").format(new Date(millis));
	}

	/**
	 * 列表中的游记日期（毫秒），如 2026-12-13
	 */
	public static String getTimeInMillis3(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
	}
}
