/*
 * Stand-in for the Baidu map SDK 1.x (com.baidu.mapapi), which no registry serves: a plain
 * renderer and route service with only the members the app calls. See README.md.
 */
package com.baidu.mapapi;


import android.content.Context;

/** The map engine: holds the map view of the screen that initMapActivity was last given. */
public class BMapManager {
	private MapView mapView;

	public BMapManager(Context context) {
	}

	public boolean start() {
		return true;
	}

	public boolean stop() {
		return true;
	}

	MapView getMapView() {
		return mapView;
	}

	void setMapView(MapView mapView) {
		this.mapView = mapView;
	}
}
