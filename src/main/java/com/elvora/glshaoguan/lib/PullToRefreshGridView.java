package com.elvora.glshaoguan.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.elvora.glshaoguan.R;

/**
 * 可下拉刷新/上拉加载的GridView
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		GridView gv = new GridView(context, attrs);
		gv.setId(R.id.gridview);
		return gv;
	}
}
