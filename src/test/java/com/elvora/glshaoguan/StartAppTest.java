/*
 * Runs the app from its first screen. The splash activity is started, given idle time and polled
 * until it finishes. The stored guest token is then checked against both the test server and the
 * application, and the home screen the splash opened is read. Its visible texts are gathered,
 * printed and checked for one menu label before snap saves its picture.
 */
package com.elvora.glshaoguan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: the splash screen gets a guest token from the server, stores it and
 * opens the home screen, whose texts are printed and whose picture is saved under target/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest extends AppTestCase {

	@Test
	public void splashFetchesTokenAndOpensHome() throws Exception {
		final InitActivity init = start(InitActivity.class);
		// 600 ms of idle time lets the splash screen's delayed work run before its finish is
		// polled.
		idleFor(600);
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return init.isFinishing();
			}
		});
		String token = PreferenceManager.getDefaultSharedPreferences(init).getString("unlogintoken", null);
		assertTrue(server.isIssued(token));
		assertEquals(token, ((AppApplication) init.getApplication()).getToken());
		MainActivity home = next(init, MainActivity.class);

		View root = home.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		collectTexts(root, texts);
		System.out.println("home screen: " + texts);
		assertTrue(texts.toString().contains(home.getString(R.string.menu_bidu)));
		snap(home, "home");
	}

	/**
	 * Walks the view tree depth-first and appends each non-empty text followed by " | ". A view
	 * that is not VISIBLE is skipped together with all its children.
	 */
	private static void collectTexts(View v, StringBuilder texts) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			texts.append(((TextView) v).getText()).append(" | ");
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collectTexts(((ViewGroup) v).getChildAt(i), texts);
			}
		}
	}
}
