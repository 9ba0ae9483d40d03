/*
 * Base screen class. Calls to startActivity and startActivityForResult on it also play the slide
 * transition from Tools. It shows short and long toasts and shows or hides a footer bar with an
 * animation. It reads and writes the token held in AppApplication.
 */
package com.elvora.glshaoguan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvora.glshaoguan.util.Tools;

/**
 * Subclasses set up their own layout through onCreateWithCustomHeader, which calls Activity.onCreate
 * itself, so they must not call super.onCreate as well.
 */
public class BaseActivity extends Activity {
	//子类继承后，这些变量需要在findViewById()中重新找一下
	//底部导航条
	protected LinearLayout layoutFooter;
	protected FrameLayout frameGuimi;
	protected FrameLayout frameGuangjie;
	protected FrameLayout frameLvyou;
	protected FrameLayout frameShangwang;
	protected FrameLayout frameMore;
	
	protected ImageButton btnClearCache;// 清除缓存
	protected ImageButton btnPersonal;// 个人
	protected ImageButton btnAbout;// 关于
	protected ImageButton btnDraft;// 草稿箱
	
	protected ImageView footGuimiIcon;
	protected ImageView footGuangjieIcon;
	protected ImageView footLvyouIcon;
	protected ImageView footShangwangIcon;
	protected ImageView footMoreIcon;
	
	protected TextView footGuimiText;
	protected TextView footGuangjieText;
	protected TextView footLvyouText;
	protected TextView footShangwangText;
	protected TextView footMoreText;
	
	protected void onCreateWithCustomHeader(Bundle savedInstanceState,int layoutid) {
		super.onCreate(savedInstanceState);
		setContentView(layoutid);
	}
	
	/**
	 * Index 0 of Tools.getActivityAnim is used as the enter animation and index 1 as the exit one.
	 * overridePendingTransition only affects the transition just started, so it must run right
	 * after the start call.
	 */
	protected void startAnim() {
		int anims[] = Tools.getActivityAnim();
		overridePendingTransition(anims[0], anims[1]);
	}
	
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		startAnim();
	}
	
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		startAnim();
	}
	
	//显示短时间的Toast
	protected void showShortToast(String message){
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
	//显示长时间的Toast
	protected void showLongToast(String message){
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}
	//显示页尾的导航条
	protected void showFooter(){
		// layoutFooter stays null unless a subclass assigns it, and then both footer methods do
		// nothing.
		if(layoutFooter!=null){
			layoutFooter.setVisibility(View.VISIBLE);
			// Index 0 of Tools.getAnimRightButtom is the show animation here, and hideFooter uses
			// index 1.
			layoutFooter.startAnimation(Tools.getAnimRightButtom()[0]);
		}
	}
	//隐藏页尾的导航条
	protected void hideFooter(){
		if(layoutFooter!=null){
			layoutFooter.setVisibility(View.GONE);
			layoutFooter.startAnimation(Tools.getAnimRightButtom()[1]);
		}
	}
	
	protected void setToken(String token){
		// The cast throws ClassCastException unless the running Application is an AppApplication.
		// The token lives in a static field there, so every activity sees the same value.
		AppApplication appApplication=(AppApplication)getApplication();
		appApplication.setToken(token);
	}
	
	protected String getToken(){
		AppApplication appApplication=(AppApplication)getApplication();
		return appApplication.getToken();
	}
}
