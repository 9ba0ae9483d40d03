/*
 * Shows two paged lists of YouJiVo items, routes and guides, on tabs switched by changeTag, and
 * pull-to-refresh loads the next page. Each fetch runs on its own thread. It calls
 * HttpImpl.getYoujiList with token, cityid, startpos and eachpage, stores the result in a field
 * and signals mHandler, which updates the views on the main thread. A tab's first page (codes 3
 * and 13) builds a new YoujiAdapter and reads the total from the first item's getCount(). Later
 * pages (codes 5 and 32) are added from the temp lists. Tapping an item stores it in SystemContext
 * and opens YouJiDetailActivity.
 */
package com.elvora.glshaoguan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.elvora.glshaoguan.adapter.YoujiAdapter;
import com.elvora.glshaoguan.http.HttpImpl;
import com.elvora.glshaoguan.lib.PullToRefreshBase;
import com.elvora.glshaoguan.lib.PullToRefreshListView;
import com.elvora.glshaoguan.util.Constants;
import com.elvora.glshaoguan.util.SystemContext;
import com.elvora.glshaoguan.util.Tools;
import com.elvora.glshaoguan.vo.YouJiVo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class GonglueActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "GonglueActivity";
	private Context mContext;
	private Button btnBack;
	private LinearLayout youjiLayout;
	private LinearLayout xianluLayout;
	private LinearLayout progressBar;
	private LinearLayout emptyLayout;

	private ListView roadListview;
	private ListView youjiListview;
	protected YoujiAdapter roadAdapter;
	protected YoujiAdapter youjiAdapter;
	private PullToRefreshListView mRoadPullRefreshListView;
	private PullToRefreshListView mYoujiPullRefreshListView;

	/**
	 * Totals read from item 0 of the first page; the refresh listeners compare the start positions
	 * against them to decide whether another page exists.
	 */
	private int mYoujiCount;
	private int mRoadCount;

	private RelativeLayout menuXianLu;
	private RelativeLayout menuGonglue;
	// 攻略与线路每页的个数，起始位置
	private int yjStartPos;
	private int roadEachpage = 10;
	/**
	 * Each start position is the offset of the next page to request: handling a non-empty first
	 * page and each non-empty extra page moves it forward by one page.
	 */
	private int roadStartPos;
	private int yjEachpage = 10;

	private ArrayList<YouJiVo> mYJListSource = new ArrayList<YouJiVo>();
	/**
	 * Each temp list holds one fetched extra page between the worker thread and the handler case
	 * that adds it to the displayed list.
	 */
	private ArrayList<YouJiVo> mTempYJListSource = new ArrayList<YouJiVo>();
	private ArrayList<YouJiVo> mRoadListSource = new ArrayList<YouJiVo>();
	private ArrayList<YouJiVo> mRoadTempListSource = new ArrayList<YouJiVo>();
	private HttpImpl mhttp = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreateWithCustomHeader(savedInstanceState, R.layout.gonglue);
		mContext = this;
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		mhttp = new HttpImpl();
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		menuXianLu = (RelativeLayout) findViewById(R.id.menuXianLu);
		menuXianLu.setOnClickListener(this);
		menuGonglue = (RelativeLayout) findViewById(R.id.menuGonglue);
		menuGonglue.setOnClickListener(this);

		progressBar = (LinearLayout) findViewById(R.id.layoutProgress);
		youjiLayout = (LinearLayout) findViewById(R.id.youjiLayout);
		xianluLayout = (LinearLayout) findViewById(R.id.xianluLayout);
		emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);

		mRoadPullRefreshListView = (PullToRefreshListView) findViewById(R.id.roadListview);
		mRoadPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// Example with a total of 25 after the first page: pulls at offsets 10 and
						// 20 load more and bring the offset to 30; the next pull finds 30 not
						// below 25, shows the last-item toast and sends 8 to end the refresh
						// animation.
						if (roadStartPos < mRoadCount) {
							getMoreRoadList();
						} else {
							Tools.showLongToast(mContext,
											"已经到最后一条数据");
							mHandler.sendEmptyMessage(8);
						}
					}
				});
		roadListview = mRoadPullRefreshListView.getRefreshableView();
		roadListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped item is handed to the detail screen through SystemContext; the Intent
				// itself carries no extras.
				if (mRoadListSource != null
						&& mRoadListSource.get(position) != null) {
					SystemContext
							.setYouJiVo((YouJiVo) mRoadListSource.get(position));
					Intent it = new Intent(mContext, YouJiDetailActivity.class);
					startActivity(it);
				}
			}
		});

		mYoujiPullRefreshListView = (PullToRefreshListView) findViewById(R.id.youjiListview);
		mYoujiPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
					@Override
					public void onRefresh() {
						if (yjStartPos < mYoujiCount) {
							getMoreYoujiList();
						} else {
							Tools.showLongToast(mContext,
											"已经到最后一条数据");
							mHandler.sendEmptyMessage(34);
						}
					}
				});
		youjiListview = mYoujiPullRefreshListView.getRefreshableView();
		youjiListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (mYJListSource != null && mYJListSource.get(position) != null) {
					SystemContext
							.setYouJiVo((YouJiVo) mYJListSource.get(position));
					Intent it = new Intent(mContext, YouJiDetailActivity.class);
					startActivity(it);
				}
			}
		});
		// Only the route tab loads at start; the guide list is first fetched when its tab is
		// chosen.
		getRoadList();
	}

	/**
	 * 获取线路列表
	 */
	private void getRoadList() {
		Runnable r = new Runnable() {
			public void run() {
				try {
					mHandler.sendEmptyMessage(1);
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("token", getToken());
					params.put("cityid", String.valueOf(Constants.CITY_ID));
					params.put("startpos", String.valueOf(roadStartPos));
					params.put("eachpage", String.valueOf(roadEachpage));

					// A null result leaves code 3 unsent, so the views stay as they were; an empty
					// list still reaches code 3, which then shows the empty layout.
					mRoadListSource = mhttp.getYoujiList(mHandler,"http://mobileapp.tripguide.example/api/mobile/qunawan/city/road", params);
					if (mRoadListSource != null)
						mHandler.sendEmptyMessage(3);
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					// Sent from finally, so the shared progress bar is hidden even when the fetch
					// throws.
					mHandler.sendEmptyMessage(2);
				}
			}
		};
		new Thread(r).start();
	}

	/**
	 * 获取更多线路
	 */
	private void getMoreRoadList() {
		Runnable r = new Runnable() {
			public void run() {
				try {
					mHandler.sendEmptyMessage(7);
					HashMap<String, String> params = new HashMap<String, String>();

					params.put("token", getToken());
					params.put("cityid", String.valueOf(Constants.CITY_ID));
					params.put("startpos", String.valueOf(roadStartPos));
					params.put("eachpage", String.valueOf(roadEachpage));
					mRoadTempListSource = mhttp.getYoujiList(mHandler,"http://mobileapp.tripguide.example/api/mobile/qunawan/city/road",
							params);
					// The offset moves forward here on the worker thread only for a page with
					// items, so an empty or failed page is asked for again on the next pull.
					if (mRoadTempListSource != null
							&& mRoadTempListSource.size() > 0) {
						roadStartPos += roadEachpage;
						mHandler.sendEmptyMessage(5);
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
		new Thread(r).start();
	}

	/**
	 * 获取攻略列表
	 */
	private void getYoujiList() {
		Runnable r = new Runnable() {
			public void run() {
				try {
					// Unlike the route list, the guide offset is reset to 0 before every
					// first-page load.
					yjStartPos = 0;
					mHandler.sendEmptyMessage(1);
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("token", getToken());
					params.put("cityid", String.valueOf(Constants.CITY_ID));
					params.put("startpos", String.valueOf(yjStartPos));
					params.put("eachpage", String.valueOf(yjEachpage));
					mYJListSource = mhttp.getYoujiList(mHandler,"http://mobileapp.tripguide.example/api/mobile/qunawan/city/gonglue", params);
					if (mYJListSource != null) {
						mHandler.sendEmptyMessage(13);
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
	 * 获取更多攻略
	 */
	private void getMoreYoujiList() {
		Runnable r = new Runnable() {
			public void run() {
				try {
					mHandler.sendEmptyMessage(33);
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("token", getToken());
					params.put("cityid", String.valueOf(Constants.CITY_ID));
					params.put("startpos", String.valueOf(yjStartPos));
					params.put("eachpage", String.valueOf(yjEachpage));
					mTempYJListSource = mhttp.getYoujiList(mHandler,"http://mobileapp.tripguide.example/api/mobile/qunawan/city/gonglue",  params);
					if (mTempYJListSource != null
							&& mTempYJListSource.size() > 0) {
						yjStartPos += yjEachpage;
						mHandler.sendEmptyMessage(32);
					}
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					mHandler.sendEmptyMessage(34);
				}
			}
		};
		new Thread(r).start();
	}

	/**
	 * Does the view work the worker threads ask for by message code: 1 and 2 show and hide the
	 * progress bar, 3 and 13 show a first page, 5 and 32 add an extra page, 0 and 6 show error
	 * toasts.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: // 网络错误
				GonglueActivity.this.showLongToast(getString(R.string.network_error));
				this.removeMessages(0);
				break;
			case 1: // 显示加载进度
				progressBar.setVisibility(View.VISIBLE);
				this.removeMessages(1);
				break;
			case 2: // 隐藏加载进度
				progressBar.setVisibility(View.GONE);
				this.removeMessages(2);
				break;
			case 3: // 显示线路列表
				// A non-empty first page moves the offset forward one page here and takes the
				// total from item 0; an empty page hides both lists and shows emptyLayout instead.
				if (mRoadListSource.size() > 0) {
					roadStartPos += roadEachpage;
					mRoadCount = mRoadListSource.get(0).getCount();
					xianluLayout.setVisibility(View.VISIBLE);
					youjiLayout.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.GONE);
					// A new adapter is built for each first-page load; code 5 later adds pages to
					// mRoadListSource and notifies this adapter.
					roadAdapter = new YoujiAdapter(GonglueActivity.this, roadListview);
					roadAdapter.setDataSource(mRoadListSource);
					roadListview.setAdapter(roadAdapter);
				} else {
					xianluLayout.setVisibility(View.GONE);
					youjiLayout.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.VISIBLE);
				}
				this.removeMessages(3);
				break;

			case 5: // 追加线路
				// Adds the page stored by getMoreRoadList on the main thread and tells the adapter
				// to redraw.
				mRoadListSource.addAll(mRoadTempListSource);
				roadAdapter.notifyDataSetChanged();
				this.removeMessages(5);
				break;

			// Codes 7 and 8 start and stop the route list's refresh state; 33 and 34 do the same
			// for the guide list.
			case 7:
				mRoadPullRefreshListView.setRefreshing(true);
				this.removeMessages(7);
				break;
			case 8:
				mRoadPullRefreshListView.setRefreshing(false);
				mRoadPullRefreshListView.onRefreshComplete();
				this.removeMessages(8);
				break;

			case 13: // 显示攻略列表
				// Same steps as code 3, applied to the guide list, its offset and its total.
				if (mYJListSource.size() > 0) {
					yjStartPos += yjEachpage;
					mYoujiCount = mYJListSource.get(0).getCount();
					youjiLayout.setVisibility(View.VISIBLE);
					xianluLayout.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.GONE);
					youjiAdapter = new YoujiAdapter(GonglueActivity.this,youjiListview);
					youjiAdapter.setDataSource(mYJListSource);
					youjiListview.setAdapter(youjiAdapter);
				} else {
					xianluLayout.setVisibility(View.GONE);
					youjiLayout.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.VISIBLE);
				}
				this.removeMessages(13);
				break;

			case 32: // 追加攻略
				mYJListSource.addAll(mTempYJListSource);
				youjiAdapter.notifyDataSetChanged();
				this.removeMessages(5);
				break;

			case 33:
				mYoujiPullRefreshListView.setRefreshing(true);
				this.removeMessages(7);
				break;
			case 34:
				mYoujiPullRefreshListView.setRefreshing(false);
				mYoujiPullRefreshListView.onRefreshComplete();
				this.removeMessages(8);
				break;
			case 6: // 服务器返回的错误信息
				Tools.showLongToast(mContext, msg.obj.toString());
				this.removeMessages(6);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 切换标签
	 * @param type 0：线路；1：攻略
	 */
	private void changeTag(int type) {
		// Both tabs' layouts and highlights are cleared first; then only the chosen tab is
		// highlighted and, when it has data, shown.
		emptyLayout.setVisibility(View.GONE);
		youjiLayout.setVisibility(View.GONE);
		xianluLayout.setVisibility(View.GONE);

		menuXianLu.setBackgroundDrawable(null);
		menuGonglue.setBackgroundDrawable(null);
		if (type == 0) {
			menuXianLu.setBackgroundDrawable(getResources().getDrawable(R.drawable.current_menu));
			// A list that is already loaded and not empty is shown again; a null or empty one
			// starts a new first-page fetch, which shows the layout through code 3 or 13.
			if (mRoadListSource == null || mRoadListSource.size() == 0) {
				getRoadList();
			} else {
				xianluLayout.setVisibility(View.VISIBLE);
			}
		} else if (type == 1) {
			menuGonglue.setBackgroundDrawable(getResources().getDrawable(R.drawable.current_menu));
			if (mYJListSource == null || mYJListSource.size() == 0) {
				getYoujiList();
			} else {
				youjiLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			this.finish();
			break;
		case R.id.menuXianLu: // 线路
			changeTag(0);
			break;
		case R.id.menuGonglue: // 攻略
			changeTag(1);
			break;
		case R.id.roadItem: // 每条线路
			// The clicked view's tag must hold the YouJiVo for that row; it is passed on through
			// SystemContext like a list tap.
			YouJiVo vo = (YouJiVo) v.getTag();
			SystemContext.setYouJiVo(vo);
			Intent it = new Intent();
			it.setClass(mContext, YouJiDetailActivity.class);
			startActivity(it);
			break;
		default:
			break;
		}
	}
}
