/*
 * Stand-in for the Baidu map SDK 1.x (com.baidu.mapapi), which no registry serves: a plain
 * renderer and route service with only the members the app calls. See README.md.
 */
package com.baidu.mapapi;


/** A titled point of an ItemizedOverlay. */
public class OverlayItem {
	private final GeoPoint point;
	private final String title;

	/**
	 * The snippet is dropped in this stub, unlike the SDK, which keeps it.
	 */
	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
		this.title = title;
	}

	public GeoPoint getPoint() {
		return point;
	}

	public String getTitle() {
		return title;
	}
}
