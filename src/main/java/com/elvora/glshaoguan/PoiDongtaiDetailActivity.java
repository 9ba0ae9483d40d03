/*
 * Shows the detail page for one post taken from SystemContext.getWeiboDetail(). mention_type picks
 * one of four builders that fill the shared header views. Types 0 to 2 then fetch a page of
 * comments on a background thread; results come back to the main thread through mHandler as
 * message codes. Post text goes through setHtmlData, which splits out emote codes and runs
 * decodeThemeData then decodeUserNameData before appending Html.fromHtml output. setTextViewStyle
 * must run after all appending, because it rewrites whatever link spans the view holds at that
 * moment.
 */
package com.elvora.glshaoguan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvora.glshaoguan.adapter.BlogCommentDataAdapter;
import com.elvora.glshaoguan.adapter.ImageAdapter;
import com.elvora.glshaoguan.control.LinearLayoutForListView;
import com.elvora.glshaoguan.http.HttpImpl;
import com.elvora.glshaoguan.util.CString;
import com.elvora.glshaoguan.util.Constants;
import com.elvora.glshaoguan.util.DateTime;
import com.elvora.glshaoguan.util.EmotesConfig;
import com.elvora.glshaoguan.util.LazyImageLoader;
import com.elvora.glshaoguan.util.SystemContext;
import com.elvora.glshaoguan.vo.BlogCommentVO;
import com.elvora.glshaoguan.vo.Pictrue;
import com.elvora.glshaoguan.vo.WeiboVO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;

/**
 * Also listens for clicks on the back button, the expand/collapse controls and the user title; the
 * title has no case in onClick, so its clicks do nothing.
 */
public class PoiDongtaiDetailActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "PoiDongtaiDetailActivity";
	/**
	 * What-codes handled by mHandler on the main thread; mHandler also treats what 0 as a network
	 * error that ends the activity, and 110 is the only code mWorkingHander handles.
	 */
	private static final int CMD_SHOW_MORE_COMMENT_LIST = 104;
	private static final int CMD_SHOW_COMMENT_LIST_VIEW = 105;
	private static final int CMD_SHOW_PROGRESS_BAR = 101;
	private static final int CMD_CLOSE_PROGRESS_BAR = 102;
	private static final int CMD_CLEAR_INPUT = 118;
	public static final String KEY_BLOG_DETAIL = "BlogDetail";
	private static final int CMD_POST_COMMENT = 110;
	/**
	 * Sent as "eachpage" next to mStartpos as "startpos", so with mStartpos at 0 the request asks
	 * for the first 50 comments.
	 */
	private static final int PAGE_SIZE = 50;
	private Context mContext;
	private String filePath = Constants.KEY_ICON_PATH;
	/**
	 * Field initializers run in textual order, so this line sees filePath already set; declared
	 * above filePath it would receive null.
	 */
	private LazyImageLoader mAsyncImageLoader = new LazyImageLoader(true, filePath);
	private WeiboVO mBlogVOParams = null;
	private Button btnBack;
	private TextView lblUserTitle;
	private TextView lblDateTime;
	private TextView lblContent;
	private Gallery imageGallery;
	private TextView btnCommentCount = null;
	private TextView lblSrc = null;
	private ImageView imgShangXia = null;
	private ProgressBar progressBar;
	private ImageView mProfileImage = null;
	private TextView lblCurrentLocation;
	private ArrayList<Pictrue> pictrues;
	private LinearLayout loadingLayout;
	private LinearLayout layoutProgress;
	private TextView tvMore;
	private LinearLayout weibo_detail_top_layout = null;
	private TextView lblForwardContentDetail = null;
	private LinearLayoutForListView mListView;
	private TextView btnTransCount= null;
	/**
	 * Copied from the post's comment count by each builder; only logged when a comment list
	 * arrives.
	 */
	private int mTotalCount = 0;
	private int mStartpos = 0;
	private HttpImpl mhttp= null;
	private BlogCommentDataAdapter mAdapter = null;
	/**
	 * Shared by the views built in init(): wrap-content for the spinner and outer row, fill-parent
	 * for the label.
	 */
	private LinearLayout.LayoutParams WClayoutParams = new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	private LinearLayout.LayoutParams FFlayoutParams = new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
	/**
	 * Recreated in every onResume and tied to a thread that onPause quits, so it is only usable
	 * between those two calls.
	 */
	private Handler mWorkingHander;
	private HandlerThread mWorkingThread;
	/**
	 * Written by the worker thread in getCommentList and read on the main thread;
	 * CMD_SHOW_COMMENT_LIST_VIEW is sent only after a non-null value is stored here.
	 */
	private ArrayList<BlogCommentVO> mCommentList;
	private ArrayList <BlogCommentVO> mTempCommentList =new ArrayList <BlogCommentVO>();
	/**
	 * Chooses the builder in onShowDetail: 0 text post, 1 forward, 2 review, 3 like; any other
	 * value leaves the layout untouched and loads no comments.
	 */
	private int mention_type;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// init() must come after this call, because its findViewById lookups need the layout
		// passed here.
		super.onCreateWithCustomHeader(savedInstanceState, R.layout.detail_weibo_list);
		// Keeps the soft keyboard hidden when the page opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		mContext = this;
		init();
	}

	private void init() {
		mhttp=new HttpImpl();
		mProfileImage = (ImageView) findViewById(R.id.userImageIcon);
		lblUserTitle = (TextView) findViewById(R.id.lblUserTitle);
		lblDateTime = (TextView) findViewById(R.id.lblDateTime);
		btnTransCount = (TextView) findViewById(R.id.lblForwardNums);
		btnCommentCount = (TextView) findViewById(R.id.lblCommentsNums);
		lblContent = (TextView) findViewById(R.id.lblContent);
		lblSrc = (TextView) findViewById(R.id.lblSrc);
		layoutProgress = (LinearLayout) findViewById(R.id.layoutProgress);
		lblCurrentLocation = (TextView) findViewById(R.id.lblCurrentLocation);
		tvMore = (TextView)findViewById(R.id.tvMore);
		tvMore.setOnClickListener(this);
		imgShangXia = (ImageView)findViewById(R.id.imgShangXia);
		imgShangXia.setOnClickListener(this);
		weibo_detail_top_layout = (LinearLayout) findViewById(R.id.weibo_detail_top_layout);
		lblForwardContentDetail = (TextView)findViewById(R.id.lblForwardContentDetail);

		//上传的图片集合
		imageGallery =(Gallery)findViewById(R.id.tweet_upload_pic1);

		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		mListView = (LinearLayoutForListView) findViewById(R.id.detailListView);

		// Builds a horizontal spinner-and-label row and centres it inside loadingLayout; init()
		// does not attach loadingLayout to any parent.
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		progressBar = new ProgressBar(this);
		layout.addView(progressBar, WClayoutParams);
		TextView textView = new TextView(this);
		textView.setText(getString(R.string.text_loading));
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setTextColor(Color.BLACK);
		layout.addView(textView, FFlayoutParams);
		layout.setGravity(Gravity.CENTER);
		loadingLayout = new LinearLayout(this);
		loadingLayout.setBackgroundColor(android.graphics.Color.TRANSPARENT);
		loadingLayout.setBackgroundResource(0);
		loadingLayout.addView(layout, WClayoutParams);
		loadingLayout.setGravity(Gravity.CENTER);

		// Handle the microblog information
		mBlogVOParams = SystemContext.getWeiboDetail();
		if (mBlogVOParams != null) {
			mention_type = mBlogVOParams.getMention_type();
			onShowDetail(mBlogVOParams);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnBack:
				finish();
				break;
			case R.id.tvMore:
			case R.id.imgShangXia:
				int visible = weibo_detail_top_layout.getVisibility();
				if(visible == View.VISIBLE){
					imgShangXia.setImageResource(R.drawable.btn_xia);
					weibo_detail_top_layout.setVisibility(View.GONE);
				}else{
					imgShangXia.setImageResource(R.drawable.btn_shang);
					weibo_detail_top_layout.setVisibility(View.VISIBLE);

				}
				break;
		}
	}

	/**
	 * Does nothing unless the post passes CString.isNullOrEmpty and a token exists. The request
	 * parameters are built on the calling thread, then a new thread posts show-progress, fetches,
	 * posts show-list only on a non-null result, and always posts close-progress.
	 */
	private void getCommentList() {
		if (!CString.isNullOrEmpty(mBlogVOParams)) {
			HashMap<String, String> params = new HashMap<String, String>();
			// Without a token the request is skipped silently, and the progress bar never appears.
			if (getToken() != null) {
				params.put("id", String.valueOf(mBlogVOParams.getBid()));
				params.put("startpos", String.valueOf(mStartpos));
				params.put("eachpage", String.valueOf(PAGE_SIZE));
				params.put("token", getToken());
				Runnable r = new Runnable() {
					public void run() {
						try {
							mHandler.sendEmptyMessage(CMD_SHOW_PROGRESS_BAR);
							// Blocking network call on the worker thread. Each exception type is
							// only printed, so on failure mCommentList keeps its previous value
							// and no list message is sent.
							mCommentList = mhttp.getWeiboCommentList(mHandler,
									"http://api.example/api/mobile/blog/commentlist",
									params);
							if (mCommentList != null) {
								mHandler.sendEmptyMessage(CMD_SHOW_COMMENT_LIST_VIEW);
							}
						} catch (IOException io) {
							io.printStackTrace();
						} catch (JSONException j) {
							j.printStackTrace();
						} catch (Exception e) {e.printStackTrace();
						} finally {
							// The progress bar is hidden whether the call returned or threw.
							mHandler.sendEmptyMessage(CMD_CLOSE_PROGRESS_BAR);
						}
					}
				};
				// A plain one-off thread, separate from mWorkingThread; a new one is started each
				// time this method runs.
				Thread b = new Thread(r);
				b.start();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d(TAG, "onResume()");
		// A new HandlerThread and Handler are created on every resume, and the thread is quit on
		// pause. Posting CMD_POST_COMMENT only clears any pending copies of that message.
		mWorkingThread = new HandlerThread("WorkingThread");
		if (mWorkingThread != null) {
			mWorkingThread.start();
			mWorkingHander = new Handler(mWorkingThread.getLooper()) {
				public void handleMessage(Message msg) {
					switch (msg.what) {
						case CMD_POST_COMMENT:
							removeMessages(CMD_POST_COMMENT);
							break;
					}
				}
			};
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the looper started in onResume; the next onResume builds a fresh thread and handler
		// in its place.
		mWorkingThread.quit();
	}

	/**
	 * Example: mention_type 3 calls buidZan, which hides the comment list, and no request is sent.
	 * Types 0, 1 and 2 build the header first and then call getCommentList.
	 */
	private void onShowDetail(WeiboVO v) {
		if (v != null) {
			if(mention_type==0){
				// 文字微博
				buidWeibo(v);
				this.getCommentList();
			}else if(mention_type==1){
				//转播
				buidZhuanbo(v);
				this.getCommentList();
			}else if(mention_type==2){
				//点评
				buidDianPing(v);
				this.getCommentList();
			}else if(mention_type==3){
				//赞
				buidZan(v);
			}
		}
	}

	private void buidWeibo(WeiboVO v){
		// Both views are cleared first because setHtmlData appends instead of replacing text.
		lblContent.setText("");
		lblForwardContentDetail.setText("");
		String tempContent = v.getContent();
		setHtmlData(tempContent, lblContent);
		setTextViewStyle(lblContent);// 设置超链接

		btnTransCount.setText(CString.format(
				getString(R.string.mentTitleForwordCount),
				v.getTransmits()));
		btnCommentCount.setText(CString.format(
				getString(R.string.mentTitleCommentCount),
				v.getComments()));
		String nickname = v.getNickname();
		lblUserTitle.setText(Html.fromHtml(nickname));
		lblUserTitle.setOnClickListener(this);
		lblSrc.setText(CString.format(
				getString(R.string.menuSource),
				v.getSrctype()));
		// getDateline() is passed straight to Date, so it is read as milliseconds since the epoch.
		lblDateTime.setText(DateTime.getHowLongStr(new Date(v.getDateline())));

		//定位地址
		String loaction = v.getLocation();
		// Keeps only the anchor text when the location holds a link. For Near <a
		// href='u'>Park</a>, the first '>' closes the opening tag, so the text becomes Park. If
		// any marker is missing, or the first '>' comes after "</a>", the string is used
		// unchanged.
		int a_begin = loaction.indexOf("<a href");
		int a_text_begin = loaction.indexOf(">");
		int a_end = loaction.indexOf("</a>");
		if(!(a_begin==-1||a_text_begin==-1||a_end==-1) && a_text_begin<a_end){
			loaction = loaction.substring(a_text_begin+1, a_end);
		}
		lblCurrentLocation.setText(Html.fromHtml(" 在 "+loaction));
		setTextViewStyle(lblCurrentLocation);
		String photoUrl = v.getAvatar();
		loadSyncImage(mProfileImage, photoUrl);

		// Hidden by default and shown again only when this post, or the post it forwards, has
		// pictures.
		imageGallery.setVisibility(View.GONE);
		if(v.isIspic()){
			//上传图片
			imageGallery.setVisibility(View.VISIBLE);
			lblForwardContentDetail.setVisibility(View.GONE);
			pictrues = v.getPictrues();
			int size = pictrues.size();
			if(size != 0){
				ImageAdapter imageAdapter = new ImageAdapter(this);
				imageAdapter.setDataSource(pictrues);
				imageGallery.setAdapter(imageAdapter);
				// Opens the gallery on the middle item: 5 pictures select index 2, and 4 pictures
				// also select index 2.
				imageGallery.setSelection(pictrues.size() / 2);
			}
		}else{
			//没有传图片
			ArrayList<Pictrue> pts = new ArrayList<Pictrue>();
			// Non-picture posts may carry a forwarded post. It is shown as a deleted notice, or as
			// @nickname | location: content, in lblForwardContentDetail.
			if(v.getTransimitblog()!=null){
				lblForwardContentDetail.setVisibility(View.VISIBLE);
				if(v.getTransimitblog().getIsdelete()){
					tempContent = getString(R.string.blog_isdelete);
					setHtmlData(tempContent, lblForwardContentDetail);
					setTextViewStyle(lblForwardContentDetail);// 设置超链接
				}else{
					StringBuffer sb = new StringBuffer();
					sb.append("@" + v.getTransimitblog().getNickname());
					sb.append(" | ");
					// The location is wrapped in a font tag with the colour #51902C, the same
					// highlight colour the topic and user decoders use.
					sb.append("<font color=\"#51902C\">" + v.getTransimitblog().getLocation()+"</font>:");
					sb.append(v.getTransimitblog().getContent());
					tempContent = sb.toString();
					setHtmlData(tempContent, lblForwardContentDetail);
					setTextViewStyle(lblForwardContentDetail);// 设置超链接
					//转发带图片
					if(v.getTransimitblog().getPictrues().size()!=0){
						imageGallery.setVisibility(View.VISIBLE);
						pictrues = v.getTransimitblog().getPictrues();
						int size = pictrues.size();
						if(size != 0){
							ImageAdapter imageAdapter = new ImageAdapter(this);
							imageAdapter.setDataSource(pictrues);
							imageGallery.setAdapter(imageAdapter);
							imageGallery.setSelection(pictrues.size() / 2);
						}
					}
				}

			}
		}
		// Shows the comment list right away; its rows are filled later by
		// CMD_SHOW_COMMENT_LIST_VIEW once the request returns.
		mTotalCount = v.getComments();

		this.showCommentList();
	}

	/**
	 * Same header as buidWeibo, but the gallery is only ever made visible for a forwarded post's
	 * pictures. Its visibility is not reset here, so it keeps the layout's default otherwise.
	 */
	private void buidZhuanbo(WeiboVO v){
		lblContent.setText("");
		lblForwardContentDetail.setText("");
		String tempContent = v.getContent();
		setHtmlData(tempContent, lblContent);
		setTextViewStyle(lblContent);// 设置超链接
		btnTransCount.setText(CString.format(
				getString(R.string.mentTitleForwordCount),
				v.getTransmits()));
		btnCommentCount.setText(CString.format(
				getString(R.string.mentTitleCommentCount),
				v.getComments()));
		String nickname = v.getNickname();
		lblUserTitle.setText(Html.fromHtml(nickname));
		lblUserTitle.setOnClickListener(this);
		lblSrc.setText(CString.format(
				getString(R.string.menuSource),
				v.getSrctype()));
		lblDateTime.setText(DateTime.getHowLongStr(new Date(v.getDateline())));

		//定位地址
		String loaction = v.getLocation();
		int a_begin = loaction.indexOf("<a href");
		int a_text_begin = loaction.indexOf(">");
		int a_end = loaction.indexOf("</a>");

		if(!(a_begin==-1||a_text_begin==-1||a_end==-1) && a_text_begin<a_end){
			loaction = loaction.substring(a_text_begin+1, a_end);
		}
		lblCurrentLocation.setText(Html.fromHtml(" 在 "+loaction));
		setTextViewStyle(lblCurrentLocation);

		String photoUrl = v.getAvatar();
		loadSyncImage(mProfileImage, photoUrl);

		if (v.getTransimitblog() != null) {
			lblForwardContentDetail.setVisibility(View.VISIBLE);

			if(v.getTransimitblog().getIsdelete()){
				tempContent = getString(R.string.blog_isdelete);
				setHtmlData(tempContent, lblForwardContentDetail);
				setTextViewStyle(lblForwardContentDetail);// 设置超链接
			}else{
				StringBuffer sb = new StringBuffer();
				sb.append("@" + v.getTransimitblog().getNickname());
				sb.append(" | ");
				sb.append("<font color=\"#51902C\">" + v.getTransimitblog().getLocation()+"</font>:");
				sb.append(v.getTransimitblog().getContent());
				tempContent = sb.toString();
				setHtmlData(tempContent, lblForwardContentDetail);
				setTextViewStyle(lblForwardContentDetail);// 设置超链接

				if(v.getTransimitblog().getPictrues().size()!=0){
					//上传图片
					imageGallery.setVisibility(View.VISIBLE);
					pictrues = v.getTransimitblog().getPictrues();
					int size = pictrues.size();
					if(size != 0){
						ImageAdapter imageAdapter = new ImageAdapter(this);
						imageAdapter.setDataSource(pictrues);
						imageGallery.setAdapter(imageAdapter);
						imageGallery.setSelection(pictrues.size() / 2);
					}
				}
			}

		}

		mTotalCount = v.getComments();

		this.showCommentList();
	}

	private void buidDianPing(WeiboVO v){
		lblContent.setText("");
		lblForwardContentDetail.setText("");
		// For a review, the main text, name, avatar, source and time are the reviewer's comment_*
		// fields. The reviewed post goes into the forward view.
		String tempContent = v.getComment_content();
		setHtmlData(tempContent, lblContent);
		setTextViewStyle(lblContent);// 设置超链接

		btnTransCount.setText(CString.format(
				getString(R.string.mentTitleForwordCount),
				v.getTransmits()));
		btnCommentCount.setText(CString.format(
				getString(R.string.mentTitleCommentCount),
				v.getComments()));

		String nickname = v.getComment_nickname();
		lblUserTitle.setText(Html.fromHtml(nickname));
		lblUserTitle.setOnClickListener(this);
		lblSrc.setText(CString.format(
				getString(R.string.menuSource),
				v.getComment_srctypeid()));
		lblDateTime.setText(DateTime.getHowLongStr(new Date(v.getComment_dateline())));
		lblCurrentLocation.setText(" 点评：");

		String photoUrl = v.getComment_avatar();
		loadSyncImage(mProfileImage, photoUrl);

		//点评带讨论
		lblForwardContentDetail.setVisibility(View.VISIBLE);
		StringBuffer sb = new StringBuffer();
		// When reply_uid is set (not -1) and the commenter is the post's author, the quoted reply
		// is put first, then a <br/> line break, then the original post.
		if (v.getReply_uid()!=-1 && v.getComment_uid()==v.getUid()) {
			sb.append("@" +v.getReply_nickname()+" 的回复:");
			sb.append(v.getReply_content());
			sb.append("<br/>");
			sb.append("@" + v.getNickname()+" 的途说");
			sb.append(" | ");
			sb.append("<font color=\"#51902C\">" + v.getLocation()+"</font>:");
			sb.append(v.getContent());
		} else {
			sb.append("评论@" + v.getNickname()+ " 的途说");
			sb.append(" | ");
			sb.append("<font color=\"#51902C\">" + v.getLocation()+"</font>:");
			sb.append(v.getContent());
		}
		tempContent = sb.toString();
		setHtmlData(tempContent, lblForwardContentDetail);
		setTextViewStyle(lblForwardContentDetail);// 设置超链接

		// Unlike the other builders that load comments, this one leaves the list visibility as it
		// is.
		mTotalCount = v.getComments();
	}

	/**
	 * Shows the liker's favorite_* fields in the header and the liked post in the forward view.
	 * lblContent is neither cleared nor filled here.
	 */
	private void buidZan(WeiboVO v){
		lblForwardContentDetail.setText("");
		btnTransCount.setText(CString.format(getString(R.string.mentTitleForwordCount),
				v.getTransmits()));
		btnCommentCount.setText(	CString.format(	getString(R.string.mentTitleCommentCount),
				v.getComments()));
		String nickname = v.getFavorite_nickname();
		lblUserTitle.setText(Html.fromHtml(nickname));
		lblUserTitle.setOnClickListener(this);
		lblSrc.setText(CString.format(getString(R.string.menuSource),
				v.getFavorite_srctypeid()));
		lblDateTime.setText(DateTime.getHowLongStr(new Date(v.getFavorite_dateline())));
		lblCurrentLocation.setText("赞了你一个");

		String photoUrl = v.getFavorite_avatar();
		loadSyncImage(mProfileImage, photoUrl);

		lblForwardContentDetail.setVisibility(View.VISIBLE);
		StringBuffer sb = new StringBuffer();
		sb.append("赞@" + v.getNickname()+" 的途说");
		sb.append(" | ");
		sb.append("<font color=\"#51902C\">" + v.getLocation()+"</font>:");
		sb.append(v.getContent());
		String tempContent = sb.toString();
		setHtmlData(tempContent, lblForwardContentDetail);
		setTextViewStyle(lblForwardContentDetail);// 设置超链接


		mTotalCount = v.getComments();
		this.hiddenCommentList();
	}

	/**
	 * Rebuilds the TextView text so that every URLSpan is swapped for a MyURLSpan. Links shaped
	 * "image:<resource id>" become inline 30x30 images instead. The URLSpans are removed from the
	 * copy first so they do not stay active underneath; other spans such as colours stay.
	 */
	private void setTextViewStyle(TextView tv) {
		// LinkMovementMethod is needed for ClickableSpan taps to reach onClick at all.
		tv.setMovementMethod(LinkMovementMethod.getInstance());
		CharSequence text = tv.getText();
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable sp = (Spannable) tv.getText();
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
			// Spans are edited on a copy. Start and end offsets are still read from sp, which is
			// valid because the copy keeps the same character positions.
			SpannableStringBuilder style = new SpannableStringBuilder(text);
			for (URLSpan url : urls) {
				style.removeSpan(url);
				final String spanUrl = url.getURL();
				// Example: "image:123" gives type "image" and resource id 123. Any other scheme
				// becomes a MyURLSpan over the same range.
				String spanType = spanUrl.split(":")[0];
				MyURLSpan myURLSpan = new MyURLSpan(spanUrl);
				if (spanType.equalsIgnoreCase("image")) {
					Bitmap bm = BitmapFactory.decodeResource(getResources(),
							Integer.parseInt(spanUrl.split(":")[1]));
					int width = bm.getWidth();
					int height = bm.getHeight();
					// 设置想要的大小
					int newWidth = 30;
					int newHeight = 30;
					// 计算缩放比例
					float scaleWidth = ((float) newWidth) / width;
					float scaleHeight = ((float) newHeight) / height;
					// 取得想要缩放的matrix参数
					Matrix matrix = new Matrix();
					matrix.postScale(scaleWidth, scaleHeight);
					// 得到新的图片
					Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width,
							height, matrix, true);
					ImageSpan imgSpan = new ImageSpan(resizedBitmap,
							ImageSpan.ALIGN_BOTTOM);
					style.setSpan(imgSpan, sp.getSpanStart(url),
							sp.getSpanEnd(url),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else {
					style.setSpan(myURLSpan, sp.getSpanStart(url),
							sp.getSpanEnd(url),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			tv.setText(style);
		}
	}

	/**
	 * Tapping one of these links only logs its URL; format strips ASCII and full-width spaces,
	 * colons, commas and semicolons from a string.
	 */
	private static class MyURLSpan extends ClickableSpan {
		private String mUrl;

		MyURLSpan(String url) {
			mUrl = url;
		}

		@Override
		public void onClick(View widget) {
			Log.d(TAG, "MyURLSpan>>>>>>>>>>>>>>>>>>" + mUrl);
		}

		private String format(String value) {

			String v = value.replaceAll(" ", "").replaceAll(":", "")
					.replaceAll(",", "").replaceAll(" ", "").replaceAll("：", "")
					.replaceAll("，", "").replaceAll(";", "").replaceAll("；", "");
			return v;
		}

	};

	private void hiddenCommentList() {
		tvMore.setText("");
		this.mListView.setVisibility(View.GONE);
	}
	private void showCommentList() {
		tvMore.setText(R.string.menuCommentList);
		this.mListView.setVisibility(View.VISIBLE);
	}

	/**
	 * Built during activity construction on the main thread, so it uses the main looper and can
	 * touch views when messages arrive from the worker thread.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case CMD_SHOW_MORE_COMMENT_LIST:
					Log.d(TAG, "CMD_SHOW_MORE_COMMENT_LIST");
					mAdapter.notifyDataSetChanged();
					break;
				case CMD_SHOW_COMMENT_LIST_VIEW:
					// An empty list leaves any previous adapter in place; a non-empty one replaces
					// the adapter entirely, not just its data.
					if (mCommentList.size() > 0) {
						Log.d(TAG, "mTotalCount:" + mTotalCount);
						mAdapter = new BlogCommentDataAdapter(PoiDongtaiDetailActivity.this,mListView);
						mAdapter.setDataSource(mCommentList);
						mListView.setAdapter(mAdapter);
					}
					break;
				case CMD_SHOW_PROGRESS_BAR:
					layoutProgress.setVisibility(View.VISIBLE);
					break;
				case CMD_CLOSE_PROGRESS_BAR:
					layoutProgress.setVisibility(View.GONE);
					break;
				// Network-error signal: shows a toast, drops any further queued 0 messages so the
				// toast appears once, and closes the page.
				case 0:
					showLongToast(getString(R.string.network_error));
					mHandler.removeMessages(0);
					finish();
					break;
			}
		}
	};



	/**
	 * 处理微博内容里面的特殊字符
	 */
	private void setHtmlData(String value, TextView mytext) {
		// Handles one bracket code per call and recurses on the rest. For "hi [smile] there" with
		// a known [smile], it appends "hi ", then an "image:<id>" link, then recurses on " there".
		int begin = value.indexOf("[");
		if (begin != -1) {
			String temp;
			if ((begin + 1) <= value.length()) {
				temp = value.substring(begin + 1, value.length());
			} else {
				temp = "";
			}
			int end = temp.indexOf("]");
			if (end != -1) {
				String iconDesc = "[" + temp.substring(0, end) + "]";
				int bitMapFileId = EmotesConfig.getBitMapFileID(iconDesc);
				// For a known code, the text before the bracket is appended, then the code as an
				// "image:id" link, which setTextViewStyle turns into the emote's picture.
				if (bitMapFileId != -1) {
					//设置表情
					String text = value.substring(0, begin);
					if (!text.equalsIgnoreCase("")) {
						String htmlText = decodeThemeData(text);
						mytext.append(Html.fromHtml(decodeUserNameData(htmlText)));
					}
					mytext.append(Html.fromHtml("<a href=\"image:" + bitMapFileId + "\">"
							+ iconDesc + "</a>"));
				} else {
					// Unknown code: the text up to and including ']' is kept as plain text. For
					// "a[x]b", begin is 1 and end is 1, so substring(0, 4) gives "a[x]" and the
					// recursion handles "b".
					String text = value.substring(0, begin + end + 2);
					if (!text.equalsIgnoreCase("")) {
						String htmlText = decodeThemeData(text);
						mytext.append(Html.fromHtml(decodeUserNameData(htmlText)));
					}
				}
				String nextString = temp.substring(end + 1, temp.length());
				// A remainder that is only whitespace is dropped, so trailing spaces after the
				// last code never reach the view.
				if (!nextString.trim().equals("")) {
					setHtmlData(nextString, mytext);
				}
			} else {
				//没有找到
				String htmlText = decodeThemeData(value);
				mytext.append(Html.fromHtml(decodeUserNameData(htmlText)));
			}
		} else {
			//配置高亮颜色
			String htmlText = decodeThemeData(value);
			mytext.append(Html.fromHtml(decodeUserNameData(htmlText)));
		}
	}

	/**
	 * Scratch holder for decodeThemeData's recursive result; it is overwritten on each nested
	 * call.
	 */
	String htmlThemeText;

	/**
	 * 处理微博话题
	 */
	private String decodeThemeData(String value) {
		int begin = value.indexOf("#");
		if (begin != -1) {
			String valueTemp;
			if ((begin + 1) <= value.length()) {
				valueTemp = value.substring(begin + 1, value.length());
			} else {
				valueTemp = "";
			}
			int end = valueTemp.indexOf("#");
			if (end != -1) {
				String first = value.substring(0, begin);
				String center = valueTemp.substring(0, end);

				center = "<font color=\"#51902C\">#" + center + "#</font>";
				String last;
				if ((end + 1) < valueTemp.length()) {
					last = valueTemp.substring(end + 1, valueTemp.length());
				} else {
					last = "";
				}
				String text = first + center;
				// Whitespace-only text after the last pair is dropped, not kept.
				if ((last.trim()).length() > 0) {
					htmlThemeText = text + decodeThemeData(last);
					value = htmlThemeText;
				} else {
					value = text;
				}
			}
		}
		return value;
	}

	/**
	 * Scratch holder for decodeUserNameData's recursive result, in the same way as htmlThemeText.
	 */
	String htmlUsetText;

	/**
	 * 处理评论或@用户，高亮显示
	 */
	private String decodeUserNameData(String value) {
		int begin = value.indexOf("@");
		if (begin != -1) {
			String temp;
			if ((begin + 1) <= value.length()) {
				temp = value.substring(begin + 1, value.length());
			} else {
				temp = "";
			}
			int end = getUserNameEnd(temp);
			if (end != -1) {
				String first = value.substring(0, begin);
				String nickname = temp.substring(0, end + 1).replaceAll(":", " ");
				String lastValue;
				if ((end + 1) < temp.length()) {
					lastValue = temp.substring(end + 1, temp.length());
				} else {
					lastValue = "";
				}
				nickname = "<font color=\"#51902C\">@" + nickname + "</font>";
				String text = first + nickname;
				if ((lastValue.trim()).length() > 0) {
					htmlUsetText = text + decodeUserNameData(lastValue);
					value = htmlUsetText;
				} else {
					value = text;
				}
			}

		}
		return value;
	}

	/**
	 * 找到昵称结束标记符
	 */
	private int getUserNameEnd(String temp) {
		int end = -1;
		for (int i = 0; i < temp.length(); i++) {
			char ca = temp.charAt(i);
			String endChar = String.valueOf(ca);

			if (( endChar.equals(" ") || endChar.equals(":") || endChar.equals(",")
					|| endChar.equals(" ") || endChar.equals("：") || endChar
					.equals("，"))) {

				return i;
			}
		}
		return end;
	}

	private void loadSyncImage(final ImageView whichImage, final String photoUrl) {
		// The URL tag lets a late callback check that the view still belongs to this URL.
		whichImage.setTag(photoUrl); //为imageView设置tag
		whichImage.setImageResource(R.drawable.loading);
		Drawable cachedImage = mAsyncImageLoader.loadDrawable(photoUrl, true, new LazyImageLoader.LazyImageCallback() {
			public void imageLoaded(Drawable imageDrawable, String imageUrl) {
				// On a plain ImageView, findViewWithTag returns the view itself only while its tag
				// still equals photoUrl. If the view was retagged for another URL, the old
				// callback is ignored.
				ImageView imageViewByTag = (ImageView) whichImage.findViewWithTag(photoUrl);
				if ((imageViewByTag != null) && (imageDrawable != null)) {
					imageViewByTag.setImageDrawable(imageDrawable);
				}

			}
		});
		// A cached drawable is shown right away. Otherwise the loading placeholder stays until the
		// callback arrives.
		if (cachedImage == null) {
			whichImage.setImageResource(R.drawable.loading);
		} else {
			whichImage.setImageDrawable(cachedImage);
		}
	}
	/**
	 * Reads an img source as a resource id and sizes the drawable to its intrinsic bounds, which
	 * Html needs to lay it out; a non-numeric source throws NumberFormatException.
	 */
	Html.ImageGetter imageGetter = new Html.ImageGetter() {
		public Drawable getDrawable(String source) {
			int id = Integer.parseInt(source);
			Drawable d=getResources().getDrawable(id);
			d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			return d;
		}
	};
}
