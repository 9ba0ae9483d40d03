/*
 * Feeds a Gallery with square image cells, one per picture in the list. Each cell is a new 100×100
 * ImageView showing an image address derived from the picture's URL by Tools.replacePicUrl_C. The
 * address comes from the lazy loader's cache when available, or is filled in later by its
 * callback. The launcher icon is shown until the image arrives.
 */
package com.elvora.glshaoguan.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.elvora.glshaoguan.R;
import com.elvora.glshaoguan.util.Constants;
import com.elvora.glshaoguan.util.LazyImageLoader;
import com.elvora.glshaoguan.util.Tools;
import com.elvora.glshaoguan.vo.Pictrue;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter{   
	private ArrayList<Pictrue> pictrues;
    private Context context;
    private LazyImageLoader mLazyImageLoader;
	private String filePath = Constants.KEY_ICON_PATH;
 
    public ImageAdapter(Context context){
        this.context=context;
        mLazyImageLoader = new LazyImageLoader(true,filePath);
    }
    
    public void setDataSource(ArrayList<Pictrue> list) {
		// A null list is ignored, so the previous list stays in place.
		if(list!=null) {
			pictrues=list;
		}
	}
    
    @Override
    public int getCount() {
        return pictrues.size();
    }
    @Override
    public Object getItem(int position){
        // Returns the position, not the picture object.
        return position;
    }
    @Override
    public long getItemId(int position){
        return position;
    }
  
    @Override
    public View getView(int position, View convertView, ViewGroup parent){
    	
    	Pictrue pic = pictrues.get(position);
    	String photoUrl = pic.getUrl_pic();
		
    	String smallImagePath = Tools.replacePicUrl_C(photoUrl);
        // convertView is never reused; every call builds a fresh ImageView.
        ImageView whichImage=new ImageView(context);
        
        onImageAsync(whichImage, smallImagePath);
        
        // Gallery.LayoutParams takes pixels, so cells are 100×100 pixels regardless of screen
        // density, and FIT_XY stretches the image to fill them.
        whichImage.setLayoutParams(new Gallery.LayoutParams(100, 100));
        whichImage.setScaleType(ImageView.ScaleType.FIT_XY);        
        return whichImage;
    }
    
    private void onImageAsync(ImageView whichImage,String imageUrl) {
		whichImage.setTag(imageUrl);
		Drawable cachedImage = mLazyImageLoader.loadDrawable(imageUrl,
				true, new LazyImageLoader.LazyImageCallback() {
					public void imageLoaded(Drawable imageDrawable,
							String imageUrl) {
						// View.findViewWithTag also matches the view itself. This is non-null only
						// while whichImage still carries this URL as its tag.
						ImageView imageViewByTag = (ImageView) whichImage.findViewWithTag(imageUrl);
						if (imageViewByTag != null&&imageDrawable!=null) {
							imageViewByTag.setImageDrawable(imageDrawable);
						}
					}
				});
		if (cachedImage == null) {
			// The launcher icon stands in until the callback delivers the image.
			whichImage.setImageResource(R.drawable.ic_launcher);
		}
		else {
			whichImage.setImageDrawable(cachedImage);
		}
	}
 
}
