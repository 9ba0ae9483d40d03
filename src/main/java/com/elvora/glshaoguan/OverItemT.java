package com.elvora.glshaoguan;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.elvora.glshaoguan.util.SystemContext;
import com.elvora.glshaoguan.vo.PoiDetailVO;

/**
 * 路线规划地图上的目的地标记；点击后在标记上方弹出POI名称
 */
class OverItemT extends ItemizedOverlay<OverlayItem> {

	private OverlayItem overLayItem = null;
	private Context mContext;

	public OverItemT(Drawable marker, Context context) {
		super(boundCenterBottom(marker));
		this.mContext = context;
		PoiDetailVO vo = SystemContext.getPoiDetailVO();
		GeoPoint p = new GeoPoint((int) (vo.getLat() * 1E6), (int) (vo.getLng() * 1E6));
		overLayItem = new OverlayItem(p, vo.getName(), "");
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		return overLayItem;
	}

	@Override
	public int size() {
		return 1;
	}

	@Override
	protected boolean onTap(int i) {
		TextView bubble = (TextView) PoiTrafficActivity.mPopView.findViewById(R.id.map_bubbleText);
		bubble.setText(overLayItem.getTitle());
		PoiTrafficActivity.mMapView.updateViewLayout(PoiTrafficActivity.mPopView, new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, overLayItem.getPoint(),
				MapView.LayoutParams.BOTTOM_CENTER));
		PoiTrafficActivity.mPopView.setVisibility(View.VISIBLE);
		return true;
	}
}
