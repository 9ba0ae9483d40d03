package com.elvora.glshaoguan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.baidu.mapapi.BMapManager;
import com.elvora.glshaoguan.util.Constants;
import com.elvora.glshaoguan.util.SystemContext;
import com.elvora.glshaoguan.vo.AddressVO;
import com.elvora.glshaoguan.vo.PoiDetailVO;

/**
 * 首页：轮播图、各栏目入口和侧边菜单。创建地图引擎并记下用户的位置，供地图和路线界面使用
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "MainActivity";
	private static final int[] ENTRIES = { R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4, R.id.layout5,
			R.id.layout6, R.id.layout7, R.id.layoutHome, R.id.layoutBidu, R.id.layoutGonglue, R.id.layoutTraffic,
			R.id.layoutJingdian, R.id.layoutLive, R.id.layoutFood, R.id.layoutNear, R.id.layoutMore, R.id.layoutExit };

	private Context mContext;
	private LinearLayout leftLayout;
	private ViewFlipper myFlipper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreateWithCustomHeader(savedInstanceState, R.layout.main);
		mContext = this;
		init();
	}

	private void init() {
		leftLayout = (LinearLayout) findViewById(R.id.leftLayout);
		myFlipper = (ViewFlipper) findViewById(R.id.myFlipper);
		myFlipper.startFlipping();
		((Button) findViewById(R.id.btnMenu)).setOnClickListener(this);
		for (int id : ENTRIES) {
			findViewById(id).setOnClickListener(this);
		}
		if (SystemContext.getmBMapMan() == null) {
			SystemContext.setmBMapMan(new BMapManager(getApplication()));
		}
		locate();
	}

	/**
	 * 用最近一次定位作为用户的位置
	 */
	private void locate() {
		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		try {
			for (String provider : lm.getProviders(true)) {
				Location location = lm.getLastKnownLocation(provider);
				if (location != null) {
					AddressVO vo = new AddressVO();
					vo.setLat(location.getLatitude());
					vo.setLng(location.getLongitude());
					vo.setName("我的位置");
					((AppApplication) getApplication()).setAddressVO(vo);
					return;
				}
			}
		} catch (SecurityException e) {
			Log.d(TAG, "locate>>>>" + e);
		}
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent();
		switch (v.getId()) {
		case R.id.btnMenu:
			leftLayout.setVisibility(leftLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			return;
		case R.id.layoutHome:
			break;
		case R.id.layout1:
		case R.id.layoutBidu:
			it.setClass(mContext, BiduActivity.class);
			break;
		case R.id.layout2:
		case R.id.layoutGonglue:
			it.setClass(mContext, GonglueActivity.class);
			break;
		case R.id.layout3:
			it.setClass(mContext, RoadActivity.class);
			break;
		case R.id.layout4:
		case R.id.layoutTraffic:
			it.setClass(mContext, JiaotongActivity.class);
			break;
		case R.id.layout5:
		case R.id.layoutJingdian:
			setCategory(R.string.menu_jingdian, "10000");
			it.setClass(mContext, PoiListActivity.class);
			break;
		case R.id.layout6:
		case R.id.layoutLive:
			setCategory(R.string.menu_zhusu, "18000");
			it.setClass(mContext, PoiListActivity.class);
			break;
		case R.id.layout7:
		case R.id.layoutFood:
			setCategory(R.string.menu_meishi, "17000,16100");
			it.setClass(mContext, PoiListActivity.class);
			break;
		case R.id.layoutNear:
			// 全部分类，以用户的位置为中心
			AddressVO addr = ((AppApplication) getApplication()).getAddressVO();
			setCategory(R.string.menu_near, "");
			SystemContext.getPoiDetailVO().setLat(addr.getLat());
			SystemContext.getPoiDetailVO().setLng(addr.getLng());
			it.setClass(mContext, NearByActivity.class);
			break;
		case R.id.layoutMore:
			it.setClass(mContext, MoreActivity.class);
			break;
		case R.id.layoutExit:
			dialog();
			break;
		}
		leftLayout.setVisibility(View.GONE);
		if (it.getComponent() != null) {
			startActivity(it);
		}
	}

	/**
	 * 记下要打开的分类：名称、城市和分类标签，POI列表和附近界面从SystemContext读取
	 */
	private void setCategory(int title, String featureid) {
		PoiDetailVO vo = new PoiDetailVO();
		vo.setDefaulttag(getString(title));
		vo.setCityId(Constants.CITY_ID);
		vo.setFeatureid(featureid);
		SystemContext.setPoiDetailVO(vo);
	}

	private void dialog() {
		new AlertDialog.Builder(this).setTitle(getString(R.string.do_exist))
				.setPositiveButton(getString(R.string.menuConfirm), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
						System.exit(0);
					}
				}).setNegativeButton(getString(R.string.menuCancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();
	}
}
