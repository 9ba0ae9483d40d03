package com.elvora.glshaoguan.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.elvora.glshaoguan.R;
import com.elvora.glshaoguan.util.Constants;
import com.elvora.glshaoguan.util.LazyImageLoader;
import com.elvora.glshaoguan.vo.PicVO;

import java.util.ArrayList;

/**
 * POI相册缩略图，第position格即相册中第position张图片
 */
public class PoiAlbumAdapter extends BaseAdapter {

	private Context mContext;
	private GridView mGridView;
	private ArrayList<PicVO> mListSource = null;
	private LazyImageLoader mLazyImageLoader;

	public PoiAlbumAdapter(Context context, GridView gridView) {
		this.mContext = context;
		this.mGridView = gridView;
		mLazyImageLoader = new LazyImageLoader(true, Constants.KEY_ICON_PATH);
	}

	public void setDataSource(ArrayList<PicVO> list) {
		if (list != null) {
			this.mListSource = list;
		}
	}

	@Override
	public int getCount() {
		return mListSource == null ? 0 : mListSource.size();
	}

	@Override
	public Object getItem(int position) {
		return mListSource.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = View.inflate(mContext, R.layout.my_album_grid_item, null);
		}
		ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
		String url = mListSource.get(position).getUrl();
		imageView.setTag(url);
		imageView.setImageResource(R.drawable.image_loading_b);
		mLazyImageLoader.loadDrawable(url, true, new LazyImageLoader.LazyImageCallback() {
			public void imageLoaded(Drawable imageDrawable, String imageUrl) {
				ImageView imageViewByTag = (ImageView) mGridView.findViewWithTag(imageUrl);
				if (imageViewByTag != null && imageDrawable != null) {
					imageViewByTag.setImageDrawable(imageDrawable);
				}
			}
		});
		return view;
	}
}
