/*
 * Static helpers with no fields of their own. The only state they touch lives in
 * SharedPreferences: getUUID keeps one generated id in the default preferences, and the search
 * history is one newline-joined string, newest first, which saveSearchString rebuilds from what
 * getSearchString reads. The bitmap helpers work as a pair, since decodeFromPath takes its sample
 * size from getOpts based on the file's size.
 */
package com.elvora.glshaoguan.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import com.elvora.glshaoguan.R;
import com.elvora.glshaoguan.vo.ObjectVO;

import java.util.ArrayList;
import java.util.UUID;

/**
 * 通用工具
 */
public class Tools {

	private static final String KEY_UUID = "uuid";
	private static final String KEY_SEARCH = "search_history";
	private static final String SEARCH_SEPARATOR = "\n";
	private static final int ANIM_DURATION = 300;

	public static void showLongToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	public static void showShortToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 界面切换动画：{进入, 退出}
	 */
	public static int[] getActivityAnim() {
		return new int[] { R.anim.push_left_in, R.anim.push_left_out };
	}

	/**
	 * 从左下方出现/退回左下方：[0]显示，[1]隐藏
	 */
	public static Animation[] getAnimLeftButtom() {
		return getAnimPair(-1f, 1f);
	}

	/**
	 * 从右上方出现/退回右上方：[0]显示，[1]隐藏
	 */
	public static Animation[] getAnimRightTop() {
		return getAnimPair(1f, -1f);
	}

	/**
	 * 从右下方出现/退回右下方：[0]显示，[1]隐藏
	 */
	public static Animation[] getAnimRightButtom() {
		return getAnimPair(1f, 1f);
	}

	/**
	 * x and y are fractions of the view's own width and height. show slides from (x, y) to the
	 * resting place and hide slides from the resting place back to (x, y). With
	 * getAnimLeftButtom's -1 and 1, the view starts one width to the left and one height down.
	 */
	private static Animation[] getAnimPair(float x, float y) {
		Animation show = new TranslateAnimation(Animation.RELATIVE_TO_SELF, x, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, y, Animation.RELATIVE_TO_SELF, 0f);
		Animation hide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, x,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, y);
		show.setDuration(ANIM_DURATION);
		hide.setDuration(ANIM_DURATION);
		return new Animation[] { show, hide };
	}

	/**
	 * 本机安装的唯一标识，第一次调用时生成并保存
	 */
	public static String getUUID(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String uuid = prefs.getString(KEY_UUID, null);
		// Only the first call finds no value; commit writes synchronously, so every later call
		// returns the same id.
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			prefs.edit().putString(KEY_UUID, uuid).commit();
		}
		return uuid;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 按图片大小(KB)选择缩放比例：越大的图片缩得越小
	 */
	public static BitmapFactory.Options getOpts(int sizeKb) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The bands are in whole KB. A 250 KB file decodes at sample size 2, which is half the
		// width and half the height; 800 KB and above uses 8.
		if (sizeKb < 100) {
			opts.inSampleSize = 1;
		} else if (sizeKb < 300) {
			opts.inSampleSize = 2;
		} else if (sizeKb < 800) {
			opts.inSampleSize = 4;
		} else {
			opts.inSampleSize = 8;
		}
		return opts;
	}

	/**
	 * 解码缓存的图片文件；opts为true时按文件大小缩放
	 */
	public static Bitmap decodeFromPath(String path, boolean opts) {
		if (opts) {
			// Integer division makes 1023 bytes count as 0 KB, and a missing file has length 0, so
			// both get sample size 1.
			return BitmapFactory.decodeFile(path, getOpts((int) (new java.io.File(path).length() / 1024)));
		}
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * 缩略图地址：xxx_c.jpg
	 */
	public static String replacePicUrl_C(String url) {
		return replacePicUrl(url, "_c");
	}

	/**
	 * 中图地址：xxx_m.jpg
	 */
	public static String replacePicUrl_M(String url) {
		return replacePicUrl(url, "_m");
	}

	private static String replacePicUrl(String url, String suffix) {
		int dot = url.lastIndexOf('.');
		// A dot at or before the last slash is not an extension, so the suffix goes at the very
		// end: "h.d/pic" becomes "h.d/pic_c".
		if (dot <= url.lastIndexOf('/')) {
			dot = url.length();
		}
		String name = url.substring(0, dot);
		// An existing size suffix is stripped first, so "x_m.jpg" becomes "x_c.jpg" and not
		// "x_m_c.jpg".
		if (name.endsWith("_c") || name.endsWith("_m")) {
			name = name.substring(0, name.length() - 2);
		}
		return name + suffix + url.substring(dot);
	}

	/**
	 * 搜索历史，最近的在前
	 */
	public static String[] getSearchString(SharedPreferences prefs) {
		String history = prefs.getString(KEY_SEARCH, "");
		// Splitting "" would give one empty entry.
		if (history.length() == 0) {
			return new String[0];
		}
		return history.split(SEARCH_SEPARATOR);
	}

	public static void saveSearchString(SharedPreferences prefs, String keyword) {
		String key = keyword.trim();
		if (key.length() == 0) {
			return;
		}
		StringBuilder sb = new StringBuilder(key);
		// Any older copy of the keyword is skipped, so a repeat moves to the front: history b, a
		// plus a saved " a " stores a, b.
		for (String old : getSearchString(prefs)) {
			if (!old.equals(key)) {
				sb.append(SEARCH_SEPARATOR).append(old);
			}
		}
		prefs.edit().putString(KEY_SEARCH, sb.toString()).commit();
	}

	/**
	 * 打开拨号界面
	 */
	public static void callDial(Context context, String tel) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
		// This flag is required when the context is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 标签名称以","连接，没有标签时为""
	 */
	public static String getTags(ArrayList<ObjectVO> tags) {
		StringBuilder sb = new StringBuilder();
		// A null list yields ""; tags named A and B give "A,B".
		if (tags != null) {
			for (ObjectVO tag : tags) {
				if (sb.length() > 0) {
					sb.append(",");
				}
				sb.append(tag.getName());
			}
		}
		return sb.toString();
	}
}
