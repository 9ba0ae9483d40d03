/*
 * Shows a point of interest's impression pictures one at a time, with a name, a description and a
 * row of position dots, and moves between them with horizontal flings. init reads the list and the
 * starting index from SystemContext. Each index change goes through showContentLayout to
 * loadImage, which fills the texts, rebuilds the dots and starts the lazy load. The load callback
 * swaps a new ViewScroll into imageLinear, while the handler shows the progress overlay for the
 * duration of the request.
 */
package com.elvora.glshaoguan;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvora.glshaoguan.util.Constants;
import com.elvora.glshaoguan.util.LazyImageLoader;
import com.elvora.glshaoguan.util.SystemContext;
import com.elvora.glshaoguan.util.Tools;
import com.elvora.glshaoguan.vo.ImpressVO;

import java.util.ArrayList;

public class PoiImpressActivity extends BaseActivity implements View.OnClickListener,GestureDetector.OnGestureListener{

	private static final String TAG = "PoiImpressActivity";
	private Button btnBack;
	private LinearLayout layoutContent,imageLinear,layoutweiboBottom,appTitle,layoutName,layoutDesc;
	private Context mContext;
	private static LinearLayout.LayoutParams parm;
	private LazyImageLoader mLazyImageLoader = null;
	private TextView picName,picDesc; 
	private GestureDetector detector;
	private ArrayList<ImpressVO> albumList=null;
	private LinearLayout progressBar;
	/**
	 * Index of the picture on show, in 0..maxIndex. onFling changes it before loading, and the
	 * load callback reads it to drop stale results.
	 */
	private int imageIndex=0;
	/**
	 * albumList.size() - 1, or 0 while the list is null or empty.
	 */
	private int maxIndex=0;
	float downX,downY,currentX,currentY;
	int scrollByX, scrollByY;
	/**
	 * Latest picture view, re-centred on rotation; null before the first picture arrives.
	 */
	ViewScroll vs;
	
	/**
	 * Message 1 shows the progress overlay, 2 hides it and 0 shows the network error toast. Each
	 * case removes queued messages with the same code, so repeated requests leave none pending.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				Tools.showLongToast(mContext, getString(R.string.network_error));
				removeMessages(0);
				break;
			case 1:
				progressBar.setVisibility(View.VISIBLE);
				removeMessages(1);
				break;
			case 2:
				progressBar.setVisibility(View.GONE);
				removeMessages(2);
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreateWithCustomHeader(savedInstanceState,R.layout.poi_impress);
		mContext=this;
		init();
	}
	
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
			setOrientation(Configuration.ORIENTATION_LANDSCAPE);
		}else{

			setOrientation(Configuration.ORIENTATION_PORTRAIT);
		}
	}
	
	/**
	 * Anything but landscape is handled as portrait. Landscape hides the title, name, description
	 * and dot row so the picture gets the screen, and portrait restores them; the picture view is
	 * re-centred either way.
	 */
	private void setOrientation(int type){
		
		if(type==Configuration.ORIENTATION_LANDSCAPE){
			Log.d(TAG,"onConfigurationChanged>>>>>>>>>>>>>>>>>>>>>>>>LANDSCAPE");
			appTitle.setVisibility(View.GONE);
			layoutName.setVisibility(View.GONE);
			layoutDesc.setVisibility(View.GONE);
			layoutweiboBottom.setVisibility(View.GONE);
			if(vs!=null){
	        	vs.moveViewToCenter(type);
	        }
		}else{
			Log.d(TAG,"onConfigurationChanged>>>>>>>>>>>>>>>>>>>>>>>>portrait");
			appTitle.setVisibility(View.VISIBLE);
			layoutName.setVisibility(View.VISIBLE);
			layoutDesc.setVisibility(View.VISIBLE);
			layoutweiboBottom.setVisibility(View.VISIBLE);
			if(vs!=null){
	        	vs.moveViewToCenter(type);
	        }
		}
	}
	
	private void init(){
		btnBack = (Button)findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		layoutContent = (LinearLayout)findViewById(R.id.layoutContent);
		layoutweiboBottom = (LinearLayout)findViewById(R.id.layoutweiboBottom);
		appTitle=(LinearLayout)findViewById(R.id.appTitle);
		layoutName=(LinearLayout)findViewById(R.id.layoutName);
		layoutDesc=(LinearLayout)findViewById(R.id.layoutDesc);
		layoutweiboBottom = (LinearLayout)findViewById(R.id.layoutweiboBottom);
		imageLinear = (LinearLayout)findViewById(R.id.imageLinear);
		picName = (TextView)findViewById(R.id.picName);
		picDesc = (TextView)findViewById(R.id.picDesc);
		progressBar = (LinearLayout)findViewById(R.id.layoutProgress);
		parm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		detector = new GestureDetector(this);
		mLazyImageLoader = new LazyImageLoader(true,Constants.KEY_ICON_PATH);
    	albumList = SystemContext.getPoiDetailVO().getImpressList();
    	
    	if(albumList !=null && albumList.size()>0){
    		// The starting index comes from SystemContext.getImageIndex() and must fall within the
    		// list. An empty or null list loads nothing.
    		imageIndex=SystemContext.getImageIndex();
    		maxIndex=albumList.size()-1;
    		loadImage(imageIndex);
    	}
	}
	
	// ButtonObjects on click listener
	public void onClick(View v) {
		try {
			final Intent intent = new Intent();
			switch (v.getId()) {

			case R.id.btnBack:
				finish();
				break;

			default:
				break;
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Expects position in 0..albumList.size()-1. Only the name has its line breaks removed; the
	 * description is shown as stored.
	 */
	private void loadImage(int positon){
		Log.d(TAG,"loadImage>>>>>>>>>>>>>>>>>>>>>>>>>>>>positon:"+positon);
		if(albumList !=null && albumList.get(positon)!=null){
			ImpressVO vvo = albumList.get(positon);
			picName.setText(vvo.getName().replaceAll("\n","").replaceAll("\r",""));
			picDesc.setText(vvo.getDescription());
			// The dot row is rebuilt on every call: one dot per picture, each followed by an empty
			// 20-pixel-wide TextView as spacing, with the focused dot at position. For 3 pictures
			// at position 1, the row holds six views: dot, gap, focused dot, gap, dot, gap.
			layoutweiboBottom.removeAllViews();
			for(int i=0;i<albumList.size();i++){
				ImageView iv = new ImageView(mContext);
				TextView tv = new TextView(mContext);
				tv.setWidth(20);
				if(i==positon){
					iv.setImageResource(R.drawable.point_focus);
				}else{
					iv.setImageResource(R.drawable.point_nomal);
				}
				layoutweiboBottom.addView(iv);
				layoutweiboBottom.addView(tv);
			}
			loadSyncImage(vvo.getUrl());
		}
	}
	
	/**
	 * The stale check in the callback compares the original photoUrl, not the trimmed url, with
	 * the list entry.
	 */
	private void loadSyncImage(final String photoUrl){
		// The "_m" size suffix at the end of the file name is removed before loading, e.g.
		// "a_m.jpg" becomes "a.jpg"; an "_m" elsewhere in the path stays.
		String url = photoUrl.replaceAll("_m(?=(\\.[^./]*)?$)","");
		// The overlay is raised before the request and hidden in the callback after the new view
		// has been added; a late picture of one flung past is dropped.
		mHandler.sendEmptyMessage(1);
		mLazyImageLoader.loadDrawable(url, true,new LazyImageLoader.LazyImageCallback() {
			
			public void imageLoaded(Drawable imageDrawable, String imageUrl) {
				// A dropped result returns before the try, so its finally never runs. The overlay
				// stays up until the callback for the current picture hides it.
				if(!photoUrl.equals(albumList.get(imageIndex).getUrl())){
					return;
				}
				Bitmap bitmap=null;
				try{
					if (imageDrawable != null) {
						Log.d("PoiImpressActivity","imageUrl>>>>>>>>>>>>>>>>"+imageUrl);
						imageLinear.removeAllViews();
						BitmapDrawable bd = (BitmapDrawable) imageDrawable;
			            bitmap = bd.getBitmap();
			            if(bitmap!=null){
			            	vs = new ViewScroll(PoiImpressActivity.this, bitmap,imageLinear,true);
                    		imageLinear.addView(vs, parm);
			            }
					} else {
						// With no drawable, the bundled not-found picture replaces the old one.
						imageLinear.removeAllViews();
			        	bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.image_not_found_b);
			        	vs = new ViewScroll(PoiImpressActivity.this, bitmap,imageLinear,true);
                		imageLinear.addView(vs, parm);
					}
					
					if(bitmap!=null){
						if(bitmap.isRecycled()){
							bitmap.recycle();
				    	}
					}
					
				}catch (NullPointerException e) {
					e.printStackTrace();
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				} finally {
					// Runs after success and after a caught failure, so the overlay is hidden once
					// the current picture's load ends.
					mHandler.sendEmptyMessage(2);
				}
			}
		});
	}
	
	/**
	 * Every touch reaches the gesture detector before normal dispatch, so flings are caught even
	 * when a child view consumes the events. The detector's result is ignored.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		detector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	/**
	 * More than 120 pixels of horizontal travel changes the picture, wrapping at both ends. With 4
	 * pictures, a leftward fling at index 3 goes to 0, and a rightward fling at 0 goes to 3.
	 * Shorter moves change nothing but still count as handled.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		Log.d("XXJ", "...onFling...");
		if ((e1.getX() - e2.getX()) > 120) {
			if(imageIndex < maxIndex){
				imageIndex++;
			}else{
				imageIndex=0;
			}
			showContentLayout(imageIndex,"left");
		} else if ((e1.getX() - e2.getX()) < -120) {
			if(imageIndex > 0){
				imageIndex--;
			}else{
				imageIndex=maxIndex;
			}
			showContentLayout(imageIndex,"right");
		}
		
		return true;
	}
	
	/**
	 * Restarts the content with push_right_in for "right" and push_left_in for any other
	 * direction, then loads the picture. The previous picture remains until the callback swaps it
	 * out.
	 */
	private void showContentLayout(int index, String direction){
		layoutContent.setVisibility(View.GONE);
		Animation animation;
		
		animation = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
		
		if(direction.equalsIgnoreCase("right")){
			animation = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
		}
		
		layoutContent.setVisibility(View.VISIBLE);
		layoutContent.startAnimation(animation);
	    loadImage(index);
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Back without key repeat finishes the activity and reports the key as unhandled. Repeats and
	 * other keys go to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bool=true;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			bool=false;
		}else{
			bool=super.onKeyDown(keyCode, event);
		}
		return bool;
	}
}
