/*
 * Stand-in for the Baidu map SDK 1.x (com.baidu.mapapi), which no registry serves: a plain
 * renderer and route service with only the members the app calls. See README.md.
 */
package com.baidu.mapapi;


import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** An Activity whose map view is bound to the map engine by initMapActivity. */
public abstract class MapActivity extends Activity {

	public boolean initMapActivity(BMapManager manager) {
		MapView mapView = findMapView(getWindow().getDecorView());
		manager.setMapView(mapView);
		return mapView != null;
	}

	private static MapView findMapView(View view) {
		if (view instanceof MapView) {
			return (MapView) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				MapView found = findMapView(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	protected abstract boolean isRouteDisplayed();
}
