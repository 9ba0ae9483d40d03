/*
 * Robolectric tests of the rules under the screens. They cover Parser's defaults for missing, null
 * and bad JSON, and how HttpImpl turns server answers into Handler messages. They also cover
 * article pictures and empty articles, date, string and tag helpers, search history, emote lookup
 * and drawing, and the picture cache on external storage. Recorder keeps copies of the messages
 * HttpImpl posts, which are read only after the main looper is idled. Several tests start real
 * screens and poll for their asynchronous results.
 */
package com.elvora.glshaoguan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.elvora.glshaoguan.http.HttpImpl;
import com.elvora.glshaoguan.util.CString;
import com.elvora.glshaoguan.util.Constants;
import com.elvora.glshaoguan.util.DateTime;
import com.elvora.glshaoguan.util.EmotesConfig;
import com.elvora.glshaoguan.util.FileUtil;
import com.elvora.glshaoguan.util.LazyImageLoader;
import com.elvora.glshaoguan.util.Parser;
import com.elvora.glshaoguan.util.SystemContext;
import com.elvora.glshaoguan.util.Tools;
import com.elvora.glshaoguan.vo.ObjectVO;
import com.elvora.glshaoguan.vo.YouJiDetailListVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/** The rules the screens rest on: parsing, the HTTP layer's branches, articles, helpers, emotes, the image cache. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest extends AppTestCase {

	/** Collects what HttpImpl tells its screen. */
	static class Recorder extends Handler {
		/**
		 * Copies are kept because a Message is recycled after it has been handled, so storing msg
		 * itself could later show another message's fields.
		 */
		final List<Message> messages = new ArrayList<Message>();

		Recorder() {
			// Bound to the main looper, so posted messages wait in its queue until the test idles
			// it.
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			messages.add(Message.obtain(msg));
		}
	}

	@Test
	public void parserDefaultsAndBadInput() throws Exception {
		JSONObject o = new JSONObject("{\"a\":null,\"n\":\"12\",\"t\":\"TRUE\",\"one\":1,\"arr\":[1,2]}");
		// A JSON null, a missing key and a null object all read as an empty string, and an array
		// comes back as its JSON text.
		assertEquals("", Parser.getRawString("a", o));
		assertEquals("", Parser.getRawString("missing", o));
		assertEquals("", Parser.getRawString("n", null));
		assertEquals("[1,2]", Parser.getRawString("arr", o));
		assertEquals(12, Parser.getInt("n", o));
		// Missing numbers fall back by type: -1 for int, but 0 for long and double.
		assertEquals(-1, Parser.getInt("missing", o));
		assertEquals(Long.valueOf(0), Parser.getLong("missing", o));
		assertEquals(0.0, Parser.getDouble("missing", o), 0);
		assertTrue(Parser.getBoolean("t", o));
		// The string TRUE reads as true, while the number 1 does not.
		assertFalse(Parser.getBoolean("one", o));
		assertNull(Parser.asJSONObject("{oops"));
		// An object whose data field holds an error string is rejected, just like text that cannot
		// be parsed.
		assertNull(Parser.asJSONObject("{\"data\":\"Undefined index: id\"}"));
		// A value that does not match the pattern gives null, and a matching one gives a Date.
		assertNull(Parser.getDate("n", o, "yyyy-MM-dd"));
		assertEquals(new Date(0).getClass(), Parser.getDate("d", new JSONObject("{\"d\":\"2026-12-13\"}"), "yyyy-MM-dd").getClass());
	}

	@Test
	public void httpLayerReportsNetworkErrorFailureAndMalformedBodies() throws Exception {
		HttpImpl http = new HttpImpl();
		Recorder handler = new Recorder();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("code", "nowhere");
		// success false: the server's message goes to the screen as what 6, which every screen shows
		assertNull(http.getPoiDetail(handler, "http://mobileapp.travelguide.example/api/mobile/qunawan/poi/detail", params));
		// a body that is not JSON: list readers give null and say nothing, strict readers throw
		assertNull(http.getYoujiList(handler, "http://mobileapp.example/api/mobile/none", params));
		// The same malformed body makes the detail reader throw JSONException instead of returning
		// null.
		try {
			http.getPoiDetail(handler, "http://mobileapp.example/api/mobile/none", params);
			fail("malformed detail accepted");
		} catch (JSONException expected) {
		}
		// nothing answers: what 0
		System.setProperty(Constants.KEY_SERVER, "http://127.0.0.1:1");
		try {
			assertNull(http.getNearType(handler, "http://mobileapp.example/api/mobile/qunawan/poi/nearbyptagfilter", params));
		} finally {
			System.setProperty(Constants.KEY_SERVER, server.getAddress());
		}
		// Queued messages are handled only once the main looper idles, so both are counted here.
		// The 6 comes from the not-found detail and the 0 from the refused connection; the
		// malformed bodies sent nothing.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, handler.messages.size());
		assertEquals(6, handler.messages.get(0).what);
		assertEquals("没有找到该地点", handler.messages.get(0).obj);
		assertEquals(0, handler.messages.get(1).what);
	}

	@Test
	public void articleRelativePicturesGetTheSiteRootAndEmptyArticlesSayEmpty() throws Exception {
		// With transport type 6, the article's relative picture path is shown resolved against the
		// site root.
		SystemContext.setJtType("6");
		JiaotongDetailActivity bike = start(JiaotongDetailActivity.class);
		assertTrue(ArticlesTest.texts(ArticlesTest.rows(bike)).contains("[img http://www.travelguide.example/img/bike_c.png]"));
		// the picture comes from the server the setting names, scaled to the screen's width
		ListView list = (ListView) bike.findViewById(R.id.mListView);
		// Skips text rows to reach the first picture row. A list with no picture row would run
		// past its end and throw.
		int row = 0;
		while (((YouJiDetailListVO) list.getAdapter().getItem(row)).isIstxt()) {
			row++;
		}
		// getView is called directly, with no recycled view, so the row binds its picture now. The
		// poll then waits until the loaded bitmap is as wide as the screen.
		final ImageView picture = (ImageView) list.getAdapter().getView(row, null, list).findViewById(R.id.imageContent);
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return picture.getDrawable() instanceof BitmapDrawable
						&& ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == SystemContext.getScreenWidth();
			}
		});
		// Type 0 gives an article with no content, so the screen shows its empty text.
		SystemContext.setJtType("0");
		final JiaotongDetailActivity none = start(JiaotongDetailActivity.class);
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return none.findViewById(R.id.emptyText).getVisibility() == View.VISIBLE;
			}
		});
	}

	@Test
	public void timeAndStringHelpers() {
		// Every offset is taken from one "now", so each call falls in its intended bucket: 30 s
		// ago is 刚刚, while 5 minutes and 3 hours keep their units.
		long now = System.currentTimeMillis();
		assertEquals("刚刚", DateTime.getHowLongStr(new Date(now - 30 * 1000L)));
		assertEquals("5分钟前", DateTime.getHowLongStr(new Date(now - 5 * 60 * 1000L)));
		assertEquals("3小时前", DateTime.getHowLongStr(new Date(now - 3 * 3600 * 1000L)));
		// Three days back leaves the relative wording: the text starts with the 10-character date
		// that getTimeInMillis3 formats for that instant.
		assertEquals(DateTime.getTimeInMillis3(now - 3 * 86400 * 1000L), DateTime.getHowLongStr(new Date(now - 3 * 86400 * 1000L)).substring(0, 10));
		// A date written in another pattern parses to null rather than throwing.
		assertNull(DateTime.getDate("13/12/2026", "yyyy-MM-dd"));
		assertTrue(CString.isNullOrEmpty(new ArrayList<String>()));
		assertTrue(CString.isNullOrEmpty(""));
		// An empty JSONObject does not count as empty, unlike an empty list or an empty string.
		assertFalse(CString.isNullOrEmpty(new JSONObject()));
		assertEquals("评论(3)", CString.format(RuntimeEnvironment.getApplication().getString(R.string.mentTitleCommentCount), 3));
		assertEquals("来自网页", CString.format(RuntimeEnvironment.getApplication().getString(R.string.menuSource), "网页"));
		// replacePicUrl_M swaps the _c suffix for _m, while replacePicUrl_C adds _c to a plain
		// name.
		assertEquals("http://h/p/1_m.png", Tools.replacePicUrl_M("http://h/p/1_c.png"));
		assertEquals("http://h/p/1_c.png", Tools.replacePicUrl_C("http://h/p/1.png"));
		// Null tags give an empty string, and tag names are joined by commas with none trailing.
		assertEquals("", Tools.getTags(null));
		ArrayList<ObjectVO> tags = new ArrayList<ObjectVO>();
		for (String name : new String[] { "景点", "住宿" }) {
			ObjectVO tag = new ObjectVO();
			tag.setName(name);
			tags.add(tag);
		}
		assertEquals("景点,住宿", Tools.getTags(tags));
		// Size variants of one picture map to different cache file names, so a _c and an _m image
		// of the same picture do not share a file.
		assertFalse(FileUtil.getFileName("http://h/a_c.png").equals(FileUtil.getFileName("http://h/a_m.png")));
	}

	@Test
	public void searchHistoryKeepsEachKeywordOnceNewestFirst() {
		android.content.SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("t", 0);
		Tools.saveSearchString(prefs, "丹霞");
		Tools.saveSearchString(prefs, "南华寺");
		// The keyword with a trailing space counts as a repeat of 丹霞 and does not add a third
		// entry, so the history stays 丹霞,南华寺.
		Tools.saveSearchString(prefs, "丹霞 ");
		assertEquals("丹霞,南华寺", String.join(",", Tools.getSearchString(prefs)));
	}

	@Test
	public void emotesAreLookedUpAndDrawnInPosts() throws Exception {
		assertEquals(R.drawable.haha_thumb, EmotesConfig.getBitMapFileID("[哈哈]"));
		// An unknown emote name gives -1 instead of a resource id.
		assertEquals(-1, EmotesConfig.getBitMapFileID("[不存在]"));
		PoiDetailActivity d = PoiTest.detail("sg1001");
		click(d, R.id.menuFourth);
		android.widget.ListView posts = ((com.elvora.glshaoguan.lib.PullToRefreshListView) d.findViewById(R.id.dongtaiListView)).getRefreshableView();
		waitFor(PoiTest.rows(posts, 2));
		posts.performItemClick(null, 0, 0);
		PoiDongtaiDetailActivity post = next(d, PoiDongtaiDetailActivity.class);
		CharSequence content = ((android.widget.TextView) post.findViewById(R.id.lblContent)).getText();
		// The emote is drawn as exactly one ImageSpan, and its resource id never appears as raw
		// text in the content.
		assertFalse(content.toString().contains(String.valueOf(R.drawable.haha_thumb)));
		assertEquals(1, ((android.text.Spanned) content).getSpans(0, content.length(), android.text.style.ImageSpan.class).length);
		// the topic keeps its green
		assertEquals(1, ((android.text.Spanned) content).getSpans(0, content.length(), android.text.style.ForegroundColorSpan.class).length);
	}

	@Test
	public void downloadedPicturesAreCachedAndReadBack() throws Exception {
		// External storage is marked mounted, and a loader is created with the icon path, before
		// the static load calls below.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new LazyImageLoader(true, Constants.KEY_ICON_PATH);
		String url = server.getAddress() + "/img/sg1002_1_c.png";
		assertNotNull(((BitmapDrawable) LazyImageLoader.loadImageFromUrl(url, false)).getBitmap());
		assertTrue(FileUtil.isFileExist(Constants.KEY_ICON_PATH + FileUtil.getFileName(url)));
		// With the server stopped, the second load can only succeed from the file written by the
		// first; the finally block restarts the server for the tests that follow.
		server.stop();
		try {
			BitmapDrawable cached = (BitmapDrawable) LazyImageLoader.loadImageFromUrl(url, true);
			assertEquals(120, cached.getBitmap().getWidth());
		} finally {
			startServer();
		}
	}
}
