/*
 * Stand-in for the Baidu map SDK 1.x (com.baidu.mapapi), which no registry serves: a plain
 * renderer and route service with only the members the app calls. See README.md.
 */
package com.baidu.mapapi;


import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Route and address service. It computes its answers from its input: a plan follows the straight
 * line from start to end, and a node given by name only is placed at the map item of that name on
 * the engine's map. Answers reach the listener on the main thread.
 */
public class MKSearch {
	/** Error given when a node can't be placed. */
	public static final int ERROR_RESULT_NOT_FOUND = 100;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private BMapManager manager;
	private MKSearchListener listener;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.manager = manager;
		this.listener = listener;
		return true;
	}

	/**
	 * The policy is ignored in this stub; the SDK uses it to choose driving routes.
	 */
	public int setDrivingPolicy(int policy) {
		return 0;
	}

	public int setTransitPolicy(int policy) {
		return 0;
	}

	public int drivingSearch(String startName, MKPlanNode start, String endName, MKPlanNode end) {
		return routeSearch(named(start, startName), named(end, endName), false);
	}

	public int walkingSearch(String startName, MKPlanNode start, String endName, MKPlanNode end) {
		return routeSearch(named(start, startName), named(end, endName), true);
	}

	private int routeSearch(MKPlanNode start, MKPlanNode end, final boolean walking) {
		final MKRoutePlan plan = plan(start, end, walking ? "步行" : "驾车");
		final MKPlanNode from = plan == null ? null : plan.getRoute(0).start;
		final int error = plan == null ? ERROR_RESULT_NOT_FOUND : 0;
		handler.post(new Runnable() {
			public void run() {
				if (walking) {
					listener.onGetWalkingRouteResult(plan == null ? null : new MKWalkingRouteResult(from, plan), error);
				} else {
					listener.onGetDrivingRouteResult(plan == null ? null : new MKDrivingRouteResult(from, plan), error);
				}
			}
		});
		return 0;
	}

	/** Walk to a stop a tenth of the way, ride to a stop nine tenths of the way, walk to the end. */
	public int transitSearch(String city, MKPlanNode start, MKPlanNode end) {
		// The city is ignored in this stub; the SDK searches transit within it.
		final MKPlanNode from = place(start), to = place(end);
		MKTransitRoutePlan found = null;
		if (from != null && to != null) {
			found = new MKTransitRoutePlan();
			found.distance = GeoPoint.distance(from.pt, to.pt);
			int walk = found.distance / 10;
			MKPlanNode on = stop(from, to, 0.1, "上车站"), off = stop(from, to, 0.9, "下车站");
			found.routes.add(new MKRoute(from, on, walk));
			int ride = found.distance - 2 * walk;
			found.lines.add(new MKLine((ride / 1000 + 1) + "路", Math.max(1, ride / 800), poi(on), poi(off)));
			found.routes.add(new MKRoute(off, to, walk));
		}
		final MKTransitRoutePlan plan = found;
		handler.post(new Runnable() {
			public void run() {
				listener.onGetTransitRouteResult(plan == null ? null : new MKTransitRouteResult(from, plan),
						plan == null ? ERROR_RESULT_NOT_FOUND : 0);
			}
		});
		return 0;
	}

	public int reverseGeocode(final GeoPoint point) {
		final MKAddrInfo info = new MKAddrInfo();
		// A coordinate text in this stub, where the SDK answers with a street address.
		info.strAddr = String.format("北纬%.4f°, 东经%.4f°", point.getLatitudeE6() / 1E6, point.getLongitudeE6() / 1E6);
		handler.post(new Runnable() {
			public void run() {
				listener.onGetAddrResult(info, 0);
			}
		});
		return 0;
	}

	private MKRoutePlan plan(MKPlanNode start, MKPlanNode end, String mode) {
		MKPlanNode from = place(start), to = place(end);
		if (from == null || to == null) {
			return null;
		}
		MKRoute route = new MKRoute(from, to, GeoPoint.distance(from.pt, to.pt));
		route.addStep(mode + "从起点出发,直行" + route.getDistance() + "米");
		route.addStep("到达终点");
		MKRoutePlan plan = new MKRoutePlan();
		plan.routes.add(route);
		return plan;
	}

	private static MKPlanNode named(MKPlanNode node, String name) {
		if (node != null && node.name == null) {
			node.name = name;
		}
		return node;
	}

	/** The node itself when it has a point, else the map item of its name. */
	private MKPlanNode place(MKPlanNode node) {
		if (node == null || node.pt != null) {
			return node;
		}
		MapView map = manager == null ? null : manager.getMapView();
		if (map != null && node.name != null) {
			List<Overlay> overlays = map.getOverlays();
			for (Overlay overlay : overlays) {
				if (overlay instanceof ItemizedOverlay) {
					ItemizedOverlay<?> items = (ItemizedOverlay<?>) overlay;
					for (int i = 0; i < items.size(); i++) {
						if (node.name.equals(items.getItem(i).getTitle())) {
							node.pt = items.getItem(i).getPoint();
							return node;
						}
					}
				}
			}
		}
		return null;
	}

	private static MKPlanNode stop(MKPlanNode from, MKPlanNode to, double part, String suffix) {
		MKPlanNode node = new MKPlanNode();
		node.pt = new GeoPoint(
				(int) (from.pt.getLatitudeE6() + (to.pt.getLatitudeE6() - from.pt.getLatitudeE6()) * part),
				(int) (from.pt.getLongitudeE6() + (to.pt.getLongitudeE6() - from.pt.getLongitudeE6()) * part));
		node.name = (part < 0.5 ? (from.name == null ? "起点" : from.name) : (to.name == null ? "终点" : to.name)) + suffix;
		return node;
	}

	private static MKPoiInfo poi(MKPlanNode node) {
		MKPoiInfo info = new MKPoiInfo();
		info.name = node.name;
		info.pt = node.pt;
		return info;
	}
}
