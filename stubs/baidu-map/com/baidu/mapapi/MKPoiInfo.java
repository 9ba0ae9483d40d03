/*
 * Stand-in for the Baidu map SDK 1.x (com.baidu.mapapi), which no registry serves: a plain
 * renderer and route service with only the members the app calls. See README.md.
 */
package com.baidu.mapapi;


/** A named place, such as a bus stop. */
public class MKPoiInfo {
	public String name;
	public GeoPoint pt;
}
