package com.elvora.glshaoguan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvora.glshaoguan.util.Constants;
import com.elvora.glshaoguan.util.LazyImageLoader;
import com.elvora.guideserver.GuideServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the guide server's replacement and points the app at it; helpers follow the app from
 * screen to screen as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	protected static GuideServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new GuideServer(0);
		// This is set before any test starts a screen. Tests compare picture addresses against
		// server.getAddress().
		System.setProperty(Constants.KEY_SERVER, server.getAddress());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
		// The property is cleared so a later class does not pick up a stopped server's address.
		System.clearProperty(Constants.KEY_SERVER);
	}

	/** Runs the main looper until the condition holds: network work answers on other threads. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// The limit is ten seconds, polling every 20 ms. Each round first runs queued main-thread
		// work, so results posted back from network threads are applied before the check.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}

	protected static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected static <T extends Activity> T start(Class<T> cls) {
		// setup() takes the screen through create, start, resume and visible, so it is ready to
		// click.
		return Robolectric.buildActivity(cls, new Intent()).setup().get();
	}

	/** Opens the screen that the given one started last, as Android would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
		// This takes the latest start request off the recorded queue, so a second call returns a
		// different intent or null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// The screen is built with the started intent so its extras reach the new screen.
		ActivityController<T> controller = Robolectric.buildActivity(expected, intent);
		return controller.setup().get();
	}

	protected static void waitForText(final Activity a, final int id, final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(a, id).contains(text);
			}
		});
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static void click(Activity a, int id) {
		View v = a.findViewById(id);
		assertNotNull(v);
		v.performClick();
		// Runs the work the click posted, so its effects show before the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Saves a picture of the screen as target/NAME.png (the test class needs native graphics). */
	protected static void snap(Activity a, String name) throws Exception {
		View root = a.getWindow().getDecorView();
		// The window must already be laid out; a zero width or height makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(new File("target/" + name + ".png"));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/**
	 * Reuses row 0's view for row 1 while row 0's picture is still loading, waits until every
	 * picture load has answered, and gives the picture view with the given id that row 1 ended with.
	 */
	protected static ImageView reusedRowPicture(Adapter adapter, ViewGroup parent, int id) throws Exception {
		View row = adapter.getView(0, null, parent);
		adapter.getView(1, row, parent);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// A thread with a LazyImageLoader frame on its stack is still loading, so this
				// waits until no thread has one.
				for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
					for (StackTraceElement frame : stack) {
						if (frame.getClassName().startsWith(LazyImageLoader.class.getName())) {
							return false;
						}
					}
				}
				return true;
			}
		});
		// One more idle delivers whatever the finished loads posted back to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
		// row is the view that row 1 reused, so its picture shows what survived row 0's late
		// answer.
		return (ImageView) row.findViewById(id);
	}

	/** Drags a view by dy pixels from its middle, as a finger would. */
	protected static void drag(View v, int dy) {
		long t = 0;
		float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
		// The drag is down at time 0, ten moves 10 ms apart, then up at 120 ms. For example, dy =
		// -400 moves 40 px upward per step.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
