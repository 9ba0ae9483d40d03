/*
 * Lets the user search for places near the current location by keyword, lists the results in a
 * pull-to-refresh list and hands the tapped place back to the caller as the screen's result. The
 * search button saves the text to the search history, copies it into keyword and starts a thread
 * that fetches the first page. Each later pull fetches the next page with the same keyword. The
 * threads report back by sending numbered messages to mHandler, which runs on the main thread and
 * shows or hides progress, builds the adapter or appends a page. startpos and mTotalCount are
 * shared by the threads and the handler and drive the paging.
 */
package com.elvora.glshaoguan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvora.glshaoguan.adapter.PoiListSelectAdapter;
import com.elvora.glshaoguan.http.HttpImpl;
import com.elvora.glshaoguan.lib.PullToRefreshBase;
import com.elvora.glshaoguan.lib.PullToRefreshListView;
import com.elvora.glshaoguan.util.Tools;
import com.elvora.glshaoguan.vo.AddressVO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

public class PoiListSelectActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	private final static String TAG = "PoiListSelectActivity";
	private Context mContext;
	private HttpImpl mhttp = null;
	/**
	 * Offset of the next page to request: a new search resets it to 0, and it grows by eachpage
	 * after each page that comes back non-empty.
	 */
	public static int startpos = 0;
	/**
	 * Page size sent with each request and added to startpos per page; after the first page
	 * startpos is 20, after the second 40.
	 */
	public static int eachpage = 20;
	
	private SharedPreferences mPreferences;
	private Button btnBack;
	private Button btnSearch;
	private AutoCompleteTextView findContent;
	private String keyword = ""; // 当前搜索的关键字
	private LinearLayout layoutProgress;
	private TextView emptyText;
	private LinearLayout loadingLayout;
	private PullToRefreshListView mPullRefreshListView;
	private ListView mListView;
	/**
	 * Holds the shown results: replaced by each first-page fetch, grown by message 24, and read by
	 * position in onItemClick.
	 */
	private ArrayList<AddressVO> mListSource = new ArrayList<AddressVO>();
	/**
	 * Last extra page fetched on a worker thread, appended to mListSource on the main thread by
	 * message 24.
	 */
	private ArrayList<AddressVO> mTempListList = new ArrayList<AddressVO>();
	
	private PoiListSelectAdapter mAdapter = null;
	private ProgressBar progressBar;
	private AppApplication application = new AppApplication();
	private android.widget.LinearLayout.LayoutParams WClayoutParams = new
			android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
	private android.widget.LinearLayout.LayoutParams FFlayoutParams = new
			android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.FILL_PARENT, android.widget.LinearLayout.LayoutParams.FILL_PARENT);
	/**
	 * Total number of matches, read from the first result of the first page; pulls stop fetching
	 * once startpos reaches it.
	 */
	private int mTotalCount = 0;
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.poi_select);
		mContext = this;
		
		init();
	}
	
	private void init() {
		
		mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		
		// Builds a centred row of a spinner and the loading text in code and wraps it in
		// loadingLayout.
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.HORIZONTAL);

        progressBar = new ProgressBar(this);
        layout.addView(progressBar,WClayoutParams);
        
		TextView textView = new TextView(this);
		textView.setText(getString(R.string.text_loading));
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setTextColor(Color.BLACK);
        layout.addView(textView,FFlayoutParams);
        
        layout.setGravity(Gravity.CENTER);

        loadingLayout = new LinearLayout(this);
		loadingLayout.setBackgroundColor(0);
		loadingLayout.setBackgroundResource(0);
		loadingLayout.addView(layout,WClayoutParams);
		loadingLayout.setGravity(Gravity.CENTER);
		
		mhttp = new HttpImpl();
		btnBack = (Button)findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		btnSearch = (Button)findViewById(R.id.btnSearch);
		btnSearch.setOnClickListener(this);
		// Dropdown suggestions come from the search history kept in preferences, which the search
		// button adds to through Tools.saveSearchString; the list is read only once, here.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line,Tools.getSearchString(mPreferences));
		findContent = (AutoCompleteTextView)findViewById(R.id.findContent);
		findContent.setAdapter(adapter);
		layoutProgress = (LinearLayout)findViewById(R.id.layoutProgress);
		emptyText = (TextView)findViewById(R.id.emptyText);
		mPullRefreshListView = (PullToRefreshListView)findViewById(R.id.listview);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh() {
            	Log.d("PullToRefreshScrollView", "onRefresh" + ">>>>>>>>>>>>>>>>>>>>>>>>>" + "startpos:" + startpos + ";mTotalCount:" + mTotalCount);
            	// Example: with mTotalCount 45, pulls fetch at startpos 20 and then 40, after
            	// which startpos is 60 and the next pull only shows the toast.
            	if (startpos < mTotalCount){
            		getMoreNearPoiList();
            	}else{
            		Tools.showLongToast(mContext, "已经到最后一条数据");
            		// No fetch runs in this branch, so message 8 is what ends the refresh
            		// indicator the pull started.
            		mHandler.sendEmptyMessage(8);
            	}
            }
        });
        
        // Item clicks are handled on the inner ListView that the pull-to-refresh view wraps.
        mListView = mPullRefreshListView.getRefreshableView();
		mListView.setOnItemClickListener(this);
	}
	
	
	/**
	 * Created on the main thread, so every case runs there and may touch views. Each case removes
	 * further queued messages with the same code, so repeated sends of one code collapse. Code 6
	 * expects msg.obj to carry the text to show.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: // 网络错误
				Tools.showLongToast(mContext, getString(R.string.network_error));
				this.removeMessages(0);
				break;
			case 1: // 显示进度
				layoutProgress.setVisibility(View.VISIBLE);
				this.removeMessages(1);
				break;
			case 2: // 隐藏进度
				layoutProgress.setVisibility(View.GONE);
				this.removeMessages(2);
				break;
			case 3: // 首页结果已返回
				if (mListSource == null){
					resultEmpty();
				}else{
					if (mListSource.size() == 0){
						resultEmpty();
					}else{
						// startpos only advances once a non-empty first page has arrived, so the
						// next pull asks for the second page.
						startpos = startpos + eachpage;
						mListView.setVisibility(View.VISIBLE);
						mTotalCount = mListSource.get(0).getCount();
						// Each search builds a new adapter, replacing the previous search's list.
						mAdapter = new PoiListSelectAdapter(PoiListSelectActivity.this,mListView);
						mAdapter.setDataSource(mListSource);
						mListView.setAdapter(mAdapter);
					}
					
				}
				this.removeMessages(3);
				break;
			
			case 7: // 开始刷新
				mPullRefreshListView.setRefreshing(true);
				this.removeMessages(7);
				break;
			case 8: // 刷新结束
				mPullRefreshListView.setRefreshing(false);
				mPullRefreshListView.onRefreshComplete();
				this.removeMessages(8);
				break;
			case 24: // 追加下一页结果
				// Before any first page both startpos and mTotalCount are 0, so pulls fetch
				// nothing and mAdapter has been set by message 3 before this runs.
				mListSource.addAll(mTempListList);
				mAdapter.notifyDataSetChanged();
				this.removeMessages(24);
				break;
			case 6: // 提示消息
				Tools.showLongToast(mContext, msg.obj.toString());
				this.removeMessages(6);
				break;
			}
		}
	};

	private void resultEmpty(){
		emptyText.setVisibility(View.VISIBLE);
		mListView.setVisibility(View.GONE);
	}

	/**
	 * 按关键字搜索附近的地点
	 */
	private void getNearPoiList() {
		// The HTTP call blocks, so it runs on a new thread and its result reaches the views only
		// through mHandler.
		Runnable r = new Runnable() {
			public void run() {
				try {
					// A new search always starts from the first page; the reset happens on the
					// worker thread, before the request is built.
					startpos = 0;
			    	mHandler.sendEmptyMessage(1);
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("token", application.getToken());
					params.put("startpos", String.valueOf(startpos));
					params.put("eachpage", String.valueOf(eachpage));
					// Coordinates come from the application's current address and are sent as
					// strings.
					params.put("lng", String.valueOf(application.getAddressVO().getLng()));
					params.put("lat", String.valueOf(application.getAddressVO().getLat()));
					// The keyword is the one captured when the button was pressed, so later pages
					// stay with it even if the field is edited.
					params.put("name", keyword);
					params.put("cityid", "0");
					// On success message 3 shows the list. If the call throws, message 3 is not
					// sent and the finally block only hides the progress.
					mListSource = mhttp.getNearPoiList(mHandler, "https://mobileapp.tripguide.example/api/mobile/location/searchpoi",params);
					mHandler.sendEmptyMessage(3);
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}finally{
					mHandler.sendEmptyMessage(2);
				}
			}
		};
		Thread mThread = new Thread(r);
		mThread.start();
	}
	/**
	 * 加载下一页搜索结果
	 */
	private void getMoreNearPoiList() {
		// Message 7 shows the refresh indicator and the finally block sends 8 to end it, whether
		// or not the fetch succeeds.
		Runnable r = new Runnable() {
			public void run() {
				try {
					
			    	mHandler.sendEmptyMessage(7);
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("token", application.getToken());
					params.put("startpos", String.valueOf(startpos));
					params.put("eachpage", String.valueOf(eachpage));
					params.put("lng", String.valueOf(application.getAddressVO().getLng()));
					params.put("lat", String.valueOf(application.getAddressVO().getLat()));
					params.put("name", keyword);
					params.put("cityid", "0");
					mTempListList = mhttp.getNearPoiList(mHandler, "https://mobileapp.tripguide.example/api/mobile/location/searchpoi",params);
					// A null or empty page leaves startpos unchanged, so the next pull requests
					// the same offset again.
					if (mTempListList!= null &&mTempListList.size() > 0){
						startpos = startpos + eachpage;
						mHandler.sendEmptyMessage(24);
					}
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}finally{
					mHandler.sendEmptyMessage(8);
				}
			}
		};
		Thread mThread = new Thread(r);
		mThread.start();
	}

	@Override
	public void onClick(View v) {
		try{
			switch (v.getId()) {
			case R.id.btnBack:
				finish();
				break;
			case R.id.btnSearch :
				// The trimmed text is used only for the empty check; the saved and searched
				// keyword is the untrimmed text, so " park " is searched as " park ".
				String findcontent = findContent.getText().toString().trim();
				if (findcontent.length() > 0){
					emptyText.setVisibility(View.GONE);
					hideInput();
					Tools.saveSearchString(mPreferences,findContent.getText().toString());
					keyword = findContent.getText().toString();
					getNearPoiList();
				}else{
					Tools.showLongToast(mContext, getString(R.string.text_search_key_word));
				}
				break;
			}
		}catch(NullPointerException e){
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	private void hideInput(){
		final Timer timer = new Timer();
		// Hiding the keyboard is delayed 100 ms and runs on a timer thread, which ends with the
		// task; it fails if nothing has focus at that moment.
		timer.schedule(new TimerTask(){

			@Override
			public void run() {
				timer.cancel();
		    	InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		    	imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			
		}, 100);
		
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try{
			// Ignores a position past the end of the current results.
			if (mListSource != null && mListSource.size() > position){
				Intent it = new Intent(this,PoiTrafficActivity.class);
				// The chosen place goes back to the caller under the key addr with RESULT_OK. The
				// intent only carries the result; it starts no activity.
				it.putExtra("addr", mListSource.get(position));
				setResult(Activity.RESULT_OK, it);
				finish();
			}
		}catch(NullPointerException e){
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press, not a repeat, finishes the screen, and finishing without
		// setResult gives the caller RESULT_CANCELED.
		if ((keyCode == KeyEvent.KEYCODE_BACK)&& event.getRepeatCount() == 0) {
			finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
