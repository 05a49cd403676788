/*
 * Handles bingo card purchase in the game lobby. Clicking a card button compares its price with
 * the user's available money. The price is the minimum bet times the card count taken from the
 * button name. If money is short, the click opens the billing dialog and counts the miss for
 * analytics. Otherwise it locks that amount, marks the card and sends "card_selected". The buy
 * listener sends the server request and remembers the cost. When "sfs_bingo_post_card" confirms
 * the purchase, the lock is released and the cost is sent as a negative cash update. gameUserProxy
 * is set only in onRegister, so clicks or notifications before registration would hit null.
 */
package com.melvizo.bingo.view.mediators.gamelobby;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.bingo.mixpanel.BingoMixpanelGlobalDataVO;
import com.melvizo.bingo.model.BingoGameServerProxy;
import com.melvizo.bingo.view.components.libgdx.game.selectcard.CardsSelectionFrame;
import com.melvizo.common.mixpanel.BaseMixpanelProxy;
import com.melvizo.common.mixpanel.MixpanelBillingProxy;
import com.melvizo.common.model.GameUserProxy;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;
import com.melvizo.common.vo.AnalyticsVO;
import com.melvizo.common.vo.CashVO;

import org.puremvc.java.multicore.interfaces.INotification;

public class CardsSelectionFrameMediator extends CommonBaseGdxMediator {

	private static final String TAG = CardsSelectionFrameMediator.class.getSimpleName();

	/**
	 * Set by the buy listener and read when "sfs_bingo_post_card" arrives; it stays 0 until a
	 * purchase is requested.
	 */
	protected long cardsCost;
	private GameUserProxy gameUserProxy;

	public CardsSelectionFrameMediator(String name, IDestroyableView view) {
		super(name, view);
	}

	public CardsSelectionFrame getCardsSelectionFrame() {
		return (CardsSelectionFrame) viewComponent;
	}

	@Override
	public String[] listNotificationInterests() {
		return new String[] { "game_start_time_update", "sfs_bingo_post_card" };
	}

	@Override
	public void handleNotification(INotification notification) {
		super.handleNotification(notification);

		String notificationName = notification.getName();

		if ("game_start_time_update".equals(notificationName)) {
			getCardsSelectionFrame().setStartGameTime((Long) notification.getBody());
		} else if ("sfs_bingo_post_card".equals(notificationName)) {
			// The lock is released before the deduction is sent, so the cost is no longer counted
			// as locked money.
			gameUserProxy.clearLockedMoney();
			// For example, 3 cards at a minimum bet of 100 send -300 with SET_AMOUNT.
			sendNotification("cash_update", new CashVO(-cardsCost, CashVO.eCashUpdateType.SET_AMOUNT));
		}

	}

	@Override
	public void onRegister() {
		super.onRegister();

		// Final so the anonymous buy listener below can capture it.
		final BingoGameServerProxy bingoGameServerProxy = (BingoGameServerProxy) getFacade().retrieveProxy("game_server_proxy");
		gameUserProxy = (GameUserProxy) getFacade().retrieveProxy("game_user_proxy");

		getCardsSelectionFrame().setBuyListener(new IBuyCardsListener() {

			@Override
			public void cardSelected(int cardsNumber) {
				sendNotification("play_sound", "sounds/sound_fx/game_lobby/bingo_choose_tickets.ogg");
				bingoGameServerProxy.requestBuyCards(cardsNumber);
				// The cost is computed after the request is sent; 4 cards at a minimum bet of 50
				// store 200 for the later deduction.
				cardsCost = cardsNumber * getCardsSelectionFrame().getMinBet();
			}
		});

		getCardsSelectionFrame().setCardsClickListener(cardClickListener);

	}

	@Override
	public void onRemove() {
		// Clearing the buy listener and the lock means a selection that was never confirmed does
		// not keep money locked after removal.
		getCardsSelectionFrame().setBuyListener(null);
		gameUserProxy.clearLockedMoney();
		super.onRemove();
	}

	public interface IBuyCardsListener {
		public void cardSelected(int cardsNumber);
	}

	/**
	 * Created during field initialization, before the constructor body runs; it reads
	 * gameUserProxy only when a click happens.
	 */
	private ClickListener cardClickListener = new ClickListener() {

		@Override
		public void clicked(InputEvent event, float x, float y) {
			// The button name must be a decimal integer, or Integer.valueOf throws
			// NumberFormatException. Names are 1-based, since the frame is given cardName - 1.
			int cardName = Integer.valueOf(((Button) event.getListenerActor()).getName());

			// The card count is widened to long before multiplying. Because the test is strictly
			// greater, an exact match is allowed: a price of 200 with 200 available passes.
			if (getCardsSelectionFrame().getMinBet() * ((long) cardName) > gameUserProxy.getCurrentAvailableMoney()) {
				((MixpanelBillingProxy) getFacade().retrieveProxy("mixpanel_billing_proxy")).setTriggerAction("Buy Bingo Cards");
				sendNotification("launch_billing_dialog", new AnalyticsVO.Builder().setSource("bingo_game_lobby_no_money_for_card").build());
				((BaseMixpanelProxy) getFacade().retrieveProxy("mixpanel_proxy")).getMixpanelGlobalDataVO().getEndSessionVO().updateNotEnoughMoneyCounter();
			} else {
				// This locks the full card price, which SlotMachineMediator's unlocked-money check
				// then excludes from slot spins.
				gameUserProxy.setLockedMoney(((long) cardName) * getCardsSelectionFrame().getMinBet());
				// Converts the 1-based button name to the frame's zero-based card index.
				getCardsSelectionFrame().ClickCard(cardName - 1);
				sendNotification("card_selected");
				BingoMixpanelGlobalDataVO mixpanelData = (BingoMixpanelGlobalDataVO) ((BaseMixpanelProxy) getFacade().retrieveProxy("mixpanel_proxy")).getMixpanelGlobalDataVO();
				mixpanelData.setNumberOfSelectedCards(cardName);
			}
		}
	};

}
