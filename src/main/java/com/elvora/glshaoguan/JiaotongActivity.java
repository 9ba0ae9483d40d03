package com.elvora.glshaoguan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.elvora.glshaoguan.util.SystemContext;

/**
 * 交通菜单：七行各带交通类型（飞机、铁路、公路、公交、出租车、自行车、概述），JiaotongDetailActivity从SystemContext读取
 */
public class JiaotongActivity extends BaseActivity implements View.OnClickListener {
	private static final int[] ROWS = { R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4, R.id.layout5,
			R.id.layout6, R.id.layout7 };
	private Context mContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreateWithCustomHeader(savedInstanceState, R.layout.jiaotong);
		mContext = this;
		((Button) findViewById(R.id.btnBack)).setOnClickListener(this);
		for (int id : ROWS) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnBack) {
			finish();
			return;
		}
		SystemContext.setJtType(v.getTag().toString());
		Intent it = new Intent();
		it.setClass(mContext, JiaotongDetailActivity.class);
		startActivity(it);
	}
}
