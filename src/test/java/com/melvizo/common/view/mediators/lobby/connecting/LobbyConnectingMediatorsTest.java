/*
 * A Robolectric test of LobbyConnectingGdxMediator driving the lobby's Connecting view on a
 * running game. It builds the view on a LobbyScreen from an atlas of named regions, registers a
 * listener for the two login notifications, and registers the mediator on a core with a fixed key.
 * It then sends the login-flow notifications in sequence and checks the spinner, the progress text
 * and the login buttons after each one. It ends by removing the mediator, and @After removes the
 * core so the key starts empty on the next run.
 */
package com.melvizo.common.view.mediators.lobby.connecting;

import android.app.Application;

import com.melvizo.common.view.components.libgdx.GdxHostActivity;
import com.melvizo.common.view.components.libgdx.lobby.Connecting;
import com.melvizo.common.view.components.libgdx.screens.LobbyScreen;
import com.melvizo.robolectric.GdxFrameDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;
import org.puremvc.java.multicore.patterns.mediator.Mediator;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LobbyConnectingMediatorsTest {

	/**
	 * A fixed core key; Facade.getInstance returns the same core for it until removeCore is
	 * called.
	 */
	private static final String KEY = "lobby_connecting_test";

	@After
	public void removeCore() {
		Facade.removeCore(KEY);
	}

	@Test
	public void connectingViewFollowsTheLoginAndItsButtonsStartOne() {
		GdxHostActivity host = Robolectric.buildActivity(GdxHostActivity.class).setup().get();
		GdxFrameDriver driver = GdxFrameDriver.start(host, 800, 480);
		// 64x32 regions, one per name the connecting view and its login buttons draw.
		LobbyScreen screen = new LobbyScreen(host.getGame().getStage(), GdxHostActivity.atlas(64, 32, "connecting_spinner", "login_button_facebook",
				"login_button_facebook_pressed", "login_button_google", "login_button_google_pressed", "lobby_small"));
		Connecting connecting = new Connecting(screen);
		screen.addActor(connecting);

		Facade facade = Facade.getInstance(KEY);
		final List<String> sent = new ArrayList<>();
		facade.registerMediator(new Mediator("listener", null) {
			@Override
			public String[] listNotificationInterests() {
				return new String[] { "facebook_login", "google_login" };
			}

			@Override
			public void handleNotification(INotification notification) {
				sent.add(notification.getName());
			}
		});
		facade.registerMediator(new LobbyConnectingGdxMediator("lobby_connecting_group_mediator", connecting));
		// The first frame shows the view with its login buttons still hidden.
		driver.frame();
		assertFalse(connecting.getLoginButtons().isVisible());

		facade.sendNotification("remote_content_check");
		assertTrue(connecting.isSpinning());
		assertEquals("checking for updates...", connecting.getLoadingText().getText().toString());

		// No saved account: the spinner stops and the player picks a login.
		facade.sendNotification("account_check_not_exists");
		assertFalse(connecting.isSpinning());
		assertTrue(connecting.getLoginButtons().isVisible());
		// Tapping Facebook sends facebook_login and hides the buttons again until a later state
		// shows them.
		driver.tap(connecting.getLoginButtons().getFacebook());
		assertEquals("facebook_login", sent.get(0));
		assertFalse(connecting.getLoginButtons().isVisible());

		// account_login followed by connecting_to_facebook restarts the spinner and sets the
		// Facebook connecting text.
		facade.sendNotification("account_login");
		facade.sendNotification("connecting_to_facebook");
		assertTrue(connecting.isSpinning());
		assertEquals("connecting to Facebook...", connecting.getLoadingText().getText().toString());

		// A failed login offers the buttons again.
		facade.sendNotification("account_login_failed");
		assertTrue(connecting.getLoginButtons().isVisible());

		// The main lobby replaces the view: its mediators go and it leaves the stage.
		facade.removeMediator("lobby_connecting_group_mediator");
		assertNull(facade.retrieveMediator("lobby_connecting_login_buttons_mediator"));
		assertNull(facade.retrieveMediator("lobby_connecting_progress_text_mediator"));
		assertFalse(connecting.hasParent());
	}
}
