/*
 * Acts as a start-up screen: it records the screen size, then 500 ms later looks for an unlogged
 * token kept in the default shared preferences. A stored token is passed to setToken, and message
 * 15 opens MainActivity and closes this screen. With no stored token, a background thread requests
 * one from the server and posts message 16, which stores the token and then triggers 15. The
 * handler and the delayed check both run on the main thread that created the activity.
 */
package com.elvora.glshaoguan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.elvora.glshaoguan.http.HttpImpl;
import com.elvora.glshaoguan.util.CString;
import com.elvora.glshaoguan.util.SystemContext;
import com.elvora.glshaoguan.util.Tools;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;

public class InitActivity extends BaseActivity {
	private static final String TAG = "InitActivity";

	private Context mContext;
	private SharedPreferences mPreferences;
	private HttpImpl mhttp;
	private String unloginToken = null;

	/**
	 * Message codes: 0 shows a network error and closes the screen, 6 shows msg.obj as a long
	 * toast, 16 stores the token in msg.obj and chains to 15, and 15 starts MainActivity and
	 * finishes. Codes 0 and 6 are not sent anywhere in this class.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				InitActivity.this.showShortToast(getString(R.string.network_error));
				removeMessages(0);
				InitActivity.this.finish();
				break;
			case 6:
				Tools.showLongToast(mContext, msg.obj.toString());
				removeMessages(6);
				break;
			case 15:
				Intent it = new Intent();
				it.setClass(mContext, MainActivity.class);
				InitActivity.this.startActivity(it);
				InitActivity.this.finish();
				removeMessages(15);
				break;
			case 16:
				saveUnloginToken(msg.obj.toString());
				sendEmptyMessage(15);
				removeMessages(16);
				break;
			}
		}
	};

	/**
	 * commit blocks until the value is written, so the token is stored before message 15 leaves
	 * this screen.
	 */
	private void saveUnloginToken(String token) {
		Log.d(TAG, "saveUnloginToken>>>>>>>>>>>>>>>>>>>>>>>>>>>");
		SharedPreferences.Editor edit = mPreferences.edit();
		edit.putString("unlogintoken", token);
		edit.commit();
	}

	/**
	 * Returns null when no token has been saved yet, which the delayed check treats the same as an
	 * empty string.
	 */
	private String getLastUnLonginToken() {
		Log.d(TAG, "getLastUnLonginToken>>>>>>>>>>>>>>>>>>>>>>>>>>>");
		return mPreferences.getString("unlogintoken", null);
	}

	// 获取版本号
	public String getVersion() {
		PackageManager pm = mContext.getPackageManager();
		// Left empty when the package lookup throws; both caught exceptions are only printed.
		String vName = "";
		try {
			PackageInfo info = pm.getPackageInfo(mContext.getPackageName(), 0);
			vName = info.versionName;
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		Log.d(TAG, "getVersion>>>>>>>>>>>>>>>>>>>>>>>" + vName);
		return vName;
	}

	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate>>>>>>>>>>>>>>>>>>>>>>>>>>>");
		super.onCreate(savedInstanceState);

		setContentView(R.layout.init);
		mContext = this;

		mPreferences = PreferenceManager.getDefaultSharedPreferences(this);

		mhttp = new HttpImpl();

		// Screen size must be stored before the delayed check runs, because a token request sends
		// it as the resolution parameter, e.g. 720*1280.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		SystemContext.setScreenWidth(dm.widthPixels);
		SystemContext.setScreenheight(dm.heightPixels);

		// Posted to the main-thread handler, so the check runs on the main thread; only the
		// network call in getUnLonginToken moves to a worker thread.
		mHandler.postDelayed(new getUnLonginTokenTread(), 500);
	}

	private void getUnLonginToken() {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				try {
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("model", Build.MODEL);
					params.put("osvers", Build.VERSION.RELEASE);
					params.put("uuid", Tools.getUUID(mContext));
					params.put("resolution", SystemContext.getScreenWidth() + "*" + SystemContext.getScreenheight());

					unloginToken = mhttp.getUnLonginToken(mHandler, "http://mobileapp.travelguide.example/api/mobile/base/notlogin", params);

					// When the reply is null or empty nothing is posted from here, so this screen
					// does not move on.
					if (!CString.isNullOrEmpty(unloginToken)) {
						// The token is applied on the worker thread at once; saving it waits for
						// message 16 on the main thread.
						setToken(unloginToken);
						Message msg = new Message();
						msg.what = 16;
						msg.obj = unloginToken;
						mHandler.sendMessage(msg);
					}
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};

		new Thread(r).start();
	}

	class getUnLonginTokenTread implements Runnable {

		@Override
		public void run() {
			String lastToken = getLastUnLonginToken();
			if (CString.isNullOrEmpty(lastToken)) {
				getUnLonginToken();
			} else {
				setToken(lastToken);
				mHandler.sendEmptyMessage(15);
			}
		}

	};
}
