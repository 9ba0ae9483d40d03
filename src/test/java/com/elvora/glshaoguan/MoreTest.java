/*
 * Robolectric tests for the More screen and the screens it leads to. Each test starts an activity
 * through the shared AppTestCase helpers and drives it with clicks and text. It then checks the
 * intents started, the toasts shown or the feedback recorded by the test server. Views filled from
 * the network are polled with waitFor instead of being asserted at once, because their data
 * arrives asynchronously.
 */
package com.elvora.glshaoguan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvora.glshaoguan.util.SystemContext;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** More, feedback, copyright and contact. */
public class MoreTest extends AppTestCase {

	@Test
	public void moreListsOtherAppsAndOpensTheirLinks() throws Exception {
		MoreActivity more = start(MoreActivity.class);
		final LinearLayout apps = (LinearLayout) more.findViewById(R.id.layoutMoreApp);
		// the server leaves out this app itself: two rows and the line between them
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return apps.getChildCount() == 3;
			}
		});
		assertEquals("清远攻略", ((TextView) apps.getChildAt(0).findViewById(R.id.appName)).getText().toString());
		// Child 2 is the second app row and child 1 is the divider between the rows, so this click
		// shows that each row opens its own link and not the first row's link.
		apps.getChildAt(2).performClick();
		Intent open = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://www.travelguide.example/app/5", open.getDataString());
		click(more, R.id.layoutDafen);
		assertEquals("http://apk.gfan.com", shadowOf(more).getNextStartedActivity().getDataString());
		click(more, R.id.layoutFankui);
		next(more, FeedBackActivity.class);
	}

	@Test
	public void feedbackIsSentAndHeldByTheServer() throws Exception {
		// The feedback type is global state in SystemContext, so it is set explicitly before the
		// screen starts rather than left over from an earlier test.
		SystemContext.setFeedbacktype(0);
		final FeedBackActivity f = start(FeedBackActivity.class);
		TextView content = (TextView) f.findViewById(R.id.content);
		assertEquals("请输入您的意见或建议：", content.getText().toString());
		// neither the unchanged prompt nor an empty text is sent
		click(f, R.id.btnSend);
		assertEquals("内容不能为空，且不超过140字", ShadowToast.getTextOfLatestToast());
		// Resetting the recorded toast makes the next check prove that the empty-text case raises
		// its own toast, not the one left from the unchanged-prompt case.
		ShadowToast.reset();
		content.setText("");
		click(f, R.id.btnSend);
		assertEquals("内容不能为空，且不超过140字", ShadowToast.getTextOfLatestToast());
		assertTrue(server.getFeedback().isEmpty());
		content.setText("地图上的丹霞山位置很准");
		click(f, R.id.btnSend);
		// The activity finishes only after the send has gone through, so finishing is the signal
		// that the toast and the server's record can now be checked.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return f.isFinishing();
			}
		});
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
		assertEquals("地图上的丹霞山位置很准", server.getFeedback().get(0).getString("content"));
		assertEquals("290", server.getFeedback().get(0).getString("cityid"));
	}

	@Test
	public void copyrightLeadsHomeAndToSupport() throws Exception {
		CopyRightActivity c = start(CopyRightActivity.class);
		click(c, R.id.btnSuport);
		FeedBackActivity support = next(c, FeedBackActivity.class);
		assertEquals("支持我们", text(support, R.id.poiTitle));
		c = start(CopyRightActivity.class);
		click(c, R.id.btnHome);
		next(c, MainActivity.class);
		assertTrue(c.isFinishing());
	}

	@Test
	public void contactOpensTheSiteAndCalls() throws Exception {
		ContactActivity c = start(ContactActivity.class);
		click(c, R.id.layoutWebsite);
		assertEquals("http://m.travelsite.example/", shadowOf(c).getNextStartedActivity().getDataString());
		click(c, R.id.layoutTelphone);
		Intent call = shadowOf(c).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:01234567890", call.getDataString());
	}
}
