/*
 * Binds points of interest to poi_list_item rows, reusing rows through a ViewHolder kept in the
 * row tag. Each row gets a lazy-loaded avatar guarded by its URL tag and a name cut to 10
 * characters. The name goes in one of two text views chosen by the isyouhui flag. Each row also
 * gets a tag summary or the type, a short description or placeholder, and a distance in metres or
 * kilometres. Hot and want markers are shown when their flags are 1. showDistance is read on every
 * bind, so a change shows on rows bound after a refresh.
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
import com.elvora.glshaoguan.util.LazyImageLoader;
import com.elvora.glshaoguan.util.Tools;
import com.elvora.glshaoguan.vo.PoiVO;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PoiListAdapter extends BaseAdapter{
	
	private Context myContext = null;
	private List<PoiVO> mListSource = null;	
    private LazyImageLoader mLazyImageLoader;
    /**
     * Defaults to showing the distance; setShowDistance only affects rows bound afterwards.
     */
    private boolean showDistance = true;

    private String filePath = Constants.KEY_ICON_PATH;

	public PoiListAdapter(Context context,ListView listView){
		myContext = context;
		mLazyImageLoader = new LazyImageLoader(true,filePath);
	}
	
	public void setDataSource(ArrayList<PoiVO> list) {
		// A null list is ignored and the previous list is kept.
		if(list!=null) {
			mListSource =list;
		}
	}
	
	
	
	public boolean isShowDistance() {
		return showDistance;
	}

	public void setShowDistance(boolean showDistance) {
		this.showDistance = showDistance;
	}

	@Override
	public int getCount() {
		return (mListSource == null ? 0 : mListSource.size());
	}

	@Override
	public Object getItem(int position) {
		return (mListSource == null || position < 0 || position >= mListSource.size()) ? null : mListSource.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position,View view,ViewGroup parent) {
		// Not null-checked: getCount returns zero while the source is null, so no view is
		// requested then.
		final PoiVO row = mListSource.get(position);
		
		ViewHolder holder;
		if (view == null) {
			view = (LinearLayout) View.inflate(myContext,
					R.layout.poi_list_item, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else{
			holder = (ViewHolder) view.getTag();
		}
	
		final ImageView userAvatar = holder.getAvater();
		String photoUrl = row.getAvatar();
		// The URL tag is set before loading, and the callback skips the view once it has been
		// reused for another URL.
		userAvatar.setTag(photoUrl);
		// Errors from starting the load, including OutOfMemoryError, are only printed. The row
		// still binds with the loading placeholder.
		try {
			userAvatar.setImageResource(R.drawable.loading);
			mLazyImageLoader.loadDrawable(photoUrl, true, new LazyImageLoader.LazyImageCallback() {
				
				@Override
				public void imageLoaded(Drawable imageDrawable, String imageUrl) {
					// The callback is ignored once the view has been rebound to another URL. A
					// null imageUrl skips this check and is always applied.
					if(imageUrl!=null && !imageUrl.equals(userAvatar.getTag())){
						return;
					}
					if(imageDrawable!=null){
						userAvatar.setImageDrawable(imageDrawable);
					}else{
						// A failed load (null drawable) puts the placeholder back.
						userAvatar.setImageResource(R.drawable.loading);
					}
					
				}
			});
		} catch (OutOfMemoryError oom) {
			oom.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		TextView name = holder.getName();
		// Both name views are hidden first, then exactly one is shown, so a recycled row never
		// keeps the other one visible.
		name.setVisibility(View.GONE);
		TextView nameWithYouhui = holder.getNameWithYouhui();
		nameWithYouhui.setVisibility(View.GONE);
		String strname = "";
		// Names over 10 characters are cut. A 12-character name shows its first 10 plus "...".
		if(row.getName().length()>10){
			strname = row.getName().substring(0, 10);
			strname = strname+"...";
		}else{
			strname = row.getName();
		}
		if(row.getIsyouhui()==1){
			nameWithYouhui.setVisibility(View.VISIBLE);
			nameWithYouhui.setText(strname);
		}else{
			name.setVisibility(View.VISIBLE);
			name.setText(strname);
		}
		
		TextView impress = holder.getImpress(); 
		String strImpress = Tools.getTags(row.getTags());	
		// Tags are cut to 15 characters plus "...". The empty check runs after the cut, so only a
		// truly empty tag string falls back to the type.
		if(strImpress.length()>15){
			strImpress = strImpress.substring(0, 15);
			strImpress =  strImpress+"...";
		}
		if(strImpress.length()==0){
			strImpress = row.getType();
		}
		impress.setText(strImpress);
		TextView desc = holder.getDesc();
		String strdesc = row.getShortdesc();
		if(strdesc.length()>15){
			strdesc = strdesc.substring(0, 15);
			strdesc= strdesc+"...";
		}
		// An empty short description is replaced by a fixed placeholder text.
		if(strdesc.length()==0){
			strdesc = "暂无描述";
		}
		
		desc.setText(strdesc);
		TextView distance = holder.getDistance();
		distance.setText("");
		double dist = row.getGeodist();
		DecimalFormat df=new DecimalFormat("0.0");
		// Below 1000 the value is shown in metres with one decimal, so 850 becomes "850.0" with
		// the metre suffix. From 1000 up it is divided by 1000, so 1500 becomes "1.5" with the
		// kilometre suffix.
		if (dist<1000){			
			String s = df.format(row.getGeodist());
			distance.setText(s+"米");
		}
		else{
			dist = dist/1000;
			String s = df.format(dist);
			distance.setText(s+"公里");
		}
		
		if (showDistance) {
			distance.setVisibility(View.VISIBLE);
		}
		else {
			distance.setVisibility(View.GONE);
		}
		
		ImageView ishot = holder.getIshot();
		// Each marker is reset to hidden before its flag is checked, so recycled rows do not keep
		// a previous row's marker. Only the value 1 shows it.
		ishot.setVisibility(View.GONE);
		if(row.getIshot()==1){
			ishot.setVisibility(View.VISIBLE);
		}
		ImageView wantto = holder.getWanto();
		wantto.setVisibility(View.GONE);
		if(row.getIswant()==1){
			wantto.setVisibility(View.VISIBLE);
		}
		
		return view;
	}
	
	
	/**
	 * Caches each child view after its first findViewById so later binds of the same row skip the
	 * lookup.
	 */
	public class ViewHolder {
		private View baseView = null;
		private ImageView avater;
		private TextView name;
		private TextView nameWithYouhui;
		private TextView impress;
		private TextView desc;
		private TextView distance;
		private ImageView wanto;
		private ImageView ishot;
		
		public ViewHolder(View v){
			baseView = v;
		}
		
		public ImageView getAvater(){
			if(avater==null){
				avater = (ImageView) baseView.findViewById(R.id.avatar);
			}
			return avater;
		}
		
		public TextView getName(){
			if(name==null){
				name = (TextView) baseView.findViewById(R.id.name);
			}
			return name;
		}
		
		public TextView getNameWithYouhui(){
			if(nameWithYouhui==null){
				nameWithYouhui = (TextView) baseView.findViewById(R.id.nameWithYouhui);
			}
			return nameWithYouhui;
		}
		
		public TextView getImpress(){
			if(impress==null){
				impress = (TextView) baseView.findViewById(R.id.impress);
			}
			return impress;
		}
		
		public TextView getDesc(){
			if(desc==null){
				desc = (TextView) baseView.findViewById(R.id.desc);
			}
			return desc;
		}
		
		public TextView getDistance(){
			if(distance==null){
				distance = (TextView) baseView.findViewById(R.id.distance);
			}
			return distance;
		}
		
		public ImageView getWanto(){
			if(wanto==null){
				wanto = (ImageView) baseView.findViewById(R.id.wanto);
			}
			return wanto;
		}
		
		public ImageView getIshot(){
			if(ishot==null){
				ishot = (ImageView) baseView.findViewById(R.id.ishot);
			}
			return ishot;
		}
	}
}
