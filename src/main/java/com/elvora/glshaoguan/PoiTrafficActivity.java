/*
 * Shows a map centred on the point of interest held in SystemContext and plans a driving, transit
 * or walking route to it from the start address in addressVo, using the Baidu MKSearch service.
 * onCreate builds the views and map, then onResume restarts the map manager and creates the search
 * object once. That search reverse-geocodes the start point and posts a time-first driving search
 * two seconds later. The mode buttons set planType and start a search; each search callback draws
 * its route overlay, writes the distance/time summary, keeps the result in a field and rebuilds
 * the detail list. Progress and error text reach the UI through mHandler. Picking a new start or
 * target in PoiListSelectActivity reruns the current mode's search.
 */
package com.elvora.glshaoguan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKLine;
import com.baidu.mapapi.MKPlanNode;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKRoute;
import com.baidu.mapapi.MKRoutePlan;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKStep;
import com.baidu.mapapi.MKTransitRoutePlan;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.RouteOverlay;
import com.baidu.mapapi.TransitOverlay;
import com.elvora.glshaoguan.util.SystemContext;
import com.elvora.glshaoguan.util.Tools;
import com.elvora.glshaoguan.vo.AddressVO;
import com.elvora.glshaoguan.vo.PoiDetailVO;

import java.util.List;

public class PoiTrafficActivity extends MapActivity implements OnClickListener {
	private static final String TAG = "PoiTrafficActivity";
	private Button btn_back;
	static boolean m_bKeyRight = true;
	/**
	 * Static, like mMapView below, so these two views are shared by every instance of the class;
	 * showLocationPoi inflates and adds a fresh pop view each time it runs.
	 */
	static View mPopView = null;
	/**
	 * Request codes that tell onActivityResult whether the PoiListSelectActivity pick replaces the
	 * start address or the target.
	 */
	private static final int ACTIVITY_REQUEST_CODE_FROM = 99;
	private static final int ACTIVITY_REQUEST_CODE_TARGET = 98;
	private FrameLayout frameMap;
	private ScrollView planScrollView;
	private LinearLayout layoutMylocation;
	private LinearLayout layoutTargetlocation;
	private TextView myLocation;
	private TextView targetPoiName;
	private LinearLayout layoutPlanDetail;
	private Context mContext = null;
	private TextView btnMapLeft;
	private TextView btnMapCenter;
	private TextView btnMapRight;
	Button btnCitySearch ;
	Button btnLocationNavigation;
	Button btnLocationTushuo;
	private TextView routeTarget;
	private TextView routePlan;
	MKSearch mSearch = null;// 搜索模块
	/**
	 * Speeds in km/h, used to turn a route's distance into a travel-time estimate; the callbacks
	 * divide kilometres by these values to get hours.
	 */
	private int drivingSpeed = 60;
	private int busSpeed = 20;
	private int walkingSpeed = 5;
	private String buscity;
	/**
	 * Summary text written by the latest successful search callback and shown again as the header
	 * of the driving and walking detail lists.
	 */
	private String distanceAndTime;
	private AppApplication application = null;
	private LinearLayout layoutPlanTitle;
	/**
	 * Set only by changeBackground; showRoutePlanDetail and onActivityResult branch on it.
	 */
	private int planType = 0;// current routeplan type;0:driving;1:transit;2:walking
	/**
	 * These three hold the latest result of each search kind. Each stays null until its first
	 * successful search, and while it is null showRoutePlanDetail draws nothing for that mode.
	 */
	private MKRoutePlan drivingPlan = null;// driving plan
	private MKTransitRouteResult transitRes = null;
	private MKRoutePlan walkingPlan = null;
	/**
	 * Indexed by the ECAR_* policy values 0..2, so its order must match those constants; it
	 * supplies both the dialog items and the policy button label.
	 */
	private static String[] drivingRouteNames = { "时间最短","距离最短","费用最少 " };
	private Dialog dialog = null;// driving's policy dropdown dialog
	private Button btnPolicy = null;// driving's policy
	static MapView mMapView = null;
	/**
	 * Start point of every search; it starts as the application's address and is replaced when the
	 * user picks a new start. Its lat/lng are read on every search, so it must be non-null by
	 * then.
	 */
	private AddressVO addressVo = null;
	/**
	 * Remembered so that a later change of start or target reruns the driving search with the
	 * policy the user last chose.
	 */
	private int drivingPolicy = ECAR_TIME_FIRST;//[0,1,2]:时间最短,距离最短，费用最少
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poi_map);
		// mContext must be set before init, because init reaches showLocationPoi and isGPSOpen
		// uses it for the toast.
		mContext = this;
		init();
		// The returned value is not used here; the call is made only for its toast.
		isGPSOpen();
	}

	/**
	 * Walks the provider list looking for the GPS provider and checks whether it is enabled,
	 * stopping at the first match.
	 */
	private boolean isGPSOpen() {
		boolean openProvider = false;
		LocationManager locationManager = (LocationManager) this
				.getSystemService(Context.LOCATION_SERVICE);
		List<String> ps = locationManager.getAllProviders();

		for (int i = 0; i < ps.size(); i++) {
			if (ps.get(i).toString().equals(LocationManager.GPS_PROVIDER)
					&& locationManager
							.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				openProvider = true;
				break;
			}
		}

		// The only effect of a disabled or absent GPS provider is this long toast; the method
		// returns true on every path.
		if (!openProvider)
			Tools.showLongToast(mContext, getString(R.string.login_gps_not_open));
		return true;
	}

	/**
	 * Binds the views and click listeners, then sets up the map only if the layout supplied a
	 * MapView.
	 */
	private void init() {
		application = (AppApplication) getApplication();
		addressVo = application.getAddressVO();
		
		btn_back = (Button) findViewById(R.id.btnBack);
		btn_back.setOnClickListener(this);
		btnMapLeft = (TextView) findViewById(R.id.btnMapLeft);
		btnMapLeft.setOnClickListener(this);
		btnMapCenter = (TextView) findViewById(R.id.btnMapCenter);
		btnMapCenter.setOnClickListener(this);
		btnMapRight = (TextView) findViewById(R.id.btnMapRight);
		btnMapRight.setOnClickListener(this);
		mMapView = (MapView) findViewById(R.id.bmapView);
		routeTarget = (TextView) findViewById(R.id.routeTarget);
		routePlan = (TextView) findViewById(R.id.routePlan);
		layoutPlanTitle = (LinearLayout) findViewById(R.id.layoutPlanTitle);
		layoutPlanTitle.setOnClickListener(this);
		frameMap = (FrameLayout) findViewById(R.id.frameMap);
		planScrollView = (ScrollView) findViewById(R.id.planScrollView);
		layoutMylocation = (LinearLayout) findViewById(R.id.layoutMylocation);
		layoutMylocation.setOnClickListener(this);
		layoutTargetlocation = (LinearLayout) findViewById(R.id.layoutTargetlocation);
		layoutTargetlocation.setOnClickListener(this);
		myLocation = (TextView) findViewById(R.id.myLocation);
		layoutPlanDetail = (LinearLayout) findViewById(R.id.layoutPlanDetail);
		targetPoiName = (TextView) findViewById(R.id.targetPoiName);
		if (mMapView != null) {
			createMapMode();
			showLocationPoi();
		}
	}

	private void createMapMode() {
		// The shared map manager is started before initMapActivity is handed it, so the map view
		// has a running engine to attach to.
		SystemContext.getmBMapMan().start();
		Log.d(TAG, "createMapMode>>>>>>>>>>>>>>>>>>>>>>>>");
		super.initMapActivity(SystemContext.getmBMapMan());
		mMapView.setBuiltInZoomControls(true);
		// 设置在缩放动画过程中也显示overlay
		mMapView.setDrawOverlayWhenZooming(true);
		mMapView.getController().setZoom(17);
	}

	private void showLocationPoi() {
		Log.d(TAG, "showLocationPoi>>>>>>>>>>>>>>>>>>>>>>>>>>");
		// Coordinates are converted to integer microdegrees for GeoPoint. For example, a latitude
		// of 24.8 becomes 24800000, and any fraction beyond six decimals is truncated by the int
		// cast.
		GeoPoint point = new GeoPoint(
				(int) (SystemContext.getPoiDetailVO().getLat() * 1E6),
				(int) (SystemContext.getPoiDetailVO().getLng() * 1E6));
		mMapView.getController().setCenter(point);

		Drawable marker = getResources().getDrawable(R.drawable.iconmarka); // 得到需要标在地图上的资源
		// Bounds are set to the drawable's own size; without them the marker would have no drawing
		// area.
		marker.setBounds(0, 0, marker.getIntrinsicWidth(),
				marker.getIntrinsicHeight()); // 为maker定义位置和边界
		mMapView.getOverlays().add(new OverItemT(marker, this)); // 添加ItemizedOverlay实例到mMapView
		// 弹出的pop初始化
		mPopView = super.getLayoutInflater().inflate(R.layout.baidu_popview,
				null);
		// 添加View到MapView中，左上对齐
		mMapView.addView(mPopView, new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, null, 51));
		// 先全部隐藏
		mPopView.setVisibility(View.GONE);
	}

	/**
	 * Called from every onResume, but the null check means the listener is registered and the
	 * first search is scheduled only once per activity instance.
	 */
	private void iniMKSearch() {
		if (mSearch == null) {
			mSearch = new MKSearch();
			mSearch.init(SystemContext.getmBMapMan(), new MKSearchListener() {
				// 驾车路线搜索
				@Override
				public void onGetDrivingRouteResult(MKDrivingRouteResult res,
						int error) {
					try {
						if (error == 0 && res != null) {
							if (mMapView != null) {
								// Clearing the overlays also removes the POI marker added by
								// showLocationPoi, so only the new route is drawn.
								mMapView.getOverlays().clear();
								RouteOverlay routeOverlay = new RouteOverlay(
										PoiTrafficActivity.this, mMapView);

								// 此处仅展示一个方案
								Log.d(TAG,
										"onGetDrivingRouteResult>>>>>>>>>>>>>>>>planNum:"
												+ res.getNumPlan());

								// Only plan 0 and its route 0 are drawn and kept; any other plans
								// the service returned are ignored.
								drivingPlan = res.getPlan(0);
								routeOverlay.setData(res.getPlan(0).getRoute(0));
								int distance = res.getPlan(0).getRoute(0)
										.getDistance();
								// Integer division drops the metres remainder. For example, 125400
								// m gives 125 km, 125 / 60 = 2 hours and (125 % 60) / 60 * 60 = 5
								// minutes, so the text reads about 125 km / 2 h 5 min.
								int distanceTemp = distance / 1000;
								int hours = (int) Math.floor(distanceTemp
										/ drivingSpeed);
								if (distanceTemp > 0) {
									int min = (int) (((float) (distanceTemp % drivingSpeed) / drivingSpeed) * 60);
									distanceAndTime = "约" + distanceTemp+ "公里/" + hours + "小时" + min + "分钟";
								} else {
									// Under one kilometre, minutes are metres divided by
									// metres-per-minute. 800 m / (60000 / 60 = 1000) gives 0.8,
									// which the cast truncates to 0, so the clamp below shows at
									// least 1 minute.
									int minuite = (int) ((float) distance
											/ ((float) ((drivingSpeed * 1000) / 60)));
									if (minuite <= 0) {
										minuite = 1;
									}
									distanceAndTime = "约" + distance + "米/" + hours
											+ "小时" + minuite + "分钟";
								}

								routePlan.setText(distanceAndTime);

								mMapView.getOverlays().add(routeOverlay);

								mMapView.invalidate();
								mMapView.getController().animateTo(res.getStart().pt);
								showRoutePlanDetail();
							}
						} else {
							// Message 6 makes the handler toast this text and show it in the route
							// summary line.
							Message msg = new Message();
							msg.what = 6;
							msg.obj = "抱歉,未找到该地点的驾车路线!";
							mHandler.sendMessage(msg);
						}
					}catch (NullPointerException e) {
						e.printStackTrace();
					}catch (Exception e) {
						e.printStackTrace();
					}
					
				}

				@Override
				public void onGetTransitRouteResult(MKTransitRouteResult res,
						int error) {
					try {
						Log.d("RoutePlan", "the res is " + res + "__" + error);
						if (error == 0 && res != null) {
							if (mMapView != null) {
								mMapView.getOverlays().clear();
								// The whole transit result is kept because the detail list shows
								// every plan, while the map shows only plan 0.
								transitRes = res;
								TransitOverlay routeOverlay = new TransitOverlay(
										PoiTrafficActivity.this, mMapView);
								// 此处仅展示一个方案
								MKTransitRoutePlan plan = res.getPlan(0);
								routeOverlay.setData(plan);
								int distance = plan.getDistance();
								int distanceTemp = distance / 1000;
								// Same estimate at 20 km/h. For example, 45 km gives 2 hours and
								// (45 % 20) / 20 * 60 = 15 minutes.
								int hours = (int) Math.floor(distanceTemp
										/ busSpeed);
								if (distanceTemp > 0) {
									int min = (int) (((float) (distanceTemp % busSpeed) / busSpeed) * 60);
									distanceAndTime = "约" + distanceTemp + "公里/"
											+ hours + "小时" + min + "分钟";
								} else {
									// 20000 / 60 truncates to 333 metres per minute, so 800 m
									// gives 2 minutes.
									int minuite = (int) ((float) distance / ((float) ((busSpeed * 1000) / 60)));
									if (minuite <= 0) {
										minuite = 1;
									}
									distanceAndTime = "约" + distance + "米/" + hours
											+ "小时" + minuite + "分钟";
								}
								routePlan.setText(distanceAndTime);
								mMapView.getOverlays().add(routeOverlay);
								mMapView.invalidate();
								mMapView.getController()
										.animateTo(res.getStart().pt);
								showRoutePlanDetail();
							}
						} else {
							Message msg = new Message();
							msg.what = 6;
							msg.obj = "抱歉,未找到该地点的公交路线!";
							mHandler.sendMessage(msg);
						}
					} catch (NullPointerException e) {
						e.printStackTrace();
					}catch (Exception e) {
						e.printStackTrace();
					}
				}

				// 步行路线搜索
				@Override
				public void onGetWalkingRouteResult(MKWalkingRouteResult res,
						int error) {
					try {
						if (error == 0 && res != null) {
							if (mMapView != null) {
								mMapView.getOverlays().clear();
								RouteOverlay routeOverlay = new RouteOverlay(
										PoiTrafficActivity.this, mMapView);
								// 此处仅展示一个方案
								walkingPlan = res.getPlan(0);
								routeOverlay.setData(res.getPlan(0).getRoute(0));
								int distance = res.getPlan(0).getRoute(0)
										.getDistance();
								int distanceTemp = distance / 1000;
								int hours = (int) Math.floor(distanceTemp
										/ walkingSpeed);
								if (distanceTemp > 0) {
									// At 5 km/h, 12 km gives 2 hours and (12 % 5) / 5 * 60 = 24
									// minutes.
									int min = (int) (((float) (distanceTemp % walkingSpeed) / walkingSpeed) * 60);
									distanceAndTime = "约" + distanceTemp+ "公里/" + hours + "小时" + min + "分钟";
								} else {
									// 5000 / 60 truncates to 83 metres per minute, so 800 m
									// becomes 800 / 83 = 9.6, shown as 9 minutes.
									int minuite = (int) ((float) distance
											/ ((float) ((walkingSpeed * 1000) / 60)));
									if (minuite <= 0) {
										minuite = 1;
									}
									distanceAndTime = "约" + distance + "米/" + hours
											+ "小时" + minuite + "分钟";
								}
								routePlan.setText(distanceAndTime);
								mMapView.getOverlays().add(routeOverlay);
								mMapView.invalidate();
								mMapView.getController().animateTo(res.getStart().pt);
								showRoutePlanDetail();
							}
						} else {
							Message msg = new Message();
							msg.what = 6;
							msg.obj = "抱歉,未找到该地点的步行路线!";
							mHandler.sendMessage(msg);
						}
					}catch (NullPointerException e) {
						e.printStackTrace();
					}catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onGetAddrResult(MKAddrInfo result, int iError) {
					// The reverse-geocode reply from getAddressString fills the start-address
					// label; a null result leaves the label as it was.
					if (result != null) {
						myLocation.setText(result.strAddr);
					}
				}

				@Override
				public void onGetPoiResult(MKPoiResult res, int type, int error) {
				}

				@Override
				public void onGetBusDetailResult(MKBusLineResult result,
						int iError) {
				}
			});

			// The reverse geocode must come after init, because getAddressString calls mSearch.
			getAddressString();

			routeTarget.setText(SystemContext.getPoiDetailVO().getName());

			// The first search is delayed two seconds and runs through the handler, so it executes
			// on the main thread after resume has finished.
			mHandler.postDelayed(new FirstDrivingSearch(), 2 * 1000);
		}
	}

	/**
	 * Rebuilds the plan list from scratch for the mode in planType, using whichever stored result
	 * matches that mode.
	 */
	private void showRoutePlanDetail() {
		layoutPlanDetail.removeAllViews();
		if (planType == 0 && drivingPlan != null) {
			// 驾车详情
			TextView textView0 = new TextView(mContext);
			textView0.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			textView0.setText("全程");
			textView0.setPadding(0, 10, 0, 0);
			textView0.setTextSize(16);
			textView0.setTextColor(mContext.getResources().getColor(R.color.greennomal));
			layoutPlanDetail.addView(textView0);

			LinearLayout titleLayout = new LinearLayout(mContext);
			titleLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			titleLayout.setPadding(10, 10, 10, 0);
			

			TextView textView1 = new TextView(mContext);
			textView1.setText(distanceAndTime);
			textView1.setPadding(0, 0, 10, 0);
			textView1.setTextSize(16);
			textView1.setTextColor(mContext.getResources().getColor(R.color.black));
			titleLayout.addView(textView1);
			
			btnPolicy = new Button(mContext);
			btnPolicy.setTextSize(16);
			btnPolicy.setTextColor(mContext.getResources().getColor(R.color.gray));
			btnPolicy.setBackgroundResource(R.drawable.routeplan_spinner_bg);
			// The label follows drivingPolicy, so it shows the policy of the search just completed
			// when the user picked one in the dialog.
			btnPolicy.setText(drivingRouteNames[drivingPolicy]);
			btnPolicy.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			btnPolicy.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showDrivingPolicy();
				}
			});
			titleLayout.addView(btnPolicy);
			layoutPlanDetail.addView(titleLayout);

			// Step rows are added after the header so they appear below the summary and policy
			// button.
			onDrivingSelected();// 显示驾车方案的各步骤
		} else if (planType == 1 && transitRes != null) {
			// 公交详情
			int plancount = transitRes.getNumPlan();
			// One collapsible row per transit plan, numbered from 1.
			for (int i = 0; i < plancount; i++) {// 多少条方案
				MKTransitRoutePlan plan = transitRes.getPlan(i);
				// 方案的总距离和预计时间
				int distance = plan.getDistance() / 1000;
				// Only whole kilometres are used here. For example, 45 km at 20 km/h reads 2 h 15
				// min, and a plan under 1 km shows 0 km and 0 minutes.
				int hours = (int) Math.floor(distance / busSpeed);
				int min = (int) (((float) (distance % busSpeed) / busSpeed) * 60);
				String disTime = "约" + distance + "公里/" + hours + "小时" + min + "分钟";
				String lineName = "";
				LayoutInflater mInflater = LayoutInflater.from(mContext);
				LinearLayout lineRow = (LinearLayout) mInflater.inflate(R.layout.routeplan_bus_row1, null);
				final ImageView spinerImage = (ImageView)lineRow.findViewById(R.id.spinerImage);
				LinearLayout busLineTitle = (LinearLayout)lineRow.findViewById(R.id.busLineTitle);
				busLineTitle.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Assumes the clicked title's parent holds the detail container as child
						// 1; the toggle flips its visibility and swaps the arrow image to match.
						LinearLayout busLineDetail = (LinearLayout) ((LinearLayout)v.getParent()).getChildAt(1);
						if (busLineDetail.getVisibility()==View.VISIBLE) {
							spinerImage.setImageResource(R.drawable.spinner_bg);
							busLineDetail.setVisibility(View.GONE);
						}else{
							spinerImage.setImageResource(R.drawable.spinner_bg_up);
							busLineDetail.setVisibility(View.VISIBLE);
						}
					}
				});
				TextView numText = (TextView) lineRow.findViewById(R.id.lineNum);
				numText.setText(String.valueOf(i + 1));
				// 方案的距离和时间
				TextView disTimeText = (TextView) lineRow.findViewById(R.id.lineDisTime);
				disTimeText.setText(disTime);

				LinearLayout layoutLineDetail = (LinearLayout) lineRow.findViewById(R.id.layoutLineDetail);
				// 公交线路的详情

				int routeCount = plan.getNumRoute();
				int lineCount = plan.getNumLines();
				int lineNum = 0;
				for (int x = 0; x < routeCount; x++) {
					MKRoute route = plan.getRoute(x);
					if (route.getDistance() > 0) {
						// A walk with no matching line left is the final walk, so it ends at the
						// destination instead of a boarding stop.
						if (lineNum <= lineCount - 1) {
							LinearLayout detail = (LinearLayout) mInflater.inflate(R.layout.routeplan_bus_row2, null);
							ImageView stepImage = (ImageView) detail.findViewById(R.id.stepImage);
							TextView stepDetail = (TextView) detail.findViewById(R.id.stepDetail);
							stepDetail.setText("步行约"+ route.getDistance() + "米,到达"+ plan.getLine(lineNum).getGetOnStop().name);
							stepImage.setImageResource(R.drawable.walk);
							layoutLineDetail.addView(detail);
						} else {
							LinearLayout detail = (LinearLayout) mInflater.inflate(R.layout.routeplan_bus_row2, null);
							ImageView stepImage = (ImageView) detail.findViewById(R.id.stepImage);
							TextView stepDetail = (TextView) detail.findViewById(R.id.stepDetail);
							stepDetail.setText("步行约"+ route.getDistance() + "米,到达终点");
							stepImage.setImageResource(R.drawable.walk);
							layoutLineDetail.addView(detail);
						}
					}

					// The ride row is added only while lines remain; line type 0 is labelled bus
					// and any other type subway.
					if (lineCount > lineNum) {// 显示乘坐公交地铁
						MKLine line = plan.getLine(lineNum);
						String s = line.getType() == 0 ? "公交" : "地铁";
						int numViaStops = line.getNumViaStops();
						String offStop = line.getGetOffStop().name;
						String title = line.getTitle();
						StringBuffer sb = new StringBuffer();
						sb.append("乘坐");
						sb.append(s);
						sb.append(title);
						sb.append(",经过" + numViaStops + "站 ,");
						sb.append("到达" + offStop);

						LinearLayout detail = (LinearLayout) mInflater.inflate(R.layout.routeplan_bus_row2, null);
						ImageView stepImage = (ImageView) detail.findViewById(R.id.stepImage);
						TextView stepDetail = (TextView) detail.findViewById(R.id.stepDetail);
						stepDetail.setText(sb.toString());
						stepImage.setImageResource(R.drawable.bus);
						layoutLineDetail.addView(detail);
						lineName = lineName + title + "-->";
					}
					// lineNum advances once per route, including routes with zero distance, which
					// keeps the route and line indexes aligned.
					lineNum++;
					
					// The joined line names lose their trailing "-->". Because this runs on every
					// pass, the label ends up with the full chain.
					TextView nameText = (TextView) lineRow.findViewById(R.id.lineName);
					if (lineName.length() > 0) {
						nameText.setText(lineName.substring(0, lineName.length() - ("-->").length()));
					}
				}
				layoutPlanDetail.addView(lineRow);
			}
		} else if (planType == 2 && walkingPlan != null) {
			// 步行详情
			TextView textView0 = new TextView(mContext);
			textView0.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			textView0.setText("全程");
			textView0.setPadding(0, 10, 0, 0);
			textView0.setTextSize(16);
			textView0.setTextColor(mContext.getResources().getColor(R.color.greennomal));
			layoutPlanDetail.addView(textView0);

			LinearLayout titleLayout = new LinearLayout(mContext);
			titleLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			titleLayout.setPadding(10, 10, 10, 0);
			
			TextView textView1 = new TextView(mContext);
			textView1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			textView1.setText(distanceAndTime);
			textView1.setTextSize(16);
			textView1.setTextColor(mContext.getResources().getColor(R.color.black));
			titleLayout.addView(textView1);
			layoutPlanDetail.addView(titleLayout);
			
			MKRoute mkRoute = walkingPlan.getRoute(0);
			LayoutInflater mInflater = LayoutInflater.from(mContext);
			int count = mkRoute.getNumSteps();
			// The loop stops at count - 1, so the route's last step is not listed.
			for (int i = 0; i < count - 1; i++) {
				MKStep mkStep = mkRoute.getStep(i);
				LinearLayout row = (LinearLayout) mInflater.inflate(R.layout.routeplan_walking_row, null);
				ImageView stepImage = (ImageView) row.findViewById(R.id.stepImage);
				TextView stepDetail = (TextView) row.findViewById(R.id.stepDetail);

				stepDetail.setText(mkStep.getContent());
				stepImage.setImageResource(getStepImage(mkStep.getContent()));
				layoutPlanDetail.addView(row);
			}
		}
	}

	/**
	 * Policy values passed to setDrivingPolicy; they also index drivingRouteNames.
	 */
	private static final int ECAR_TIME_FIRST = 0; // 时间最短
	private static final int ECAR_DIS_FIRST = 1; // 距离最短
	private static final int ECAR_FEE_FIRST = 2; // 费用最少

	/**
	 * 驾车策略
	 */
	private void showDrivingPolicy() {
		// Any dialog still open is dismissed first, so only one policy dialog exists at a time.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(PoiTrafficActivity.this);
		builder.setTitle("选择筛选条件");
		builder.setSingleChoiceItems(
				drivingRouteNames, 0,new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						drivingPolicy = which;
						if (drivingPolicy == ECAR_TIME_FIRST) {
							Log.d(TAG, "showDrivingLine>>>>>>>>>>>>>>>>>>>>ECAR_TIME_FIRST");
							showDrivingLine(ECAR_TIME_FIRST);
						} else if (drivingPolicy == ECAR_DIS_FIRST) {
							Log.d(TAG, "showDrivingLine>>>>>>>>>>>>>>>>>>>>ECAR_DIS_FIRST");
							showDrivingLine(ECAR_DIS_FIRST);
						} else if (drivingPolicy == ECAR_FEE_FIRST) {
							Log.d(TAG, "showDrivingLine>>>>>>>>>>>>>>>>>>>>ECAR_FEE_FIRST");
							showDrivingLine(ECAR_FEE_FIRST);
						}
						// This is the callback's own dialog parameter, which shadows the field of
						// the same name.
						dialog.dismiss();
					}
				});
		
		 dialog = builder.create();
		 dialog.show();
	}

	/**
	 * Requires drivingPlan to be non-null; showRoutePlanDetail checks that before calling.
	 */
	private void onDrivingSelected() {
		LayoutInflater mInflater = LayoutInflater.from(mContext);
		MKRoute mkRoute = drivingPlan.getRoute(0);
		int count = mkRoute.getNumSteps();
		// As with walking, the last step is skipped.
		for (int i = 0; i < count - 1; i++) {
			MKStep mkStep = mkRoute.getStep(i);
			LinearLayout row = (LinearLayout) mInflater.inflate(R.layout.routeplan_driving_row, null);
			ImageView stepImage = (ImageView) row.findViewById(R.id.stepImage);
			TextView stepDetail = (TextView) row.findViewById(R.id.stepDetail);

			stepDetail.setText(mkStep.getContent());
			stepImage.setImageResource(getStepImage(mkStep.getContent()));
			layoutPlanDetail.addView(row);
		}
	}

	/**
	 * The checks run in order and the first matching phrase wins, so text containing both "直行" and
	 * "右转" gets the straight-ahead icon. Text with no listed phrase also gets the straight-ahead
	 * icon.
	 */
	private int getStepImage(String content) {
		int id = R.drawable.zhixing;
		if (content.indexOf("直行") != -1) {
			id = R.drawable.zhixing;
		} else if (content.indexOf("右前方") != -1) {
			id = R.drawable.youqianfang;
		} else if (content.indexOf("左前方") != -1) {
			id = R.drawable.zuoqianfang;
		} else if (content.indexOf("调头") != -1) {
			id = R.drawable.diaotou;
		} else if (content.indexOf("右转") != -1) {
			id = R.drawable.youzhuan;
		} else if (content.indexOf("左转") != -1) {
			id = R.drawable.zuozhuan;
		} else if (content.indexOf("终点") != -1) {
			id = R.drawable.zhongdian;
		}
		return id;
	}
	private void showDrivingLine(int policy) {
		// Message 25 shows the progress text and refreshes the target labels before the
		// asynchronous search starts; the result arrives in onGetDrivingRouteResult.
		Message msg = new Message();
		msg.what = 25;
		msg.obj = getString(R.string.map_getting_driving_routeplan);
		mHandler.sendMessage(msg);

		GeoPoint pt1 = new GeoPoint(
				(int) (addressVo.getLat() * 1E6),
				(int) (addressVo.getLng() * 1E6));
		MKPlanNode stNode = new MKPlanNode();
		stNode.pt = pt1;

		GeoPoint pt2 =  new GeoPoint(
				(int) (SystemContext.getPoiDetailVO().getLat() * 1E6),
				(int) (SystemContext.getPoiDetailVO().getLng() * 1E6));
		MKPlanNode enNode = new MKPlanNode();
		enNode.pt = pt2;
		// The policy is set on the shared search object just before the search, so it applies to
		// this request.
		mSearch.setDrivingPolicy(policy);
		mSearch.drivingSearch(addressVo.getName(), stNode, SystemContext
				.getPoiDetailVO().getName(), enNode);
	}

	/**
	 * Asynchronous; the address text comes back in onGetAddrResult.
	 */
	private void getAddressString() {
		GeoPoint pt = new GeoPoint((int) (addressVo.getLat() * 1E6),
				(int) (addressVo.getLng() * 1E6));
		mSearch.reverseGeocode(pt);
	}

	/**
	 * Transit search uses the start coordinates but names the end node only, resolved within the
	 * POI's city name.
	 */
	private void showBusLine(int policy) {
		Message msg = new Message();
		msg.what = 25;
		msg.obj = getString(R.string.map_getting_bus_routeplan);
		mHandler.sendMessage(msg);

		GeoPoint pt1 = new GeoPoint((int) (addressVo.getLat() * 1E6),
				(int) (addressVo.getLng() * 1E6));
		MKPlanNode stNode = new MKPlanNode();
		stNode.pt = pt1;

		MKPlanNode enNode = new MKPlanNode();
		enNode.name = SystemContext.getPoiDetailVO().getName();
		
		mSearch.setTransitPolicy(policy);
		Log.d(TAG, "showBusLine>>>>>>>>>>>>>>>>>>>>>>>city:" + buscity);
		mSearch.transitSearch(SystemContext.getPoiDetailVO().getCityname(),stNode, enNode);
	}

	/**
	 * Builds the same start and end nodes as driving, but its result is handled by
	 * onGetWalkingRouteResult.
	 */
	private void showWalkingLine(int policy) {
		Message msg = new Message();
		msg.what = 25;
		msg.obj = getString(R.string.map_getting_walking_routeplan);
		mHandler.sendMessage(msg);

		GeoPoint pt1 = new GeoPoint((int) (addressVo.getLat() * 1E6),
				(int) (addressVo.getLng() * 1E6));
		MKPlanNode stNode = new MKPlanNode();
		stNode.pt = pt1;
		
		GeoPoint pt2 =  new GeoPoint(
				(int) (SystemContext.getPoiDetailVO().getLat() * 1E6),
				(int) (SystemContext.getPoiDetailVO().getLng() * 1E6));
		MKPlanNode enNode = new MKPlanNode();
		enNode.pt = pt2;
		mSearch.setDrivingPolicy(policy);
		mSearch.walkingSearch(addressVo.getName(), stNode, SystemContext
				.getPoiDetailVO().getName(), enNode);
	}

	@Override
	protected void onPause() {
		// The map manager is stopped while the activity is hidden and restarted in onResume.
		super.onPause();
		if (SystemContext.getmBMapMan() != null) {
			SystemContext.getmBMapMan().stop();
		}
	}

	@Override
	protected void onResume() {
		// iniMKSearch runs only when the map manager exists, so no searches are set up without
		// one.
		super.onResume();
		if (SystemContext.getmBMapMan() != null) {
			SystemContext.getmBMapMan().start();
			iniMKSearch();
		}
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	public void onClick(View view) {
		// Any exception from a handler below is printed and dropped; for example, a mode button
		// pressed before mSearch exists throws a NullPointerException that ends here.
		try {
			switch (view.getId()) {
			case R.id.btnBack:
				// Mirrors the back key: the first press returns from the plan list to the map, and
				// a press on the map finishes the activity.
				if (planScrollView.getVisibility() == View.VISIBLE) {
					planScrollView.setVisibility(View.GONE);
					frameMap.setVisibility(View.VISIBLE);
					frameMap.startAnimation(Tools.getAnimLeftButtom()[0]);
				} else {
					finish();
				}
				break;
			case R.id.layoutPlanTitle:
				// Hides the map and shows the plan list, each with its animation.
				frameMap.setVisibility(View.GONE);
				frameMap.startAnimation(Tools.getAnimRightTop()[1]); 
				planScrollView.setVisibility(View.VISIBLE);
				planScrollView.startAnimation(Tools.getAnimLeftButtom()[0]); 
				break;
			case R.id.layoutMylocation:
				// Both pickers open the same activity; only the request code tells
				// onActivityResult which end to replace.
				Intent it = new Intent();
				it.setClass(mContext, PoiListSelectActivity.class);
				startActivityForResult(it, ACTIVITY_REQUEST_CODE_FROM);
				break;
			case R.id.layoutTargetlocation://选择目的地
				it = new Intent();
				it.setClass(mContext, PoiListSelectActivity.class);
				startActivityForResult(it, ACTIVITY_REQUEST_CODE_TARGET);
				break;
				
			case R.id.btnMapLeft:
				// Each mode button highlights itself, sets planType through changeBackground, then
				// starts that mode's search; driving also resets the remembered policy to
				// time-first.
				changeBackground(0);
				drivingPolicy = ECAR_TIME_FIRST;
				showDrivingLine(ECAR_TIME_FIRST);
				break;
			case R.id.btnMapCenter:
				changeBackground(1);
				showBusLine(3);
				break;
			case R.id.btnMapRight:
				changeBackground(2);
				showWalkingLine(5);
				break;
			default:
				break;
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled; a cancelled pick changes nothing.
		switch (resultCode) {
		case RESULT_OK:
			if (requestCode == ACTIVITY_REQUEST_CODE_FROM) {// 选择了起始地址,重新规划路线
				// The picked AddressVO arrives under the "addr" extra and becomes the new start
				// point.
				addressVo = (AddressVO) data.getSerializableExtra("addr");
				myLocation.setText(addressVo.getName());
				if (planType == 0) {
					showDrivingLine(drivingPolicy);
				} else if (planType == 1) {
					showBusLine(3);
				} else if (planType == 2) {
					showWalkingLine(5);
				}
			}else if(requestCode == ACTIVITY_REQUEST_CODE_TARGET){//选择了目标地址
				AddressVO targetVo = (AddressVO) data.getSerializableExtra("addr");
				// The picked address is copied into a new PoiDetailVO and stored globally, so
				// every later search and label uses it as the target.
				PoiDetailVO vo = new PoiDetailVO();
				vo.setLat(targetVo.getLat());
				vo.setLng(targetVo.getLng());
				vo.setName(targetVo.getName());
				vo.setCityname(targetVo.getCityname());
				SystemContext.setPoiDetailVO(vo);
				// Re-centres the map and adds a marker and pop view for the new target before
				// searching again.
				showLocationPoi();
				if (planType == 0) {
					showDrivingLine(drivingPolicy);
				} else if (planType == 1) {
					showBusLine(3);
				} else if (planType == 2) {
					showWalkingLine(5);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Resets all three buttons to their normal background, then highlights the chosen one; a type
	 * outside 0..2 leaves none highlighted.
	 */
	private void changeBackground(int type) {
		planType = type;
		btnMapLeft.setBackgroundResource(R.drawable.map_menu_left_nomal);
		btnMapCenter.setBackgroundResource(R.drawable.map_menu_center_nomal);
		btnMapRight.setBackgroundResource(R.drawable.map_menu_right_nomal);
		if (type == 0) {
			btnMapLeft.setBackgroundResource(R.drawable.map_menu_left_focus);
		} else if (type == 1) {
			btnMapCenter.setBackgroundResource(R.drawable.map_menu_center_focus);
		} else if (type == 2) {
			btnMapRight.setBackgroundResource(R.drawable.map_menu_right_focus);
		}
	}

	/**
	 * Created with the activity's thread, so search callbacks post UI changes through it.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				// Message 0 shows the network error toast; the removeMessages calls drop any
				// queued duplicates of the same kind.
				Tools.showLongToast(PoiTrafficActivity.this, getString(R.string.network_error));
				removeMessages(0);
				break;
			case 6:
				// Message 6 carries failure text, shown as a toast and in the summary line.
				if (msg.obj != null) {
					Toast.makeText(PoiTrafficActivity.this, msg.obj.toString(),Toast.LENGTH_LONG).show();
					routePlan.setText(msg.obj.toString());
				}
				removeMessages(6);
				break;
			case 25:
				// Message 25 carries progress text and re-reads the target name, which may have
				// changed after a target pick.
				if (msg.obj != null) {
					Tools.showLongToast(mContext, msg.obj.toString());
					routeTarget.setText(SystemContext.getPoiDetailVO().getName());
					routePlan.setText(msg.obj.toString());
					targetPoiName.setText(SystemContext.getPoiDetailVO()
							.getName());
				}
				removeMessages(25);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Posted once by iniMKSearch to run the first search after the two-second delay.
	 */
	class FirstDrivingSearch implements Runnable {
		public void run() {
			// The first search is time first, as the policy button shows.
			showDrivingLine(ECAR_TIME_FIRST);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyevent) {
		// Returns false for a handled back press and passes every other key to the superclass.
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& keyevent.getRepeatCount() == 0) {
			// Same toggle as the back button: the plan list closes first, and the activity
			// finishes only from the map view.
			if (planScrollView.getVisibility() == View.VISIBLE) {
				planScrollView.setVisibility(View.GONE);
				planScrollView.startAnimation(Tools.getAnimRightTop()[1]);
				frameMap.setVisibility(View.VISIBLE);
				frameMap.startAnimation(Tools.getAnimLeftButtom()[0]);
			} else {
				finish();
			}
		} else {
			flag = super.onKeyDown(keyCode, keyevent);
		}
		return flag;
	}
}
