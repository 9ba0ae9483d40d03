/*
 * Stand-in for the Baidu map SDK 1.x (com.baidu.mapapi), which no registry serves: a plain
 * renderer and route service with only the members the app calls. See README.md.
 */
package com.baidu.mapapi;


/** A start or end of a route search: a point, or a name only. */
public class MKPlanNode {
	public String name;
	public GeoPoint pt;
}
