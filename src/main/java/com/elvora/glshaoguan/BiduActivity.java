/*
 * Menu screen with six clickable rows. Tapping a row stores that row's view tag as the current
 * type in SystemContext and opens BiduDetailActivity. That screen reads the type back to pick its
 * title and build its request, and the back button just closes this screen.
 */
package com.elvora.glshaoguan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elvora.glshaoguan.util.SystemContext;

public class BiduActivity extends BaseActivity implements View.OnClickListener{
	private static final String TAG = "BiduActivity";
	private Context mContext;
	
	private Button btnBack;
	private LinearLayout layout1,layout2,layout3,layout4,layout5,layout6;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The base helper runs Activity.onCreate and sets the bidu layout, so init can look up
		// views straight after.
		super.onCreateWithCustomHeader(savedInstanceState, R.layout.bidu);
		mContext=this;
		init();
	}
	
	private void init(){
		btnBack=(Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		
		layout1=(LinearLayout) findViewById(R.id.layout1);
		layout1.setOnClickListener(this);
		layout2=(LinearLayout) findViewById(R.id.layout2);
		layout2.setOnClickListener(this);
		layout3=(LinearLayout) findViewById(R.id.layout3);
		layout3.setOnClickListener(this);
		layout4=(LinearLayout) findViewById(R.id.layout4);
		layout4.setOnClickListener(this);
		layout5=(LinearLayout) findViewById(R.id.layout5);
		layout5.setOnClickListener(this);
		layout6=(LinearLayout) findViewById(R.id.layout6);
		layout6.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// One Intent is made per click, and only the row cases use it.
		Intent it=new Intent();
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		case R.id.layout1:
			// Each row must carry a tag in the layout because toString is called on it. The type
			// is set before startActivity since the detail screen reads it during its own
			// onCreate.
			SystemContext.setBdType(layout1.getTag().toString());
			it.setClass(mContext, BiduDetailActivity.class);
			startActivity(it);
			break;
		case R.id.layout2:
			SystemContext.setBdType(layout2.getTag().toString());
			it.setClass(mContext, BiduDetailActivity.class);
			startActivity(it);
			break;
		case R.id.layout3:
			SystemContext.setBdType(layout3.getTag().toString());
			it.setClass(mContext, BiduDetailActivity.class);
			startActivity(it);
			break;
		case R.id.layout4:
			SystemContext.setBdType(layout4.getTag().toString());
			it.setClass(mContext, BiduDetailActivity.class);
			startActivity(it);
			break;
		case R.id.layout5:
			SystemContext.setBdType(layout5.getTag().toString());
			it.setClass(mContext, BiduDetailActivity.class);
			startActivity(it);
			break;
		case R.id.layout6:
			SystemContext.setBdType(layout6.getTag().toString());
			it.setClass(mContext, BiduDetailActivity.class);
			startActivity(it);
			break;
		default:
			break;
		}
		
	}

}
