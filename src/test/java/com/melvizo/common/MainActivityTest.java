/*
 * Runs the bingo activity under Robolectric. The first driven frame shows the splash screen. A
 * pause longer than allowed finishes the activity and launches it again, and the relaunch logs a
 * reconnect. The options page loads the address passed in its intent.
 */
package com.melvizo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.melvizo.bingo.BingoMainActivity;
import com.melvizo.common.model.GameProxy;
import com.melvizo.common.view.components.libgdx.GdxGame;
import com.melvizo.common.view.components.libgdx.screens.SplashScreen;
import com.melvizo.robolectric.GdxFrameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Allows no pause at all, so any pause ends in a restart. */
	public static class ImpatientActivity extends BingoMainActivity {
		@Override
		public RestartResolver createRestartResolver() {
			return new RestartResolver() {
				@Override
				public int getAllowedPauseTime() {
					return -1;
				}
			};
		}
	}

	@Test
	public void gameReadyShowsTheSplash() {
		ActivityController<BingoMainActivity> controller = Robolectric.buildActivity(BingoMainActivity.class).setup();
		BingoMainActivity activity = controller.get();
		GdxGame game = ((GameProxy) activity.getFacade().retrieveProxy("game_proxy")).getGdxGame();
		GdxFrameDriver.start(activity, 800, 480).frame();
		assertTrue(game.getScreen() instanceof SplashScreen);
		// The lifecycle is wound down fully so the game does not keep running into the next test.
		controller.pause().stop().destroy();
	}

	@Test
	public void pauseLongerThanAllowedRestartsAsAutoRestart() {
		ActivityController<ImpatientActivity> controller = Robolectric.buildActivity(ImpatientActivity.class).setup();
		ImpatientActivity activity = controller.get();
		GdxFrameDriver.start(activity, 800, 480);
		// Resuming compares the pause with the resolver's allowed time. With -1 the activity
		// finishes itself.
		controller.pause().resume();
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();

		// The finishing activity has started a new instance of the same class. That intent is
		// launched below to check how the relaunch logs itself.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ImpatientActivity.class.getName(), next.getComponent().getClassName());
		// Cleared so only the relaunched instance's messages are searched.
		ShadowLog.clear();
		Robolectric.buildActivity(ImpatientActivity.class, next).setup().pause().stop().destroy();
		// The relaunched instance marks itself as an auto restart in the analytics log tag.
		assertTrue(ShadowLog.getLogsForTag("GoogleAnalytics").stream().anyMatch(log -> log.msg.contains("Auto Reconnecting")));
	}

	@Test
	public void optionPageLoadsTheUrlItIsGiven() {
		// The page address travels in the "url_to_load" extra.
		Intent intent = new Intent().putExtra("url_to_load", "http://app.example/android/about.php");
		OptionWebActivity activity = Robolectric.buildActivity(OptionWebActivity.class, intent).setup().get();
		WebView webView = (WebView) activity.findViewById(com.melvizo.bingo.R.id.optionsWebView);
		assertEquals("http://app.example/android/about.php", shadowOf(webView).getLastLoadedUrl());
	}
}
