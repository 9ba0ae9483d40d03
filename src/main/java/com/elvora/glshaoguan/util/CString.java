package com.elvora.glshaoguan.util;

import java.util.Collection;

/**
 * 字符串工具
 */
public class CString {

	/**
	 * null、空字符串、空集合均视为空
	 */
	public static boolean isNullOrEmpty(Object obj) {
		if (obj == null)
			return true;
		if (obj instanceof String)
			return ((String) obj).length() == 0;
		if (obj instanceof Collection)
			return ((Collection<?>) obj).isEmpty();
		return false;
	}

	/**
	 * 用参数依次替换模板中的{0}、{1}……，如 format("评论({0})", 3) 得到 "评论(3)"
	 */
	public static String format(String pattern, Object... args) {
		String result = pattern;
		for (int i = 0; i < args.length; i++) {
			result = result.replace("{" + i + "}", String.valueOf(args[i]));
		}
		return result;
	}
}
