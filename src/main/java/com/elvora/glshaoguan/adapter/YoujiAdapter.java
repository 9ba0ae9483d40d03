/*
 * Fills a list of summary rows, each with a thumbnail, title, description, author and time from a
 * YouJiVo. getView reuses inflated rows through the ViewHolder kept in the view tag. The thumbnail
 * shows a loading image, then whatever LazyImageLoader returns for the row's URL. Title and
 * description are cut to fixed lengths, and the time text comes from DateTime.getTimeInMillis3.
 * setDataSource must run before rows are built.
 */
package com.elvora.glshaoguan.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvora.glshaoguan.R;
import com.elvora.glshaoguan.util.Constants;
import com.elvora.glshaoguan.util.DateTime;
import com.elvora.glshaoguan.util.LazyImageLoader;
import com.elvora.glshaoguan.vo.YouJiVo;

import java.util.ArrayList;
import java.util.List;

public class YoujiAdapter extends BaseAdapter {

	private String filePath = Constants.KEY_ICON_PATH;
	private LazyImageLoader mLazyImageLoader;
	private Context myContext = null;
	private List<YouJiVo> mListSource = null;

	public YoujiAdapter(Context context,ListView youjiList) {
		this.myContext = context;
		mLazyImageLoader = new LazyImageLoader(true,filePath);
	}

	/**
	 * A null list is ignored and the previous source kept; the list is held by reference.
	 */
	public void setDataSource(ArrayList<YouJiVo> list){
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
		return this.mListSource.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// The position must be inside the source; unlike the image load, this lookup is not
		// guarded.
		final YouJiVo row = this.mListSource.get(position);
		ViewHolder holder = null;
		if(view == null){
			view = (LinearLayout) View.inflate(myContext, R.layout.poi_youji_list_item, null);
			holder = new ViewHolder(view);
			view.setTag(holder);				
		}else{
			holder = (ViewHolder)view.getTag();
		}
		
		/*** 图片 ***/
		final ImageView iamge = holder.getImage();
		String photoUrl = row.getImage();
		// The URL tag marks which image this recycled view expects; a late image for another URL
		// is skipped.
		iamge.setTag(photoUrl);
		
		try{
				
			// The placeholder replaces a recycled row's old picture until the callback delivers
			// the new one.
			iamge.setImageResource(R.drawable.image_loading_b);
				
			mLazyImageLoader.loadDrawable(photoUrl, true,
					new LazyImageLoader.LazyImageCallback(){
				@Override
				public void imageLoaded(Drawable imageDrawable, String imageUrl) {
					// A callback with a null URL is not filtered and always updates the view.
					if(imageUrl != null && !imageUrl.equals(iamge.getTag())){
						return;
					}
					if(imageDrawable != null){	
						iamge.setImageDrawable(imageDrawable);
					}else{
						iamge.setImageResource(R.drawable.image_not_found_s);
					}
				}});
		}catch(OutOfMemoryError e){
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		/*** 标题 ***/
		TextView title = holder.getTitle();
		String strTitle = "";
		// Titles over 18 characters keep the first 18 plus "..."; a 25-character title shows as 21
		// characters, while one of exactly 18 is left whole.
		if(row.getTitle().length()>18){
			strTitle = row.getTitle().substring(0,18)+"...";
		}else{
			strTitle = row.getTitle();
		}
		title.setText(strTitle);
		
		/*** 描述 ***/
		TextView desc = holder.getDesc();
		String strDesc = "";
		// The same cut at 120 characters applies to the description.
		if(row.getDesc().length()>120){
			strDesc = row.getDesc().substring(0,120)+"...";
		}else{
			strDesc = row.getDesc();
		}
		desc.setText(strDesc);
		
		/*** 作者 ***/
		TextView author = holder.getAuthor();
		author.setText("作者："+row.getAuthor());
		
		/*** 时间 ***/
		TextView dateline = holder.getDateline();
		// The dateline value is handed unchanged to DateTime.getTimeInMillis3, which decides the
		// displayed format.
		String strTime = DateTime.getTimeInMillis3(row.getDateline());
		dateline.setText(strTime);
		return view;
	}
	
	/**
	 * Each child view is looked up once per inflated row, on first access, and cached in the
	 * holder.
	 */
	public class ViewHolder {
		private View baseView = null;
		public ViewHolder(View v){
			this.baseView = v;
		}
		
		private ImageView image;
		public ImageView getImage(){
			if(image == null){
				image = (ImageView)this.baseView.findViewById(R.id.image);
			}
			return image;
		}

		private TextView title;
		public TextView getTitle(){
			if(title == null){
				title = (TextView)this.baseView.findViewById(R.id.title);
			}
			return title;
		}

		private TextView desc;
		public TextView getDesc(){
			if(desc == null){
				desc = (TextView)this.baseView.findViewById(R.id.desc);
			}
			return desc;
		}

		private TextView author;
		public TextView getAuthor(){
			if(author == null){
				author = (TextView)this.baseView.findViewById(R.id.author);
			}
			return author;
		}

		private TextView dateline;
		public TextView getDateline(){
			if(dateline == null){
				dateline = (TextView)this.baseView.findViewById(R.id.dateline);
			}
			return dateline;
		}
	}
	
}
