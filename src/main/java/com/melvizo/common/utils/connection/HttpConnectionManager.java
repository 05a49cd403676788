package com.melvizo.common.utils.connection;

import android.os.Bundle;
import android.text.TextUtils;

import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.AppFriendComparator;
import com.melvizo.common.vo.AppFriendVO;
import com.melvizo.common.vo.PromoVO;
import com.melvizo.common.vo.billing.BillingLoyaltyVO;
import com.melvizo.common.vo.billing.BillingPackageVO;
import com.melvizo.common.vo.billing.BillingSaleVO;
import com.melvizo.common.vo.billing.BillingSpecialOfferVO;
import com.melvizo.common.vo.billing.BillingVO;
import com.melvizo.common.vo.friends.AcceptedGiftsDataVO;
import com.melvizo.common.vo.friends.GiftsDataVO;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The requests to the game's HTTP servers. Each is a POST of form fields; the user's credentials
 * go as "cid", "new_cid", "csig", "new_csig" and the application as "package". The endpoints named
 * by manifest meta-data (billingUrl, verifyPurchaseUrl, giftsUrl, collectGiftsUrl, gcmUrl,
 * appsflyerUrl) live beside the auth endpoint under {@link #SERVER_URL}; the others under
 * {@link #APP_URL}. Answers are parsed into value objects and handed to the listener on the
 * request's background thread; a bad answer goes to onDataFailed, a timeout to onTimeout.
 */
public final class HttpConnectionManager {

	private static final String TAG = "HttpConnectionManager";

	/** Base of the endpoints named by meta-data suffixes, as for the auth endpoint. */
	private static final String SERVER_URL = "https://auth.example/mobile/droid/";
	/** Base of the other endpoints; the code names no host for them. */
	private static final String APP_URL = "https://app.example/";

	private HttpConnectionManager() {
	}

	/**
	 * Receives the answer of a request.
	 */
	public interface IConnectionListener {
		void onDataReady(Object data);

		void onDataFailed(String details);

		void onTimeout(String details);
	}

	/**
	 * Turns an answer into the object handed to the listener.
	 */
	private interface IParser {
		Object parse(String response) throws Exception;
	}

	private static final IParser AS_TEXT = new IParser() {
		@Override
		public Object parse(String response) {
			return response;
		}
	};

	private static Bundle credentials(String cid, String newCid, String csig, String newCsig, String packageName) {
		Bundle params = new Bundle();
		params.putString("cid", cid);
		params.putString("new_cid", newCid);
		params.putString("csig", csig);
		params.putString("new_csig", newCsig);
		params.putString("package", packageName);
		return params;
	}

	private static void request(final String url, Bundle params, final IConnectionListener listener, final IParser parser) {
		HttpConnectionHelper.jsonRequest(url, params, new HttpConnectionHelper.RequestListener(listener) {
			@Override
			public void onComplete(String response) {
				Object data;
				try {
					data = parser.parse(response);
				} catch (Exception e) {
					Logging.e(TAG, "bad answer from " + url + ": " + e.getMessage());
					if (listener != null) {
						listener.onDataFailed(e.getMessage());
					}
					return;
				}
				if (listener != null) {
					listener.onDataReady(data);
				}
			}

			@Override
			public void onSocketTimeoutException(SocketTimeoutException e) {
				Logging.e(TAG, "timeout of " + url);
				if (listener != null) {
					listener.onTimeout(url);
				}
			}
		});
	}

	// ------------------------------------- push, tracking --------------------------

	public static void sendC2DMRegistrationId(String gcmUrl, String cid, String newCid, String csig, String newCsig,
			String registrationId, String packageName) {
		Bundle params = credentials(cid, newCid, csig, newCsig, packageName);
		params.putString("registration_id", registrationId);
		request(SERVER_URL + gcmUrl, params, null, AS_TEXT);
	}

	public static void sendAppsflyerEvent(String urlSuffix, Bundle params) {
		request(SERVER_URL + urlSuffix, params, null, AS_TEXT);
	}

	// ------------------------------------- game data --------------------------

	/**
	 * Answers the achievements JSON text, keyed by game type.
	 */
	public static void requestAchievementsRemoteData(IConnectionListener listener) {
		request(APP_URL + "achievements.php", new Bundle(), listener, AS_TEXT);
	}

	/**
	 * Answers the events of the game as a JSONArray.
	 */
	public static void requestEvents(String gameType, IConnectionListener listener) {
		Bundle params = new Bundle();
		params.putString("game_type", gameType);
		request(APP_URL + "events.php", params, listener, new IParser() {
			@Override
			public Object parse(String response) throws Exception {
				return new JSONArray(response);
			}
		});
	}

	/**
	 * Answers the inventory shop text: one item a row, rows split by "&lt;br&gt;".
	 */
	public static void requestInventory(IConnectionListener listener) {
		request(APP_URL + "inventory.php", new Bundle(), listener, AS_TEXT);
	}

	/**
	 * Answers the user's Mixpanel test groups JSON text.
	 */
	public static void requestMixpanelTestGroupData(IConnectionListener listener, String serverName, String userName) {
		Bundle params = new Bundle();
		params.putString("server_name", serverName);
		params.putString("user_name", userName);
		request(APP_URL + "mixpanel_test_groups.php", params, listener, AS_TEXT);
	}

	// ------------------------------------- billing --------------------------

	/**
	 * Answers the store data as a BillingVO. The JSON: {"version", "packages":[{"market_id", "price",
	 * "coins", "badge_id"}], "special_offer":{"available", "time_left" (s), "image_url",
	 * "market_id", "package_new", "price_new"}, "sale":{"is_sale", "background", "title"},
	 * "loyalty":{"level", "points", "points_to_next_level"}}; a missing part reads as empty, i.e.
	 * no offer and no sale.
	 */
	public static void requestAppBillingPackagesConnect(String billingUrlSuffix, String cid, String newCid, String csig,
			String newCsig, String packageName, IConnectionListener listener) {
		request(SERVER_URL + billingUrlSuffix, credentials(cid, newCid, csig, newCsig, packageName), listener, new IParser() {
			@Override
			public Object parse(String response) throws Exception {
				return parseBilling(new JSONObject(response));
			}
		});
	}

	static BillingVO parseBilling(JSONObject json) throws Exception {
		ArrayList<BillingPackageVO> packages = new ArrayList<BillingPackageVO>();
		JSONArray packagesJson = json.optJSONArray("packages");
		for (int i = 0; packagesJson != null && i < packagesJson.length(); i++) {
			JSONObject packageJson = packagesJson.getJSONObject(i);
			BillingPackageVO billingPackage = new BillingPackageVO();
			billingPackage.setMarketID(packageJson.getString("market_id"));
			billingPackage.setPrice(packageJson.getString("price"));
			billingPackage.setCoins(packageJson.getString("coins"));
			billingPackage.setBadgeId(packageJson.optInt("badge_id"));
			packages.add(billingPackage);
		}
		JSONObject offer = optObject(json, "special_offer");
		JSONObject sale = optObject(json, "sale");
		JSONObject loyalty = optObject(json, "loyalty");
		return new BillingVO(json.getInt("version"), packages,
				new BillingSpecialOfferVO(offer.optBoolean("available"), offer.optLong("time_left"), offer.optString("image_url"),
						offer.optString("market_id"), offer.optString("package_new"), offer.optString("price_new")),
				new BillingSaleVO(sale.optBoolean("is_sale"), sale.optString("background"), sale.optString("title")),
				new BillingLoyaltyVO(loyalty.optInt("level", 1), loyalty.optLong("points"), loyalty.optLong("points_to_next_level")));
	}

	private static JSONObject optObject(JSONObject json, String key) {
		JSONObject value = json.optJSONObject(key);
		return value == null ? new JSONObject() : value;
	}

	private static Bundle verificationParams(String cid, String newCid, String csig, String newCsig, String signedData,
			String signature, String packageName) {
		Bundle params = credentials(cid, newCid, csig, newCsig, packageName);
		params.putString("signed_data", signedData);
		params.putString("signature", signature);
		return params;
	}

	/**
	 * Whether the server verifies the purchase ({"verified": true}); false when it cannot be asked.
	 * Blocks the calling thread.
	 */
	public static boolean requestGooglePurchaseVerification(String verifyPurchasePrefix, String cid, String newCid,
			String csig, String newCsig, String signedData, String signature, String packageName) {
		String response = HttpConnectionHelper.jsonRequest(SERVER_URL + verifyPurchasePrefix,
				verificationParams(cid, newCid, csig, newCsig, signedData, signature, packageName));
		try {
			return response != null && new JSONObject(response).optBoolean("verified");
		} catch (Exception e) {
			Logging.e(TAG, "bad verification answer: " + e.getMessage());
			return false;
		}
	}

	/**
	 * Answers whether the server verifies the purchase, as a Boolean.
	 */
	public static void requestGooglePurchaseVerification(String verifyPurchasePrefix, String cid, String newCid,
			String csig, String newCsig, String signedData, String signature, String packageName, IConnectionListener listener) {
		request(SERVER_URL + verifyPurchasePrefix, verificationParams(cid, newCid, csig, newCsig, signedData, signature, packageName),
				listener, new IParser() {
					@Override
					public Object parse(String response) throws Exception {
						return new JSONObject(response).getBoolean("verified");
					}
				});
	}

	// ------------------------------------- gifts, friends --------------------------

	/**
	 * The friends of a {"friends":[...]} or {"gifts":[...]} answer, each {"user_id", "request_id",
	 * "name", "picture"} (request_id only for received gifts).
	 */
	static ArrayList<GiftsDataVO> parseGifts(JSONObject json, String key) throws Exception {
		ArrayList<GiftsDataVO> gifts = new ArrayList<GiftsDataVO>();
		JSONArray list = json.getJSONArray(key);
		for (int i = 0; i < list.length(); i++) {
			JSONObject gift = list.getJSONObject(i);
			gifts.add(new GiftsDataVO(gift.getString("user_id"), gift.optString("request_id"), gift.optString("name"),
					gift.optString("picture")));
		}
		return gifts;
	}

	private static Bundle giftsParams(String cid, String newCid, String accessToken, String csig, String newCsig, String packageName) {
		Bundle params = credentials(cid, newCid, csig, newCsig, packageName);
		params.putString("access_token", accessToken);
		return params;
	}

	/**
	 * Answers the gifts received, as an ArrayList of GiftsDataVO.
	 */
	public static void requestGifts(String giftUrlSuffix, String cid, String newCid, String accessToken, String csig,
			String newCsig, String packageName, IConnectionListener listener) {
		request(SERVER_URL + giftUrlSuffix, giftsParams(cid, newCid, accessToken, csig, newCsig, packageName), listener, new IParser() {
			@Override
			public Object parse(String response) throws Exception {
				return parseGifts(new JSONObject(response), "gifts");
			}
		});
	}

	/**
	 * Answers the number of gifts received, as an Integer.
	 */
	public static void requestGiftsCount(String giftUrlSuffix, String cid, String newCid, String accessToken, String csig,
			String newCsig, String packageName, IConnectionListener listener) {
		request(SERVER_URL + giftUrlSuffix, giftsParams(cid, newCid, accessToken, csig, newCsig, packageName), listener, new IParser() {
			@Override
			public Object parse(String response) throws Exception {
				return parseGifts(new JSONObject(response), "gifts").size();
			}
		});
	}

	/**
	 * Collects the gifts of the requests on the game server serverId. Answers an AcceptedGiftsDataVO
	 * from {"total_money_amount", "total_num_of_gifts", "time_between_gifts_limit" (s),
	 * "gifts_limit"}.
	 */
	public static void requestCollectGifts(String collectGiftUrlSuffix, int serverId, String cid, String newCid,
			String accessToken, String csig, String newCsig, ArrayList<CharSequence> requestIds, String packageName,
			IConnectionListener listener) {
		Bundle params = giftsParams(cid, newCid, accessToken, csig, newCsig, packageName);
		params.putString("server_id", String.valueOf(serverId));
		params.putString("request_ids", requestIds == null ? "" : TextUtils.join(",", requestIds));
		request(SERVER_URL + collectGiftUrlSuffix, params, listener, new IParser() {
			@Override
			public Object parse(String response) throws Exception {
				JSONObject json = new JSONObject(response);
				return new AcceptedGiftsDataVO(json.getLong("total_money_amount"), json.getInt("total_num_of_gifts"),
						json.optLong("time_between_gifts_limit"), json.optInt("gifts_limit"));
			}
		});
	}

	/**
	 * Answers the friends who play the game, as an ArrayList of AppFriendVO in the comparator's
	 * order, from {"friends":[{"facebook_id", "first_name", "experience", "send_gift_enabled"}]}.
	 */
	public static void requestAppFriends(String cid, String newCid, String csig, String newCsig, String packageName,
			IConnectionListener listener, final AppFriendComparator comparator) {
		request(APP_URL + "app_friends.php", credentials(cid, newCid, csig, newCsig, packageName), listener, new IParser() {
			@Override
			public Object parse(String response) throws Exception {
				JSONArray list = new JSONObject(response).getJSONArray("friends");
				ArrayList<AppFriendVO> friends = new ArrayList<AppFriendVO>();
				for (int i = 0; i < list.length(); i++) {
					JSONObject friend = list.getJSONObject(i);
					friends.add(new AppFriendVO(friend.getString("facebook_id"), friend.optString("first_name"),
							friend.optLong("experience"), friend.optBoolean("send_gift_enabled", true)));
				}
				if (comparator != null) {
					Collections.sort(friends, comparator);
				}
				return friends;
			}
		});
	}

	/**
	 * Answers the friends waiting for a gift, most waiting first, as an ArrayList of GiftsDataVO.
	 */
	public static void requestApplicationSortedFriends(String cid, String newCid, String csig, String newCsig,
			String packageName, IConnectionListener listener) {
		request(APP_URL + "sorted_friends.php", credentials(cid, newCid, csig, newCsig, packageName), listener, new IParser() {
			@Override
			public Object parse(String response) throws Exception {
				return parseGifts(new JSONObject(response), "friends");
			}
		});
	}

	// ------------------------------------- promotions --------------------------

	/**
	 * Claims the promotion at its action URL. Answers the amount given ({"amount"}), 0 when it was
	 * already collected, as an Integer.
	 */
	public static void requestPromoAction(String actionUrl, String cid, String newCid, String csig, String newCsig,
			String promoCode, String packageName, IConnectionListener listener) {
		Bundle params = credentials(cid, newCid, csig, newCsig, packageName);
		params.putString("promo_code", promoCode);
		request(actionUrl, params, listener, new IParser() {
			@Override
			public Object parse(String response) throws Exception {
				return new JSONObject(response).getInt("amount");
			}
		});
	}

	/**
	 * Answers the promotion promoId as a PromoVO, from the keys of the auth answer's bonus dialog:
	 * {"background", "button_text", "action", "bid"}.
	 */
	public static void requestPromoDetails(String promoId, String cid, String newCid, String csig, String newCsig,
			String packageName, IConnectionListener listener) {
		Bundle params = credentials(cid, newCid, csig, newCsig, packageName);
		params.putString("promo_id", promoId);
		request(APP_URL + "promo.php", params, listener, new IParser() {
			@Override
			public Object parse(String response) throws Exception {
				JSONObject json = new JSONObject(response);
				return new PromoVO(json.getString("background"), json.optString("button_text"), json.getString("action"),
						json.optString("bid"));
			}
		});
	}
}
