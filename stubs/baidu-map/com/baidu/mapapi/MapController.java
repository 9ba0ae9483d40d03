/*
 * Stand-in for the Baidu map SDK 1.x (com.baidu.mapapi), which no registry serves: a plain
 * renderer and route service with only the members the app calls. See README.md.
 */
package com.baidu.mapapi;


/** Moves and zooms its map view. */
public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public int setZoom(int zoom) {
		mapView.zoom = Math.max(3, Math.min(19, zoom));
		mapView.requestLayout();
		mapView.invalidate();
		return mapView.zoom;
	}

	public void setCenter(GeoPoint point) {
		mapView.center = point;
		mapView.requestLayout();
		mapView.invalidate();
	}

	/**
	 * Jumps at once in this stub; the SDK animates the move.
	 */
	public void animateTo(GeoPoint point) {
		setCenter(point);
	}
}
