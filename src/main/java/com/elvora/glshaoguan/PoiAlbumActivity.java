/*
 * Shows a point of interest's pictures one at a time, with each picture's description and a
 * position counter, and moves between them with horizontal flings. init reads the picture list and
 * starting index from SystemContext. Each change of index goes through showContentLayout to
 * loadImage, which sets the texts and asks the lazy loader for the picture. The loader's callback
 * swaps a new ViewScroll into imageLinear, and the handler shows and hides the progress overlay
 * around that request.
 */
package com.elvora.glshaoguan;

import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvora.glshaoguan.util.Constants;
import com.elvora.glshaoguan.util.LazyImageLoader;
import com.elvora.glshaoguan.util.SystemContext;
import com.elvora.glshaoguan.util.Tools;
import com.elvora.glshaoguan.vo.PicVO;

import java.util.ArrayList;

public class PoiAlbumActivity extends BaseActivity implements View.OnClickListener,GestureDetector.OnGestureListener{
	
	private static final String TAG = "PoiAlbumActivity";
	private Button btnBack,btnHome;
	private LinearLayout layoutContent,imageLinear,appTitle,layoutBottom;
	private Context mContext;
	private ScrollView layoutDesc;
	private static LinearLayout.LayoutParams parm;
	private LazyImageLoader mLazyImageLoader = null;
	private TextView picDesc,indexNum; 
	private GestureDetector detector;
	private ArrayList<PicVO> albumList=null;
	private LinearLayout progressBar;
	/**
	 * Position of the picture on show, in 0..maxIndex. It must be updated before loadImage runs,
	 * because the load callback compares against it to drop stale results.
	 */
	private int imageIndex=0;
	/**
	 * albumList.size() - 1, or 0 while the list is null or empty.
	 */
	private int maxIndex=0;
	float downX,downY,currentX,currentY;
	int scrollByX, scrollByY;
	/**
	 * Latest picture view, kept so a rotation can re-centre it; null until the first picture
	 * arrives.
	 */
	ViewScroll vs;
	
	/**
	 * Message 1 shows the progress overlay, 2 hides it and 0 shows the network error toast. Each
	 * case also removes queued messages with the same code, so a burst of identical requests
	 * leaves none pending.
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
		super.onCreateWithCustomHeader(savedInstanceState,R.layout.poi_album);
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
	 * Any orientation other than landscape, including an undefined one, is treated as portrait.
	 * Landscape hides the title, description and bottom bar so the picture gets the screen, and
	 * portrait restores all three; the view is re-centred in both cases.
	 */
	private void setOrientation(int type){
		
		if(type==Configuration.ORIENTATION_LANDSCAPE){
			Log.d(TAG,"onConfigurationChanged>>>>>>>>>>>>>>>>>>>>>>>>LANDSCAPE");
			appTitle.setVisibility(View.GONE);
			layoutDesc.setVisibility(View.GONE);
			layoutBottom.setVisibility(View.GONE);
			if(vs!=null){
	        	vs.moveViewToCenter(type);
	        }
		}else{
			Log.d(TAG,"onConfigurationChanged>>>>>>>>>>>>>>>>>>>>>>>>portrait");
			appTitle.setVisibility(View.VISIBLE);
			layoutDesc.setVisibility(View.VISIBLE);
			layoutBottom.setVisibility(View.VISIBLE);
			if(vs!=null){
	        	vs.moveViewToCenter(type);
	        }
		}
	}
	
	private void init(){
		mLazyImageLoader = new LazyImageLoader(true,Constants.KEY_ICON_PATH);
		btnBack = (Button)findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		layoutContent = (LinearLayout)findViewById(R.id.layoutContent);
		imageLinear = (LinearLayout)findViewById(R.id.imageLinear);
		appTitle=(LinearLayout)findViewById(R.id.appTitle);
		layoutDesc=(ScrollView)findViewById(R.id.layoutDesc);
		layoutBottom=(LinearLayout)findViewById(R.id.layoutBottom);
		picDesc = (TextView)findViewById(R.id.picDesc);
		indexNum = (TextView)findViewById(R.id.indexNum); 
		progressBar = (LinearLayout)findViewById(R.id.layoutProgress);
		parm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		detector = new GestureDetector(this);
    	// With a null or empty list nothing is loaded, and imageIndex and maxIndex stay 0.
    	albumList = SystemContext.getPoiDetailVO().getPicList();
    	if(albumList !=null && albumList.size()>0){
    		maxIndex=albumList.size()-1;
    		imageIndex=SystemContext.getAlbumIndex();
    		loadImage(SystemContext.getAlbumIndex());
    	}
	}
	
	// ButtonObjects on click listener
	public void onClick(View v) {
		try {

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
	 * Expects position in 0..albumList.size()-1. Line breaks are stripped from the description,
	 * and the counter is 1-based: position 2 of 7 pictures reads "3/7".
	 */
	private void loadImage(int positon){
		if(albumList !=null && albumList.get(positon)!=null){
			PicVO picVO = albumList.get(positon);
			picDesc.setText(picVO.getDescription().replaceAll("\n","").replaceAll("\r",""));
    		indexNum.setText((positon+1)+"/"+albumList.size());
    		loadSyncImage(picVO.getUrl());
    		
		}
	}
	
	/**
	 * The loader receives the URL rewritten by Tools.replacePicUrl_M. The stale check, however,
	 * compares the unrewritten url with the list entry.
	 */
	private void loadSyncImage(final String url){
		// The progress overlay is raised before the request and hidden only in the callback, after
		// the new view is added; a late picture of one flung past is dropped.
		mHandler.sendEmptyMessage(1);
    	String photoUrl= Tools.replacePicUrl_M(url);
		mLazyImageLoader.loadDrawable(photoUrl, true,new LazyImageLoader.LazyImageCallback() {
			
			public void imageLoaded(Drawable imageDrawable, String imageUrl) {
				// A dropped result returns before the try, so its finally never runs. The overlay
				// stays up until the callback for the current picture hides it.
				if(!url.equals(albumList.get(imageIndex).getUrl())){
					return;
				}
				Bitmap bitmap=null;
				try{
					if (imageDrawable != null) {
						imageLinear.removeAllViews();
						BitmapDrawable bd = (BitmapDrawable) imageDrawable;
			            bitmap = bd.getBitmap();
			            if(bitmap!=null){
			            	
			            	vs = new ViewScroll(PoiAlbumActivity.this, bitmap,imageLinear,true);
                    		imageLinear.addView(vs, parm);
			            }
					} else {
						// A missing drawable is replaced by the bundled not-found picture, so the
						// previous picture is not left showing.
						imageLinear.removeAllViews();
			        	bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.image_not_found_b);
			            if(bitmap!=null) {
			            	vs = new ViewScroll(PoiAlbumActivity.this, bitmap,imageLinear,true);
                    		imageLinear.addView(vs, parm);
			            }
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
					// Runs after success and after a caught failure alike, so the overlay is
					// hidden once the current picture's load ends.
					mHandler.sendEmptyMessage(2);
				}
			}
		});
	}
	
	/**
	 * Every touch reaches the gesture detector before normal dispatch, so flings are seen even
	 * when a child view consumes the events. The detector's return value is ignored.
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
	 * A horizontal move of more than 120 pixels between the first and last events changes the
	 * picture, wrapping at both ends. With 5 pictures, a leftward fling at index 4 goes to 0, and
	 * a rightward fling at 0 goes to 4. Shorter moves change nothing but are still reported as
	 * handled.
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
	 * Restarts the content with a slide-in animation: push_right_in for "right", push_left_in for
	 * anything else. It then starts the load, and the old picture stays visible until the callback
	 * replaces it.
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
	 * Back without key repeat finishes the activity and reports the key as unhandled. Held-down
	 * repeats and all other keys get the default handling.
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
