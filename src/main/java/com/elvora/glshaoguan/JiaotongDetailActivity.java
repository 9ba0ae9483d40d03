/*
 * Shows the transport guide text for one category, picked by the code from
 * SystemContext.getJtType(), as a list of text and image items. init sets the title and starts
 * getContent, whose worker thread shows the progress bar (1), fetches the content into strContent,
 * posts 13 or 4, and always posts 2 to hide the bar. Message 13 runs loadYJContent on the main
 * thread, which cuts strContent into list items with decodeHtmlImage until none is left, then
 * posts 3 to attach a fresh adapter over mListSource. strContent is shared by the worker, the
 * parsing loop and each decode step.
 */
package com.elvora.glshaoguan;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvora.glshaoguan.adapter.YouJiDetailListAdapter;
import com.elvora.glshaoguan.http.HttpImpl;
import com.elvora.glshaoguan.util.CString;
import com.elvora.glshaoguan.util.Constants;
import com.elvora.glshaoguan.util.SystemContext;
import com.elvora.glshaoguan.util.Tools;
import com.elvora.glshaoguan.vo.YouJiDetailListVO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class JiaotongDetailActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "JiaotongDetailActivity";

	private Context mContext;
	private TextView jiaotongTitle;
	private Button btnBack;
	private TextView emptyText;
	private ListView mListView;
	private LinearLayout layoutProgress;
	private HttpImpl mhttp;
	private String strContent;
	private List<YouJiDetailListVO> mListSource = new ArrayList<YouJiDetailListVO>();
	private YouJiDetailListAdapter mAdapter = null;

	/**
	 * Because the same worker queues 13 before 2, and 3 is only queued while 13 is handled, they
	 * arrive as 13, 2, 3: the progress bar hides before the adapter is attached.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				JiaotongDetailActivity.this
						.showShortToast(getString(R.string.network_error));
				removeMessages(0);
				JiaotongDetailActivity.this.finish();
				break;
			case 1:
				layoutProgress.setVisibility(View.VISIBLE);
				removeMessages(1);
				break;
			case 2:
				layoutProgress.setVisibility(View.GONE);
				removeMessages(2);
				break;
			case 3:
				mAdapter = new YouJiDetailListAdapter(JiaotongDetailActivity.this);
				mAdapter.setDataSource(mListSource);
				mListView.setAdapter(mAdapter);
				removeMessages(3);
				break;
			case 4:
				emptyText.setVisibility(View.VISIBLE);
				removeMessages(4);
				break;
			case 6:
				Tools.showLongToast(mContext, msg.obj.toString());
				removeMessages(6);
				break;
			case 13:
				loadYJContent();
				removeMessages(13);
				break;
			}
		}
	};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreateWithCustomHeader(savedInstanceState, R.layout.jiaotong_detail);
		mContext = this;
		init();
	}

	private void init() {
		mhttp = new HttpImpl();
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);

		emptyText = (TextView) findViewById(R.id.emptyText);
		mListView = (ListView) findViewById(R.id.mListView);
		layoutProgress = (LinearLayout) findViewById(R.id.layoutProgress);

		jiaotongTitle = (TextView) findViewById(R.id.jiaotongTitle);
		String type = SystemContext.getJtType();
		
		// Codes 1 to 7 pick the title; any other code leaves the layout's title text.
		if(type.equals("1"))
			jiaotongTitle.setText(getResources().getString(R.string.feiji));
		else if(type.equals("2"))
			jiaotongTitle.setText(getResources().getString(R.string.tielu));
		else if(type.equals("3"))
			jiaotongTitle.setText(getResources().getString(R.string.gonglu));
		else if(type.equals("4"))
			jiaotongTitle.setText(getResources().getString(R.string.gongjiao));
		else if(type.equals("5"))
			jiaotongTitle.setText(getResources().getString(R.string.chuzuche));
		else if(type.equals("6"))
			jiaotongTitle.setText(getResources().getString(R.string.zixingche));
		else if(type.equals("7"))
			jiaotongTitle.setText(getResources().getString(R.string.gaishu));

		getContent();
	}

	/**
	 * get content
	 */
	private void getContent() {
		Runnable r = new Runnable() {
			public void run() {
				try {
					mHandler.sendEmptyMessage(1);

					HashMap<String, String> params = new HashMap<String, String>();
					params.put("token", getToken());
					params.put("cityid", String.valueOf(Constants.CITY_ID));
					params.put("type", SystemContext.getJtType());
					strContent = mhttp.getJiaotongContent(mHandler,
							"http://mobileapp.travelguide.example/api/mobile/qunawan/city/traffic",
							params);

					// Null or empty content shows the empty text instead of parsing; an exception
					// posts neither message, so no adapter is ever attached.
					if (!CString.isNullOrEmpty(strContent)) {
						mHandler.sendEmptyMessage(13);
					} else {
						mHandler.sendEmptyMessage(4);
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

	/**
	 * load content to the listview
	 */
	private void loadYJContent() {
		Log.d(TAG, "loadYJContent>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");

		try {
			// Clearing first keeps a repeat load from appending to old items.
			mListSource.clear();
			strContent = strContent.trim();
			// Each decodeHtmlImage call either shortens strContent or sets it to an empty string,
			// which ends the loop. The argument is the field itself, so the method reads the text
			// and then replaces it. An all-whitespace reply still goes through once and yields one
			// empty text item.
			do {
				decodeHtmlImage(strContent);
			} while (strContent.length() > 0);
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (java.lang.OutOfMemoryError e) {
			e.printStackTrace();
		} catch (UnsupportedOperationException e) {
			e.printStackTrace();
		} finally {
			// The adapter is attached even after a caught failure, showing whatever items were
			// parsed so far.
			mHandler.sendEmptyMessage(3);
		}
	}

	/**
	 * decode the html to get the text and image
	 */
	private void decodeHtmlImage(String text) {
		// Handles one leading image per call. For abc<img src="a.png" />def, begin is 3 and the
		// text item abc is added. Skipping src= and one quote leaves a.png" />def, where urlend is
		// 5, giving the URL a.png, and the next ">" is at 8. strContent becomes def, which the
		// next call adds as plain text.
		int begin = text.indexOf("<img");
		int end = text.indexOf("/>");
		// Both markers are only checked for presence, not order, and the text before the tag is
		// added even when it is empty.
		if (begin != -1 && end != -1) {
			String beforeText = text.substring(0, begin);
			YouJiDetailListVO vo = new YouJiDetailListVO();
			vo.setIstxt(true);
			vo.setTxt(beforeText);
			mListSource.add(vo);

			String nextString = text.substring(begin, text.length());
			String src = "src=";
			int urlbegin = nextString.indexOf(src);
			if (urlbegin != -1) {
				// The extra 1 skips the opening quote after src=, so the URL runs up to the next
				// double quote.
				nextString = nextString.substring(urlbegin + src.length() + 1,
						nextString.length());
				end = nextString.indexOf(">");
				int urlend = nextString.indexOf("\"");
				if (urlend != -1) {
					String url = nextString.substring(0, urlend);
					// A URL without "http:" or "https:" is treated as relative and prefixed with
					// the site root.
					int full = Math.max(url.indexOf("http:"), url.indexOf("https:"));
					// Math.max is -1 only when neither scheme appears anywhere in the URL.
					if (full != -1) {
						YouJiDetailListVO vo1 = new YouJiDetailListVO();
						vo1.setIstxt(false);
						vo1.setImage(url);
						mListSource.add(vo1);
					} else {
						YouJiDetailListVO vo1 = new YouJiDetailListVO();
						vo1.setIstxt(false);
						vo1.setImage("http://www.travelguide.example/" + url);
						mListSource.add(vo1);
					}

					// Uses the ">" position found after the src value, so the remainder starts
					// after the image tag.
					nextString = nextString.substring(end + ">".length(),
							nextString.length());

					strContent = nextString;
				} else {
					// With no closing quote, the rest of the tag and everything after it are kept
					// as one text item and parsing stops.
					YouJiDetailListVO vo1 = new YouJiDetailListVO();
					vo1.setIstxt(true);
					vo1.setTxt(nextString);
					mListSource.add(vo1);

					strContent = "";
				}
			} else {
				// With no src= in the remainder, the tag and everything after it become one text
				// item and parsing stops.
				YouJiDetailListVO vo1 = new YouJiDetailListVO();
				vo1.setIstxt(true);
				vo1.setTxt(nextString);
				mListSource.add(vo1);

				strContent = "";
			}
		} else {
			// No complete image tag is left, so the whole remainder is one text item and the loop
			// ends.
			YouJiDetailListVO vo = new YouJiDetailListVO();
			vo.setIstxt(true);
			vo.setTxt(text);
			mListSource.add(vo);

			strContent = "";
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		}

	}
}
