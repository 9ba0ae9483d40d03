/*
 * Shows one destination's detail screen with four tabs: basic information with a photo carousel,
 * an album grid, a paged list of travel notes and a paged list of posts. Each network request runs
 * on a new background thread and stores its result in a field. It then sends a numeric message to
 * mHandler, which does all view work on the main thread. The destination code comes from
 * SystemContext, and the loaded detail object is put back there for the screens opened from here.
 * The isgetting flag is set while a request runs, and tab switches are refused until it clears;
 * each list pages by comparing its start offset with a total count read from the first item of its
 * first page.
 */
package com.elvora.glshaoguan;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvora.glshaoguan.adapter.PoiAlbumAdapter;
import com.elvora.glshaoguan.adapter.PoiDongTaiAdapter;
import com.elvora.glshaoguan.adapter.YoujiAdapter;
import com.elvora.glshaoguan.http.HttpImpl;
import com.elvora.glshaoguan.lib.PullToRefreshBase;
import com.elvora.glshaoguan.lib.PullToRefreshGridView;
import com.elvora.glshaoguan.lib.PullToRefreshListView;
import com.elvora.glshaoguan.util.CString;
import com.elvora.glshaoguan.util.Constants;
import com.elvora.glshaoguan.util.LazyImageLoader;
import com.elvora.glshaoguan.util.SystemContext;
import com.elvora.glshaoguan.util.Tools;
import com.elvora.glshaoguan.vo.ExtVO;
import com.elvora.glshaoguan.vo.ImpressVO;
import com.elvora.glshaoguan.vo.PoiDetailVO;
import com.elvora.glshaoguan.vo.PoiVO;
import com.elvora.glshaoguan.vo.WeiboVO;
import com.elvora.glshaoguan.vo.YouJiVo;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

/**
 * 目的地详情
 */
public class PoiDetailActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = "PoiDetailActivity";

	private Context mContext;
	private TextView poiTitle,
			ticket, label, qqNumber, telephone, desc, address, openTime,
			collipseText, detailText;
	// 照片浏览控件
	private ImageView poiImpress, collipseImage, youhuijuan, starImage;
	// 照片描述
	private TextView picDesc;
	// 照片底部分布点
	private ViewGroup layoutweiboBottom;
	/**
	 * progressBar is shown by message 1 and hidden by message 2, and nearly every request sends
	 * both; emptyLayout replaces whichever tab has nothing to show.
	 */
	private LinearLayout progressBar, youjiLayout, dongtaiLayout,
			emptyLayout;
	private LinearLayout layoutNearFood, layoutNearLive, layoutNearSignin,
			layoutImpress, layoutLabel, layoutNavigation, layoutDianping,
			layoutPhone, layoutOpenTime, layoutAdress, layoutQQ;
	/**
	 * btnLeft and btnRight step the carousel, and detailTextCancel closes the full-text overlay
	 * opened by showTextInfo.
	 */
	private Button btnLeft, btnRight, btnBack, detailTextCancel;
	/**
	 * The album grid's pull-to-refresh never loads more data; its listener only ends the refresh.
	 */
	private PullToRefreshGridView pullGridView;
	private GridView gridView;
	/**
	 * layoutMore receives one inflated row per extra information entry, built in
	 * showDestinationInfo.
	 */
	private LinearLayout layoutCollipse, layoutDetailText, layoutMore;
	private String filePath = Constants.KEY_ICON_PATH;
	/**
	 * Serves only the carousel; the callback in loadSyncImage sizes the ImageView once each image
	 * arrives.
	 */
	private LazyImageLoader mLazyImageLoader = new LazyImageLoader(true,
			filePath);
	/**
	 * Created in init before any request starts, and every fetch passes mHandler along with the
	 * endpoint and its parameters.
	 */
	private HttpImpl mhttp = null;
	/**
	 * Stays null until the detail request returns a value, so most click cases and tab switches
	 * test it first and either return or show a data-empty toast.
	 */
	private PoiDetailVO poiDetailVO = null;
	/**
	 * Built once, in message 18, when the album tab is first opened.
	 */
	private PoiAlbumAdapter poiAlbumAdapter;
	// 简介折叠状态
	private boolean isCollipse = true;
	/**
	 * Carousel entries: either the list from the detail response or a one-entry list that
	 * showImPress builds from the first album photo.
	 */
	private ArrayList<ImpressVO> impressAlbumList = null;
	/**
	 * Null means the first travel-note page was never fetched; an empty list means it was fetched
	 * and had no items, which changeTag treats differently.
	 */
	private ArrayList<YouJiVo> mYJListSource = null;
	/**
	 * Holds the page fetched by getMoreYoujiList until message 23 appends it on the main thread.
	 */
	private ArrayList<YouJiVo> mTempYJListSource = null;
	/**
	 * Same null-versus-empty split as mYJListSource, but changeTag decides by dongtaiLoaded
	 * instead.
	 */
	private ArrayList<WeiboVO> mWeiboListSource = null;
	/**
	 * Holds the page fetched by getMorePoiDongtai until message 21 appends it on the main thread.
	 */
	private ArrayList<WeiboVO> mTempWeiboListList = null;
	private ListView dtListView;
	// 初始图片位置
	private int imageIndex = 0;
	// 显示最大图片值
	private int maxIndex = 0;
	/**
	 * Created only in message 13, and message 23 notifies it, so a later page can only be appended
	 * after the first page has been bound.
	 */
	protected YoujiAdapter youjiAdapter;
	private FrameLayout frameImpress;
	private LinearLayout albumLayout;
	private ScrollView impressScrollView;
	private RelativeLayout menuFirst, menuSecond, menuThird, menuFourth;
	/**
	 * Total travel-note count, read in message 13 from the first item's getCount(); pull-up paging
	 * stops once yjStartPos reaches it.
	 */
	protected int mYoujiCount;
	// 是否已获取到照片
	private boolean albumLoaded = false;
	// 是否已获取到动态
	private boolean dongtaiLoaded = false;
	private PullToRefreshListView mYoujiPullRefreshListView;
	/**
	 * Total post count, read in message 22 from the first item's getCount(); the post list stops
	 * paging once dtStartPos reaches it.
	 */
	protected int mDongtaiCount;
	private PullToRefreshListView mDongtaiRefreshListView;
	/**
	 * Created in message 22 and only notified in message 21, so a second page relies on the first
	 * page having been bound.
	 */
	private PoiDongTaiAdapter mDongtaiAdapter;
	private ListView youjiListview;
	// 游记初始位置，分页数
	private int yjStartPos = 0, yjEachpage = 10;
	// 动态初始位置，分页数
	private int dtStartPos = 0, dtEachpage = 10;
	// 是否正在访问网络
	private boolean isgetting = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Inflates poi_detail through the base class's custom-header setup; init looks up views
		// from that layout, so it has to run after this call.
		super.onCreateWithCustomHeader(savedInstanceState, R.layout.poi_detail);
		mContext = PoiDetailActivity.this;
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		// mhttp has to exist before getPoiDetail, the last step of init, starts its thread.
		mhttp = new HttpImpl();
		poiTitle = (TextView) findViewById(R.id.poiTitle);
		progressBar = (LinearLayout) findViewById(R.id.layoutProgress);
		layoutNearFood = (LinearLayout) findViewById(R.id.layoutNearFood);
		layoutNearFood.setOnClickListener(this);
		layoutNearLive = (LinearLayout) findViewById(R.id.layoutNearLive);
		layoutNearLive.setOnClickListener(this);
		layoutNearSignin = (LinearLayout) findViewById(R.id.layoutNearSignin);
		layoutNearSignin.setOnClickListener(this);
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		poiImpress = (ImageView) findViewById(R.id.poiImpress);
		picDesc = (TextView) findViewById(R.id.picDesc);
		btnLeft = (Button) findViewById(R.id.btnLeft);
		btnLeft.setOnClickListener(this);
		btnRight = (Button) findViewById(R.id.btnRight);
		btnRight.setOnClickListener(this);
		layoutweiboBottom = (LinearLayout) findViewById(R.id.layoutweiboBottom);
		starImage = (ImageView) findViewById(R.id.starImage);
		ticket = (TextView) findViewById(R.id.ticket);
		youhuijuan = (ImageView) findViewById(R.id.youhuijuan);
		youhuijuan.setOnClickListener(this);
		label = (TextView) findViewById(R.id.label);
		label.setOnClickListener(this);
		qqNumber = (TextView) findViewById(R.id.qqNumber);
		qqNumber.setOnClickListener(this);
		telephone = (TextView) findViewById(R.id.telephone);
		telephone.setOnClickListener(this);
		frameImpress = (FrameLayout) findViewById(R.id.frameImpress);
		desc = (TextView) findViewById(R.id.desc);
		desc.setOnClickListener(this);
		address = (TextView) findViewById(R.id.address);
		openTime = (TextView) findViewById(R.id.openTime);
		collipseText = (TextView) findViewById(R.id.collipseText);
		collipseImage = (ImageView) findViewById(R.id.collipseImage);

		pullGridView = (PullToRefreshGridView) findViewById(R.id.gridView);
		// The album grid has no further pages, so every pull shows the end-of-data toast and
		// message 17 stops the indicator.
		pullGridView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
					@Override
					public void onRefresh() {
						Tools.showLongToast(mContext, "已经到最后一条数据");
						mHandler.sendEmptyMessage(17);
					}
				});

		gridView = pullGridView.getRefreshableView();
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Taps before the detail loads, or on a destination without photos, are ignored.
				if (poiDetailVO == null || poiDetailVO.getPicList() == null
						|| poiDetailVO.getPicList().size() <= 0) {
					return;
				}

				Intent it = new Intent();
				// The tapped index is handed over through SystemContext, not through intent
				// extras.
				SystemContext.setAlbumIndex(position);
				it.setClass(mContext, PoiAlbumActivity.class);
				startActivity(it);
			}
		});
		menuFirst = (RelativeLayout) findViewById(R.id.menuFirst);
		menuFirst.setOnClickListener(this);
		menuSecond = (RelativeLayout) findViewById(R.id.menuSecond);
		menuSecond.setOnClickListener(this);
		menuThird = (RelativeLayout) findViewById(R.id.menuThird);
		menuThird.setOnClickListener(this);
		menuFourth = (RelativeLayout) findViewById(R.id.menuFourth);
		menuFourth.setOnClickListener(this);

		impressScrollView = (ScrollView) findViewById(R.id.impressScrollView);
		albumLayout = (LinearLayout) findViewById(R.id.albumLayout);
		youjiLayout = (LinearLayout) findViewById(R.id.youjiLayout);
		mYoujiPullRefreshListView = (PullToRefreshListView) findViewById(R.id.youjiListview);
		mYoujiPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

					public void onRefresh() {
						Log.d("PullToRefreshScrollView",
								"onRefresh>>>>>>>>>>>>>>>>>>>>>>>>>" + "startpos:"
										+ yjStartPos + ";mTotalCount:"
										+ mYoujiCount);
						// The offset is already one page past what has been shown. For example,
						// with 25 notes and pages of 10, pulls load from 10 and then 20, which
						// moves the offset to 30. The next pull finds 30 not below 25, toasts and
						// sends message 8.
						if (yjStartPos < mYoujiCount) {
							getMoreYoujiList();
						} else {
							Tools.showLongToast(mContext, "已经到最后一条数据");
							mHandler.sendEmptyMessage(8);
						}
					}
				});

		youjiListview = mYoujiPullRefreshListView.getRefreshableView();

		youjiListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Guards against a tap before the first page has arrived.
				if (mYJListSource == null || mYJListSource.get(position) == null) {
					return;
				}
				SystemContext.setYouJiVo(mYJListSource.get(position));
				Intent it = new Intent(mContext, YouJiDetailActivity.class);
				startActivity(it);
			}
		});

		mDongtaiRefreshListView = (PullToRefreshListView) findViewById(R.id.dongtaiListView);
		mDongtaiRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
					public void onRefresh() {
						// A pull from the top reloads page one and a pull at the bottom asks for
						// the next page.
						boolean ispulldown = mDongtaiRefreshListView
								.isReadyForPullDown();
						if (ispulldown) {
							// 重新获取
							mHandler.sendEmptyMessage(20);
							getPoiDongtai();
						} else {
							// Same stopping rule as the travel-note list: pages are fetched only
							// while the offset is below the server's total.
							if (dtStartPos < mDongtaiCount) {
								getMorePoiDongtai();
							} else {
								Tools.showLongToast(mContext, "已经到最后一条数据");
								mHandler.sendEmptyMessage(20);
							}
						}
					}
				});

		dtListView = mDongtaiRefreshListView.getRefreshableView();
		dtListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Guards against a tap before any post page has been loaded.
				if (mWeiboListSource == null
						|| mWeiboListSource.get(position) == null) {
					return;
				}
				// The selected post goes to the detail screen through SystemContext, not the
				// intent.
				SystemContext.setWeiboDetail(mWeiboListSource.get(position));
				Intent it = new Intent(mContext, PoiDongtaiDetailActivity.class);
				startActivity(it);
			}
		});

		dongtaiLayout = (LinearLayout) findViewById(R.id.dongtaiLayout);

		emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);

		layoutCollipse = (LinearLayout) findViewById(R.id.layoutCollipse);
		layoutCollipse.setOnClickListener(this);
		layoutDetailText = (LinearLayout) findViewById(R.id.layoutDetailText);

		layoutImpress = (LinearLayout) findViewById(R.id.layoutImpress);
		layoutImpress.setOnClickListener(this);
		layoutNavigation = (LinearLayout) findViewById(R.id.layoutNavigation);
		layoutNavigation.setOnClickListener(this);
		layoutDianping = (LinearLayout) findViewById(R.id.layoutDianping);
		layoutDianping.setOnClickListener(this);
		layoutLabel = (LinearLayout) findViewById(R.id.layoutLabel);
		layoutLabel.setOnClickListener(this);
		layoutPhone = (LinearLayout) findViewById(R.id.layoutPhone);
		layoutPhone.setOnClickListener(this);
		layoutQQ = (LinearLayout) findViewById(R.id.layoutQQ);
		layoutQQ.setOnClickListener(this);
		layoutOpenTime = (LinearLayout) findViewById(R.id.layoutOpenTime);
		layoutOpenTime.setOnClickListener(this);
		layoutAdress = (LinearLayout) findViewById(R.id.layoutAdress);
		layoutAdress.setOnClickListener(this);
		layoutMore = (LinearLayout) findViewById(R.id.layoutMore);
		layoutMore.setOnClickListener(this);
		detailText = (TextView) findViewById(R.id.detailText);
		detailTextCancel = (Button) findViewById(R.id.detailTextCancel);
		detailTextCancel.setOnClickListener(this);

		// The first request is started only after every view and listener is in place, because its
		// messages touch those views.
		getPoiDetail();
	}

	/**
	 * 接口返回照片集
	 */
	private void showImPress() {
		// Called from message 14 only, after poiDetailVO is set.
		frameImpress.setVisibility(View.VISIBLE);
		// 优先获取接口返回照片
		impressAlbumList = poiDetailVO.getImpressList();
		if (impressAlbumList != null && impressAlbumList.size() > 0) {
			// maxIndex is the last valid carousel index; for example, 4 images give 3, which
			// bounds the wrap-around in the arrow buttons.
			maxIndex = impressAlbumList.size() - 1;
			loadImage(0);
		} else if (poiDetailVO.getPicList().size() > 0) { // 接口未返回照片集，使用相册照片
			// The fallback list is stored back into poiDetailVO, so the layoutImpress click later
			// sees one entry instead of an empty list.
			impressAlbumList = new ArrayList<ImpressVO>();
			poiDetailVO.setImpressList(impressAlbumList);
			ImpressVO vo = new ImpressVO();
			vo.setName("");
			// Every "_c" in the first album photo's URL becomes "_m" to point the carousel at
			// another size of the same photo file; maxIndex stays 0 for this single entry.
			vo.setUrl(poiDetailVO.getPicList().get(0).getUrl()
					.replaceAll("_c", "_m"));
			impressAlbumList.add(vo);
			loadImage(0);
		} else {
			// With neither list holding photos, the whole carousel frame is hidden.
			frameImpress.setVisibility(View.GONE);
		}
	}

	/**
	 * 加载印象相册
	 */
	private void loadImage(int positon) {
		Log.d(TAG, "loadImage>>>>>>>>>>>>>>>>>>>>>>>>>>>>positon:" + positon);
		// Returns quietly when no carousel list exists yet.
		if (impressAlbumList == null || impressAlbumList.get(positon) == null) {
			return;
		}
		ImpressVO impressVO = impressAlbumList.get(positon);
		// Carriage returns and line feeds are removed so the caption stays on one line.
		picDesc.setText(impressVO.getName().replaceAll("\n", "")
				.replaceAll("\r", ""));
		// 底部分布点图片
		layoutweiboBottom.removeAllViews();
		// The dot row is cleared and rebuilt on every call: one dot per image, the focused dot at
		// positon, each followed by an empty TextView 10 pixels wide as a spacer.
		for (int i = 0; i < impressAlbumList.size(); i++) {
			ImageView view = new ImageView(mContext);
			TextView text = new TextView(mContext);
			text.setWidth(10);
			if (i == positon) {
				view.setImageResource(R.drawable.point_focus);
			} else {
				view.setImageResource(R.drawable.point_nomal);
			}
			layoutweiboBottom.addView(view);
			layoutweiboBottom.addView(text);
		}

		// The image loads last, and its callback sends message 2, which hides the progress bar the
		// arrow buttons showed.
		loadSyncImage(impressVO.getUrl());
	}

	/**
	 * 加载图片
	 */
	private void loadSyncImage(String photoUrl) {
		String url = photoUrl;
		// The callback's finally block sends message 2 even when setting the image throws, so the
		// progress bar cannot stay on.
		mLazyImageLoader.loadDrawable(url, false,
				new LazyImageLoader.LazyImageCallback() {
					@Override
					public void imageLoaded(Drawable imageDrawable,
							String imageUrl) {
						try {
							// 按屏幕宽度缩放 480x240 的显示区域
							double s = SystemContext.getScreenWidth() / 480.0F;
							int defaultWidth = (int) (480 * s);
							int defaultHeight = (int) (240 * s);

							ViewGroup.LayoutParams para = poiImpress.getLayoutParams();
							para.height = defaultHeight;
							para.width = defaultWidth;
							// A null drawable shows the image-not-found resource instead of
							// leaving the previous photo.
							if (imageDrawable != null)
								poiImpress.setImageDrawable(imageDrawable);
							else
								poiImpress
										.setImageResource(R.drawable.image_not_found_b);
							// 重新定义ImageView大小
							poiImpress.setLayoutParams(para);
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

	/**
	 * 显示基本信息
	 */
	@SuppressWarnings("static-access")
	private void showDestinationInfo() {
		String name = "";
		// Names over 7 characters keep their first 7 plus "..."; a 10-character name becomes 7
		// characters and the dots.
		if (poiDetailVO.getName().length() > 7) {
			name = poiDetailVO.getName().substring(0, 7) + "...";
		} else {
			name = poiDetailVO.getName();
		}
		poiTitle.setText(name);
		// The score is halved and rounded half-up to a whole number, so a halved value of 3.5
		// becomes 4. Only the results 0 to 5 have images; any other result leaves starImage
		// unchanged.
		double star = poiDetailVO.getStar() / 2;
		star = new BigDecimal(star).setScale(0, BigDecimal.ROUND_HALF_UP)
				.intValue();
		Log.d(TAG, "star>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + star);
		if (star == 0) {
			starImage.setImageDrawable(getResources().getDrawable(
					R.drawable.star0));
		} else if (star == 1) {
			starImage.setImageDrawable(getResources().getDrawable(
					R.drawable.star1));
		} else if (star == 2) {
			starImage.setImageDrawable(getResources().getDrawable(
					R.drawable.star2));
		} else if (star == 3) {
			starImage.setImageDrawable(getResources().getDrawable(
					R.drawable.star3));
		} else if (star == 4) {
			starImage.setImageDrawable(getResources().getDrawable(
					R.drawable.star4));
		} else if (star == 5) {
			starImage.setImageDrawable(getResources().getDrawable(
					R.drawable.star5));
		}

		double price = poiDetailVO.getPrice();
		// -1 收费 0 免费 -2 暂无
		if (price == -1) {
			ticket.setText("收费");
		} else if (price == 0) {
			ticket.setText("免费");
		} else if (price == -2) {
			ticket.setText("暂无");
		} else {
			ticket.setText(poiDetailVO.getPrice() + "元");
		}

		// The coupon icon is shown only when the flag is exactly 1.
		if (poiDetailVO.getIsyouhui() == 1) {
			youhuijuan.setVisibility(View.VISIBLE);
		} else {
			youhuijuan.setVisibility(View.GONE);
		}

		// 标签
		String srrlabel = "";
		// Tags are joined with a leading comma, which is stripped below. For example, tags A and B
		// give ",A,B" and then "A,B". Anything over 8 characters is cut to 8 plus "...".
		for (int i = 0; i < poiDetailVO.getPtagList().size(); i++) {
			srrlabel += "," + poiDetailVO.getPtagList().get(i).getName();
		}
		if (srrlabel.length() > 0) {
			srrlabel = srrlabel.substring(",".length(), srrlabel.length());
			if (srrlabel.length() > 8) {
				srrlabel = srrlabel.substring(0, 8) + "...";
			}
		} else {
			srrlabel = "暂无标签";
		}
		label.setText(srrlabel);

		// 联系电话
		String tel = "";
		// Trimming is only used for the emptiness test; a number that is not blank is shown as
		// returned.
		if (poiDetailVO.getTelephone().trim().length() == 0) {
			tel = "暂无联系电话";
		} else {
			tel = poiDetailVO.getTelephone();
		}
		telephone.setText(tel);

		// The QQ row stays hidden unless the value is non-empty, and only then is its trimmed text
		// shown.
		layoutQQ.setVisibility(View.GONE);
		if (!CString.isNullOrEmpty(poiDetailVO.getQq())) {
			layoutQQ.setVisibility(View.VISIBLE);
			String qq = poiDetailVO.getQq().trim();
			qqNumber.setText(qq);
		}
		
		// 简介
		String strdesc = "";
		// The collapsed form (30 characters plus "...", or 暂无 when empty) has to match the one
		// openCollipse rebuilds, because isCollipse starts true.
		if (poiDetailVO.getDescription().length() > 30) {
			strdesc = poiDetailVO.getDescription().substring(0, 30) + "...";
		} else {
			strdesc = poiDetailVO.getDescription();
		}
		if (strdesc.length() == 0) {
			strdesc = "暂无";
		}
		desc.setText(strdesc);

		// 开放时间
		String strOpentime = "";
		// Opening hours are cut at 12 characters, and address below at 10, each falling back to 暂无
		// when empty; the full text is shown through showTextInfo on click.
		if (poiDetailVO.getOpentime().length() > 12) {
			strOpentime = poiDetailVO.getOpentime().substring(0, 12) + "...";
		} else {
			strOpentime = poiDetailVO.getOpentime();
		}
		if (strOpentime.length() == 0) {
			strOpentime = "暂无";
		}
		openTime.setText(strOpentime);
		// 交通方式
		String strHowto = "";
		if (poiDetailVO.getTraffic().length() > 10) {
			strHowto = poiDetailVO.getTraffic().substring(0, 10) + "...";
		} else {
			strHowto = poiDetailVO.getTraffic();
		}
		if (strHowto.length() == 0) {
		}
		// 地址
		String strAddress = "";
		if (poiDetailVO.getAddress().length() > 10) {
			strAddress = poiDetailVO.getAddress().substring(0, 10) + "...";
		} else {
			strAddress = poiDetailVO.getAddress();
		}
		if (strAddress.length() == 0) {
			strAddress = "暂无";
		}
		address.setText(strAddress);

		LayoutInflater mInflater = LayoutInflater.from(mContext);
		// Each extra entry becomes a row of "name:" and its content, cut to 10 characters plus
		// "..." when longer.
		if (poiDetailVO.getExtList() != null
				&& poiDetailVO.getExtList().size() > 0) {
			int size = poiDetailVO.getExtList().size();
			for (int i = 0; i < size; i++) {
				final ExtVO vo = poiDetailVO.getExtList().get(i);
				LinearLayout rowView = (LinearLayout) mInflater.inflate(
						R.layout.poi_detail_more_row, null);
				TextView moreName = (TextView) rowView
						.findViewById(R.id.moreName);
				moreName.setText(vo.getName() + ":");
				TextView moreText = (TextView) rowView
						.findViewById(R.id.moreText);

				moreText.setText(vo.getContent().length() > 10 ? vo.getContent().substring(0, 10) + "..." : vo.getContent());
				layoutMore.addView(rowView);

				// Dividers go between rows only, so n entries give n - 1 lines.
				if (i < poiDetailVO.getExtList().size() - 1) {
					LinearLayout lineView = (LinearLayout) mInflater.inflate(
							R.layout.poi_detail_more_line, null);
					layoutMore.addView(lineView);
				}

				// The row's index is stored as its tag, and the click handler parses it back to
				// look up the full, untruncated content.
				rowView.setTag(i);
				rowView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String text = poiDetailVO.getExtList().get(Integer.parseInt(v.getTag().toString())).getContent();
						showTextInfo(text);
					}
				});
			}
		} else {
			// A null or empty extra list gets one gray placeholder row instead.
			LinearLayout lineView = new LinearLayout(mContext);
			TextView text = new TextView(mContext);
			text.setText("暂无更多资讯");
			text.setTextColor(getResources().getColor(R.color.gray0));
			lineView.addView(text);
			layoutMore.addView(lineView);
		}

	}

	/**
	 * 获取POI详情
	 */
	private void getPoiDetail() {
		Runnable run = new Runnable() {
			@Override
			public void run() {
				try {
					// Setting isgetting before the request makes changeTag refuse tab switches
					// until the finally block clears it.
					isgetting = true;
					mHandler.sendEmptyMessage(1);
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("token", getToken());
					// The destination code is read from SystemContext, which the opening screen
					// has to set before this activity starts.
					params.put(PoiVO.KEY_CODE, SystemContext.getPoicode());
					// The user id is sent as the literal text "null".
					params.put("uid", "null");

					poiDetailVO = mhttp.getPoiDetail(mHandler,
							"http://mobileapp.travelguide.example/api/mobile/qunawan/poi/detail", params);

					// Message 14 is queued before the finally block's message 2, so the page is
					// filled in before the progress bar is hidden. A null result sends only
					// message 2 and leaves the screen blank.
					if (poiDetailVO != null) {
						SystemContext.setPoiDetailVO(poiDetailVO);
						mHandler.sendEmptyMessage(14);
					}
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					isgetting = false;
					mHandler.sendEmptyMessage(2);
				}
			}
		};

		new Thread(run).start();
	}

	/**
	 * 显示更多标签或简介内容
	 * 
	 * @param text
	 *            要显示的内容
	 */
	private void showTextInfo(String text) {
		// Opens the overlay with the entering animation at index 0; detailTextCancel plays index 1
		// when it closes it.
		detailText.setText(text);
		layoutDetailText.setVisibility(View.VISIBLE);
		layoutDetailText.startAnimation(Tools.getAnimLeftButtom()[0]);
	}

	private void changeTag(final int index) {
		// Any request in flight blocks a tab change, including pull-to-refresh paging, because
		// every fetch sets isgetting.
		if (isgetting) {
			Tools.showLongToast(mContext, "尚有查询未完成,请稍候再试!");
			return;
		}
		// Every pane and tab highlight is cleared first, so each branch only has to turn on its
		// own pane.
		emptyLayout.setVisibility(View.GONE);
		impressScrollView.setVisibility(View.GONE);
		albumLayout.setVisibility(View.GONE);
		youjiLayout.setVisibility(View.GONE);
		dongtaiLayout.setVisibility(View.GONE);

		menuFirst.setBackgroundDrawable(null);
		menuSecond.setBackgroundDrawable(null);
		menuThird.setBackgroundDrawable(null);
		menuFourth.setBackgroundDrawable(null);
		if (index == 0) {
			menuFirst.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.current_menu));
			// The first tab retries the detail request when the first attempt left poiDetailVO
			// null.
			if (poiDetailVO == null) {
				getPoiDetail();
				return;
			}
			impressScrollView.setVisibility(View.VISIBLE);
		} else if (index == 1) {
			menuSecond.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.current_menu));
			if (poiDetailVO == null || poiDetailVO.getPicList().size() <= 0) {
				emptyLayout.setVisibility(View.VISIBLE);
				return;
			}

			// The album grid is built once, one second later through loadImages and message 18,
			// with the progress bar shown meanwhile; later visits only make it visible.
			if (!albumLoaded) {
				mHandler.sendEmptyMessage(1);
				mHandler.postDelayed(new loadImages(), 1000);
			} else {
				albumLayout.setVisibility(View.VISIBLE);
			}

		} else if (index == 2) {
			menuThird.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.current_menu));
			if (poiDetailVO == null) {
				return;
			}
			// Null triggers the first fetch, and an already fetched empty list shows the empty
			// layout without asking again.
			if (mYJListSource == null) {
				getYoujiList();
			} else {
				if (mYJListSource.size() <= 0) {
					emptyLayout.setVisibility(View.VISIBLE);
				} else {
					youjiLayout.setVisibility(View.VISIBLE);
					mHandler.sendEmptyMessage(13);
				}
			}
		} else if (index == 3) {
			menuFourth.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.current_menu));
			if (poiDetailVO == null) {
				return;
			}
			// dongtaiLoaded becomes true only when a fetch returned a non-null list, so a failed
			// fetch is retried on the next visit.
			if (!dongtaiLoaded) {
				getPoiDongtai();
			} else {
				if (mWeiboListSource == null || mWeiboListSource.size() <= 0) {
					emptyLayout.setVisibility(View.VISIBLE);
				} else {
					dongtaiLayout.setVisibility(View.VISIBLE);
				}
			}
		}

	}

	/**
	 * 获取目的地动态
	 */
	private void getPoiDongtai() {
		Runnable run = new Runnable() {
			public void run() {
				try {
					isgetting = true;
					// A reload always starts from offset 0; message 22 then moves it forward by
					// one page.
					dtStartPos = 0;
					HashMap<String, String> params = new HashMap<String, String>();
					mHandler.sendEmptyMessage(1);
					params.put("token", getToken());
					// Posts are looked up by the detail's lid, while travel notes use its code.
					params.put("id", String.valueOf(poiDetailVO.getLid()));
					params.put("startpos", String.valueOf(dtStartPos));
					params.put("eachpage", String.valueOf(dtEachpage));
					mWeiboListSource = mhttp.getPoiDongtai(mHandler,
							"http://mobileapp.travelguide.example/api/mobile/area/poibloglist", params);

					if (mWeiboListSource != null) {
						dongtaiLoaded = true;
						// Message 22 rebuilds the adapter on the main thread; the offset and total
						// count are set there, not here.
						mHandler.sendEmptyMessage(22);
					}

				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException je) {
					je.printStackTrace();
				} finally {
					isgetting = false;
					mHandler.sendEmptyMessage(2);
				}
			}
		};
		new Thread(run).start();
	}

	/**
	 * 获取下一页动态
	 */
	private void getMorePoiDongtai() {
		Runnable run = new Runnable() {
			public void run() {
				try {
					isgetting = true;
					// Message 19 shows the list's own pull indicator instead of the page-wide
					// progress bar.
					mHandler.sendEmptyMessage(19);
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("token", getToken());
					params.put("id", String.valueOf(poiDetailVO.getLid()));
					params.put("startpos", String.valueOf(dtStartPos));
					params.put("eachpage", String.valueOf(dtEachpage));

					mTempWeiboListList = mhttp.getPoiDongtai(mHandler,
							"http://mobileapp.travelguide.example/api/mobile/area/poibloglist", params);

					if (mTempWeiboListList != null
							&& mTempWeiboListList.size() > 0) {
						// The offset advances only when a non-empty page came back, so a failed or
						// empty fetch is repeated from the same position on the next pull.
						dtStartPos += dtEachpage;
						mHandler.sendEmptyMessage(21);
					}

				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException je) {
					je.printStackTrace();
				} finally {
					isgetting = false;
					// Message 20 ends the pull indicator, which replaces message 2 used by
					// first-page loads.
					mHandler.sendEmptyMessage(20);
				}

			}
		};
		new Thread(run).start();
	}

	/**
	 * 获取游记列表
	 */
	private void getYoujiList() {
		Runnable run = new Runnable() {
			public void run() {
				try {
					isgetting = true;
					// A fresh list always starts from offset 0.
					yjStartPos = 0;
					mHandler.sendEmptyMessage(1);

					HashMap<String, String> params = new HashMap<String, String>();

					params.put("token", getToken());
					// The request uses the code from the loaded detail, not the one in
					// SystemContext.
					params.put(PoiVO.KEY_CODE, poiDetailVO.getCode());
					params.put("uid", "null");
					params.put("startpos", String.valueOf(yjStartPos));
					params.put("eachpage", String.valueOf(yjEachpage));
					mYJListSource = mhttp.getYoujiList(mHandler,
							"http://mobileapp.travelguide.example/api/mobile/qunawan/poi/youjilist", params);

					if (mYJListSource != null) {
						// The travel-note offset is advanced here on the worker thread, while the
						// post offset is advanced in message 22 on the main thread.
						yjStartPos += yjEachpage;
						mHandler.sendEmptyMessage(13);
					}
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					isgetting = false;
					mHandler.sendEmptyMessage(2);
				}
			}
		};

		new Thread(run).start();
	}

	/**
	 * 获取下一页游记列表
	 */
	private void getMoreYoujiList() {
		Runnable run = new Runnable() {
			public void run() {
				try {
					isgetting = true;
					// Message 7 shows the travel-note pull indicator, and message 8 in finally
					// hides it.
					mHandler.sendEmptyMessage(7);

					HashMap<String, String> params = new HashMap<String, String>();
					params.put("token", getToken());
					params.put(PoiVO.KEY_CODE, poiDetailVO.getCode());
					params.put("uid", "null");
					params.put("startpos", String.valueOf(yjStartPos));
					params.put("eachpage", String.valueOf(yjEachpage));
					mTempYJListSource = mhttp.getYoujiList(mHandler,
							"http://mobileapp.travelguide.example/api/mobile/qunawan/poi/youjilist", params);

					if (mTempYJListSource != null
							&& mTempYJListSource.size() > 0) {
						// For example, from offset 10 with a full page of 10, the next request
						// starts at 20; an empty page leaves the offset where it was.
						yjStartPos += yjEachpage;
						mHandler.sendEmptyMessage(23);
					}
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					isgetting = false;
					mHandler.sendEmptyMessage(8);
				}
			}
		};
		new Thread(run).start();
	}

	/**
	 * 打开和关闭简介详情
	 */
	private void openCollipse() {
		if (poiDetailVO == null) {
			return;
		}
		// The flag flips before the branch, so a true value now means collapsed. The first click
		// after loading expands the text, because the initial text is already the collapsed form.
		isCollipse = !isCollipse;
		if (isCollipse) {
			String s = "";
			if (poiDetailVO.getDescription().length() > 30) {
				s = poiDetailVO.getDescription().substring(0, 30) + "...";
			} else {
				s = poiDetailVO.getDescription();
			}
			if (s.length() == 0) {
				s = "暂无";
			}
			desc.setText(s);
			collipseText.setText(getResources().getString(
					R.string.poi_detail_open_collipse));
			collipseImage.setImageDrawable(getResources().getDrawable(
					R.drawable.open));
		} else {
			desc.setText(poiDetailVO.getDescription());

			collipseText.setText(getResources().getString(
					R.string.poi_detail_collipse));
			collipseImage.setImageDrawable(getResources().getDrawable(
					R.drawable.close));
		}

	}

	@Override
	public void onClick(View v) {
		try {
			// Any click closes the text overlay first, so opening a new overlay or leaving always
			// starts from a closed one.
			layoutDetailText.setVisibility(View.GONE);
			Intent it = new Intent();
			switch (v.getId()) {
			case R.id.btnBack:
				this.finish();
				break;
			case R.id.layoutDesc:
				// 简介
				if (poiDetailVO != null) {
					showTextInfo(poiDetailVO.getDescription());
				} else {
					Tools.showLongToast(mContext, getResources().getString(
							R.string.data_empty));
				}
				break;
			case R.id.menuFirst:
				changeTag(0);
				break;
			case R.id.menuSecond:
				changeTag(1);
				break;
			case R.id.menuThird:
				changeTag(2);
				break;
			case R.id.menuFourth:
				changeTag(3);
				break;
			case R.id.layoutImpress:
				if (poiDetailVO != null) {
					if (poiDetailVO.getImpressList().size() > 0) {
						SystemContext.setImageIndex(imageIndex);
						it.setClass(mContext, PoiImpressActivity.class);
						startActivity(it);
					} else {
						Tools.showLongToast(mContext,
								getString(R.string.poi_detail_no_impress));
					}
				} else {
					Tools.showLongToast(mContext, getResources().getString(
							R.string.data_empty));
				}
				break;
			// Steps back with wrap-around; with 3 images (maxIndex 2), going left from 0 lands on
			// 2. Message 1 shows the progress bar until loadSyncImage's callback hides it.
			case R.id.btnLeft:
				if (poiDetailVO != null) {
					mHandler.sendEmptyMessage(1);
					if (imageIndex > 0) {
						imageIndex--;
					} else {
						imageIndex = maxIndex;
					}
					loadImage(imageIndex);
				} else {
					Tools.showLongToast(mContext, getResources().getString(
							R.string.data_empty));
				}
				break;
			case R.id.btnRight:
				if (poiDetailVO != null) {
					mHandler.sendEmptyMessage(1);
					// Steps forward with wrap-around; with maxIndex 2, going right from 2 lands on
					// 0.
					if (imageIndex < maxIndex) {
						imageIndex++;
					} else {
						imageIndex = 0;
					}
					loadImage(imageIndex);
				} else {
					Tools.showLongToast(mContext, getResources().getString(
							R.string.data_empty));
				}
				break;
			case R.id.layoutCollipse:
				openCollipse();
				break;
			case R.id.desc:
				openCollipse();
				break;
			// The default tag and feature filter are written onto the shared detail object before
			// NearByActivity opens; the near-live and near-signin cases overwrite the same two
			// fields.
			case R.id.layoutNearFood:
				if (poiDetailVO != null) {
					poiDetailVO.setDefaulttag(getString(R.string.poi_detail_food));
					poiDetailVO.setFeatureid("17000,16100");

					SystemContext
					.setPoiDetailVO(poiDetailVO);
					it.setClass(mContext, NearByActivity.class);
					startActivity(it);
				} else {
					Tools.showLongToast(mContext, getResources().getString(
							R.string.data_empty));
				}
				break;
			case R.id.layoutNearLive:
				if (poiDetailVO != null) {
					poiDetailVO.setDefaulttag(getString(R.string.poi_detail_live));
					poiDetailVO.setFeatureid("18000");
					SystemContext.setPoiDetailVO(poiDetailVO);
					it.setClass(mContext, NearByActivity.class);
					startActivity(it);
				} else {
					Tools.showLongToast(mContext, getResources().getString(
							R.string.data_empty));
				}
				break;
			case R.id.layoutNearSignin:
				if (poiDetailVO != null) {
					poiDetailVO.setDefaulttag(getString(R.string.poi_detail_near_signin));
					// Near sign-in clears the feature filter and, unlike the two cases above, does
					// not call SystemContext.setPoiDetailVO again.
					poiDetailVO.setFeatureid("");
					it.setClass(mContext, NearByActivity.class);
					startActivity(it);
				} else {
					Tools.showLongToast(mContext, getResources().getString(
							R.string.data_empty));
				}
				break;
			case R.id.layoutNavigation:
				if (poiDetailVO != null) {
					it.setClass(mContext, PoiTrafficActivity.class);
					startActivity(it);
				}else {
					Tools.showLongToast(mContext, getResources().getString(
							R.string.data_empty));
				}
				break;
			// Shows every tag joined by commas with no truncation, even when the list is empty.
			case R.id.layoutLabel:
				if (poiDetailVO != null) {
					String srrlabel2 = "";
					for (int i = 0; i < poiDetailVO.getPtagList().size(); i++) {
						srrlabel2 += (i > 0 ? "," : "")
								+ poiDetailVO.getPtagList().get(i).getName();
					}
					showTextInfo(srrlabel2);
				} else {
					Tools.showLongToast(mContext, getResources().getString(
							R.string.data_empty));
				}
				break;
			// Same full tag list as layoutLabel, but only when at least one tag exists; otherwise
			// the click does nothing.
			case R.id.label:
				if (poiDetailVO != null
						&& poiDetailVO.getPtagList().size() > 0) {
					String srrlabel = "";
					for (int i = 0; i < poiDetailVO.getPtagList().size(); i++) {
						srrlabel += ","
								+ poiDetailVO.getPtagList().get(i).getName();
					}
					if (srrlabel.length() > 0) {
						srrlabel = srrlabel.substring(",".length(),
								srrlabel.length());
					}
					showTextInfo(srrlabel);
				}
				break;
			case R.id.telephone:
				// Dials the raw telephone value, not the 暂无 placeholder shown in the view.
				if (poiDetailVO != null) {
					Tools.callDial(mContext, poiDetailVO.getTelephone());
				} else {
					Tools.showLongToast(mContext, getResources().getString(
							R.string.data_empty));
				}
				break;
			case R.id.layoutQQ:
				if (poiDetailVO != null) {
					showTextInfo(poiDetailVO.getQq());
				} else {
					Tools.showLongToast(mContext, getResources().getString(
							R.string.data_empty));
				}
				break;
			case R.id.layoutOpenTime:
				if (poiDetailVO != null) {
					showTextInfo(poiDetailVO.getOpentime());
				} else {
					Tools.showLongToast(mContext, getResources().getString(
							R.string.data_empty));
				}
				break;
			case R.id.layoutAdress:
				if (poiDetailVO != null) {
					showTextInfo(poiDetailVO.getAddress());
				} else {
					Tools.showLongToast(mContext, getResources().getString(
							R.string.data_empty));
				}
				break;
			case R.id.detailTextCancel:
				if (poiDetailVO != null) {
					layoutDetailText.setVisibility(View.GONE);
					layoutDetailText.startAnimation(Tools.getAnimLeftButtom()[1]);
				} else {
					Tools.showLongToast(mContext, getResources().getString(
							R.string.data_empty));
				}
				break;

			default:
				break;
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs on the main thread and maps each message code to one view update. Worker threads only
	 * send codes, and their results sit in fields read here. No code in this class sends 0 or 6;
	 * mHandler is passed into each mhttp request.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// 网络错误
				showLongToast(getString(R.string.network_error));
				// Each case removes queued copies of its own code, so a burst of the same code
				// acts only once.
				this.removeMessages(0);
				break;
			case 1:
				progressBar.setVisibility(View.VISIBLE);
				this.removeMessages(1);
				break;
			case 2:
				progressBar.setVisibility(View.GONE);
				this.removeMessages(2);
				break;
			case 6:
				// Code 6 carries its toast text in msg.obj.
				Tools.showLongToast(mContext, msg.obj.toString());
				this.removeMessages(6);
				break;
			case 7:
				mYoujiPullRefreshListView.setRefreshing(true);
				this.removeMessages(7);
				break;
			case 8:
				mYoujiPullRefreshListView.setRefreshing(false);
				mYoujiPullRefreshListView.onRefreshComplete();
				this.removeMessages(8);
				break;
			case 23:
				// Appends the travel-note page held in mTempYJListSource to the list the adapter
				// already shows.
				mYJListSource.addAll(mTempYJListSource);
				youjiAdapter.notifyDataSetChanged();
				this.removeMessages(23);
				break;
			// Fills the first tab after the detail arrives: the carousel first, then the text
			// fields, both reading poiDetailVO.
			case 14:
				// 基本信息
				emptyLayout.setVisibility(View.GONE);
				impressScrollView.setVisibility(View.VISIBLE);
				// 显示相册
				showImPress();
				showDestinationInfo();
				this.removeMessages(14);
				break;
			// Posted one second after the album tab opens. It builds the grid adapter once and
			// sets albumLoaded, then hides the progress bar changeTag showed.
			case 18:
				if (poiDetailVO.getPicList().size() <= 0) {
					albumLayout.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.VISIBLE);
				} else {
					albumLoaded = true;
					albumLayout.setVisibility(View.VISIBLE);
					emptyLayout.setVisibility(View.GONE);
					poiAlbumAdapter = new PoiAlbumAdapter(PoiDetailActivity.this, gridView);
					poiAlbumAdapter.setDataSource(poiDetailVO.getPicList());
					poiAlbumAdapter.notifyDataSetChanged();
					gridView.setAdapter(poiAlbumAdapter);
					this.removeMessages(18);
				}
				mHandler.sendEmptyMessage(2);
				break;
			case 17:
				pullGridView.setRefreshing(false);
				pullGridView.onRefreshComplete();
				this.removeMessages(17);
				break;
			case 19:
				mDongtaiRefreshListView.setRefreshing(true);
				this.removeMessages(19);
				break;
			case 20:
				mDongtaiRefreshListView.setRefreshing(false);
				mDongtaiRefreshListView.onRefreshComplete();
				this.removeMessages(20);
				break;
			case 22:
				// Only a first page with items creates the adapter. Its first item supplies the
				// total count, and the offset moves from 0 to one page size for the next pull.
				if (mWeiboListSource.size() > 0) {
					dtStartPos += dtEachpage;
					mDongtaiCount = mWeiboListSource.get(0).getCount();
					dongtaiLayout.setVisibility(View.VISIBLE);
					emptyLayout.setVisibility(View.GONE);
					mDongtaiAdapter = new PoiDongTaiAdapter(PoiDetailActivity.this, dtListView);
					mDongtaiAdapter.setDataSource(mWeiboListSource);
					dtListView.setAdapter(mDongtaiAdapter);
				} else {
					dongtaiLayout.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.VISIBLE);
				}
				this.removeMessages(22);
				break;
			// Appends the post page held in mTempWeiboListList and refreshes the existing adapter.
			case 21:
				mWeiboListSource.addAll(mTempWeiboListList);
				mDongtaiAdapter.notifyDataSetChanged();
				this.removeMessages(21);
				break;
			// Binds the first travel-note page. The offset was already advanced by getYoujiList,
			// so only the total count is taken here, from the first item.
			case 13:
				if (mYJListSource.size() > 0) {
					mYoujiCount = mYJListSource.get(0).getCount();
					youjiLayout.setVisibility(View.VISIBLE);
					emptyLayout.setVisibility(View.GONE);
					youjiAdapter = new YoujiAdapter(PoiDetailActivity.this,
							youjiListview);
					youjiAdapter.setDataSource(mYJListSource);
					youjiListview.setAdapter(youjiAdapter);
				} else {
					youjiLayout.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.VISIBLE);
				}
				this.removeMessages(13);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Nothing is reloaded on return; the fields keep whatever the earlier requests loaded.
	 */
	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Posted with a one-second delay from changeTag. It only sends message 18, so the grid is
	 * built on the main thread.
	 */
	class loadImages implements Runnable {
		public void run() {
			mHandler.sendEmptyMessage(18);
		}
	}

}
