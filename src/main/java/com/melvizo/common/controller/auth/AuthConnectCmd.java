/*
 * Builds the auth request Bundle from the account proxy's type, token and profile, the device and
 * app identifiers, and the auth proxy's notification code. It then hands the Bundle and the retry
 * count to AuthServerProxy.connect. AuthRetryCmd sends this command again with the count it
 * received lowered by one, so one series makes at most a few attempts.
 */
package com.melvizo.common.controller.auth;

import android.os.Bundle;

import com.melvizo.common.CommonBaseApplication;
import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.AuthServerProxy;
import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.vo.SocialUserData;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Sends the logged-in account to the auth server. The body is the number of retries left; null
 * starts a new series. The proxy answers "common_auth_ok" or "common_auth_retry_failed".
 */
public class AuthConnectCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "common_auth_connect";
	private static final Integer NUMBER_OF_RETRIES = 3;

	@Override
	public void execute(INotification notification) {
		super.execute(notification);

		Integer retries = (Integer) notification.getBody();
		// Only a fresh series, with a null body, reports the funnel start, so retries do not
		// report it again.
		if (retries == null) {
			retries = NUMBER_OF_RETRIES;
			sendNotification("funnel_analytics", null, "ga_auth_login_start");
		}

		AccountBaseProxy accountProxy = (AccountBaseProxy) getFacade().retrieveProxy("account_proxy");
		AuthServerProxy authServerProxy = (AuthServerProxy) getFacade().retrieveProxy("auth_server_proxy");
		SocialUserData userData = accountProxy.getUserData();

		Bundle authData = new Bundle();
		authData.putString("account_type", accountProxy.getAuthType());
		authData.putString("access_token", accountProxy.getAccessToken());
		authData.putString("social_id", userData.getId());
		authData.putString("name", userData.getName());
		authData.putString("device_id", CommonBaseApplication.androidId);
		authData.putString("package_name", CommonBaseApplication.packageName);
		// The version code is stored as a string, like every other value in this Bundle.
		authData.putString("version_code", String.valueOf(CommonBaseApplication.versionCode));
		authData.putString("notification_code", authServerProxy.getNotificationCode());

		authServerProxy.connect(authData, retries);
	}
}
