/*
 * Shows one detail record (title, author, counts and an HTML body): a background thread fetches it
 * for the currently selected yid, and a Handler on the UI thread fills the screen. All UI updates
 * go through mHandler's message codes, chained as 14 (header), then 13 (parse the body), then 3
 * (bind the list), with 1 and 2 showing and hiding the progress bar around work. The parsed items
 * live in mListSource. The adapter only sees mTempListSource, which starts with the first
 * preLoadSize items and gets the rest when the footer is tapped. Tapping an image item opens it
 * full screen in imageLinear, which the back key or a tap closes.
 */
package com.elvora.glshaoguan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvora.glshaoguan.adapter.YouJiDetailListAdapter;
import com.elvora.glshaoguan.http.HttpImpl;
import com.elvora.glshaoguan.util.Constants;
import com.elvora.glshaoguan.util.DateTime;
import com.elvora.glshaoguan.util.LazyImageLoader;
import com.elvora.glshaoguan.util.SystemContext;
import com.elvora.glshaoguan.util.Tools;
import com.elvora.glshaoguan.vo.YouJiDetailListVO;
import com.elvora.glshaoguan.vo.YouJiDetailVO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class YouJiDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private static final String TAG = "YuoJiDetailActivity";
	private Button btnBack = null;
	private LinearLayout imageLinear = null;

	private TextView title = null;
	private TextView author = null;
	private TextView other = null;

	private ListView mListView = null;

	private LinearLayout yjTopContent = null, yjCenterContent = null;

	private ImageView arrowImage = null;

	private YouJiDetailVO youJiDetailVO = null;
	private HttpImpl mhttp = null;
	private LazyImageLoader mLazyImageLoader = null;

	private LinearLayout progressBar = null;

	private Context mContext = null;
	/**
	 * Static, so every instance shares it; init creates it and it sizes each ViewScroll added to
	 * imageLinear so the image fills the overlay.
	 */
	private static LinearLayout.LayoutParams parm = null;

	private Button btnBoth = null, btnTxtOnly = null;
	private ViewScroll vs = null;

	/**
	 * True when the both button is chosen; decodeHtmlImage emits image items only when it is set,
	 * and clearBR runs only when it is not.
	 */
	private boolean isLoadImage = false;

	/**
	 * mListSource holds every parsed item; mTempListSource is the list handed to the adapter, a
	 * copy of the first preLoadSize items that case 5 later extends in place.
	 */
	private List<YouJiDetailListVO> mTempListSource = new ArrayList(), mListSource = new ArrayList();
	private YouJiDetailListAdapter mAdapter = null;

	// 还原content
	private String strContent = null;

	/**
	 * ImageParams sizes the footer icon at 45 by 45, WClayoutParams the footer text, and
	 * FFlayoutParams the footer row at full width and 120 high.
	 */
	private LinearLayout.LayoutParams ImageParams = new LinearLayout.LayoutParams(
			45, 45), WClayoutParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.FILL_PARENT),
			FFlayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, 120);

	private LinearLayout loadMoreLayout;
	/**
	 * Character threshold used by setPreLoadSize; preLoadSize starts at 5 and keeps its last value
	 * when the text never passes this threshold.
	 */
	int preLoadLength = 300;
	int preLoadSize = 5;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreateWithCustomHeader(savedInstanceState, R.layout.youji);
		mContext = this;
		init();

	}

	public void init() {
		LinearLayout layout = new LinearLayout(this);
		layout.setBackgroundColor(0x0);
		layout.setBackgroundResource(0);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);

		ImageView image = new ImageView(this);
		image.setImageResource(R.drawable.load_more_content);
		layout.addView(image, ImageParams);

		TextView textView = new TextView(this);
		textView.setPadding(10, 0, 0, 0);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setText(getString(R.string.yj_read_all));
		textView.setTextColor(getResources().getColor(R.color.gray0));
		textView.setTextSize(25);
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Code 5 appends the items beyond the first preLoadSize to the visible list.
				mHandler.sendEmptyMessage(5);
			}
		});
		layout.addView(textView, WClayoutParams);

		// Built once here and reused as the list footer; case 3 removes and re-adds it each time
		// the list is rebuilt.
		loadMoreLayout = new LinearLayout(this);
		loadMoreLayout.setBackgroundColor(0x0);
		loadMoreLayout.setBackgroundResource(0);
		loadMoreLayout.addView(layout, FFlayoutParams);
		loadMoreLayout.setGravity(Gravity.CENTER);

		mhttp = new HttpImpl();
		mLazyImageLoader = new LazyImageLoader(true, Constants.KEY_ICON_PATH);

		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);

		btnBoth = (Button) findViewById(R.id.btnBoth);
		btnBoth.setOnClickListener(this);

		btnTxtOnly = (Button) findViewById(R.id.btnTxtOnly);
		btnTxtOnly.setOnClickListener(this);

		title = (TextView) findViewById(R.id.title);
		author = (TextView) findViewById(R.id.author);
		other = (TextView) findViewById(R.id.other);

		arrowImage = (ImageView) findViewById(R.id.arrowImage);

		progressBar = (LinearLayout) findViewById(R.id.layoutProgress);

		yjTopContent = (LinearLayout) findViewById(R.id.yjTopContent);
		yjCenterContent = (LinearLayout) findViewById(R.id.yjCenterContent);
		yjCenterContent.setOnClickListener(this);

		mListView = (ListView) findViewById(R.id.mListView);

		imageLinear = (LinearLayout) findViewById(R.id.imageLinear);
		imageLinear.setOnClickListener(this);
		parm = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);

		// Runs last, so every view the handler touches is already bound when the first message
		// arrives.
		getYoujiDetail();
	}

	private void getYoujiDetail() {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				try {
					// Progress shows before the request; the finally sends 2 so the bar hides on
					// success or on any caught failure.
					mHandler.sendEmptyMessage(1);
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("token", getToken());
					params.put("yid", SystemContext.getYouJiVo().getYid());
					// Runs off the UI thread and stores the result in the field; code 14 is sent
					// only for a non-null result, so a failed or empty fetch leaves the header and
					// list unfilled.
					youJiDetailVO = mhttp.getYouJiDetail(mHandler,
							"http://mobileapp.travelapp.example/api/mobile/qunawan/poi/youji", params);
					if (youJiDetailVO != null) {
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

	/**
	 * Created with the activity on the UI thread, so every case runs there even when the message
	 * comes from the fetch thread. Most cases also remove pending messages of their own code, so
	 * repeated sends collapse.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Codes 0 and 6 both show a toast and close the screen; 6 takes its text from msg.obj.
			case 0:
				showLongToast(getString(R.string.network_error));
				removeMessages(0);
				finish();
				break;
			case 1:
				progressBar.setVisibility(View.VISIBLE);
				removeMessages(1);
				break;
			case 2:
				progressBar.setVisibility(View.GONE);
				removeMessages(2);
				break;
			case 3:
				// Rebuilds the visible list from scratch: for 12 items and preLoadSize 3 it shows
				// items 0 to 2 plus the footer; for 3 or fewer items it shows all of them with no
				// footer.
				mTempListSource.clear();
				if (mListView.getFooterViewsCount() > 0) {
					// The footer is removed first so it is never added twice after a mode switch.
					mListView.removeFooterView(loadMoreLayout);
				}
				if (mListSource.size() > preLoadSize) {
					mTempListSource = new ArrayList(mListSource
							.subList(0, preLoadSize));
					// Added before setAdapter, which older ListView versions require for footers.
					mListView.addFooterView(loadMoreLayout);
				} else {
					mTempListSource = new ArrayList(mListSource.subList(0,
							mListSource.size()));
				}
				mAdapter = new YouJiDetailListAdapter(YouJiDetailActivity.this);
				mAdapter.setOnClickListener(onClickListener);
				mAdapter.setDataSource(mTempListSource);
				mListView.setAdapter(mAdapter);
				removeMessages(3);
				break;

			case 5: {
				if (mListView.getFooterViewsCount() > 0) {
					mListView.removeFooterView(loadMoreLayout);
				}
				// Only reached from the footer, which exists only when mListSource has more than
				// preLoadSize items; the copy is appended to the adapter's own list, and
				// notifyDataSetChanged redraws it.
				List<YouJiDetailListVO> list = new ArrayList(mListSource
						.subList(preLoadSize, mListSource.size()));
				mTempListSource.addAll(list);
				mAdapter.notifyDataSetChanged();
				removeMessages(5);
			}
				break;
			case 6:
				Tools.showLongToast(mContext, msg.obj.toString());
				removeMessages(6);
				finish();
				break;

			// 加载消息数据
			case 13:
				loadYJContent();
				removeMessages(13);
				break;
			case 14:
				showYouJiContent();
				removeMessages(14);
				break;
			default:
				break;
			}
		}
	};

	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				// The clicked view's tag is taken as the image URL; errors, including running out
				// of memory while decoding, are caught so a bad image does not close the screen.
				loadSyncImage(v.getTag().toString());
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Fills the header from the fetched record, then chains to code 13 so the body is parsed after
	 * the header is set.
	 */
	protected void showYouJiContent() {
		title.setText(youJiDetailVO.getTitle());
		author.setText("作者：" + youJiDetailVO.getAuthor());
		StringBuilder sb = new StringBuilder();
		sb.append(youJiDetailVO.getViews()).append("浏览/")
				.append(youJiDetailVO.getComments()).append("评论/")
				.append(youJiDetailVO.getImgcount()).append("张图片<br/>")
				.append(DateTime.getTimeInMillis(youJiDetailVO.getDateline()))
				.append("完稿");
		String strOther = sb.toString();
		// Html.fromHtml turns the <br/> into a line break between the counts and the dateline
		// value.
		other.setText(Html.fromHtml(strOther));
		mHandler.sendEmptyMessage(13);
	}

	/**
	 * Runs again each time a mode button is pressed, so it clears mListSource and re-parses the
	 * record's content rather than reusing earlier results.
	 */
	private void loadYJContent() {
		Log.d(TAG, "loadYJContent>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
		try {
			mListSource.clear();

			strContent = youJiDetailVO.getContent().trim();
			// 清除用户多添加的回车 为只显示一个回车
			strContent = strContent.replaceAll("<br /><br />", "<br/>")
					.replaceAll("<br/><br/>", "<br/>").replaceAll("<p>", "")
					.replaceAll("</p>", "");
			// Each decodeHtmlImage call consumes text up to and including one img tag and stores
			// the remainder back in strContent; the loop ends once a call sets it to empty. Empty
			// content still runs once and yields a single empty text item.
			do {
				decodeHtmlImage(strContent);
			} while (strContent.length() > 0);

		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (UnsupportedOperationException e) {
			e.printStackTrace();
		} finally {
			// The finally block runs even if parsing threw, so the list is rebuilt from whatever
			// items were produced before the failure.
			if (!isLoadImage)
				clearBR();

			setPreLoadSize();

			mHandler.sendEmptyMessage(3);
		}
	}

	private void clearBR() {
		// Walks backwards so removing an item doesn't shift items not yet checked; i stops at 1,
		// so the first item is kept even if blank. Only called in text-only mode, where no image
		// items exist.
		for (int i = mListSource.size() - 1; i > 0; i--) {
			YouJiDetailListVO vo = mListSource.get(i);
			if (vo.getTxt().equalsIgnoreCase("<br />")
					|| vo.getTxt().trim().length() == 0) {
				mListSource.remove(i);
			}
		}
	}

	private void setPreLoadSize() {
		StringBuffer sb = new StringBuffer();
		// Counts how many leading items it takes to pass preLoadLength characters: with items of
		// 120 characters the running length is 120, 240, 360, so preLoadSize becomes 3.
		for (int i = 0; i < mListSource.size(); i++) {
			YouJiDetailListVO vo = mListSource.get(i);
			sb.append(vo.getTxt());
			if (sb.toString().length() > preLoadLength) {
				preLoadSize = i + 1;
				break;
			}
		}
	}

	/**
	 * Splits off the text before the first img tag as a text item, then the tag's src as an image
	 * item (only when isLoadImage), and leaves the text after the tag in strContent. Text with no
	 * img tag, or with no src or no closing quote, becomes one text item and empties strContent.
	 */
	private void decodeHtmlImage(String text) {
		int begin = text.indexOf("<img");
		// end is searched in the whole text here, so it only serves as the "a tag closer exists
		// somewhere" check; the tag's own ">" is searched again after src=.
		int end = text.indexOf("/>");
		if (begin != -1 && end != -1) {
			String beforeText, nextString;
			beforeText = text.substring(0, begin);
			YouJiDetailListVO vo = new YouJiDetailListVO();
			vo.setIstxt(true);
			vo.setTxt(beforeText);
			mListSource.add(vo);
			nextString = text.substring(begin, text.length());
			int urlbegin = nextString.indexOf("src=");
			if (urlbegin != -1) {
				// Skips src= and one more character taken as the opening quote. For ab<img
				// src="x.jpg" />cd the remainder is x.jpg" />cd, urlend is 5 giving url x.jpg, end
				// is 8, and strContent becomes cd.
				nextString = nextString.substring(urlbegin + "src=".length()
						+ 1, nextString.length());
				end = nextString.indexOf(">");

				int urlend = nextString.indexOf("\"");
				if (urlend != -1) {
					String url = nextString.substring(0, urlend);
					// Math.max is -1 only when neither http: nor https: occurs anywhere in the
					// URL.
					int full = Math.max(url.indexOf("http:"), url.indexOf("https:"));
					if (isLoadImage) {
						if (full != -1) {
							YouJiDetailListVO vo1 = new YouJiDetailListVO();
							vo1.setIstxt(false);
							vo1.setImage(url);
							mListSource.add(vo1);
						} else {
							YouJiDetailListVO vo1 = new YouJiDetailListVO();
							vo1.setIstxt(false);
							// URLs without http: or https: are treated as relative and prefixed
							// with the site root.
							vo1.setImage("http://www.travelapp.example/" + url);
							mListSource.add(vo1);
						}
					}
					nextString = nextString.substring(end + ">".length(),
							nextString.length());
					strContent = nextString;
				} else {
					YouJiDetailListVO vo1 = new YouJiDetailListVO();
					vo1.setIstxt(true);
					vo1.setTxt(nextString);
					mListSource.add(vo1);
					strContent = "";
				}
			} else {
				YouJiDetailListVO vo1 = new YouJiDetailListVO();
				vo1.setIstxt(true);
				vo1.setTxt(nextString);
				mListSource.add(vo1);
				strContent = "";
			}
		} else {
			YouJiDetailListVO vo = new YouJiDetailListVO();
			vo.setIstxt(true);
			vo.setTxt(text);
			mListSource.add(vo);
			strContent = "";
		}
	}

	/**
	 * Shows the overlay and the progress bar at once, then fills the overlay when the loader calls
	 * back; the finally hides the progress bar on every callback.
	 */
	private void loadSyncImage(String photoUrl) {
		Log.d(TAG, "loadSyncImage>>>>>>>>>>>>>>>>>>>>>>>" + photoUrl);
		imageLinear.setVisibility(View.VISIBLE);
		imageLinear.startAnimation(Tools.getAnimLeftButtom()[0]);
		mHandler.sendEmptyMessage(1);
		mLazyImageLoader.loadDrawable(photoUrl, true,
				new LazyImageLoader.LazyImageCallback() {
					@Override
					public void imageLoaded(Drawable imageDrawable,
							String imageUrl) {
						Bitmap bitmap = null;
						try {
							if (imageDrawable != null) {
								// Old children are removed so the overlay holds only the latest
								// image.
								imageLinear.removeAllViews();
								BitmapDrawable bd = (BitmapDrawable) imageDrawable;
								bitmap = bd.getBitmap();
								if (bitmap != null) {
									vs = new ViewScroll(
											YouJiDetailActivity.this, bitmap,
											imageLinear, true);
									imageLinear.addView(vs, parm);
								}
							} else {
								imageLinear.removeAllViews();
								// A null drawable shows the bundled not-found image instead.
								bitmap = BitmapFactory.decodeResource(
										getResources(),
										R.drawable.image_not_found_b);
								if (bitmap != null) {
									vs = new ViewScroll(
											YouJiDetailActivity.this, bitmap,
											imageLinear, true);
									imageLinear.addView(vs, parm);
								}
							}
							if (bitmap != null && bitmap.isRecycled()) {
								bitmap.recycle();
							}
						} catch (NullPointerException e) {
							e.printStackTrace();
						} catch (OutOfMemoryError e) {
							e.printStackTrace();
						} finally {
							mHandler.sendEmptyMessage(2);
						}
					}
				});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with no repeat closes an open image overlay and returns false; otherwise the
		// default handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (imageLinear.getVisibility() == View.VISIBLE) {
				imageLinear.startAnimation(Tools.getAnimLeftButtom()[1]);
				imageLinear.setVisibility(View.GONE);
			} else {
				return super.onKeyDown(keyCode, event);
			}
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		// 隐藏图片
		case R.id.imageLinear:
			imageLinear.setVisibility(View.GONE);
			imageLinear.startAnimation(Tools.getAnimLeftButtom()[1]);
			break;
		case R.id.btnBoth:
			// Ignored until the fetch has stored a record; switching mode re-parses the body
			// through code 13.
			if (youJiDetailVO != null) {
				isLoadImage = true;
				btnBoth.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.yj_detail_focus));
				btnTxtOnly.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.yj_detail_nomal));
				mHandler.sendEmptyMessage(13);
			}
			break;
		case R.id.btnTxtOnly:
			if (youJiDetailVO != null) {
				isLoadImage = false;
				btnBoth.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.yj_detail_nomal));
				btnTxtOnly.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.yj_detail_focus));
				mHandler.sendEmptyMessage(13);
			}
			break;
		case R.id.yjCenterContent:
			// Tapping the center bar collapses or expands the top header and flips the arrow to
			// match.
			if (yjTopContent.getVisibility() == View.VISIBLE) {
				arrowImage.setImageDrawable(getResources().getDrawable(
						R.drawable.arrow_down));
				yjTopContent.setVisibility(View.GONE);
			} else {
				arrowImage.setImageDrawable(getResources().getDrawable(
						R.drawable.arrow_up));
				yjTopContent.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}
}
