/*
 * Relays the gifts popup through notifications and holds no view. A launch asks the friends proxy
 * for sorted friends. When "sorted_friends_to_invite_ready" arrives, the list is wrapped in a
 * DialogVO and sent on as "manage_gifts_popup_dialog". "send_gifts_for_waiting_friends" carries
 * gifts whose user ids are joined into one invite sent through the account proxy. The only state
 * is the last friend list received.
 */
package com.melvizo.common.view.mediators.gifts;

import android.app.Activity;

import com.melvizo.common.model.FriendsProxy;
import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.utils.connection.HttpConnectionManager;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.mediators.base.CommonBaseNativeMediator;
import com.melvizo.common.vo.DialogVO;
import com.melvizo.common.vo.friends.GiftsDataVO;

import java.util.ArrayList;

import org.puremvc.java.multicore.interfaces.INotification;

public class GiftsPopupMediator extends CommonBaseNativeMediator {

	private static final String TAG = "GiftsPopupMediator";

	private ArrayList<GiftsDataVO> friendsToInvite = new ArrayList<GiftsDataVO>();

	public GiftsPopupMediator(String name, Activity activity) {
		super(name, activity);
	}

	@Override
	public String[] listNotificationInterests() {
		return new String[] { "launch_gifts_popup_dialog", "sorted_friends_to_invite_ready", "send_gifts_for_waiting_friends" };
	}

	@Override
	public void handleNativeNotification(INotification notification) {
		switch (notification.getName()) {
		case "launch_gifts_popup_dialog":
			handleLaunchEvents();
			break;
		case "sorted_friends_to_invite_ready":
			handleFriendInfo(notification);
			break;
		case "send_gifts_for_waiting_friends":
			// The body is cast without a check and must be an ArrayList of GiftsDataVO.
			inviteFriendsToAppFB((ArrayList<GiftsDataVO>) notification.getBody());
			break;
		default:
			Logging.e(TAG, "not handled notification!!!");
			break;
		}
	}

	private void inviteFriendsToAppFB(ArrayList<GiftsDataVO> giftsToSend) {
		// Ids 5 and 6 become "5,6"; a single id gets no comma.
		String userIds = "";
		for (int i = 0; i < giftsToSend.size(); i++) {
			if (i == 0) {
				userIds += giftsToSend.get(i).getUserId();
			} else {
				userIds = userIds + "," + giftsToSend.get(i).getUserId();
			}
		}
		AccountBaseProxy mAccountProxy = (AccountBaseProxy) getFacade().retrieveProxy("account_proxy");
		// The result is ignored: success and failure do nothing, and a timeout only forwards to
		// the empty onDataFailed.
		HttpConnectionManager.IConnectionListener responseFacebook = new HttpConnectionManager.IConnectionListener() {

			@Override
			public void onDataReady(Object data) {
			}

			@Override
			public void onDataFailed(String data) {
			}

			@Override
			public void onTimeout(String data) {
				onDataFailed("Timeout - " + data);
			}
		};

		mAccountProxy.inviteFriendsToApp(true, parentActivity(), userIds, responseFacebook);

	}

	private void handleFriendInfo(INotification notification) {
		friendsToInvite = (ArrayList<GiftsDataVO>) notification.getBody();
		// The received list is passed on unchanged, including when it is null.
		sendGameNotification("manage_gifts_popup_dialog", new DialogVO(friendsToInvite));
	}

	private void handleLaunchEvents() {
		FriendsProxy fproxy = (FriendsProxy) getFacade().retrieveProxy("friends_proxy");
		// There is no once-only guard, so every launch requests the sorted friends again.
		fproxy.requestSortedFriends();
	}

}
