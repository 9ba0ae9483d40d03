package com.elvora.glshaoguan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.elvora.glshaoguan.util.SystemContext;

public class CopyRightActivity extends Activity implements View.OnClickListener{
	private Context mContext;
	
	private Button btnBack,btnSuport,btnHome;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.copy_right);
		mContext=this;
		initLayout();
	}

	private void initLayout(){
		btnBack=(Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		btnHome=(Button) findViewById(R.id.btnHome);
		btnHome.setOnClickListener(this);
		btnSuport=(Button) findViewById(R.id.btnSuport);
		btnSuport.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		Intent it=new Intent();
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		case R.id.btnSuport:
			SystemContext.setFeedbacktype(1);
			it.setClass(mContext, FeedBackActivity.class);
			startActivity(it);
			finish();
			break;
		case R.id.btnHome:
			it.setClass(mContext, MainActivity.class);
			startActivity(it);
			finish();
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Only a Back press with a repeat count of zero finishes the screen here. Repeats from a held
	 * key and all other keys fall to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			finish();
			return false;
		} else
			return super.onKeyDown(keyCode, event);
	}

}
