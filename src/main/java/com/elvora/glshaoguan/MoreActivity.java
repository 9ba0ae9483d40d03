package com.elvora.glshaoguan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvora.glshaoguan.http.HttpImpl;
import com.elvora.glshaoguan.util.Constants;
import com.elvora.glshaoguan.util.LazyImageLoader;
import com.elvora.glshaoguan.util.SystemContext;
import com.elvora.glshaoguan.util.Tools;
import com.elvora.glshaoguan.vo.AppVO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import org.json.JSONException;

public class MoreActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "MoreActivity";

	private Context mContext;
	private Button btnBack;
	private Button btnLogout;
	private LinearLayout layoutProgress;

	private LinearLayout layoutDafen, layoutFankui, layoutBanquan, layoutLianxi,
			layoutMoreApp;

	private HttpImpl mhttp;
	private LazyImageLoader mLazyImageLoader = new LazyImageLoader(true,
			Constants.KEY_ICON_PATH);
	/**
	 * Assigned by the worker thread and read by the main-thread handler and row click listeners.
	 */
	ArrayList<AppVO> mAppListSource = null;

	private final Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				removeMessages(0);
				showLongToast(getString(R.string.network_error));
				break;
			case 1:
				layoutProgress.setVisibility(View.VISIBLE);
				removeMessages(1);
				break;
			case 2:
				layoutProgress.setVisibility(View.GONE);
				removeMessages(2);
				break;
			case 6:
				Tools.showLongToast(mContext, msg.obj.toString());
				removeMessages(6);
				break;
			// 14 is posted only after the list is known to be non-null, so size() cannot hit null
			// here; an empty list leaves the section as it was.
			case 14:
				if (mAppListSource.size() > 0) {
					showContent();
				}
				removeMessages(3);
				break;
			}
		}
	};

	/**
	 * Load content to view
	 */
	private void showContent() {
		// Clearing first means a second 14 rebuilds the section instead of adding duplicate rows.
		layoutMoreApp.removeAllViews();

		LayoutInflater mInflater = LayoutInflater.from(mContext);

		for (int i = 0; i < mAppListSource.size(); i++) {
			AppVO appVo = mAppListSource.get(i);

			LinearLayout applayout = (LinearLayout) mInflater.inflate(
					R.layout.more_app_list_item, null);
			// Each row's index is kept as its tag; the click listener parses it back to look up
			// that app's URL, e.g. tag 2 opens the third app's URL.
			applayout.setTag(i);
			applayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String url = mAppListSource.get(
							Integer.parseInt(v.getTag().toString())).getUrl();
					Uri uri = Uri.parse(url);
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(it);
				}
			});

			final ImageView appIcon = (ImageView) applayout
					.findViewById(R.id.appIcon);
			// The placeholder stays until the loader returns a non-null drawable; a null result
			// leaves it in place.
			appIcon.setImageResource(R.drawable.loading);
			// app icon
			mLazyImageLoader.loadDrawable(appVo.getImg(), false,
					new LazyImageLoader.LazyImageCallback() {
						@Override
						public void imageLoaded(Drawable imageDrawable,
								String imageUrl) {
							if (imageDrawable != null) {
								appIcon.setImageDrawable(imageDrawable);
							}
						}
					});

			TextView appName = (TextView) applayout.findViewById(R.id.appName);
			appName.setText(appVo.getTitle());
			TextView appDesc = (TextView) applayout.findViewById(R.id.appDesc);
			appDesc.setText(appVo.getDesc());

			layoutMoreApp.addView(applayout);

			// Separators go only between rows: three apps give three rows and two lines, five
			// children in all.
			if (i < mAppListSource.size() - 1) {
				LinearLayout appLine = (LinearLayout) mInflater.inflate(
						R.layout.more_app_line, null);
				layoutMoreApp.addView(appLine);
			}
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithCustomHeader(savedInstanceState, R.layout.more);
		mContext = this;
		init();
	}

	private void init() {
		mhttp = new HttpImpl();

		layoutProgress = (LinearLayout) findViewById(R.id.layoutProgress);

		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		btnLogout = (Button) findViewById(R.id.btnLogout);
		btnLogout.setOnClickListener(this);

		layoutDafen = (LinearLayout) findViewById(R.id.layoutDafen);
		layoutDafen.setOnClickListener(this);

		layoutFankui = (LinearLayout) findViewById(R.id.layoutFankui);
		layoutFankui.setOnClickListener(this);
		
		layoutBanquan = (LinearLayout) findViewById(R.id.layoutBanquan);
		layoutBanquan.setOnClickListener(this);

		layoutLianxi = (LinearLayout) findViewById(R.id.layoutLianxi);
		layoutLianxi.setOnClickListener(this);

		layoutMoreApp = (LinearLayout) findViewById(R.id.layoutMoreApp);
		layoutMoreApp.setOnClickListener(this);

		// A cached list with at least one app skips the network; a null or empty cache triggers a
		// fresh fetch.
		mAppListSource = SystemContext.getmAppListSource();
		if (mAppListSource != null && mAppListSource.size() > 0) {
			mHandler.sendEmptyMessage(14);
		} else {
			getMoreAppList();
		}
	}

	/**
	 * get app list from server
	 */
	private void getMoreAppList() {
		Runnable r = new Runnable() {
			public void run() {
				try {
					mHandler.sendEmptyMessage(1);
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("token", getToken());
					params.put("appid", "3");
					mAppListSource = mhttp
							.getMoreAppList(
									mHandler,
									"http://mobileapp.travelguide.example/api/mobile/qunawan/city/moreapp",
									params);

					// A null reply is neither cached nor shown, and the finally block still hides
					// the progress bar.
					if (mAppListSource != null) {
						SystemContext.setmAppListSource(mAppListSource);
						mHandler.sendEmptyMessage(14);
					}
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					mHandler.sendEmptyMessage(2);
				}
			}
		};
		new Thread(r).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		case R.id.layoutDafen:
			Intent it = new Intent();
			it.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse("http://apk.gfan.com");
			it.setData(content_url);
			mContext.startActivity(it);
			break;
		case R.id.layoutFankui:
			SystemContext.setFeedbacktype(0);
			Intent feedbackIntent = new Intent();
			feedbackIntent.setClass(mContext, FeedBackActivity.class);
			mContext.startActivity(feedbackIntent);
			break;
		case R.id.layoutBanquan:
			Intent copyRightIntent = new Intent();
			copyRightIntent.setClass(mContext, CopyRightActivity.class);
			mContext.startActivity(copyRightIntent);
			break;
		case R.id.layoutLianxi:
			Intent contactIntent = new Intent();
			contactIntent.setClass(mContext, ContactActivity.class);
			mContext.startActivity(contactIntent);
			break;
		case R.id.btnLogout:
			dialog();
			break;
		}

	}

	/**
	 * Confirm cancels the notification with tag GLShaoGuan and id 1002, dismisses the dialog,
	 * signals this app's process and then calls System.exit(0); cancel only closes the dialog.
	 */
	protected void dialog() {
		Dialog d = new AlertDialog.Builder(this)
				.setTitle(getString(R.string.do_exist))
				.setPositiveButton(getString(R.string.menuConfirm),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								((NotificationManager) getSystemService(NOTIFICATION_SERVICE))
										.cancel("GLShaoGuan", 1002);

								dialog.dismiss();
								killProcess(mContext);
								System.exit(0);
							}
						})
				.setNegativeButton(getString(R.string.menuCancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).create();
		d.show();
	}

	/**
	 * Finds this app's process id by scanning ps output for the first line containing the package
	 * name, then sends it SIGTERM with kill -15.
	 */
	private void killProcess(Context mAct) {
		Log.i(TAG, "killProcess");

		String packageName = mAct.getPackageName();
		try {
			String cmd = "ps";
			String inline = "";
			String processId = "";

			Runtime r = Runtime.getRuntime();
			Process p = r.exec(cmd);

			BufferedReader br = new BufferedReader(new InputStreamReader(
					p.getInputStream()));
			// Stops at the first matching line; if none matches, inline ends as null.
			while ((inline = br.readLine()) != null) {
				if (inline.contains(packageName)) {
					Log.i(TAG, "" + inline);
					break;
				}
			}
			br.close();

			// the second column of the ps line is the process id
			StringTokenizer processInfoTokenizer = new StringTokenizer(inline);
			// Takes the second whitespace-separated token: for a line u0_a45 1234 ..., processId
			// becomes 1234. A line with only one token leaves that token.
			int count = 0;
			while (processInfoTokenizer.hasMoreTokens()) {
				count++;
				processId = processInfoTokenizer.nextToken(); // Get next token
				if (count == 2) {
					break;
				}
			}

			Log.e(TAG, "kill process : " + processId);
			r.exec("kill -15 " + processId);
			return;
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (IOException ex) {
			// An IOException from running ps or kill is only logged.
			Log.e(TAG, "" + ex.getStackTrace());
		}
		return;
	}
}
