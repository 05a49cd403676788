/*
 * Runs the friend and gift requests and republishes their results as game notifications. The
 * constructor reads the gifts and collect-gifts URL suffixes from app metadata and keeps the
 * package name. The caller is expected to set the user credentials and access token first, and to
 * set the social account flag before checkGiftsCount. Each request passes these stored values to
 * HttpConnectionManager, and failures and timeouts are only logged. A successful gift collection
 * is followed by a fresh gift count request.
 */
package com.melvizo.common.model;

import android.app.Activity;

import com.melvizo.common.model.base.CommonBaseProxy;
import com.melvizo.common.utils.MetaDataReader;
import com.melvizo.common.utils.connection.HttpConnectionManager;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.AppFriendComparator;

import java.util.ArrayList;

public class FriendsProxy extends CommonBaseProxy {
	private static final String TAG = FriendsProxy.class.getSimpleName();
	private static final String PXY = "friends_proxy";
	private String giftUrlSuffix;
	private String userCid;
	private String userNewCid;
	private String userCsig;
	private String userNewCsig;
	private String accessToken;
	private boolean isSocialAccount;
	private final String packageName;
	private String collectGiftUrlSuffix;
	/**
	 * Sort order passed to requestAppFriends; setAppFriendComparator changes it for later requests
	 * only.
	 */
	private AppFriendComparator appFriendComparator = AppFriendComparator.EXP_SORT;

	/**
	 * An empty metadata value means the entry is missing, and each of the two URL suffixes is
	 * checked separately.
	 */
	public FriendsProxy(String pxy, Activity activity) {
		super(pxy);
		giftUrlSuffix = (String) MetaDataReader.getMetaDataValue(activity, "giftsUrl", "");
		if ("".equals(giftUrlSuffix)) {
			ErrorUtils.throwException(TAG, "error while loading specific billing url");
		}
		collectGiftUrlSuffix = (String) MetaDataReader.getMetaDataValue(activity, "collectGiftsUrl", "");
		if ("".equals(collectGiftUrlSuffix)) {
			ErrorUtils.throwException(TAG, "error while loading specific billing url");
		}
		packageName = activity.getPackageName();
	}

	public void setUserCredentials(String userCid, String userNewCid, String userCsig, String userNewCsig) {
		this.userCid = userCid;
		this.userNewCid = userNewCid;
		this.userCsig = userCsig;
		this.userNewCsig = userNewCsig;
	}

	public void setAccessToken(String token) {
		this.accessToken = token;
	}

	public void setSocialAccount(boolean isSocialAccount) {
		this.isSocialAccount = isSocialAccount;
	}

	/**
	 * Unlike the other requests, this one runs without first checking that credentials or token
	 * are set.
	 */
	public void requestGifts() {
		HttpConnectionManager.requestGifts(giftUrlSuffix, userCid, userNewCid, accessToken, userCsig, userNewCsig,
			packageName, new HttpConnectionManager.IConnectionListener() {
				@Override
				public void onDataFailed(String details) {
					Logging.d(TAG, details);
				}

				@Override
				public void onTimeout(String details) {
					onDataFailed("Timeout - " + details);
				}

				@Override
				public void onDataReady(Object data) {
					ArrayList<?> gifts = (ArrayList<?>) data;
					// A null result is handled as a failure and only logged. Otherwise the list is
					// posted and its size is also sent as the gift count.
					if (gifts == null) {
						onDataFailed("Get gifts data failed");
						return;
					}
					sendGameNotification("gifts_data_ready", gifts);
					sendGameNotification("gifts_count_ready", gifts.size());
				}
			});
	}

	/**
	 * Returns early for accounts that are not social accounts. The credential check covers cid,
	 * csig and the access token; the new cid and csig values are sent without being checked.
	 */
	public void checkGiftsCount() {
		if (!isSocialAccount) {
			Logging.d(TAG, "Not social account - no gifts");
			return;
		}
		if (this.userCid == null || this.userCsig == null || this.accessToken == null) {
			ErrorUtils.throwException(TAG, "User data should be initialized!");
			return;
		}
		HttpConnectionManager.requestGiftsCount(giftUrlSuffix, userCid, userNewCid, accessToken, userCsig, userNewCsig,
			packageName, new HttpConnectionManager.IConnectionListener() {
				@Override
				public void onDataFailed(String details) {
					Logging.d(TAG, "requestGiftsCount" + details);
				}

				@Override
				public void onTimeout(String details) {
					Logging.d(TAG, "requestGiftsCount" + details);
				}

				@Override
				public void onDataReady(Object data) {
					// The count is expected as an Integer and unboxed here.
					int giftsCount = (Integer) data;
					sendGameNotification("gifts_count_ready", giftsCount);
				}
			});
	}

	/**
	 * The itemsList and itemsCount are passed unchanged to the collect request, which uses the
	 * collect-gifts URL suffix rather than the gifts one.
	 */
	public void collectGiftsFromFriends(ArrayList<CharSequence> itemsList, final int itemsCount) {
		if (this.userCid == null || this.userCsig == null || this.accessToken == null) {
			ErrorUtils.throwException(TAG, "User data should be initialized!");
			return;
		}

		HttpConnectionManager.requestCollectGifts(collectGiftUrlSuffix, itemsCount, userCid, userNewCid, accessToken,
			userCsig, userNewCsig, itemsList,
			packageName, new HttpConnectionManager.IConnectionListener() {
				@Override
				public void onDataReady(Object data) {
					sendGameNotification("collect_data_ready", data);
					// After a successful collection the gift count is requested again, so the
					// displayed count can follow; this still depends on the social account flag.
					checkGiftsCount();
				}

				@Override
				public void onDataFailed(String details) {
					Logging.d(TAG, details);
				}

				@Override
				public void onTimeout(String details) {
					Logging.d(TAG, details);
				}
			});
	}

	/**
	 * The stored comparator is passed last, so the friends list arrives sorted by it.
	 */
	public void requestAppFriends() {
		if (this.userCid == null || this.userCsig == null || this.accessToken == null) {
			ErrorUtils.throwException(TAG, "User data should be initialized!");
			return;
		}

		HttpConnectionManager.requestAppFriends(userCid, userNewCid, userCsig, userNewCsig, packageName,
			new HttpConnectionManager.IConnectionListener() {
				@Override
				public void onDataReady(Object data) {
					sendGameNotification("leaderboard_friends_ready", data);
				}

				@Override
				public void onDataFailed(String details) {
					Logging.d(TAG, details);
				}

				@Override
				public void onTimeout(String details) {
					Logging.d(TAG, details);
				}
			}, appFriendComparator);

	}

	public void setAppFriendComparator(AppFriendComparator appFriendComparator) {
		this.appFriendComparator = appFriendComparator;
	}

	/**
	 * Checks only cid and csig, and the access token is neither required nor sent for this
	 * request.
	 */
	public void requestSortedFriends() {
		if (this.userCid == null || this.userCsig == null) {
			ErrorUtils.throwException(TAG, "User data should be initialized!");
			return;
		}

		HttpConnectionManager.requestApplicationSortedFriends(userCid, userNewCid, userCsig, userNewCsig, packageName,
			new HttpConnectionManager.IConnectionListener() {
				@Override
				public void onDataReady(Object data) {
					ArrayList<?> result = (ArrayList<?>) data;
					sendGameNotification("sorted_friends_to_invite_ready", result);
				}

				@Override
				public void onDataFailed(String details) {
					Logging.d(TAG, "requestSortedGifts failed" + details);
				}

				@Override
				public void onTimeout(String details) {
					Logging.d(TAG, "requestSortedGifts failed" + details);
				}
			});
	}
}
