/*
 * Robolectric tests of TopBarGdxMediator and the cash mediator it owns, run on a BingoTopBar over
 * a running game. showTopBar builds the bar, then fills a fixed-key core with a GameUserProxy, a
 * MixpanelBillingProxy, a listener recording whole notifications, and the top-bar mediator. A
 * frame follows, so the bar shows the starting money before any test reads it. The tests change
 * the proxy's data or send notifications, step frames or seconds so animations can run, tap the
 * bar's buttons, and check the displayed text and the recorded notifications. @After removes the
 * core so the fixed key starts empty each time.
 */
package com.melvizo.common.view.mediators.topbar;

import android.app.Application;

import com.melvizo.bingo.view.components.libgdx.BingoTopBar;
import com.melvizo.common.mixpanel.MixpanelBillingProxy;
import com.melvizo.common.model.GameUserProxy;
import com.melvizo.common.utils.Formatter;
import com.melvizo.common.view.components.libgdx.GdxHostActivity;
import com.melvizo.common.view.components.libgdx.screens.LobbyScreen;
import com.melvizo.common.view.components.libgdx.topbar.BaseTopBar;
import com.melvizo.common.view.components.libgdx.topbar.CashValue;
import com.melvizo.common.view.components.libgdx.widgets.BitmapActor;
import com.melvizo.common.vo.GameUserVO;
import com.melvizo.robolectric.GdxFrameDriver;

import org.junit.After;
import org.junit.Before;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TopBarMediatorsTest {

	private static final String KEY = "top_bar_test";

	private GdxFrameDriver driver;
	private Facade facade;
	private GameUserProxy userProxy;
	private BaseTopBar topBar;
	/**
	 * Whole notifications are kept, not just names, so the level_up body can be checked.
	 */
	private final List<INotification> sent = new ArrayList<>();

	@Before
	public void showTopBar() {
		GdxHostActivity host = Robolectric.buildActivity(GdxHostActivity.class).setup().get();
		driver = GdxFrameDriver.start(host, 800, 480);
		LobbyScreen screen = new LobbyScreen(host.getGame().getStage(), GdxHostActivity.atlas(64, 32, "topbar_fill", "topbar_white_fill",
				"topbar_cash_button", "topbar_cash_button_pressed", "topbar_options_button", "topbar_options_button_pressed", "lobby_small"));
		topBar = new BingoTopBar(screen);
		screen.addActor(topBar);

		facade = Facade.getInstance(KEY);
		userProxy = new GameUserProxy("game_user_proxy");
		// Starts at 150000 money, 90 experience and level 1; the cash and level assertions below
		// are derived from these values.
		userProxy.setData(new GameUserVO(150000, 90, 1, new ArrayList<>(), 0));
		facade.registerProxy(userProxy);
		facade.registerProxy(new MixpanelBillingProxy("mixpanel_billing_proxy"));
		facade.registerMediator(new Mediator("listener", null) {
			@Override
			public String[] listNotificationInterests() {
				return new String[] { "launch_billing_dialog", "level_up", "launch_options_dialog" };
			}

			@Override
			public void handleNotification(INotification notification) {
				sent.add(notification);
			}
		});
		facade.registerMediator(new TopBarGdxMediator("topbar_mediator", topBar));
		driver.frame();
	}

	@After
	public void removeCore() {
		Facade.removeCore(KEY);
	}

	@Test
	public void cashShowsThePlayersMoneyCountsToNewAmountsAndItsButtonBuysCoins() {
		CashValue cash = topBar.getCashValue();
		// The cash value's first child is the text actor that shows the formatted amount.
		BitmapActor text = (BitmapActor) cash.getChildren().get(0);
		assertEquals(Formatter.formatCash(150000).toString(), text.getText().toString());

		// The proxy is updated first, because money_updated carries no body and the bar reads the
		// new amount from the proxy.
		userProxy.setCurrentAvailableMoney(250000);
		facade.sendNotification("money_updated");
		driver.frame();
		// After one frame the shown amount is still counting between the old and the new value;
		// one more second lets it reach 250000.
		assertTrue(cash.getMoney() > 150000 && cash.getMoney() < 250000);
		driver.seconds(1);
		assertEquals(Formatter.formatCash(250000).toString(), text.getText().toString());

		// With no listener of the screen's own, the button opens the billing dialog.
		driver.tap(cash.getCashButton());
		assertEquals("launch_billing_dialog", sent.get(0).getName());

		final int[] clicks = { 0 };
		((TopBarCashGdxMediator) facade.retrieveMediator("topbar_cash_mediator")).setICashClickListener(() -> clicks[0]++);
		driver.tap(cash.getCashButton());
		assertEquals(1, clicks[0]);
		assertEquals(1, sent.size());
	}

	@Test
	public void topBarAddsGainedExperienceTellsOfANewLevelAndOwnsTheCashMediator() {
		// The cash mediator is registered by the top-bar mediator, not by the test.
		assertNotNull(facade.retrieveMediator("topbar_cash_mediator"));

		// 90 + 5 stays in level 1; 95 + 20 reaches level 2 (100).
		facade.sendNotification("experience_gained", 5L);
		assertTrue(sent.isEmpty());
		facade.sendNotification("experience_gained", 20L);
		assertEquals(115, userProxy.getGameUserVo().getExperience());
		assertEquals("level_up", sent.get(0).getName());
		// The level_up body is the new level, 2.
		assertEquals(2, sent.get(0).getBody());

		driver.tap(topBar.getOptionsButton());
		assertEquals("launch_options_dialog", sent.get(1).getName());

		// Removing the top-bar mediator also removes the cash mediator and detaches the bar from
		// its parent.
		facade.removeMediator("topbar_mediator");
		assertNull(facade.retrieveMediator("topbar_cash_mediator"));
		assertFalse(topBar.hasParent());
	}
}
