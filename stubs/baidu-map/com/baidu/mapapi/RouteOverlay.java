/*
 * Stand-in for the Baidu map SDK 1.x (com.baidu.mapapi), which no registry serves: a plain
 * renderer and route service with only the members the app calls. See README.md.
 */
package com.baidu.mapapi;


import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import java.util.ArrayList;

/** Draws a route as a line between its nodes, with a marker at its start and end. */
public class RouteOverlay extends ItemizedOverlay<OverlayItem> {
	final ArrayList<MKRoute> legs = new ArrayList<MKRoute>();
	private final Paint paint = new Paint();

	public RouteOverlay(Activity activity, MapView mapView) {
		super(marker(Color.rgb(0x33, 0x66, 0xCC)));
		paint.setColor(Color.rgb(0x33, 0x66, 0xCC));
		paint.setStrokeWidth(6);
	}

	static ShapeDrawable marker(int color) {
		ShapeDrawable dot = new ShapeDrawable(new OvalShape());
		dot.getPaint().setColor(color);
		dot.setBounds(-12, -12, 12, 12);
		return dot;
	}

	public void setData(MKRoute route) {
		legs.clear();
		legs.add(route);
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		MKPlanNode node = i == 0 ? legs.get(0).start : legs.get(legs.size() - 1).end;
		return new OverlayItem(node.pt, node.name, "");
	}

	@Override
	public int size() {
		return legs.isEmpty() ? 0 : 2;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		// One straight line per leg in this stub; the SDK draws the route along its points.
		for (MKRoute leg : legs) {
			Point a = mapView.getProjection().toPixels(leg.start.pt, null);
			Point b = mapView.getProjection().toPixels(leg.end.pt, null);
			canvas.drawLine(a.x, a.y, b.x, b.y, paint);
		}
		super.draw(canvas, mapView, shadow);
	}
}
