/*
 * Runs the collect-gifts tab. "retrieve_gift_data_ready" starts a single requestGifts call, and
 * "gifts_data_ready" stores the pending gifts and shows them in the container's left tab. When the
 * user confirms, the view's listener copies the checked gifts into giftsDataToSend, and
 * inviteFriendsToAppFB sends one invite for their user ids. On success, collectGifts removes the
 * matching entries from giftsData and asks the friends proxy to collect them by request id. The
 * view is then refreshed. Both lists are shared across these callbacks, so giftsDataToSend
 * reflects only the latest confirmation.
 */
package com.melvizo.common.view.mediators.gifts;

import android.app.Activity;

import com.melvizo.common.model.FriendsProxy;
import com.melvizo.common.model.GameServerProxy;
import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.utils.connection.HttpConnectionManager;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.dialogs.managed.basesocial.BaseSocialDialog;
import com.melvizo.common.view.dialogs.managed.gifts.CollectGiftsView;
import com.melvizo.common.view.mediators.base.CommonBaseNativeMediator;
import com.melvizo.common.vo.friends.GiftsDataVO;

import java.util.ArrayList;

import org.puremvc.java.multicore.interfaces.INotification;

public class CollectGiftsMediator extends CommonBaseNativeMediator {
	private static final String TAG = "CollectGiftsMediator";
	private final CollectGiftsView collectGiftsView;
	private BaseSocialDialog mainContainerView;
	private int viewIDLeft = 0;
	/**
	 * Pending gifts from the last "gifts_data_ready"; it shrinks as collectGifts removes collected
	 * entries.
	 */
	private ArrayList<GiftsDataVO> giftsData;
	/**
	 * A reused list, cleared on each confirmation so that only the current selection is invited
	 * and collected.
	 */
	private ArrayList<GiftsDataVO> giftsDataToSend;

	public CollectGiftsMediator(String name, BaseSocialDialog dialogView, Activity activity) {
		super(name, activity);
		this.mainContainerView = dialogView;
		giftsDataToSend = new ArrayList<GiftsDataVO>();
		collectGiftsView = new CollectGiftsView(parentActivity());
		collectGiftsView.setSendGiftListener(new ISendCollectGiftsToFriend() {
			@Override
			public void sendGiftToFriend(ArrayList<GiftsDataVO> giftsDataToSend) {
				// keep only the gifts the user has checked
				CollectGiftsMediator.this.giftsDataToSend.clear();
				for (int i = 0; i < giftsDataToSend.size(); i++) {
					if (giftsDataToSend.get(i).isChecked()) {
						CollectGiftsMediator.this.giftsDataToSend.add(giftsDataToSend.get(i));
					}

				}
				// Nothing is sent when no item is checked.
				if (CollectGiftsMediator.this.giftsDataToSend.size() > 0) {
					inviteFriendsToAppFB();
				}

			}
		});
	}

	@Override
	public String[] listNotificationInterests() {
		return new String[] { "retrieve_gift_data_ready", "gifts_data_ready" };
	}

	@Override
	public void handleNativeNotification(INotification notification) {
		String noteName = notification.getName();
		if ("retrieve_gift_data_ready".equals(noteName)) {
			handleRequestGifts();
		} else if ("gifts_data_ready".equals(noteName)) {
			handleGifts(notification);
		}
	}

	private void inviteFriendsToAppFB() {
		// Joins user ids with commas and no trailing separator: ids 11, 22 and 33 give "11,22,33",
		// and an empty list gives "".
		String userIds = "";
		for (int i = 0; i < giftsDataToSend.size(); i++) {
			if (i == 0) {
				userIds += giftsDataToSend.get(i).getUserId();
			} else {
				userIds = userIds + "," + giftsDataToSend.get(i).getUserId();
			}
		}
		AccountBaseProxy mAccountProxy = (AccountBaseProxy) getFacade().retrieveProxy("account_proxy");
		HttpConnectionManager.IConnectionListener responseFacebook = new HttpConnectionManager.IConnectionListener() {
			@Override
			public void onDataReady(Object data) {
				if (collectGiftsView == null) {
					return;
				}
				// With no gift list received yet, the view is put in the state that handleGifts
				// uses for a missing or empty list.
				if (CollectGiftsMediator.this.giftsData == null) {
					collectGiftsView.setViewState(true);
				} else {
					// Collecting first means the adapters and the empty state are refreshed with
					// the collected entries already removed.
					collectGifts();
					collectGiftsView.updateAdapters(giftsData);
					collectGiftsView.setViewState(giftsData.isEmpty());
				}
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
		mAccountProxy.inviteFriendsToApp(true, parentActivity(), userIds, responseFacebook);

	}

	private void collectGifts() {
		int internalServerId = ((GameServerProxy) getFacade().retrieveProxy("game_server_proxy")).getServerIdInternal();

		// When the server id is -1, nothing is collected and giftsData stays unchanged, although
		// the caller still refreshes the view.
		if (internalServerId == -1) {
			return;
		}
		ArrayList<CharSequence> requestIds = new ArrayList<CharSequence>();
		// Each pending gift whose sender matches a selected user id is collected, so two gifts
		// from one sender both go. The j-- step re-checks an index after a removal: in [A1, B, A2]
		// with A selected, A1 is removed, index 0 now holds B, which is kept, and then A2 is
		// removed.
		for (int i = 0; i < giftsDataToSend.size(); i++) {
			for (int j = 0; j < giftsData.size(); j++) {
				if (giftsDataToSend.get(i).getUserId().equals(giftsData.get(j).getUserId())) {
					requestIds.add(giftsData.get(j).getRequestId());
					giftsData.remove(j--);
				}
			}
		}

		FriendsProxy fproxy = (FriendsProxy) getFacade().retrieveProxy("friends_proxy");
		fproxy.collectGiftsFromFriends(requestIds, internalServerId);

	}

	private void handleGifts(INotification notification) {
		giftsData = (ArrayList<GiftsDataVO>) notification.getBody();
		if (giftsData == null) {
			collectGiftsView.setViewState(true);
		} else {
			collectGiftsView.setViewState(giftsData.isEmpty());
			collectGiftsView.setFriendsData(giftsData);
		}
		collectGiftsView.getInflatedLayout().setId(viewIDLeft);
		mainContainerView.displayLeftTabData(collectGiftsView.getInflatedLayout(), viewIDLeft);
	}

	private void handleRequestGifts() {
		// Requests the gifts only once per view, the same way the leaderboard launch does.
		if (collectGiftsView.isDataSet()) {
			return;
		}
		collectGiftsView.setDataSet(true);
		FriendsProxy fproxy = (FriendsProxy) getFacade().retrieveProxy("friends_proxy");
		fproxy.requestGifts();
	}

	@Override
	public void onNativeRemove() {
		// Empties the stored gift list before the base class removal runs.
		if (giftsData != null) {
			giftsData.clear();
		}

		super.onNativeRemove();
	}

}
