package com.melvizo.common.controller;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.AuthServerProxy;
import com.melvizo.common.model.EventsProxy;
import com.melvizo.common.model.FriendsProxy;
import com.melvizo.common.model.billing.BillingBaseProxy;
import com.melvizo.common.vo.AuthServerData;
import com.melvizo.common.vo.DialogVO;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Once the main lobby is shown: fetches the lobby's extras (running events,
 * gifts waiting, the coins button's sale or special offer) and raises what the auth answer holds
 * for this session (daily bonus, update available, promo).
 */
public class GetLobbyDataCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "get_lobby_data";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		((EventsProxy) getFacade().retrieveProxy("events_proxy")).requestEvents();
		((FriendsProxy) getFacade().retrieveProxy("friends_proxy")).checkGiftsCount();
		((BillingBaseProxy) getFacade().retrieveProxy("billing_proxy")).requestBillingButtonState();

		AuthServerData authData = ((AuthServerProxy) getFacade().retrieveProxy("auth_server_proxy")).getAuthServerData();
		if (authData.getDailyBonus() > 0) {
			sendNotification("managed_dialog_daily_bonus", new DialogVO(Long.valueOf(authData.getDailyBonus())));
		}
		if (authData.isUpdateAvailable()) {
			sendNotification("managed_dialog_update_available");
			// Raised once for each auth answer, not on every return to the lobby.
			authData.setUpdateAvailable(false);
		}
		sendNotification("launch_promo_dialog");
	}
}
