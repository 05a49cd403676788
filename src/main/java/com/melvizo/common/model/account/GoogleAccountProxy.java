package com.melvizo.common.model.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;

import com.melvizo.common.CommonBaseApplication;
import com.melvizo.common.utils.connection.ConnectionUtils;
import com.melvizo.common.utils.connection.HttpConnectionManager;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.SocialUserData;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class GoogleAccountProxy extends AccountBaseProxy {

	private static final String TAG = "GoogleAccountProxy";

	// google addons
	private static final int REQUEST_CODE_RECOVER_FROM_AUTH_ERROR = 1001;
	private static final int REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR = 1002;
	private static final String GOOGLE_OAUTH_TYPE = "4";
	private static final String SCOPE = "oauth2:https://www.googleapis.com/auth/userinfo.profile";

	@Override
	public void onActivityResult(Activity act, int request, int result, Intent data) {
		// Only the auth-recovery request is handled. Results for
		// REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR produce no notification.
		switch (request) {
		case REQUEST_CODE_RECOVER_FROM_AUTH_ERROR:
			handleAuthorizeResult(act, result, data);
			break;

		}
	}

	private void handleAuthorizeResult(Activity act, int result, Intent data) {
		// A null intent produces no notification for RESULT_OK, so the game then hears no retry.
		// A canceled result is always reported as a rejection.
		if (data == null && result != Activity.RESULT_CANCELED)
			return;
		if (result == Activity.RESULT_OK) {
			Logging.d(TAG, "Retrying");
			// The proxy does not retry by itself. The game is asked to start the login again,
			// which reuses the stored account.
			sendGameNotification("account_login");
		} else if (result == Activity.RESULT_CANCELED) {
			Logging.e(TAG, "premission rejected.");
			sendGameNotification("managed_dialog_user_permission_reject");
		}
	}

	public GoogleAccountProxy(String name, Activity activity) {
		super(name, activity, GOOGLE_OAUTH_TYPE);
		Logging.d(TAG, "google proxy created");

	}

	/**
	 * This method handles the initial operations for the actual login process.
	 * First checks if a Google account is already stored. If not, the account
	 * names on the device are retrieved and the first one is stored and
	 * associated to the object; if there are none, the game is notified that
	 * the login process failed. Then, the login procedure is called.
	 */
	@Override
	public void doLogin() {
		// A stored account always takes precedence over the accounts on the device. Only the first
		// device account is used, and it is persisted, so later logins keep using it until
		// doLogout.
		mUserAccount = getGoogleUserAccount();
		if (mUserAccount == null) {
			String[] mAccountNames = getAccountNames();
			if (mAccountNames.length > 0) {
				// we will only use 1 google account!
				storeGoogleUserAccount(mAccountNames[0]);
				mUserAccount = mAccountNames[0];
				continueLoginProcess();
			} else {
				// With no Google account on the device, no token request is made at all.
				sendGameNotification("account_login_failed");
			}
		} else {
			continueLoginProcess();
		}
	}

	/**
	 * Clears all the saved data for this proxy.
	 */
	@Override
	public void doLogout() {
		clearGoogleAccountData();
	}

	/**
	 * Getter method for the user access token.
	 * 
	 * @return the already stored access token
	 */
	@Override
	public String getAccessToken() {
		return getGoogleAccessToken();
	}

	/**
	 * Requests the user data for the current user.
	 */
	@Override
	public void requestUserData() {
		// The AsyncTask is created and executed on the UI thread so that onPostExecute, which
		// sends the notification, runs there too.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AsyncMeRequest().execute();
			}
		});
	}

	private String[] getAccountNames() {
		AccountManager mAccountManager = AccountManager.get(getActivity());
		Account[] accounts = mAccountManager.getAccountsByType(GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE);
		String[] names = new String[accounts.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = accounts[i].name;
		}
		return names;
	}

	/**
	 * Procedure used to login the user with the proper account already
	 * associated. A new {@link AsyncTask} is launched in which the token is
	 * fetched and saved, and, in case of successful operation, the second step
	 * of the login procedure is performed, which is retrieving and saving the
	 * user token info.
	 */
	private void continueLoginProcess() {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AsyncLoginProcedure().execute();
			}
		});
	}

	@Override
	public void inviteFriendsToApp(boolean isSelectedFriend, Activity activity, String friendName,
			final HttpConnectionManager.IConnectionListener listener) {
		// not used

	}

	@Override
	public URL getImageUrl(float width, float height) {
		// not used
		return null;
	}

	@Override
	public void shareAction(int action, Bundle args) {
	}

	@Override
	public boolean isSocial() {
		return false;
	}

	// ==========================================
	// ### GOOGLE ###

	/**
	 * Sends GET request to fetch user informations
	 * 
	 * @return {@link Boolean} flag signalizing if the request succeed or not
	 */
	private class AsyncMeRequest extends AsyncTask<Void, Void, Boolean> {
		
		@Override
		protected Boolean doInBackground(Void... params) {
			Boolean toReturn = false;

			try {
				String accessToken = getAccessToken();
				// Uses the token saved by a previous successful login, so this depends on doLogin
				// having completed.
				URL requestUrl = new URL(GOOGLE_REQUEST_ME_URL + accessToken);
				HttpURLConnection conn = (HttpURLConnection) requestUrl.openConnection();
				int responseCode = conn.getResponseCode();
				if (responseCode == 200) {
					// response is good
					// This request returns a single line
					InputStream in = conn.getInputStream();
					String response;
					try {
						response = ConnectionUtils.readResponse(in);
					} finally {
						in.close();
					}

					JSONObject data;

					data = new JSONObject(response);

					// building the google user data...
					String id = data.optString("id");
					String name = data.optString("given_name");
					// Only the id and given name are taken from the response. The profile and
					// image URLs are always empty, matching getImageUrl returning null.
					String profUrl = "";
					String imageUrl = "";

					setUserData(new SocialUserData(id, name, profUrl, imageUrl, mUserAccount, getAuthType()));
					toReturn = true;
				} else if (responseCode == 401) {
					// this means the access token is invalid
					if (getActivity() != null) {
						// Clears Google's cached copy of the rejected token so the next getToken
						// call fetches a new one. The copy kept in the shared preferences stays,
						// and the request still reports failure.
						GoogleAuthUtil.invalidateToken(getActivity(), accessToken);
					}
					String error = ConnectionUtils.readResponse(conn.getErrorStream());
					Logging.e(TAG, "Server auth error: " + error);
				} else {
					Logging.e(TAG, "Server returned the following error code: " + responseCode);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return toReturn;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (result) {
				sendGameNotification("request_user_data_received");
			} else {
				sendGameNotification("managed_dialog_request_user_data_failed");
			}
		}

	}

	@Override
	public void postAction(int action, Bundle args) {
	}

	@Override
	public void requestFriendsToInvite(boolean reset, final HttpConnectionManager.IConnectionListener listener) {
		// not used
	}

	/**
	 * Fetches the access token and then handles the second step of the login
	 * procedure, in which the fetched access token is used to obtain more
	 * information of the actual token, such as the expire time. The access
	 * token and its expire time are saved for later usage.
	 */
	private class AsyncLoginProcedure extends AsyncTask<Void, Void, String> {

		private static final String TOKEN_FAILED = "token_failed";

		private static final String TOKEN_SUCCESSFUL = "token_successful";

		private static final String TOKEN_FETCH_OK = "token_fetch_ok";

		private static final String TOKEN_FETCH_FIX_PERMISSIONS = "token_fetch_fix_permissions";

		private static final String TOKEN_FETCH_NO_GOOGLE_PLAY = "token_fetch_no_google_play";

		private String accessToken = null;
		private Intent userRecoverableExceptionIntent = null;

		@Override
		protected String doInBackground(Void... params) {
			// Any exception thrown by fetchToken, such as an IOException from the network, leaves
			// the result as TOKEN_FAILED.
			String result = TOKEN_FAILED;

			try {
				result = fetchToken();
			} catch (Exception e) {
				// ignore
			}
			// Token info is only requested once a token was actually obtained. Every other fetch
			// result is passed straight to onPostExecute.
			if (result.equals(TOKEN_FETCH_OK)) {
				result = getTokenInfoAndSave(accessToken);
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// In this method we either notify the game about the login
			// result, either process the corresponding errors.
			if (result.equals(TOKEN_SUCCESSFUL)) {

				// TAG is recorded as the last used account so this proxy can be picked again.
				AccountProxyFactory.saveLastUsedAccount(TAG);
				sendGameNotification("account_login_ok");
			} else if (result.equals(TOKEN_FAILED)) {
				sendGameNotification("account_login_failed");
			} else if (result.equals(TOKEN_FETCH_FIX_PERMISSIONS)) {

				getActivity().startActivityForResult(userRecoverableExceptionIntent,
						REQUEST_CODE_RECOVER_FROM_AUTH_ERROR);
			} else if (result.equals(TOKEN_FETCH_NO_GOOGLE_PLAY)) {
				Activity activity = getActivity();
				// The availability code is read again here to choose which Play Services dialog to
				// show.
				showErrorDialog(activity, GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity));
				sendGameNotification("account_login_failed");
			}

		}

		private void showErrorDialog(final Activity activity, final int playEx) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Logging.e(TAG, "calling error dialog, code = " + playEx);
					try {
						// getErrorDialog returns null for codes without a dialog. The resulting
						// exception is only logged.
						GooglePlayServicesUtil
								.getErrorDialog(playEx, activity, REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR)
								.show();
					} catch (Exception e) {
						Logging.e(TAG, e.getMessage());
					}
				}
			});
		}

		private String getTokenInfoAndSave(String accessToken) {
			String result = TOKEN_FAILED;

			try {
				URL requestUrl = new URL(GOOGLE_REQUEST_TOKEN_INFO + accessToken);
				HttpURLConnection conn = (HttpURLConnection) requestUrl.openConnection();

				int response = conn.getResponseCode();
				InputStream in;

				switch (response) {
				case HttpURLConnection.HTTP_OK:
					long currentTimeMillis;
					in = conn.getInputStream();
					try {
						String responseBody = ConnectionUtils.readResponse(in);
						// optInt returns 0 when "expires_in" is missing, so the stored expiry then
						// equals the current time.
						int expires = new JSONObject(responseBody).optInt("expires_in");
						currentTimeMillis = System.currentTimeMillis();

						// convert time from millis to seconds
						currentTimeMillis = (int) (currentTimeMillis * 0.001d);
						expires = (int) (expires + currentTimeMillis);

						storeGoogleAccessToken(accessToken, expires);
					} finally {
						in.close();
					}
					result = TOKEN_SUCCESSFUL;
					break;
				// A 400 is logged like any other code. The result stays TOKEN_FAILED and nothing
				// is stored.
				case HttpURLConnection.HTTP_BAD_REQUEST:
					Logging.w(TAG, "at getTokenInfo method: response = " + response);
					break;
				default:
					Logging.w(TAG, "at getTokenInfo method: response = " + response);
					break;
				}
			} catch (Exception e) {
				Logging.e(TAG, e.getMessage());
				result = TOKEN_FAILED;
			}

			return result;
		}

		private String fetchToken() throws IOException {
			String result = TOKEN_FAILED;

			try {
				// GoogleAuthUtil.getToken blocks and is refused on the main thread, which is why
				// it only runs from doInBackground.
				accessToken = GoogleAuthUtil.getToken(getActivity(), mUserAccount, SCOPE);
				result = TOKEN_FETCH_OK;
			} catch (GooglePlayServicesAvailabilityException playEx) {
				Logging.e(TAG, "Could not connect to google services! playEx = " + playEx.toString());
				result = TOKEN_FETCH_NO_GOOGLE_PLAY;
			} catch (UserRecoverableAuthException userAuthEx) {
				// Keep the intent so the user recoverable action can be started
				Logging.e(TAG, "Unable to authenticate! " + userAuthEx.toString());
				// The intent is kept for onPostExecute, which starts it with
				// REQUEST_CODE_RECOVER_FROM_AUTH_ERROR. Its result returns through
				// onActivityResult.
				userRecoverableExceptionIntent = userAuthEx.getIntent();
				result = TOKEN_FETCH_FIX_PERMISSIONS;

			} catch (GoogleAuthException fatalException) {
				Logging.e(TAG, "Could not connect to google services! Unrecoverable error " + fatalException.getMessage());
			}

			return result;
		}
	}

	/**
	 * The expiry is written with the token but is not removed by clearGoogleAccountData.
	 */
	private static final String GOOGLE_ACCESS_TOKEN_EXPIRES = "google_access_token_expires";

	private static final String GOOGLE_REQUEST_ME_URL = "https://www.googleapis.com/oauth2/v1/userinfo?access_token=";

	private static final String GOOGLE_REQUEST_TOKEN_INFO = "https://www.googleapis.com/oauth2/v1/tokeninfo?access_token=";

	private static final String GOOGLE_USER_ACCOUNT = "google_user_account";

	private static final String GOOGLE_ACCESS_TOKEN = "google_access_token";

	/**
	 * Null until doLogin finds a stored or device account. It is the account passed to getToken
	 * and to SocialUserData.
	 */
	private String mUserAccount;

	public static void storeGoogleUserAccount(String name) {
		// commit writes synchronously, so the value is on disk before the login continues.
		CommonBaseApplication.commonPrefs.edit().putString(GOOGLE_USER_ACCOUNT, name).commit();
	}

	public static String getGoogleUserAccount() {
		return CommonBaseApplication.commonPrefs.getString(GOOGLE_USER_ACCOUNT, null);
	}

	public static void storeGoogleAccessToken(String token, int expires) {
		CommonBaseApplication.commonPrefs.edit()
				.putString(GOOGLE_ACCESS_TOKEN, token)
				.putInt(GOOGLE_ACCESS_TOKEN_EXPIRES, expires)
				.commit();
	}

	public static String getGoogleAccessToken() {
		return CommonBaseApplication.commonPrefs.getString(GOOGLE_ACCESS_TOKEN, null);
	}

	/**
	 * Removes the account and the token. The stored expiry is left in place.
	 */
	public static void clearGoogleAccountData() {
		SharedPreferences.Editor edit = CommonBaseApplication.commonPrefs.edit();
		edit.remove(GOOGLE_USER_ACCOUNT);
		edit.remove(GOOGLE_ACCESS_TOKEN);
		edit.commit();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void sendGiftToFriend(Activity mActivity, String friendID, String giftID,
			HttpConnectionManager.IConnectionListener listener) {
	}

}
