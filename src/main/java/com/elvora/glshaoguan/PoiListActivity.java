/*
 * Shows a paged list of points of interest for the current city and tag, fetched over HTTP, and
 * can switch to a map with one marker per point. Loads run on worker threads and report back by
 * sending integer codes to mHandler, which updates the views on the UI thread. The static startpos
 * holds the offset of the next page: the first load resets it to 0, and each successful page moves
 * it on by eachpage. Pull-to-refresh fetches the next page while startpos is below mTotalCount.
 * Tapping a row or a marker stores the POI code in SystemContext and opens PoiDetailActivity.
 */
package com.elvora.glshaoguan;

import android.content.Context;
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
import com.elvora.glshaoguan.vo.PoiVO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

/**
 * @describe:POI列表页,Activity
 */
@SuppressWarnings("deprecation")
public class PoiListActivity extends MapActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
	private static final String TAG = "PoiListActivity";
	/**
	 * Static, so it is shared by every instance of this activity; after the first page of 10 it is
	 * 10, and after two further non-empty pages it is 30.
	 */
	public static int startpos = 0;
	/**
	 * Page size sent as the eachpage parameter; it is also the step by which startpos advances.
	 */
	public static int eachpage = 10;
	
	private Context mContext;
	private TextView poiListTitle;
	private Button btnBack,mapMode;
	private LinearLayout layoutProgress;
	private TextView emptyText;
	
	protected FrameLayout frameCityCiceroni;
	protected FrameLayout frameFreeFlay;
	protected FrameLayout frameMore;
	protected FrameLayout frameNearFind;
	protected FrameLayout frameThemeType;
	protected LinearLayout layoutFooter;
	
	private MapView mMapView = null;
	/**
	 * Case 3 in mHandler reads this so a reload keeps whichever view the user last chose.
	 */
	private int mode = 0; //0是列表模式，1是地图模式
	
	/***上拉加载下拉刷新**/
	private PullToRefreshListView mPullRefreshListView;
	private ListView mListView;
	private ProgressBar progressBar;
	private LinearLayout loadingLayout;
	
	private HttpImpl mhttp = null;
	
	/**
	 * Replaced as a whole by the worker thread on the first load, then read by the handler;
	 * mTempListList holds the latest extra page until message 24 appends it here.
	 */
	private ArrayList<PoiVO> mListSource = new ArrayList<PoiVO>();
	private ArrayList<PoiVO> mTempListList = new ArrayList<PoiVO>();
	private PoiListAdapter mAdapter = null;
	private AppApplication application = new AppApplication();
	
	private LinearLayout.LayoutParams WClayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
	private LinearLayout.LayoutParams FFlayoutParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
	/**
	 * Taken from the first item's count on the first load; pull-to-refresh compares startpos
	 * against it to decide whether more pages remain.
	 */
	private int mTotalCount = 0;
	
	/**
	 * Used when the first page is null or empty, so neither the list nor the map is left showing.
	 */
	private void resultEmpty(){
		emptyText.setVisibility(View.VISIBLE);
		mListView.setVisibility(View.GONE);
		mMapView.setVisibility(View.GONE);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poi_list);
		mContext = this;
		init();
	}
	/**
	 * Builds the loading footer (spinner plus text) in code, wires the views, starts the map, and
	 * then starts the first load.
	 */
	private void init(){
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.HORIZONTAL);

		// 进度条
		progressBar = new ProgressBar(this);
		layout.addView(progressBar, WClayoutParams);

		TextView loading_text = new TextView(this);
		loading_text.setText(getString(R.string.text_loading));
		loading_text.setGravity(Gravity.CENTER_VERTICAL);
		loading_text.setTextColor(Color.BLACK);
		layout.addView(loading_text, FFlayoutParams);
		layout.setGravity(Gravity.CENTER);

		loadingLayout = new LinearLayout(this);
		loadingLayout.setBackgroundColor(Color.TRANSPARENT);
		loadingLayout.setBackgroundResource(0);
		loadingLayout.addView(layout, WClayoutParams);
		loadingLayout.setGravity(Gravity.CENTER);
		
		mhttp = new HttpImpl();

		poiListTitle = (TextView) findViewById(R.id.poiListTitle);
		poiListTitle.setText(SystemContext.getPoiDetailVO().getDefaulttag());
		
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		
		mapMode = (Button) findViewById(R.id.mapMode);
		mapMode.setOnClickListener(this);
		
		layoutProgress =  (LinearLayout) findViewById(R.id.layoutProgress);
		layoutProgress.setVisibility(View.VISIBLE);
		emptyText = (TextView) findViewById(R.id.emptyText);

		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.listview);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				Log.d("PullToRefreshScrollView","onRefresh>>>>>>>>>>>>>>>>>>>>>>>>>startpos:"+ startpos +";mTotalCount:"+mTotalCount);
				// With a total of 25: after the first page startpos is 10, so page two loads;
				// after pages two and three it is 30, which is not below 25, so only the toast
				// appears.
				if (startpos < mTotalCount) {
					getMorePoiList();
				} else {
	                Tools.showLongToast(mContext, "已经到最后一条数据");
					// No request runs in this branch, so message 8 is sent directly to stop the
					// refresh indicator.
					mHandler.sendEmptyMessage(8);
				}
			}
		});
		mListView = mPullRefreshListView.getRefreshableView();
		mListView.setOnItemClickListener(this);	

		mMapView = (MapView) findViewById(R.id.bmapView);
		createMapMode();
		
		getPoiList();
	}
	/**
	 * 创建地图模式   
	 */
	private void createMapMode() {
		// Map setup is skipped if the map manager is missing, which leaves the map view
		// uninitialised.
		if(null != mMapView && null != SystemContext.getmBMapMan()){
			SystemContext.getmBMapMan().start();
			Log.d(TAG, "createMapMode>>>>>>>>>>>>>>>>>>>>>>>>");
			//初始化MapActivity
			super.initMapActivity(SystemContext.getmBMapMan());
			mMapView.setBuiltInZoomControls(true);
			mMapView.setDrawOverlayWhenZooming(true);
			mMapView.getController().setZoom(17);
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Stops the shared map manager while paused; onResume restarts it.
		if(null != SystemContext.getmBMapMan()){
			SystemContext.getmBMapMan().stop();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(null != SystemContext.getmBMapMan()){
			SystemContext.getmBMapMan().start();
		}
	}
	private void removefooter(){
		//上拉加载后移除部分
		if (mListView != null && mListView.getFooterViewsCount() == 1) {
			mListView.removeFooterView(loadingLayout);
		}
	}
	/**
	 * 根据List列表里的数据设置坐标点
	 */
	private void showDestinationLocation() {
		try {
			Log.d(TAG, "showUserLocation>>>>>>>>>>>>>>>>>>>>>>>>>>");
			// Each call rebuilds the markers for the whole of mListSource, so clearing first
			// avoids duplicates after a page is appended.
			mMapView.getOverlays().clear(); // 只标出当前列表的地点
			for(int i = 0; i<mListSource.size(); i++){
				PoiVO vo = mListSource.get(i);
				// Degrees become integer microdegrees, e.g. 24.81 becomes 24810000; the cast drops
				// any further fraction.
				GeoPoint p = new GeoPoint((int) (vo.getLat()*1000000), (int) (vo.getLng()*1000000));
				// The map is centred on the first POI in the list.
				if(i==0){
					mMapView.getController().setCenter(p);
				}
				Drawable marker = getResources().getDrawable(R.drawable.iconmarka);
				marker.setBounds(0, 0, marker.getIntrinsicWidth(),
						marker.getIntrinsicHeight());
				// Each POI gets its own single-item overlay.
				mMapView.getOverlays().add(new OverItemT(marker, this,vo));
				mMapView.invalidate();
			}
		}catch (NullPointerException e) {
			e.printStackTrace();
		}catch (OutOfMemoryError e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace(); 
		}
	}
	/***
	 * 加载第一页POI
	 */
	private void getPoiList(){
		//移除底部加载视图
		removefooter();
		Runnable r = new Runnable() {
			public void run() {
				try {
					// Reset on the worker thread before the parameters are built; message 1 shows
					// the progress layout.
					startpos = 0;
					mHandler.sendEmptyMessage(1);
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("token", application.getToken());
					params.put("startpos", String.valueOf(startpos));
					params.put("eachpage", String.valueOf(eachpage));
					params.put("cityid", String.valueOf(SystemContext.getPoiDetailVO().getCityId()));
					params.put("ptagids",String.valueOf(SystemContext.getPoiDetailVO().getFeatureid()));
					params.put("radius", "0");
					params.put("bycharge", "0");
					params.put("pageflag", "nearby");
					// The result replaces mListSource, and message 3 shows it; if an exception is
					// thrown, message 3 is not sent and the previous views stay as they were.
					mListSource = mhttp.getPOIList(mHandler, "http://mobileapp.example/api/mobile/qunawan/poi/search",params);
					mHandler.sendEmptyMessage(3);
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}finally{
					// Sent in every outcome, so the progress layout is always hidden.
					mHandler.sendEmptyMessage(2);
				}
			}
		};
		new Thread(r).start();
	}
	
	/***
	 * 加载更多POI
	 */
	private void getMorePoiList(){
		Runnable r = new Runnable() {
			public void run() {
				try {
					// Message 7 shows the pull-to-refresh indicator while the request runs.
					mHandler.sendEmptyMessage(7);
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("token", application.getToken());
					params.put("startpos", String.valueOf(startpos));
					params.put("eachpage", String.valueOf(eachpage));
					params.put("cityid", String.valueOf(SystemContext.getPoiDetailVO().getCityId()));
					params.put("ptagids",String.valueOf(SystemContext.getPoiDetailVO().getFeatureid()));
					params.put("radius", "0");
					params.put("bycharge", "0");
					params.put("pageflag", "nearby");
					mTempListList = mhttp.getPOIList(mHandler, "http://mobileapp.example/api/mobile/qunawan/poi/search",params);
					// startpos advances only for a non-empty page, and it is changed here on the
					// worker thread, unlike the first page, where the handler advances it.
					if (mTempListList != null && mTempListList.size() > 0) {
						startpos += eachpage;
						mHandler.sendEmptyMessage(24);
					}
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}finally{
					// Ends the refresh indicator whether the page loaded, came back empty, or
					// failed.
					mHandler.sendEmptyMessage(8);
				}
			}
		};
		new Thread(r).start();
	}
	
	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.btnBack:
				finish();
				break;
			case R.id.mapMode:
				// Toggles on the list's current visibility and records the result in mode so that
				// later loads respect it.
				int visible = mPullRefreshListView.getVisibility();
				if (visible == View.VISIBLE) {
					mode = 1;
					mMapView.setVisibility(View.VISIBLE);
					mMapView.startAnimation(Tools.getAnimLeftButtom()[0]);
					mPullRefreshListView.setVisibility(View.GONE);
					mPullRefreshListView.startAnimation(Tools.getAnimRightTop()[1]);
					mapMode.setText(getString(R.string.list_mode));
				} else {
					mode = 0;
					mMapView.setVisibility(View.GONE);
					mMapView.startAnimation(Tools.getAnimRightTop()[1]);
					mPullRefreshListView.setVisibility(View.VISIBLE);
					mPullRefreshListView.startAnimation(Tools.getAnimLeftButtom()[0]);
					mapMode.setText(getString(R.string.map_mode));
				}
				break;
			default:
				break;
			}
		}catch (NullPointerException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Log.d(TAG, "onItemClick>>>>>>>>>>>>>>>>>>>>>>>>position:"+position);
		try {
			// Ignores positions outside the loaded data.
			if (mListSource == null || mListSource.size() <= position) {
				return;
			}
			// The selected code is passed through SystemContext; the Intent itself carries no
			// extras.
			SystemContext.setPoicode(mListSource.get(position).getCode());
			Intent it = new Intent();
			it.setClass(mContext, PoiDetailActivity.class);
			startActivity(it);
			startAnim();
		}catch (NullPointerException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	protected void startAnim(){
		// Index 0 is the enter animation and index 1 the exit animation for the transition.
		int[] anims = Tools.getActivityAnim();
		this.overridePendingTransition(anims[0],anims[1]);
	}
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
		// A first back press finishes the activity; repeated key events fall through to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return false;
		}  
		return super.onKeyDown(keyCode, event);  
	}
	
	/**
	 * Overlay holding exactly one item for one POI; it draws the POI name in blue beside the
	 * marker and opens the detail screen when tapped.
	 */
	class OverItemT extends ItemizedOverlay<OverlayItem> {

		private Drawable marker;
		OverlayItem overLayItem = null;
		private PoiVO poivo = null;

		public OverItemT(Drawable marker, Context context,PoiVO vo) {
			// Anchors the bottom centre of the marker at the point.
			super(boundCenterBottom(marker));
			this.marker = marker;
			this.poivo = vo;
			GeoPoint p = new GeoPoint((int) (vo.getLat()*1000000), (int) (vo.getLng()*1000000));
			overLayItem = new OverlayItem(p, vo.getName(), "");
			// Must run after overLayItem is set, because populate reads the item through size and
			// createItem.
			populate();
		}

		@Override
		public void draw(Canvas canvas, MapView mapView,boolean shadow) {
			Projection projection = mapView.getProjection();
			String title = overLayItem.getTitle();
			Point point = projection.toPixels(overLayItem.getPoint(), null);
			Paint paintText = new Paint();
			paintText.setColor(Color.BLUE);
			paintText.setTextSize(15);
			// The label is placed 30 px left of and 20 px below the projected point, and it is
			// drawn before the marker so the marker paints over it.
			canvas.drawText(title, point.x - 30, point.y + 20, paintText);
			super.draw(canvas, mapView, shadow);
			boundCenterBottom(marker);
		}

		@Override
		protected OverlayItem createItem(int i) {
			// The index is ignored because size always reports one item.
			return overLayItem;
		}

		@Override
		public int size() {
			return 1;
		}

		@Override
		protected boolean onTap(int i) {
			Log.d(TAG, "onTap>>>>>>>>>>>>>>>>>>>>>>>>>"+poivo.getCode());
			// Uses the same handoff as onItemClick, with the code of the POI this overlay was
			// built for.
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
	 * Created with the activity on the main thread, so handleMessage runs on the UI thread. Codes:
	 * 0 network error toast, 1 and 2 show and hide progress, 3 first page, 6 toast of msg.obj, 7
	 * and 8 start and stop refreshing, 24 append a page.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Tools.showLongToast(mContext,getString(R.string.network_error));
				// Each case drops any queued duplicates of its own code.
				removeMessages(0);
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
				if(mListSource == null){
					resultEmpty();
				}else if(mListSource.size() == 0){
					resultEmpty();
				}else{
					// Advances startpos for the first page, e.g. from 0 to 10.
					startpos+=eachpage;
					showDestinationLocation();
					// Shows the list or the map according to mode.
					if(mode == 0){
						mListView.setVisibility(View.VISIBLE);
						mMapView.setVisibility(View.GONE);
					}
					if(mode == 1){
						mListView.setVisibility(View.GONE);
						mMapView.setVisibility(View.VISIBLE);
					}
					// The total count is read from the first item of the page.
					mTotalCount = mListSource.get(0).getCount();
					emptyText.setVisibility(View.GONE);
					// A new adapter is built on every first-page load, with distances hidden.
					mAdapter = new PoiListAdapter(PoiListActivity.this,mListView);
					mAdapter.setShowDistance(false);
					mAdapter.setDataSource(mListSource);
					mListView.setAdapter(mAdapter);
				}
				removeMessages(3);
				break;
			case 6:
				// Requires a non-null msg.obj.
				Tools.showLongToast(mContext, msg.obj.toString());
				removeMessages(6);
				break;
			case 7:
				mPullRefreshListView.setRefreshing(true);
				removeMessages(7);
				break;
			case 8:
				mPullRefreshListView.setRefreshing(false);
				mPullRefreshListView.onRefreshComplete();
				removeMessages(8);
				break;
			case 24:
				// Appends the extra page to the adapter's source, refreshes the list, and redraws
				// markers for every loaded POI.
				mListSource.addAll(mTempListList);
				mAdapter.notifyDataSetChanged();
				showDestinationLocation();
				removeMessages(24);
				break;
			default:
				break;
			}
		}
	};
}
