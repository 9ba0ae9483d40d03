/*
 * Binds address entries to poi_select_item rows: the name, the description cut to 30 characters,
 * and the distance. The distance is in metres below 1000 and in kilometres from 1000 up. Rows are
 * recycled through a ViewHolder kept in the row tag, which looks up each child view once.
 * setDataSource ignores null, and getCount reports zero until a list is set, so getView is only
 * asked for positions in the list.
 */
package com.elvora.glshaoguan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvora.glshaoguan.R;
import com.elvora.glshaoguan.vo.AddressVO;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PoiListSelectAdapter extends BaseAdapter{
	
	private Context myContext = null;
	private List<AddressVO> mListSource = null;	

	public PoiListSelectAdapter(Context context,ListView listView){
		myContext = context;
	}
	
	public void setDataSource(ArrayList<AddressVO> list) {
		if(list!=null) {
			mListSource =list;
		}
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
		// No bounds or null check; this relies on getCount limiting the positions requested.
		final AddressVO row = mListSource.get(position);
		
		ViewHolder holder;
		if (view == null) {
			view = (LinearLayout) View.inflate(myContext,
					R.layout.poi_select_item, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else{
			holder = (ViewHolder) view.getTag();
		}

		TextView name = holder.getName();
		name.setText(row.getName());
		TextView desc = holder.getDesc();
		String strDesc = "";
		// A 40-character description shows its first 30 characters plus "...", 33 in all; shorter
		// ones are shown whole.
		if(row.getDesc().length()>30){
			strDesc = row.getDesc().substring(0, 30);
			strDesc = strDesc+"...";
		}else{
			strDesc = row.getDesc();
		}
		
		desc.setText(strDesc);
		TextView distance = holder.getDistance();
		distance.setText("");
		double dist = row.getGeodist();
		DecimalFormat df=new DecimalFormat("0.0");
		// The threshold is exclusive: 999 shows "999.0" with the metre suffix, while exactly 1000
		// becomes "1.0" with the kilometre suffix.
		if (dist<1000){			
			String s = df.format(row.getGeodist());
			distance.setText(s+"米");
		}
		else{
			dist = dist/1000;
			String s = df.format(dist);
			distance.setText(s+"公里");
		}
		
		return view;
	}
	
	
	/**
	 * Holds lazily looked-up child views of one row so a recycled row is rebound without new
	 * findViewById calls.
	 */
	public class ViewHolder {
		private View baseView = null;
		private ImageView avater;
		private TextView name;
		private TextView desc;
		private TextView distance;
		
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
	}
}
