/*
 * Contact screen. One row opens the website in a browser with a VIEW intent, the other places a
 * call to a fixed number with a CALL intent, and back closes the screen. mHandler turns code 0
 * into a network-error toast and code 6 into a toast of msg.obj.
 */
package com.elvora.glshaoguan;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elvora.glshaoguan.util.Tools;

public class ContactActivity extends BaseActivity implements View.OnClickListener{
	private static final String TAG = "ContactActivity";
	private Button btnBack;
	private LinearLayout layoutWebsite,layoutTelphone;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithCustomHeader(savedInstanceState, R.layout.contact);
		mContext=this;
		init();
	}
	
	private void init(){
		btnBack=(Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		
		layoutWebsite=(LinearLayout) findViewById(R.id.layoutWebsite);
		layoutWebsite.setOnClickListener(this);
		
		layoutTelphone=(LinearLayout) findViewById(R.id.layoutTelphone);
		layoutTelphone.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		case R.id.layoutWebsite:
			Intent it=new Intent(); 
			it.setAction("android.intent.action.VIEW");    
			Uri content_url = Uri.parse("http://m.travelsite.example/");   
			it.setData(content_url);  
			// mContext is this activity, so the call goes through BaseActivity's override and
			// plays the transition animation.
			mContext.startActivity(it);
			break;
		case R.id.layoutTelphone:
			// ACTION_CALL dials at once instead of opening the dialer, so it needs the CALL_PHONE
			// permission. Without it, startActivity throws SecurityException.
			Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:01234567890"));
			startActivity(intent);
			
			break;

		default:
			break;
		}
		
	}
	
	private final  Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			case 0:
				removeMessages(0);//网络异常
				showLongToast(getString(R.string.network_error));
				break;
			case 6:
				// For code 6, msg.obj must not be null, since toString is called on it.
				Tools.showLongToast(mContext, msg.obj.toString());
				removeMessages(6);
				break;
			}
		}
	};

}
