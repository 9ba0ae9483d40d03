/*
 * Robolectric tests of the home screen: the side menu's entries and what each one starts or sets
 * in SystemContext, the exit dialog, and the near-by entry, which depends on the device's last GPS
 * fix.
 */
package com.elvora.glshaoguan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.elvora.glshaoguan.util.SystemContext;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home screen, its side menu and the exit question. */
public class HomeTest extends AppTestCase {

	@Test
	public void menuOpensEverySection() throws Exception {
		MainActivity home = start(MainActivity.class);
		View menu = home.findViewById(R.id.leftLayout);
		// btnMenu shows the side menu, and layoutHome hides it again.
		click(home, R.id.btnMenu);
		assertEquals(View.VISIBLE, menu.getVisibility());
		click(home, R.id.layoutHome);
		assertEquals(View.GONE, menu.getVisibility());
		Object[][] entries = { { R.id.layoutBidu, BiduActivity.class }, { R.id.layoutGonglue, GonglueActivity.class },
				{ R.id.layout3, RoadActivity.class }, { R.id.layoutTraffic, JiaotongActivity.class },
				{ R.id.layoutMore, MoreActivity.class } };
		for (Object[] entry : entries) {
			click(home, (Integer) entry[0]);
			// getNextStartedActivity removes the intent it returns, so each check sees only the
			// start caused by the click just before it.
			assertEquals(((Class<?>) entry[1]).getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
		Object[][] categories = { { R.id.layoutJingdian, "景点", "10000" }, { R.id.layoutLive, "住宿", "18000" },
				{ R.id.layoutFood, "美食", "17000,16100" } };
		for (Object[] category : categories) {
			// Each category click starts the POI list and leaves its tag, feature ids and city id
			// in SystemContext's shared PoiDetailVO.
			click(home, (Integer) category[0]);
			assertEquals(PoiListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
			assertEquals(category[1], SystemContext.getPoiDetailVO().getDefaulttag());
			assertEquals(category[2], SystemContext.getPoiDetailVO().getFeatureid());
			assertEquals(290, SystemContext.getPoiDetailVO().getCityId());
		}
		click(home, R.id.layoutExit);
		AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定要退出程序吗？", shadowOf(exit).getTitle().toString());
		// Choosing the negative button must leave the home screen running.
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(!home.isFinishing());
	}

	@Test
	public void nearOpensAroundTheUsersLastFix() throws Exception {
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(24.8108);
		fix.setLongitude(113.5975);
		// The provider and its last fix are set before start, because the assertions right after
		// setup already expect the location to be read.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		MainActivity home = start(MainActivity.class);
		assertNotNull(SystemContext.getmBMapMan());
		// Coordinates are doubles, so they are compared within 1e-9.
		assertEquals(24.8108, ((AppApplication) home.getApplication()).getAddressVO().getLat(), 1e-9);
		click(home, R.id.layoutNear);
		Activity near = next(home, NearByActivity.class);
		assertEquals("附近", text(near, R.id.poiListTitle));
		// The near-by screen uses the user's fix: the fix's longitude reaches SystemContext's
		// PoiDetailVO.
		assertEquals(113.5975, SystemContext.getPoiDetailVO().getLng(), 1e-9);
	}
}
