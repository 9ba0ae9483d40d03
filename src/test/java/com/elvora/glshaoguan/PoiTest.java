/*
 * Robolectric tests of the place screens: a category list and its map mode, a place's detail with
 * its album, notes and posts tabs, and the picture viewer's pinch and drag. They also cover the
 * nearby filters, route planning, and the place search that supplies a route start. The static
 * helpers are shared with other test classes: rows and names read any adapter, and detail opens a
 * place and waits for its data in SystemContext. tapMap taps a map pixel and touch builds
 * multi-pointer events. Native graphics mode lets pixelAtCorner read pixels that were really
 * drawn.
 */
package com.elvora.glshaoguan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.MapView;
import com.elvora.glshaoguan.control.LinearLayoutForListView;
import com.elvora.glshaoguan.lib.PullToRefreshGridView;
import com.elvora.glshaoguan.lib.PullToRefreshListView;
import com.elvora.glshaoguan.util.SystemContext;
import com.elvora.glshaoguan.vo.AddressVO;
import com.elvora.glshaoguan.vo.PoiVO;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Places by category, a place's detail and its tabs, and routes to it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PoiTest extends AppTestCase {

	/**
	 * Runs before each test. Clearing the application's address means every test starts with no
	 * current location, whatever an earlier test set through setAddressVO.
	 */
	@Before
	public void openHome() {
		// the home screen creates the map engine that the map screens use
		start(MainActivity.class);
		((AppApplication) org.robolectric.RuntimeEnvironment.getApplication()).setAddressVO(null);
	}

	/**
	 * Condition for waitFor that turns true once the list has an adapter holding at least n items.
	 * The null check lets polling begin before any adapter is attached. n is a lower bound, not an
	 * exact size.
	 */
	static Callable<Boolean> rows(final AdapterView<?> list, final int n) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() >= n;
			}
		};
	}

	/**
	 * Joins every item's name, each followed by a comma, so places A and B give "A,B,". Any item
	 * that is not a PoiVO is cast to AddressVO, so another item type throws ClassCastException.
	 */
	static String names(ListAdapter adapter) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			sb.append(item instanceof PoiVO ? ((PoiVO) item).getName() : ((AddressVO) item).getName()).append(',');
		}
		return sb.toString();
	}

	/**
	 * Stores the place code, opens the detail screen and blocks until SystemContext holds the
	 * detail for that same code. A detail left over from an earlier call with another code
	 * therefore cannot satisfy the wait. The extra 100 ms of idle time lets work posted after the
	 * load run before callers read the views.
	 */
	static PoiDetailActivity detail(String code) throws Exception {
		SystemContext.setPoicode(code);
		PoiDetailActivity d = start(PoiDetailActivity.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return SystemContext.getPoiDetailVO() != null && code.equals(SystemContext.getPoiDetailVO().getCode());
			}
		});
		idleFor(100);
		return d;
	}

	/**
	 * Sends a down and an up at one pixel, 10 ms apart, as a tap. The y value is raised by 10 px
	 * because ItemizedOverlay bounds its markers upward from their bottom-centre anchor, so a tap
	 * exactly on the anchor would fall on the marker's edge.
	 */
	static void tapMap(MapView map, Point p) {
		map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p.x, p.y - 10, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, p.x, p.y - 10, 0));
	}

	@Test
	public void categoryListsItsPlacesAndSwitchesToTheMap() throws Exception {
		MainActivity home = start(MainActivity.class);
		click(home, R.id.layoutFood);
		PoiListActivity list = next(home, PoiListActivity.class);
		assertEquals("美食", text(list, R.id.poiListTitle));
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.listview)).getRefreshableView();
		waitFor(rows(rows, 3));
		assertEquals("风度路美食街,三鸟面馆,丹霞山农家菜,", names(rows.getAdapter()));
		// a row reused for a place with no avatar keeps the placeholder when the earlier avatar arrives
		((PoiVO) rows.getAdapter().getItem(1)).setAvatar("");
		ImageView avatar = reusedRowPicture(rows.getAdapter(), rows, R.id.avatar);
		assertEquals(R.drawable.loading, shadowOf(avatar.getDrawable()).getCreatedFromResId());
		click(list, R.id.mapMode);
		MapView map = (MapView) list.findViewById(R.id.bmapView);
		assertEquals(View.VISIBLE, map.getVisibility());
		assertEquals("列表", text(list, R.id.mapMode));
		// Lets the map lay out, so that its width and height are non-zero before they are halved
		// to find the centre.
		idleFor(100);
		// the map is centred on the first place: a tap on its marker opens it
		tapMap(map, new Point(map.getWidth() / 2, map.getHeight() / 2));
		next(list, PoiDetailActivity.class);
		// The tap opens the detail of the first listed place, the one the map is centred on.
		assertEquals("sg2001", SystemContext.getPoicode());
	}

	@Test
	public void detailShowsNamePriceTagsAndSwitchesTabs() throws Exception {
		PoiDetailActivity d = detail("sg1001");
		assertEquals("丹霞山", text(d, R.id.poiTitle));
		// The ticket price is shown as a decimal followed by the currency unit; a price of 150
		// becomes "150.0元".
		assertEquals("150.0元", text(d, R.id.ticket));
		assertEquals("景点", text(d, R.id.label));
		assertEquals("0751-6291306", text(d, R.id.telephone));
		click(d, R.id.menuSecond);
		idleFor(1100);
		assertEquals(View.VISIBLE, d.findViewById(R.id.albumLayout).getVisibility());
		AdapterView<?> grid = ((PullToRefreshGridView) d.findViewById(R.id.gridView)).getRefreshableView();
		assertEquals(3, grid.getAdapter().getCount());
		click(d, R.id.menuThird);
		ListView notes = ((PullToRefreshListView) d.findViewById(R.id.youjiListview)).getRefreshableView();
		waitFor(rows(notes, 2));
		assertEquals(View.VISIBLE, d.findViewById(R.id.youjiLayout).getVisibility());
		click(d, R.id.menuFourth);
		ListView posts = ((PullToRefreshListView) d.findViewById(R.id.dongtaiListView)).getRefreshableView();
		waitFor(rows(posts, 2));
		assertEquals(View.VISIBLE, d.findViewById(R.id.dongtaiLayout).getVisibility());
		// back on the notes, a pull loads the page after the first
		click(d, R.id.menuThird);
		PullToRefreshListView morenotes = (PullToRefreshListView) d.findViewById(R.id.youjiListview);
		// Selecting row 9 scrolls towards the end of the first page. The drag of -400 px then
		// pulls from the bottom edge, which asks for the next page, so waitFor expects 11 entries.
		notes.setSelection(9);
		idleFor(100);
		drag(morenotes, -400);
		waitFor(ArticlesTest.count(morenotes, 11));
	}

	@Test
	public void albumCellOpensThatPicture() throws Exception {
		PoiDetailActivity d = detail("sg1001");
		click(d, R.id.menuSecond);
		idleFor(1100);
		AdapterView<?> grid = ((PullToRefreshGridView) d.findViewById(R.id.gridView)).getRefreshableView();
		// Position 1 is the second cell, so the viewer opens on picture 2 of 3.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		PoiAlbumActivity album = next(d, PoiAlbumActivity.class);
		waitForText(album, R.id.indexNum, "2/3");
		assertEquals("丹霞山 图2", text(album, R.id.picDesc));
		// the picture is fitted to the screen, two fingers spread apart zoom it, and after one lifts
		// the other drags it only as far as it moves
		final LinearLayout frame = (LinearLayout) album.findViewById(R.id.imageLinear);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return frame.getChildCount() == 1 && frame.getChildAt(0) instanceof ViewScroll;
			}
		});
		idleFor(100);
		View picture = frame.getChildAt(0);
		// Before any gesture, the picture fitted to the screen leaves the corner pixel
		// transparent, which means it does not cover the whole view.
		assertEquals(0, Color.alpha(pixelAtCorner(picture)));
		float cx = picture.getWidth() / 2f, cy = picture.getHeight() / 2f;
		// Pointer 0 goes down 50 px above the centre, then pointer 1 joins 50 px below it. The
		// pointer index is packed into the action with ACTION_POINTER_INDEX_SHIFT, so the event
		// reads as the second finger going down.
		picture.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, cx, cy - 50));
		picture.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy - 50, cx, cy + 50));
		// Both fingers move apart, from 100 px to 200 px between them, which doubles their spread.
		// The zoomed picture now reaches the corner, so its pixel turns opaque.
		picture.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, cx, cy - 100, cx, cy + 100));
		assertEquals(255, Color.alpha(pixelAtCorner(picture)));
		// Pointer 1 lifts, and the remaining finger then moves from cy-100 to cy+101, about 200 px
		// down. A single x,y pair makes touch build a one-pointer event for that move.
		picture.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP, cx, cy - 100, cx, cy + 100));
		picture.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, cx, cy + 101));
		assertEquals(255, Color.alpha(pixelAtCorner(picture)));
	}

	/**
	 * Draws the view into a new ARGB bitmap of its own size and reads the pixel at (2,2); the
	 * alpha shows whether anything was drawn at the top-left. The view must already be laid out,
	 * because a zero width or height makes createBitmap throw.
	 */
	static int pixelAtCorner(View v) {
		Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(bitmap));
		return bitmap.getPixel(2, 2);
	}

	/**
	 * Builds a MotionEvent from x,y pairs, one pointer per pair, with ids 0, 1 and so on.
	 * touch(MOVE, 10, 20, 30, 40) gives two pointers, at (10,20) and (30,40). The count is
	 * xy.length / 2, so an odd trailing value is dropped.
	 */
	static MotionEvent touch(int action, float... xy) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xy.length / 2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < props.length; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Down time and event time are 0, meta and button state are 0, and precision is 1 on both
		// axes. Device, edge flags, source and flags are all 0.
		return MotionEvent.obtain(0, 0, action, props.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void headerPhotoOpensTheImpressions() throws Exception {
		PoiDetailActivity d = detail("sg1001");
		click(d, R.id.layoutImpress);
		PoiImpressActivity impress = next(d, PoiImpressActivity.class);
		waitForText(impress, R.id.picName, "丹霞山");
		assertEquals("世界自然遗产，红石丹崖", text(impress, R.id.picDesc));
	}

	@Test
	public void postOpensWithItsComments() throws Exception {
		PoiDetailActivity d = detail("sg1001");
		click(d, R.id.menuFourth);
		ListView posts = ((PullToRefreshListView) d.findViewById(R.id.dongtaiListView)).getRefreshableView();
		waitFor(rows(posts, 2));
		// The position is offset by the list's header count, so the click selects the first post
		// itself; a null view is enough for this click.
		posts.performItemClick(null, posts.getHeaderViewsCount(), 0);
		PoiDongtaiDetailActivity post = next(d, PoiDongtaiDetailActivity.class);
		assertTrue(text(post, R.id.lblContent).startsWith("长老峰的日出太美了"));
		final LinearLayoutForListView comments = (LinearLayoutForListView) post.findViewById(R.id.detailListView);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return comments.getChildCount() == 3;
			}
		});
		assertEquals("山友", ((TextView) comments.getChildAt(0).findViewById(R.id.lblUserTitle)).getText().toString());
		// the screen's working thread ends each time it pauses
		final int running = workingThreads();
		Robolectric.buildActivity(PoiDongtaiDetailActivity.class).setup().pause().resume().pause();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return workingThreads() == running;
			}
		});
	}

	/**
	 * Counts every live thread named WorkingThread, including any still running from earlier
	 * tests. For that reason callers compare the count against a baseline rather than against
	 * zero.
	 */
	static int workingThreads() {
		int n = 0;
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().equals("WorkingThread")) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void nearbyNarrowsByCategoryAndFee() throws Exception {
		PoiDetailActivity d = detail("sg1001");
		click(d, R.id.layoutNearSignin);
		NearByActivity near = next(d, NearByActivity.class);
		final ListView rows = ((PullToRefreshListView) near.findViewById(R.id.listview)).getRefreshableView();
		waitFor(rows(rows, 10));
		// nearest first from the place whose detail opened it
		assertTrue(names(rows.getAdapter()).startsWith("丹霞山,丹霞山酒店,丹霞山农家菜,"));
		click(near, R.id.layoutType);
		AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(types).clickOnItem(4); // 全部, 景点, 美食, 小吃, 住宿
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return names(rows.getAdapter()).equals("丹霞山酒店,韶关宾馆,曹溪温泉,");
			}
		});
		// The map's overlay count is checked as 3, matching the three places left after the type
		// filter.
		assertEquals(3, ((MapView) near.findViewById(R.id.bmapView)).getOverlays().size());
		click(near, R.id.layoutCharge);
		// The fee filter narrows the list that the type filter already narrowed, so both filters
		// apply together and two of the three lodgings remain.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(3); // 优惠
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return names(rows.getAdapter()).equals("丹霞山酒店,曹溪温泉,");
			}
		});
	}

	@Test
	public void routePlansForDrivingBusAndWalking() throws Exception {
		PoiDetailActivity d = detail("sg1001");
		// A known point and name become the application's current address, so the route is planned
		// from there; openHome clears it again for the next test.
		AddressVO me = new AddressVO();
		me.setLat(24.8040);
		me.setLng(113.5951);
		me.setName("韶关宾馆");
		((AppApplication) d.getApplication()).setAddressVO(me);
		click(d, R.id.layoutNavigation);
		PoiTrafficActivity t = next(d, PoiTrafficActivity.class);
		// the target's marker is at the centre: a tap shows its name above it
		MapView map = (MapView) t.findViewById(R.id.bmapView);
		tapMap(map, new Point(map.getWidth() / 2, map.getHeight() / 2));
		// mPopView is a static field of the activity, read directly to see the bubble that the tap
		// opened.
		assertEquals(View.VISIBLE, PoiTrafficActivity.mPopView.getVisibility());
		assertEquals("丹霞山", ((TextView) PoiTrafficActivity.mPopView.findViewById(R.id.map_bubbleText)).getText().toString());
		// 2.1 s of idle time lets the route plan be filled in before its text is read.
		idleFor(2100);
		String driving = text(t, R.id.routePlan);
		assertTrue(driving, driving.startsWith("约28公里"));
		click(t, R.id.btnMapCenter);
		assertTrue(text(t, R.id.routePlan).startsWith("约28公里"));
		assertTrue(((TextView) t.findViewById(R.id.layoutPlanDetail).findViewById(R.id.lineNum)).getText().length() > 0);
		// This plan keeps about 28 km but its text differs from the first one, so it is a
		// different plan over the same distance.
		click(t, R.id.btnMapRight);
		assertTrue(text(t, R.id.routePlan).startsWith("约28公里"));
		assertNotEquals(driving, text(t, R.id.routePlan));
		// a start chosen from the place search plans again from there
		click(t, R.id.layoutMylocation);
		Intent pick = shadowOf(t).getNextStartedActivity();
		assertEquals(PoiListSelectActivity.class.getName(), pick.getComponent().getClassName());
		AddressVO hotel = new AddressVO();
		hotel.setLat(25.0180);
		hotel.setLng(113.7390);
		hotel.setName("丹霞山酒店");
		// The pick result is delivered as if the search screen had returned the hotel as a
		// Serializable extra under "addr", the key that placeSearchReturnsTheChosenPlace reads.
		shadowOf(t).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("addr", hotel));
		idleFor(100);
		assertEquals("丹霞山酒店", text(t, R.id.myLocation));
		// From the hotel the target is only a few hundred metres away, so the plan is given in
		// metres. The pattern needs 约5 followed by two digits before 米, which means 500 to 599 m.
		assertTrue(text(t, R.id.routePlan), text(t, R.id.routePlan).matches("约5\\d\\d米.*"));
	}

	@Test
	public void placeSearchReturnsTheChosenPlace() throws Exception {
		PoiListSelectActivity select = start(PoiListSelectActivity.class);
		((TextView) select.findViewById(R.id.findContent)).setText("丹霞");
		select.findViewById(R.id.findContent).requestFocus();
		click(select, R.id.btnSearch);
		ListView rows = ((PullToRefreshListView) select.findViewById(R.id.listview)).getRefreshableView();
		waitFor(rows(rows, 3));
		assertTrue(names(rows.getAdapter()).contains("丹霞山酒店"));
		// Header count plus 1 picks the second place, the same item that adapter position 1
		// returns in the check below.
		rows.performItemClick(null, rows.getHeaderViewsCount() + 1, 1);
		Intent result = shadowOf((Activity) select).getResultIntent();
		assertNotNull(result);
		assertEquals(((AddressVO) rows.getAdapter().getItem(1)).getName(), ((AddressVO) result.getSerializableExtra("addr")).getName());
	}
}
