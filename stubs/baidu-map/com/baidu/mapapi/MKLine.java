/*
 * Stand-in for the Baidu map SDK 1.x (com.baidu.mapapi), which no registry serves: a plain
 * renderer and route service with only the members the app calls. See README.md.
 */
package com.baidu.mapapi;


/** A bus or subway ride of a transit plan. */
public class MKLine {
	public static final int LINE_TYPE_BUS = 0;
	private final String title;
	private final int numViaStops;
	private final MKPoiInfo getOn;
	private final MKPoiInfo getOff;

	MKLine(String title, int numViaStops, MKPoiInfo getOn, MKPoiInfo getOff) {
		this.title = title;
		this.numViaStops = numViaStops;
		this.getOn = getOn;
		this.getOff = getOff;
	}

	/**
	 * Always a bus in this stub; the SDK also reports subway lines.
	 */
	public int getType() {
		return LINE_TYPE_BUS;
	}

	public String getTitle() {
		return title;
	}

	public int getNumViaStops() {
		return numViaStops;
	}

	public MKPoiInfo getGetOnStop() {
		return getOn;
	}

	public MKPoiInfo getGetOffStop() {
		return getOff;
	}
}
