package com.melvizo.common.controller.auth;

import android.os.Bundle;

import com.melvizo.common.CommonApplicationFacade;
import com.melvizo.common.CommonBaseApplication;
import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.mixpanel.BaseMixpanelProxy;
import com.melvizo.common.mixpanel.MixpanelPropertyVO;
import com.melvizo.common.model.ActivityContextProxy;
import com.melvizo.common.model.AuthServerProxy;
import com.melvizo.common.model.FriendsProxy;
import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.model.billing.BillingBaseProxy;
import com.melvizo.common.model.billing.BillingProxyFactory;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.ActivityContextVO;
import com.melvizo.common.vo.AnalyticsVO;
import com.melvizo.common.vo.AuthServerData;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

/**
 * Handles the successful authentication
 *
 */
public class AuthOkCmd extends CommonBaseSimpleCommand
{

	/**
	 * The name of this command (also the notification that it subscribes to)
	 */
	private final static String CMD = "common_auth_ok";
	
	private final static String TAG = AuthOkCmd.class.getSimpleName();

	public void execute(INotification note)
	{
		super.execute(note);
		Logging.d(TAG, "auth ok");
		
		Facade facade = getFacade();
		ActivityContextProxy activityContextProxy = (ActivityContextProxy) facade.retrieveProxy("activity_context_proxy");
		ActivityContextVO activityContext = activityContextProxy.getActivityContext();
		
		AuthServerProxy authProxy = (AuthServerProxy) facade.retrieveProxy("auth_server_proxy");
		AuthServerData authData = authProxy.getAuthServerData();
		
		// Check if the data is valid
		if (!authData.isValid()) {
			// Yes, the response was invalid
			sendNotification("managed_dialog_update_version");
			// Invalid auth data stops here, before any cid, push, billing or game server setup.
			return;
		}
		
		// Check if current version equal or greater than minimum.
		if(CommonBaseApplication.versionCode < authData.getMinimumVersionNumber()){
			// An outdated build gets the same update dialog and stops before any user flow starts.
			sendNotification("managed_dialog_update_version");
			return;
		}
		
		// Set cid for AppsFlyer Analytics
		sendNotification(
				"tracking_events",
				new AnalyticsVO.Builder()
					.set("cid", authData.getCid())
					.build(),
				"appsflyer_set_id");
		
		// Start the new_user update or login update process
		if (authData.isNewUser()) {
			sendNotification("auth_new_user");
		} else {
			sendNotification("auth_existing_user");
		}

		sendNotification("register_push_messaging");
		
		// Recreate the billing proxy for the current activity
		Logging.d(TAG, "billingProxy removed");
		// The old proxy is removed before registering, so the later retrieval of "billing_proxy"
		// returns the one built for the current activity. That new proxy is the one that receives
		// the user credentials below.
		facade.removeProxy("billing_proxy");
		facade.registerProxy(BillingProxyFactory.getBillingProxy(activityContext.getActivity()));
		Logging.d(TAG, "billingProxy registered");
		
		// Start the billing service
		sendNotification("start_billing_service");

		// These proxies get their credentials only after "start_billing_service" has been sent, so
		// that notification runs with the proxy still missing credentials.
		FriendsProxy friendsProxy = (FriendsProxy) facade.retrieveProxy("friends_proxy");
		BillingBaseProxy billingProxy = (BillingBaseProxy) facade.retrieveProxy("billing_proxy");
		AccountBaseProxy accountProxy = (AccountBaseProxy) facade.retrieveProxy("account_proxy");

		// Init the friends proxy
		friendsProxy.setSocialAccount(accountProxy.isSocial());
		friendsProxy.setAccessToken(accountProxy.getAccessToken());
		friendsProxy.setUserCredentials(
				authData.getCid(), authData.getNewCid(),
				authData.getCsig(), authData.getNewCsig()
		);

		// Init the billing proxy
		billingProxy.setUserCredentials(
				authData.getCid(), authData.getNewCid(),
				authData.getCsig(), authData.getNewCsig()
		);
		

		sendNotification("connect_mix_panel",authData);
		
		/**
		 * Initial tracking send user social login type
		 */
		sendNotification("tracking_events",
				new AnalyticsVO.Builder()
					.set("social_login_type", accountProxy.getClass().getSimpleName())
					.build(),
				"appsflyer_login_type");
		
		// Start the main game server connection after kick delay if enabled
		if (authData.isKickDalayActivated()) {
			((CommonApplicationFacade) getFacade()).sendDelayedGameNotification(
					"start_game_server_connect",
					authData.getKickDelayTime()
			);
		} else {
			// Without the kick delay, the game server connection is requested at once; either way
			// it is requested before the login analytics below.
			sendNotification("start_game_server_connect");
		}
		sendDataToMixpanel(accountProxy.isSocial());
	}

	private void sendDataToMixpanel(boolean isSocial) {
		BaseMixpanelProxy mixPanelProxy = (BaseMixpanelProxy) getFacade().retrieveProxy("mixpanel_proxy");
		Bundle superProperties = new Bundle();
		
		// Every non-social account is reported as "Guest".
		superProperties.putString("session_Login_Type",isSocial ? "Facebook" : "Guest");
		mixPanelProxy.setSuperProps(superProperties);
		// The same bundle is set as super properties and sent with the Login_Successful event.
		sendNotification("mixpanel_track_event", new MixpanelPropertyVO(BaseMixpanelProxy.EventName.Login_Successful,superProperties));
	}
}
