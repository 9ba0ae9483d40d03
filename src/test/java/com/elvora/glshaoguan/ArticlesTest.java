/*
 * Robolectric tests that open the article screens, wait on the main looper for the tests' own
 * server to answer, and check what the lists show. rows reads an article list back as
 * YouJiDetailListVO objects, and texts flattens them so the assertions are substring checks, with
 * each picture written as "[img URL]". Some tests set SystemContext before starting a screen
 * instead of going through its menu.
 */
package com.elvora.glshaoguan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvora.glshaoguan.adapter.YouJiDetailListAdapter;
import com.elvora.glshaoguan.lib.PullToRefreshListView;
import com.elvora.glshaoguan.util.SystemContext;
import com.elvora.glshaoguan.vo.YouJiDetailListVO;
import com.elvora.glshaoguan.vo.YouJiVo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Must-read articles, traffic, guides and routes, routes, travel notes. */
public class ArticlesTest extends AppTestCase {

	/** Waits until the list has rows, then gives the article's rows. */
	static List<YouJiDetailListVO> rows(Activity a) throws Exception {
		final ListView list = (ListView) a.findViewById(R.id.mListView);
		// Loading runs off the main thread, so right after start the adapter may be null or empty.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() > 0;
			}
		});
		List<YouJiDetailListVO> rows = new ArrayList<YouJiDetailListVO>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Other items, including null ones, fail instanceof and are skipped.
			if (adapter.getItem(i) instanceof YouJiDetailListVO) {
				rows.add((YouJiDetailListVO) adapter.getItem(i));
			}
		}
		return rows;
	}

	static String texts(List<YouJiDetailListVO> rows) {
		StringBuilder sb = new StringBuilder();
		for (YouJiDetailListVO row : rows) {
			// No separator is added, so a substring can match across two adjacent text rows.
			sb.append(row.isIstxt() ? row.getTxt() : "[img " + row.getImage() + "]");
		}
		return sb.toString();
	}

	@Test
	public void mustReadTopicShowsItsArticleWithPictures() throws Exception {
		BiduActivity bidu = start(BiduActivity.class);
		click(bidu, R.id.layout3);
		BiduDetailActivity detail = next(bidu, BiduDetailActivity.class);
		assertEquals("文化韶关", text(detail, R.id.biduTitle));
		String article = texts(rows(detail));
		assertTrue(article, article.contains("禅宗祖庭"));
		// Pictures are expected in their _c form: one under the tests' own server address and one
		// absolute URL on another host.
		assertTrue(article, article.contains("[img " + server.getAddress() + "/img/culture_c.png]"));
		assertTrue(article, article.contains("[img https://www.travelsite.example/img/nanhua_c.png]"));
	}

	@Test
	public void trafficMenuOpensTheChosenKind() throws Exception {
		JiaotongActivity menu = start(JiaotongActivity.class);
		click(menu, R.id.layout2);
		JiaotongDetailActivity detail = next(menu, JiaotongDetailActivity.class);
		assertEquals("铁路", text(detail, R.id.jiaotongTitle));
		assertTrue(texts(rows(detail)).contains("京广高铁"));
	}

	@Test
	public void trafficArticleLinkOpensThePlace() throws Exception {
		SystemContext.setJtType("3");
		JiaotongDetailActivity detail = start(JiaotongDetailActivity.class);
		rows(detail);
		ListView list = (ListView) detail.findViewById(R.id.mListView);
		// Builds row 0's view straight from the adapter to read its styled content text.
		TextView first = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.txtContent);
		Spanned text = (Spanned) first.getText();
		ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
		assertEquals(1, links.length);
		// Calls the link's handler directly instead of simulating a tap; the handler must record
		// the place code in SystemContext.
		links[0].onClick(first);
		assertEquals("sg1001", SystemContext.getPoicode());
	}

	@Test
	public void guidesLoadTheirNextPageOnAPullAndStopAtTheTotal() throws Exception {
		final GonglueActivity g = start(GonglueActivity.class);
		final PullToRefreshListView routes = (PullToRefreshListView) g.findViewById(R.id.roadListview);
		waitFor(count(routes, 3));
		// a route row reused for one with no picture keeps the not-found picture when the earlier one arrives
		ListView routeRows = routes.getRefreshableView();
		((YouJiVo) routeRows.getAdapter().getItem(1)).setImage("");
		// Row 1 gets an empty picture and is drawn into row 0's recycled view while row 0's
		// picture is still loading. That late result must not replace the not-found picture.
		ImageView picture = reusedRowPicture(routeRows.getAdapter(), routeRows, R.id.image);
		assertEquals(R.drawable.image_not_found_s, shadowOf(picture.getDrawable()).getCreatedFromResId());
		click(g, R.id.menuGonglue);
		final PullToRefreshListView guides = (PullToRefreshListView) g.findViewById(R.id.youjiListview);
		waitFor(count(guides, 10));
		// Selecting the last loaded row and idling puts the list at its bottom before the upward
		// drag asks for more rows.
		guides.getRefreshableView().setSelection(9);
		idleFor(100);
		drag(guides, -400);
		waitFor(count(guides, 12));
		guides.getRefreshableView().setSelection(11);
		idleFor(100);
		drag(guides, -400);
		// At 12 rows, another pull loads nothing and shows the end-of-data toast; the raw adapter
		// count, footers included, stays 12.
		assertEquals("已经到最后一条数据", ShadowToast.getTextOfLatestToast());
		assertEquals(12, guides.getRefreshableView().getAdapter().getCount());
	}

	static Callable<Boolean> count(final PullToRefreshListView list, final int n) {
		return new Callable<Boolean>() {
			public Boolean call() {
				ListAdapter a = list.getRefreshableView().getAdapter();
				// Footer views are subtracted so that a loading footer cannot make the wait end
				// early.
				return a != null && a.getCount() - list.getRefreshableView().getFooterViewsCount() == n;
			}
		};
	}

	@Test
	public void routeListOpensTheRoute() throws Exception {
		final RoadActivity road = start(RoadActivity.class);
		final LinearLayout content = (LinearLayout) road.findViewById(R.id.layoutContent);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Routes are child views of a LinearLayout, not list rows, so the wait counts
				// children.
				return content.getChildCount() == 3;
			}
		});
		View first = content.getChildAt(0).findViewById(R.id.roadItem);
		assertEquals("丹霞山两日游", ((TextView) first.findViewById(R.id.itemName)).getText().toString());
		first.performClick();
		YouJiDetailActivity note = next(road, YouJiDetailActivity.class);
		waitForText(note, R.id.title, "丹霞山两日游");
	}

	@Test
	public void noteShowsTextThenPicturesOnRequest() throws Exception {
		YouJiVo vo = new YouJiVo();
		vo.setYid("101");
		// The note to load is chosen by this yid in SystemContext.
		SystemContext.setYouJiVo(vo);
		YouJiDetailActivity note = start(YouJiDetailActivity.class);
		waitForText(note, R.id.title, "丹霞山一日游");
		assertTrue(text(note, R.id.author).contains("韶关旅游"));
		assertFalse(texts(rows(note)).contains("[img"));
		// the text after a picture tag without a closing slash stays
		assertTrue(texts(rows(note)).contains("全文完"));
		// After btnBoth, the list also carries picture rows, in _c form under the tests' own
		// server address.
		click(note, R.id.btnBoth);
		assertTrue(texts(rows(note)).contains("[img " + server.getAddress() + "/img/sg1001_1_c.png]"));
		// a picture row reused for one with no picture keeps the not-found picture when the earlier one arrives
		List<YouJiDetailListVO> pictures = new ArrayList<YouJiDetailListVO>();
		for (String url : new String[] { server.getAddress() + "/img/sg1001_2_c.png", "" }) {
			YouJiDetailListVO row = new YouJiDetailListVO();
			row.setImage(url);
			pictures.add(row);
		}
		// A separate adapter over two hand-made rows, one with a picture URL and one empty; the
		// screen's list view serves only as getView's parent.
		YouJiDetailListAdapter adapter = new YouJiDetailListAdapter(note);
		adapter.setDataSource(pictures);
		ImageView picture = reusedRowPicture(adapter, (ListView) note.findViewById(R.id.mListView), R.id.imageContent);
		assertEquals(R.drawable.image_not_found_s, shadowOf(picture.getDrawable()).getCreatedFromResId());
	}
}
