/*
 * Stand-in for the Baidu map SDK 1.x (com.baidu.mapapi), which no registry serves: a plain
 * renderer and route service with only the members the app calls. See README.md.
 */
package com.baidu.mapapi;


import android.app.Activity;

/** Draws a transit plan: each walking route and each ride as one line. */
public class TransitOverlay extends RouteOverlay {

	public TransitOverlay(Activity activity, MapView mapView) {
		super(activity, mapView);
	}

	public void setData(MKTransitRoutePlan plan) {
		legs.clear();
		for (int i = 0; i < plan.getNumRoute(); i++) {
			legs.add(plan.getRoute(i));
			if (i < plan.getNumLines()) {
				MKLine line = plan.getLine(i);
				legs.add(new MKRoute(node(line.getGetOnStop()), node(line.getGetOffStop()), 0));
			}
		}
		populate();
	}

	private static MKPlanNode node(MKPoiInfo stop) {
		MKPlanNode node = new MKPlanNode();
		node.name = stop.name;
		node.pt = stop.pt;
		return node;
	}
}
