/*
 * Fills a list with detail rows that are each either HTML text or a photo, picked per row by
 * isIstxt(). getView reuses an inflated row through the ViewHolder kept in its tag, hides both
 * child views, then fills and shows only the one the row needs. Text rows are parsed from HTML,
 * and setTextViewStyle swaps their link spans for MyURLSpan, which opens PoiDetailActivity for the
 * code at the end of the link. Photo rows load through LazyImageLoader, are scaled to the screen
 * width and get the shared click listener. setDataSource must run before rows are built; until
 * then getCount reports 0.
 */
package com.elvora.glshaoguan.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvora.glshaoguan.PoiDetailActivity;
import com.elvora.glshaoguan.R;
import com.elvora.glshaoguan.util.Constants;
import com.elvora.glshaoguan.util.LazyImageLoader;
import com.elvora.glshaoguan.util.SystemContext;
import com.elvora.glshaoguan.vo.YouJiDetailListVO;

import java.util.List;

public class YouJiDetailListAdapter extends BaseAdapter {

	private String filePath = Constants.KEY_ICON_PATH;
	private LazyImageLoader mLazyImageLoader;
	private Context myContext = null;
	private List<YouJiDetailListVO> mListSource = null;
	/**
	 * Shared by every photo ImageView and read on each getView call, so a listener set later only
	 * reaches rows bound after that.
	 */
	private OnClickListener onClickListener = null;
	
	public OnClickListener getOnClickListener() {
		return onClickListener;
	}

	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public YouJiDetailListAdapter(Context context) {
		myContext = context;
		mLazyImageLoader = new LazyImageLoader(true,filePath);
	}

	/**
	 * A null list is ignored and the previous source kept; the list is held by reference, not
	 * copied.
	 */
	public void setDataSource(List<YouJiDetailListVO> list){
		if(list!=null){
			this.mListSource = list;
		}
	}

	@Override
	public int getCount() {  
		return this.mListSource == null ? 0 : this.mListSource.size();
	}

	@Override
	public Object getItem(int position){
		// Needs setDataSource first; with no source this throws rather than returning null.
		return this.mListSource.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Any failure while binding, such as an out-of-range position, is only printed, and
		// whatever view is in hand is returned.
		try{
			final YouJiDetailListVO row = this.mListSource.get(position);
			ViewHolder holder = null;
			if(view == null){
				view = (LinearLayout) View.inflate(myContext, R.layout.youji_detail_list_item, null);
				holder = new ViewHolder(view);
				view.setTag(holder);				
			}else{
				holder = (ViewHolder)view.getTag();
			}
			
			/*** 文字内容 ***/
			TextView txtContent= holder.getContent();
			// Both children start hidden because a recycled row may still show the other kind of
			// content.
			txtContent.setVisibility(View.GONE);
			
			/*** 图片 ***/
			final ImageView imageView = holder.getIamge();
			imageView.setVisibility(View.GONE);
			
			if(row.isIstxt()){
				
				txtContent.setVisibility(View.VISIBLE);

				// Html.fromHtml turns anchor tags into URLSpans, which setTextViewStyle then
				// replaces.
				txtContent.setText(Html.fromHtml(row.getTxt()));  
				setTextViewStyle(txtContent);
				
			}else{
				imageView.setVisibility(View.VISIBLE);
				
				String photoUrl = row.getImage();
				// The URL tag lets the shared click listener tell which photo was tapped, and a late
				// image for a row since reused for another URL is skipped.
				imageView.setTag(photoUrl);
				imageView.setOnClickListener(this.onClickListener);
				
				try{
					mLazyImageLoader.loadDrawable(photoUrl, true,
							new LazyImageLoader.LazyImageCallback(){
						@Override
						public void imageLoaded(Drawable imageDrawable, String imageUrl) {
							if(imageUrl != null && !imageUrl.equals(imageView.getTag())){
								return;
							}
							try{
								if(imageDrawable != null){
									BitmapDrawable lazyImage = (BitmapDrawable)imageDrawable;
									Bitmap originalImage = lazyImage.getBitmap();
									if(originalImage != null){
										// Scales both axes by screen width over bitmap width,
										// keeping the aspect ratio; for a 720-pixel screen and a
										// 360x240 bitmap, scale is 2.0 and the result is 720x480.
										float scale =  (float) SystemContext.getScreenWidth() / originalImage.getWidth();    
										Matrix matrix = new Matrix();
										matrix.postScale(scale,scale);    
										Bitmap newBitmap = Bitmap.createBitmap(originalImage, 0, 0, originalImage.getWidth(), originalImage.getHeight(), matrix, true);
										imageView.setBackgroundColor(myContext.getResources().getColor(R.color.gray));
										imageView.setImageDrawable(new BitmapDrawable(newBitmap));
										// Layout params take the exact scaled size, so the row
										// grows to the image height instead of being clipped.
										imageView.setLayoutParams(new LinearLayout.LayoutParams(newBitmap.getWidth(), newBitmap.getHeight()));
									
										
										if(originalImage.isRecycled()){
											originalImage.recycle();
										}
										if(null!=newBitmap&&newBitmap.isRecycled()){
											newBitmap.recycle();
										}
									}
								}else{
									// A null drawable means the load failed, so the not-found
									// image is shown.
									imageView.setImageResource(R.drawable.image_not_found_s);
								}
							}catch(NullPointerException e){
								e.printStackTrace();
							}catch(OutOfMemoryError e){
								e.printStackTrace();
							}
							
						}});
				}catch(OutOfMemoryError e){
					e.printStackTrace();
				}catch(Exception e){
					e.printStackTrace();
				}
				
			}
			
		}catch(IndexOutOfBoundsException e){
			e.printStackTrace();	
		}catch(Exception e){
			e.printStackTrace();
		}

		return view;
	}
	
	/**
	 * 设置所有的链接为自定义的类型
	 */
	private void setTextViewStyle(TextView tv){

		// Without LinkMovementMethod, ClickableSpans in the text would not receive taps.
		tv.setMovementMethod(LinkMovementMethod.getInstance());
		CharSequence text = tv.getText();
		// Only spannable text has spans to replace; plain text is left as set.
		if(text instanceof Spannable){
            int end = text.length();
            Spannable sp = (Spannable) tv.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);        
            SpannableStringBuilder style=new SpannableStringBuilder(text); 
            // Old URLSpans are removed so they do not fire alongside the new spans; other
            // spans such as bold or italic stay.
            for(URLSpan url : urls){
            	style.removeSpan(url);
            	String spanUrl = url.getURL();
            	MyURLSpan myURLSpan = new MyURLSpan(spanUrl);
                // Offsets are read from the original spannable, since the builder's URLSpans were
                // removed.
                style.setSpan(myURLSpan, sp.getSpanStart(url),sp.getSpanEnd(url),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }     
            // The builder replaces the text, so the parsed spans now hold MyURLSpan in place of
            // URLSpan.
            tv.setText(style);
		}

        
	}
	
	
	/**
	 * On tap, the part after the last '/' becomes the POI code; "a/b/X12" gives "X12", a link with
	 * no '/' does nothing, and one ending in '/' gives an empty code. The code goes through
	 * SystemContext.setPoicode, since the Intent carries no extras.
	 */
	private static class MyURLSpan extends ClickableSpan{
        private String mUrl;
        MyURLSpan(String url) {
            mUrl = url;
        }

        @Override
        public void onClick(View widget) {
        	Log.d("YouJiDetailListAdapter", "MyURLSpan>>>>>>>>>>>>>>>>>>"+mUrl);
        	if(mUrl!=null){
        		int lastIndex = mUrl.lastIndexOf("/");
        		if(lastIndex!=-1){
        			String poicode = mUrl.substring(lastIndex+1);
        			SystemContext.setPoicode(poicode);
        			Intent it = new Intent();
					it.setClass(widget.getContext(), PoiDetailActivity.class);
					widget.getContext().startActivity(it);
        		}
        	}
        }
    }

	/**
	 * Looks up each child with findViewById once per inflated row, on first use, and keeps it for
	 * later binds.
	 */
	public class ViewHolder {
		private View baseView = null;
		public ViewHolder(View v){
			this.baseView = v;
		}
		
		private TextView content;
		public TextView getContent(){
			if(content == null){
				content = (TextView)this.baseView.findViewById(R.id.txtContent);
			}
			return content;
		}
		
		private ImageView iamge;
		public ImageView getIamge(){
			if(iamge == null){
				iamge = (ImageView)this.baseView.findViewById(R.id.imageContent);
			}
			return iamge;
		}

	}

	

	
}
