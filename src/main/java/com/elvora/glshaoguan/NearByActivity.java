/*
 * Shows the points of interest near the location held in SystemContext's POI detail, either as a
 * pull-to-refresh list or as markers on a Baidu MapView, narrowed by a tag filter and a charge
 * filter. Worker threads call HttpImpl for the paged search and the tag list, then post integer
 * codes to mHandler, which updates the views on the UI thread. Paging works through startpos and
 * eachpage. A first load resets startpos to 0, and pulling to refresh fetches further pages while
 * startpos is below the total that the first result reports. Choosing a filter reruns the first
 * load, and tapping a row or a marker stores that POI's code in SystemContext and opens
 * PoiDetailActivity.
 */
package com.elvora.glshaoguan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.baidu.mapapi.Projection;
import com.elvora.glshaoguan.adapter.PoiListAdapter;
import com.elvora.glshaoguan.http.HttpImpl;
import com.elvora.glshaoguan.lib.PullToRefreshBase;
import com.elvora.glshaoguan.lib.PullToRefreshListView;
import com.elvora.glshaoguan.util.SystemContext;
import com.elvora.glshaoguan.util.Tools;
import com.elvora.glshaoguan.vo.ObjectVO;
import com.elvora.glshaoguan.vo.PoiVO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

/**
 * Extends MapActivity so the layout can host a MapView; the activity itself listens for clicks on
 * the header controls and on list rows.
 */
public class NearByActivity extends MapActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private static final String TAG = "NearByActivity";
	
	protected ImageView footCityTIcon; // 更多底部周边游逛图标
	protected TextView footCityText; // 更多底部周边游逛文本标签
	protected ImageView footFreeFlayIcon; // 更多底部自由行图标
	protected TextView footFreeFlayText; // 更多底部自由行文本标签
	protected ImageView footNearIcon; // 更多底部附近查找图标
	protected TextView footNearText; // 更多底部附近查找文本标签
	protected ImageView footThemeIcon; // 更多底部主题游图标
	protected TextView footThemeText; // 更多底部主题游文本标签
	protected ImageView footPersonalIcon; // 更多底部地图中心图标
	protected TextView footPersonalText; // 更多底部地图中心文本标签

	/**
	 * Static, so it is shared by every instance. getPoiList resets it to 0, each loaded page
	 * advances it by eachpage, and onRefresh compares it with mTotalCount to decide whether
	 * another page exists.
	 */
	public static int startpos = 0; // 列表起始索引
	public static int eachpage = 10; // 每页条数
	/**
	 * Sent as the "radius" parameter of every search request.
	 */
	private String radius = "0"; //距离      0代表查找全部距离
	private String featureid = ""; //主题ID    ""全部
	private String chargeId = "0"; //收费 0代表全部
	/**
	 * distList and distValue are parallel arrays, so label i pairs with value i; for example "5KM"
	 * is sent as "5000".
	 */
	private static String[] distList = { "全部", "1KM", "5KM", "10KM", "20KM", "50KM", "100KM", "200KM" };
	private static String[] distValue = { "0", "1000", "5000", "10000", "20000", "50000", "100000", "200000" };
	/**
	 * Filled by loadNearType; index 0 is "全部" with an empty id, which means no tag filter.
	 */
	private static String[] featuresList = null;
	private static String[] featuresValue = null;
	/**
	 * Filled by loadFilter from the first result's city list; they stay null while the list is
	 * empty.
	 */
	private static String[] citysList = null;
	private static String[] citysValue = null;
	/**
	 * Parallel with chargeValue; the index picked in showChargeSelector selects the value sent as
	 * "bycharge", for example "免费" sends "1".
	 */
	private static String[] chargeList = { "全部", "免费", "收费", "优惠" };
	private static String[] chargeValue = { "0", "1", "2", "3" };

	protected LinearLayout layoutFooter; // 七大功能
	protected FrameLayout frameCityCiceroni; // 周边游览栏
	protected FrameLayout frameNearFind; // 附近查找栏
	protected FrameLayout frameThemeType; // 主题游玩栏
	protected FrameLayout frameFreeFlay; // 自由旅行栏
	protected FrameLayout frameMore; // 更多栏

	protected ImageButton btnAbout;
	protected ImageButton btnClearCache;
	protected ImageButton btnPersonal;
	protected ImageButton btnDraft;
	
	private Context mContext;
	private Button btnBack;
	private TextView emptyText;
	private Button mapMode;
	private LinearLayout layoutProgress;
	private PullToRefreshListView mPullRefreshListView;
	private ListView mListView;
	private MapView mMapView = null;
	private HttpImpl mhttp = null;
	private TextView poiListTitle;
	private TextView btnType;
	private TextView btnCharge;
	private LinearLayout layoutType;
	private LinearLayout layoutCharge;

	/**
	 * Replaced as a whole by getPoiList's worker thread and extended by handler case 24; the
	 * adapter and the map markers both read from it.
	 */
	private ArrayList<PoiVO> mListSource = new ArrayList<PoiVO>();
	/**
	 * Holds the latest page from getMorePoiList until handler case 24 appends it to mListSource.
	 */
	private ArrayList<PoiVO> mTempListList = new ArrayList<PoiVO>(); // 临时列表
	private PoiListAdapter mAdapter = null;
	private AppApplication application = new AppApplication();
	private LinearLayout loadingLayout; // loading布局
	private LinearLayout.LayoutParams WClayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT); 
	private LinearLayout.LayoutParams FFlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT); 
	private ProgressBar progressBar; // 滚动进度条

	/**
	 * Taken from getCount() of the first item of the first page.
	 */
	private int mTotalCount = 0; // 总的结果数
	/**
	 * Remembered so that handler case 3 shows the same view after a reload.
	 */
	private int mode = 0; // 显示模式    0列表    1地图
	private Dialog dialog = null; // 功能选择

	/**
	 * Shows only emptyText, hiding both the list and the map.
	 */
	private void resultEmpty() {
		emptyText.setVisibility(View.VISIBLE);
		mListView.setVisibility(View.GONE);
		mMapView.setVisibility(View.GONE);
	}

	/**
	 * Builds arrays one longer than the cached tag list, with "全部" at index 0; for example 3 tags
	 * give 4 entries. It must run only once SystemContext.getmListNearType() is non-null, which is
	 * why it is reached through message 26.
	 */
	private void loadNearType() {
		featuresList = null;

		featuresList = new String[SystemContext.getmListNearType().size() + 1];
		featuresValue = new String[SystemContext.getmListNearType().size() + 1];
		featuresList[0] = "全部";
		featuresValue[0] = "";
		for (int i = 0; i < SystemContext.getmListNearType().size(); i++) {
			featuresList[i + 1] = SystemContext.getmListNearType().get(i).getName();
			featuresValue[i + 1] = String.valueOf(SystemContext.getmListNearType().get(i).getId());
		}
	}

	/**
	 * The city filter arrays come from the first POI's getCitys().
	 */
	private void loadFilter() {
		// 加载过滤数据
		citysList = null;
		citysValue = null;
		if (mListSource != null && mListSource.size() > 0) {
			Log.d(TAG, "loadFiler>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
			PoiVO vo = mListSource.get(0);
			ArrayList<ObjectVO> citys = vo.getCitys();
			citysList = new String[citys.size() + 1];
			citysValue = new String[citys.size() + 1];
			citysList[0] = "全部";
			citysValue[0] = "";
			for (int i = 0; i < citys.size(); i++) {
				citysList[i + 1] = citys.get(i).getName();
				citysValue[i + 1] = String.valueOf(citys.get(i).getId());
			}
		}
	}

	/**
	 * Created on the UI thread, so handleMessage touches views safely for the worker threads. Each
	 * case first removes queued messages with the same code, so a burst of identical requests
	 * collapses into one.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: {
				removeMessages(0);
				Tools.showLongToast(mContext, getString(R.string.network_error));
			}
				break;
			case 1: {
				removeMessages(1);
				layoutProgress.setVisibility(View.VISIBLE);
			}
				break;
			case 2: {
				removeMessages(2);
				layoutProgress.setVisibility(View.GONE);
			}
				break;
			// Case 3 handles a first page. A null or empty result shows the empty state. Otherwise
			// startpos advances by one page (0 becomes 10), markers are redrawn, the view matching
			// mode is shown, and a fresh adapter is bound.
			case 3: {
				removeMessages(3);
				if (mListSource == null) {
					resultEmpty();
				} else if (mListSource.size() == 0) {
					resultEmpty();
				} else {
					startpos = startpos+eachpage;
					showDestinationLocation();
					if (mode == 0) {
						mListView.setVisibility(View.VISIBLE);
						mMapView.setVisibility(View.GONE);
					}
					if (mode == 1) {
						mListView.setVisibility(View.GONE);
						mMapView.setVisibility(View.VISIBLE);
					}
					mTotalCount = mListSource.get(0).getCount();
					emptyText.setVisibility(View.GONE);
					mAdapter = new PoiListAdapter(NearByActivity.this, mListView);
					mAdapter.setShowDistance(false);
					mAdapter.setDataSource(mListSource);
					mListView.setAdapter(mAdapter);
					loadFilter();
				}
			}
				break;
			// Case 24 appends the next page and redraws every marker, because
			// showDestinationLocation clears the overlays and re-adds one per item.
			case 24: {
				removeMessages(24);
				mListSource.addAll(mTempListList);
				mAdapter.notifyDataSetChanged();
				showDestinationLocation();
				loadFilter();
			}
				break;
			case 6: {
				removeMessages(6);
				Tools.showLongToast(mContext, msg.obj.toString());
			}
				break;
			// Codes 7 and 8 start and stop the pull-to-refresh indicator around getMorePoiList.
			case 7: {
				removeMessages(7);
				mPullRefreshListView.setRefreshing(true);
			}
				break;
			case 8: {
				removeMessages(8);
				mPullRefreshListView.setRefreshing(false);
				mPullRefreshListView.onRefreshComplete();
			}
				break;
			case 26: {
				removeMessages(26);
				loadNearType();
			}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.near_by);
		mContext = this;
		init();
	}

	/**
	 * Builds a loadingLayout (spinner plus loading text) that removefooter can detach. The views
	 * are looked up before createMapMode and getPoiList run, because the handler messages those
	 * calls trigger touch them.
	 */
	private void init() {
		// 数据初始化
		featureid = SystemContext.getPoiDetailVO().getFeatureid();
		LinearLayout temp = new LinearLayout(this);
		temp.setOrientation(LinearLayout.HORIZONTAL);
		progressBar = new ProgressBar(this);
		temp.addView(progressBar, WClayoutParams);
		TextView view = new TextView(this);
		view.setText(getString(R.string.text_loading));
		view.setGravity(Gravity.CENTER_VERTICAL);
		view.setTextColor(Color.BLACK);
		temp.addView(view, FFlayoutParams);
		temp.setGravity(Gravity.CENTER);
		loadingLayout = new LinearLayout(this);
		loadingLayout.setBackgroundColor(Color.TRANSPARENT);// 透明设置
		loadingLayout.setBackgroundResource(0);
		loadingLayout.addView(temp, WClayoutParams);
		loadingLayout.setGravity(Gravity.CENTER);
		
		mhttp = new HttpImpl(); // http接口类
		
		poiListTitle = (TextView) findViewById(R.id.poiListTitle);
		poiListTitle.setText(SystemContext.getPoiDetailVO().getDefaulttag());
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		mapMode = (Button) findViewById(R.id.mapMode);
		mapMode.setOnClickListener(this);
		layoutProgress = (LinearLayout) findViewById(R.id.layoutProgress);
		layoutProgress.setVisibility(View.VISIBLE);
		emptyText = (TextView) findViewById(R.id.emptyText);
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.listview);
		// Example: with mTotalCount 25, pulls fetch while startpos is 10 or 20; at 30 the user
		// gets a toast instead, and message 8 stops the indicator.
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				Log.d("PullToRefreshScrollView", "onRefresh>>>>>>>>>>>>>>>>>>>>>>>>>startpos:" + startpos + ";mTotalCount:"
						+ mTotalCount);
				if (startpos < mTotalCount) {
					getMorePoiList();
				} else {
					Tools.showLongToast(mContext, "已经到最后一条数据");
					mHandler.sendEmptyMessage(8);
				}
			}
		});
		mListView = mPullRefreshListView.getRefreshableView();
		mListView.setOnItemClickListener(this);
		mMapView = (MapView) findViewById(R.id.bmapView);
		layoutType = (LinearLayout) findViewById(R.id.layoutType);
		layoutType.setOnClickListener(this);
		layoutCharge = (LinearLayout) findViewById(R.id.layoutCharge);
		layoutCharge.setOnClickListener(this);
		btnType = (TextView) findViewById(R.id.btnType);
		btnCharge = (TextView) findViewById(R.id.btnCharge);
		
		// The tag list is cached in SystemContext, so it is fetched only when not already loaded;
		// otherwise the arrays are built straight away.
		if (SystemContext.getmListNearType() == null) {
			getNearType();
		} else {
			mHandler.sendEmptyMessage(26);
		}
		createMapMode(); // 创建地图模式
		getPoiList(); // 获取POI列表
	}

	/**
	 * Runs the request on a new thread and stores the result in SystemContext. Message 26 is sent
	 * only for a non-empty list, so on failure featuresList keeps its earlier value.
	 */
	private void getNearType() {
		Runnable mRunnable = new Runnable() {
			@Override
			public void run() {
				try {
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("token", application.getToken());
					SystemContext.setmListNearType(mhttp.getNearType(mHandler, "http://mobileapp.example/api/mobile/qunawan/poi/nearbyptagfilter", params));
					if (SystemContext.getmListNearType() != null && SystemContext.getmListNearType().size() > 0) {
						mHandler.sendEmptyMessage(26);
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
		new Thread(mRunnable).start();
	}

	/**
	 * Does nothing unless both the map view and the shared map manager exist; initMapActivity has
	 * to be called with that manager before the map is used. Zoom 17 is the initial level.
	 */
	private void createMapMode() {
		if (mMapView != null && SystemContext.getmBMapMan() != null) {
			SystemContext.getmBMapMan().start();
			Log.d(TAG, "createMapMode>>>>>>>>>>>>>>>>>>>>>>>>");
			super.initMapActivity(SystemContext.getmBMapMan());
			mMapView.setBuiltInZoomControls(true);
			mMapView.setDrawOverlayWhenZooming(true);
			mMapView.getController().setZoom(17);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (SystemContext.getmBMapMan() != null) {
			SystemContext.getmBMapMan().stop();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (SystemContext.getmBMapMan() != null) {
			SystemContext.getmBMapMan().start();
		}
	}

	// 定位目的地
	private void showDestinationLocation() {
		try {
			Log.d(TAG, "showUserLocation>>>>>>>>>>>>>>>>>>>>>>>>>>");
			// Clears the overlays first so only the current list's points are shown.
			mMapView.getOverlays().clear(); // 只标出当前列表的地点
			for (int i = 0; i < mListSource.size(); i++) {
				PoiVO vo = mListSource.get(i);
				GeoPoint p = new GeoPoint((int) (vo.getLat() * 1E6), (int) (vo.getLng() * 1E6));
				if (i == 0) {
					mMapView.getController().setCenter(p); // 设为中心点
				}
				Drawable marker = getResources().getDrawable(R.drawable.iconmarka); // 得到需要标在地图上的资源
				marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight()); // 为maker定义位置和边界
				mMapView.getOverlays().add(new OverItemT(marker, this, vo)); // 添加ItemizedOverlay实例到mMapView
				mMapView.invalidate();
			}
		}catch (NullPointerException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A one-item overlay per POI: size() is 1 and createItem returns the same item for any index.
	 * populate() in the constructor is needed before ItemizedOverlay can draw or hit-test that
	 * item.
	 */
	class OverItemT extends ItemizedOverlay<OverlayItem> {
		OverlayItem overLayItem = null;
		private Drawable marker;
		private PoiVO poivo = null;

		public OverItemT(Drawable marker, Context context, PoiVO vo) {
			super(boundCenterBottom(marker));
			this.marker = marker;
			poivo = vo;
			GeoPoint p = new GeoPoint((int) (vo.getLat() * 1E6), (int) (vo.getLng() * 1E6));
			overLayItem = new OverlayItem(p, vo.getName(), "");
			populate();
		}
		
		@Override
		public void draw(Canvas canvas, MapView mapView, boolean shadow) {
			Projection projection = mapView.getProjection();
			String title = overLayItem.getTitle();
			Point point = projection.toPixels(overLayItem.getPoint(), null);
			Paint paintText = new Paint();
			paintText.setColor(Color.BLUE);
			paintText.setTextSize(15);
			canvas.drawText(title, point.x - 30, point.y + 20, paintText);
			super.draw(canvas, mapView, shadow);
			boundCenterBottom(marker);
		}

		@Override
		protected OverlayItem createItem(int i) {
			return overLayItem;
		}

		@Override
		public int size() {
			return 1;
		}

		/**
		 * Opens the detail screen for this overlay's POI, using the same steps as onItemClick.
		 */
		@Override
		protected boolean onTap(int i) {
			Log.d(TAG, "onTap>>>>>>>>>>>>>>>>>>>>>>>>>"+poivo.getCode());
			SystemContext.setPoicode(poivo.getCode());
			Intent it = new Intent();
			it.setClass(mContext, PoiDetailActivity.class);
			startActivity(it);
			startAnim();
			return true;
		}

		@Override
		public boolean onTap(GeoPoint point, MapView mapView) {
			return super.onTap(point, mapView);
		}
	}

	/**
	 * Removes loadingLayout only when exactly one footer is attached.
	 */
	private void removefooter() {
		if (mListView != null) {
			if (mListView.getFooterViewsCount() == 1) {
				mListView.removeFooterView(loadingLayout);
			}
		}
	}

	/**
	 * Resets startpos to 0 and sends message 1 before the request. Message 2 is sent in finally,
	 * so the progress view hides even when the request throws. Message 3 is sent only when no
	 * exception occurs, and the request reads the current radius, chargeId and featureid.
	 */
	private void getPoiList() {
		removefooter();
		Runnable mRunnable = new Runnable() {
			@Override
			public void run() {
				try {
					startpos = 0;
					mHandler.sendEmptyMessage(1);
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("token", application.getToken());
					params.put("startpos", String.valueOf(startpos));
					params.put("eachpage", String.valueOf(eachpage));
					params.put("lat", String.valueOf(SystemContext.getPoiDetailVO().getLat()));
					params.put("lng", String.valueOf(SystemContext.getPoiDetailVO().getLng()));
					params.put("radius", radius);
					params.put("bycharge", chargeId);
					params.put("ptagids", featureid);
					params.put("pageflag", "nearby"); //pageflag nearby附近查找 cityguide//周边游逛 findbyphoto//拍照识别 themeguide 主题游玩
					mListSource = mhttp.getPOIList(mHandler, "http://mobileapp.example/api/mobile/qunawan/poi/search", params);
					mHandler.sendEmptyMessage(3);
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
		new Thread(mRunnable).start();
	}

	/**
	 * Requests the page that starts at the current startpos. Message 7 shows the refresh indicator
	 * and message 8 in finally always clears it. startpos advances and case 24 runs only when the
	 * page is non-empty.
	 */
	private void getMorePoiList() {
		Runnable mRunnable = new Runnable() {
			@Override
			public void run() {
				try {
					mHandler.sendEmptyMessage(7);
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("token", application.getToken());
					params.put("startpos", String.valueOf(startpos));
					params.put("eachpage", String.valueOf(eachpage));
					params.put("lat", String.valueOf(SystemContext.getPoiDetailVO().getLat()));
					params.put("lng", String.valueOf(SystemContext.getPoiDetailVO().getLng()));
					params.put("radius", radius);
					params.put("bycharge", chargeId);
					params.put("ptagids", featureid);
					params.put("pageflag", "nearby"); //pageflag nearby附近查找 cityguide//周边游逛 findbyphoto//拍照识别 themeguide 主题游玩
					mTempListList = mhttp.getPOIList(mHandler, "http://mobileapp.example/api/mobile/qunawan/poi/search", params);
					if (mTempListList != null && mTempListList.size() > 0) {
						startpos = startpos+eachpage;
						mHandler.sendEmptyMessage(24);
					}
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					mHandler.sendEmptyMessage(8);
				}
			}
		};
		new Thread(mRunnable).start();
	}

	/**
	 * The chosen index selects both the label and the id from the parallel tag arrays, and the
	 * search then restarts from the first page. The dialog always opens with item 0 checked.
	 */
	private void showFeatureSelector() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择分类");
		builder.setSingleChoiceItems(featuresList, 0, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Log.d(TAG, "选择分类>>>>>>>>>>>>>>>>>>>>>>"+which);
				btnType.setText(featuresList[which]);
				featureid = featuresValue[which];
				getPoiList();
				dialog.dismiss();
			}
		});
		dialog = builder.create();
		dialog.show();
	}

	/**
	 * Same flow as showFeatureSelector, using the parallel charge arrays.
	 */
	private void showChargeSelector() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择费用");
		builder.setSingleChoiceItems(chargeList, 0, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Log.d(TAG, "选择费用>>>>>>>>>>>>>>>>>>>>>>"+which);
				btnCharge.setText(chargeList[which]);
				chargeId = chargeValue[which];
				getPoiList();
				dialog.dismiss();
			}
		});
		dialog = builder.create();
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.btnBack: {
				finish();
			}
				break;
			case R.id.layoutType: {
				showFeatureSelector();
			}
				break;
			case R.id.layoutCharge: {
				showChargeSelector();
			}
				break;
			case R.id.mapMode: {
				// The toggle is decided by the list container's visibility rather than by mode,
				// then mode is set to match so later reloads keep the chosen view.
				int visible = mPullRefreshListView.getVisibility();
				switch (visible) {
				case View.VISIBLE:
					mode = 1;
					mMapView.setVisibility(View.VISIBLE);
					mMapView.startAnimation(Tools.getAnimLeftButtom()[0]);
					mListView.setVisibility(View.GONE);
					mPullRefreshListView.setVisibility(View.GONE);
					mPullRefreshListView.startAnimation(Tools.getAnimRightTop()[1]);
					mapMode.setText(getString(R.string.list_mode)); 
					break;
				default:
					mode = 0;
					mMapView.setVisibility(View.GONE);
					mMapView.startAnimation(Tools.getAnimRightTop()[1]);
					mListView.setVisibility(View.VISIBLE);
					mPullRefreshListView.setVisibility(View.VISIBLE);
					mPullRefreshListView.startAnimation(Tools.getAnimLeftButtom()[0]);
					mapMode.setText(getString(R.string.map_mode));
					break;
				}
			}
				break;
			}
		}catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.d(TAG, "onItemClick>>>>>>>>>>>>>>>>>>>>>>>>position:"+position);
		try {
			if (mListSource != null && mListSource.size() > position) {
				SystemContext.setPoicode(mListSource.get(position).getCode());
				Intent it = new Intent();
				it.setClass(mContext, PoiDetailActivity.class);
				startActivity(it);
				startAnim();
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Must run right after startActivity so the transition pair from Tools applies to that launch.
	 */
	protected void startAnim() {
		int[] anim = Tools.getActivityAnim();
		overridePendingTransition(anim[0], anim[1]);
	}

	/**为了路线搜索 返回路线信息用的
	 * 
	 * */
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	/**
	 * 重写返回按钮
	 * 
	 * */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key press (repeat count 0) finishes the screen; other keys and
		// repeats go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
}
