/*
 * Shows the city's travel routes as a list of tappable titles and opens the detail screen for the
 * one tapped. On creation a thread requests the routes for Constants.CITY_ID and reports back
 * through mHandler with numbered messages: 1 and 2 show and hide progress, 3 builds the rows, and
 * 0 shows a network error and closes the screen. The tapped route is passed to YouJiDetailActivity
 * through SystemContext, not through the intent.
 */
package com.elvora.glshaoguan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvora.glshaoguan.http.HttpImpl;
import com.elvora.glshaoguan.util.CString;
import com.elvora.glshaoguan.util.Constants;
import com.elvora.glshaoguan.util.SystemContext;
import com.elvora.glshaoguan.util.Tools;
import com.elvora.glshaoguan.vo.YouJiVo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class RoadActivity extends BaseActivity implements View.OnClickListener{

	private final static String TAG = "RoadActivity";
	private Context mContext;
	private HttpImpl mhttp = null;
	
	private LinearLayout layoutContent;
	private LinearLayout layoutProgress;
	private Button btnBack;
	private ArrayList<YouJiVo> mListSource = new ArrayList<YouJiVo>();
	private LayoutInflater mInflater;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreateWithCustomHeader(savedInstanceState,R.layout.road);

		mContext = this;
		
		init();
	}

	private void init(){
		mhttp = new HttpImpl();
		btnBack = (Button)findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		layoutContent = (LinearLayout)findViewById(R.id.layoutContent);
		layoutProgress  = (LinearLayout)findViewById(R.id.layoutProgress);
		// The fetch starts only after the views are found, so they are set by the time the
		// handler's messages arrive.
		this.getRoadList();
	}
	/**
	 * 旅游线路
	 */
	private void getRoadList() {
		Runnable r = new Runnable() {
			public void run() {
				try {
					mHandler.sendEmptyMessage(1);
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("token", getToken());
					params.put("cityid", String.valueOf(Constants.CITY_ID));
					
					mListSource = mhttp.getRoadList(mHandler, "https://mobileapp.tripguide.example/api/mobile/qunawan/city/road",params);
					
					// Rows are built only for a non-empty result; an empty or null one leaves the
					// content area as it was, with progress hidden by the finally block.
					if (!CString.isNullOrEmpty(mListSource)){
						mHandler.sendEmptyMessage(3);
					}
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
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: // 网络错误
				showShortToast(getString(R.string.network_error));
				this.removeMessages(0);
				// A network error closes the screen after the toast.
				finish();
				break;
			case 1: // 显示进度
				layoutProgress.setVisibility(View.VISIBLE);
				this.removeMessages(1);
				break;
			case 2: // 隐藏进度
				layoutProgress.setVisibility(View.GONE);
				this.removeMessages(2);
				break;
			case 3: // 线路列表已返回
				showRoadList();
				this.removeMessages(3);
				break;
			case 6: // 提示消息
				Tools.showLongToast(mContext, msg.obj.toString());
				this.removeMessages(6);
				break;
			}
		}
	};
	
	private void showRoadList(){
		// Clears earlier rows so that building the list again does not duplicate them.
		layoutContent.removeAllViews();
		mInflater = LayoutInflater.from(mContext);
		for(int i = 0;i < mListSource.size();i++){
			YouJiVo yjVo = mListSource.get(i);
			// With a null parent, the layout attributes on the item's root view are not applied.
			LinearLayout roadlayout = (LinearLayout) mInflater.inflate(R.layout.road_item, null);

			LinearLayout roadItem = (LinearLayout) roadlayout.findViewById(R.id.roadItem);
			// Every row's clickable view shares the roadItem id and carries its route in its tag,
			// so one case in onClick handles all rows and reads the route back.
			roadItem.setTag(yjVo);
			roadItem.setOnClickListener(this);
			
			TextView itemName = (TextView)roadItem.findViewById(R.id.itemName);
			itemName.setText(yjVo.getTitle());
			layoutContent.addView(roadlayout);
		}
	}
	
	@Override
	public void onClick(View v) {
		Intent it = new Intent();
		switch(v.getId()){
		case R.id.btnBack:
			finish();
			break;
		case R.id.roadItem:{
			YouJiVo vo = (YouJiVo)v.getTag();
			SystemContext.setYouJiVo(vo);
			it.setClass(mContext, YouJiDetailActivity.class);
			startActivity(it);
		}break;
		}
	}

	
}
