/*
 * Runs the leaderboard tab of a social dialog through PureMVC notifications. A launch notification
 * asks the friends proxy for app friends, but only once, guarded by the view's data-set flag. The
 * later "leaderboard_friends_ready" notification stores the friend list, fills the view or shows
 * its empty text, and hands the inflated layout to the container dialog's left tab. A gift click
 * in the view is sent out again as "send_gift_to_friend", which this mediator also receives and
 * passes to the account proxy. The gift path searches the stored friend list, so that list must
 * have arrived first.
 */
package com.melvizo.common.view.mediators.friends;

import android.app.Activity;

import com.melvizo.common.model.FriendsProxy;
import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.utils.connection.HttpConnectionManager;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.dialogs.managed.basesocial.BaseSocialDialog;
import com.melvizo.common.view.dialogs.managed.friends.LeaderboardFriendsView;
import com.melvizo.common.view.mediators.base.CommonBaseNativeMediator;
import com.melvizo.common.view.mediators.gifts.ISendGiftToFriend;
import com.melvizo.common.vo.AppFriendVO;

import java.util.ArrayList;

import org.puremvc.java.multicore.interfaces.INotification;

public class LeaderboardMediator extends CommonBaseNativeMediator {

	private static final String TAG = "LeaderboardMediator";
	private LeaderboardFriendsView leadearBoardDialogView;
	private BaseSocialDialog mainContainerView;
	/**
	 * Id set on the inflated layout and passed with it to displayLeftTabData; nothing here changes
	 * it from 0.
	 */
	private int viewIDLeft = 0;
	/**
	 * Holds the last list from "leaderboard_friends_ready"; it is null until then, and
	 * findFriendById iterates it.
	 */
	private ArrayList<AppFriendVO> friends;
	private String userID;

	public LeaderboardMediator(String name, BaseSocialDialog dialogView, Activity activity) {
		super(name, activity);
		this.mainContainerView = dialogView;
		leadearBoardDialogView = new LeaderboardFriendsView(parentActivity());
		// The click is only published as a notification; the gift request itself is made in
		// handleNativeNotification.
		leadearBoardDialogView.setSendGiftListener(new ISendGiftToFriend() {
			@Override
			public void sendGiftToFriend(final String facebook_id) {
				sendNotification("send_gift_to_friend", facebook_id);
			}

		});
	}

	@Override
	public String[] listNotificationInterests() {
		return new String[] { "launch_leaderboard_dialog", "leaderboard_friends_ready", "send_gift_to_friend" };

	}

	@Override
	public void handleNativeNotification(INotification notification) {
		switch (notification.getName()) {
		case "launch_leaderboard_dialog":
			handleLaunchEvents();
			break;
		case "leaderboard_friends_ready":
			handleFriendInfo(notification);
			break;
		case "send_gift_to_friend":
			sendGiftToFriend((String) notification.getBody());
			break;
		default:
			Logging.e(TAG, "not handled notification!!!");
			break;

		}
	}

	/**
	 * Does a linear search on the Facebook id, ignoring case, and as a side effect sets the
	 * send-gift flag of the first match to state. It returns null when no id matches; for ids "A"
	 * and "b", searching "B" with false disables the second entry.
	 */
	private AppFriendVO findFriendById(String facebook_id, boolean state) {
		int i = 0;
		for (i = 0; i < friends.size(); i++) {
			if (friends.get(i).getFacebookId().equalsIgnoreCase(facebook_id)) {
				friends.get(i).setSendGiftEnabled(state);
				return friends.get(i);
			}
		}
		return null;
	}

	private void sendGiftToFriend(final String facebookId) {
		// Sets the friend's flag to true before the request. On success, findFriendById runs again
		// with false and the adapters are refreshed. Failure and timeout only log, so the flag
		// stays true.
		AppFriendVO friend = findFriendById(facebookId, true);
		if (friend != null && leadearBoardDialogView != null) {

			AccountBaseProxy mAccountProxy = (AccountBaseProxy) getFacade().retrieveProxy("account_proxy");
			HttpConnectionManager.IConnectionListener responseFacebook = new HttpConnectionManager.IConnectionListener() {
				@Override
				public void onDataReady(Object data) {
					findFriendById(friend.getFacebookId(), false);
					leadearBoardDialogView.updateAdapters(friends);
				}

				@Override
				public void onDataFailed(String data) {
					Logging.d(TAG, "requestSortedGifts failed" + data);
				}

				@Override
				public void onTimeout(String data) {
					onDataFailed("Timeout - " + data);
				}
			};

			mAccountProxy.sendGiftToFriend(parentActivity(), friend.getFacebookId(), friend.getFirstName(), responseFacebook);

		}
	}

	@Override
	public void onRegister() {
		super.onRegister();

	}

	private void handleFriendInfo(INotification notification) {
		// Returns early without a layout, because setId and displayLeftTabData below both need it.
		if (leadearBoardDialogView == null || leadearBoardDialogView.getInflatedLayout() == null) {
			return;
		}
		friends = (ArrayList<AppFriendVO>) notification.getBody();
		// A null or empty body shows the empty text, but the tab is still displayed below.
		if (friends == null || friends.size() == 0) {
			leadearBoardDialogView.setEmptyTextView();
		} else {
			AccountBaseProxy mAccountProxy = (AccountBaseProxy) getFacade().retrieveProxy("account_proxy");
			// The current user's id is read only when there are friends, and it is given to the
			// view before the list.
			userID = mAccountProxy.getUserData().getId();
			leadearBoardDialogView.setUserID(userID);
			leadearBoardDialogView.setFriendsData(friends);
		}
		leadearBoardDialogView.getInflatedLayout().setId(viewIDLeft);
		mainContainerView.displayLeftTabData(leadearBoardDialogView.getInflatedLayout(), viewIDLeft);
	}

	private void handleLaunchEvents() {
		// The first launch sets the flag and requests friends; later launches do nothing, so the
		// list is fetched once per view.
		if (leadearBoardDialogView != null && !leadearBoardDialogView.isDataSet()) {
			leadearBoardDialogView.setDataSet(true);
			FriendsProxy fproxy = (FriendsProxy) getFacade().retrieveProxy("friends_proxy");
			fproxy.requestAppFriends();
		}
	}

	@Override
	public void onRemove() {
		// Destroys the view before the base class removal runs.
		leadearBoardDialogView.destroy();
		super.onRemove();
	}

}
