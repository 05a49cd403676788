package com.melvizo.common.model.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melvizo.common.model.base.ActivityBaseProxy;
import com.melvizo.common.utils.MetaDataReader;
import com.melvizo.common.utils.connection.HttpConnectionManager;
import com.melvizo.common.vo.SocialUserData;

import java.net.URL;

/**
 * Base of the account proxies, registered as "account_proxy". Keeps the auth type code of the
 * account and the user data once it has been requested. The account commands drive the login,
 * logout and user data hooks.
 */
public abstract class AccountBaseProxy extends ActivityBaseProxy {

	private final String authType;
	private SocialUserData userData = null;

	/**
	 * Vendor part of the open graph actions, from the "actionVendor" meta-data.
	 */
	protected String postActionVendor;

	public AccountBaseProxy(String proxyName, Activity activity, String authType) {
		super(proxyName, activity);
		this.authType = authType;
		this.postActionVendor = (String) MetaDataReader.getMetaDataValue(activity, "actionVendor", "");
	}

	/**
	 * The account type code the auth server knows: "1" Facebook, "4" Google.
	 */
	public String getAuthType() {
		return authType;
	}

	protected void setUserData(SocialUserData userData) {
		this.userData = userData;
	}

	/**
	 * Null until the user data has been received.
	 */
	public SocialUserData getUserData() {
		return userData;
	}

	public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	public abstract void onSaveInstanceState(Bundle outState);

	public abstract void doLogin();

	public abstract void doLogout();

	public abstract String getAccessToken();

	public abstract void requestUserData();

	public abstract boolean isSocial();

	public abstract URL getImageUrl(float width, float height);

	public abstract void requestFriendsToInvite(boolean reset, HttpConnectionManager.IConnectionListener listener);

	public abstract void shareAction(int typeCode, Bundle extraMessages);

	public abstract void postAction(int typeCode, Bundle extraMessages);

	public abstract void inviteFriendsToApp(boolean gift, Activity activity, String userId, HttpConnectionManager.IConnectionListener listener);

	public abstract void sendGiftToFriend(Activity activity, String userId, String gift, HttpConnectionManager.IConnectionListener listener);
}
