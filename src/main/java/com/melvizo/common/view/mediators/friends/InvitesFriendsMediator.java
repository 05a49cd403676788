/*
 * The constructor builds a default view, which a subclass may swap before calling
 * initInviteFriendsDialogView to set its mode and invite callback. A launch notification requests
 * the friends only when the view has no data yet, or again after the permission is granted.
 * friendsListener then fills the view on the UI thread and hands its layout to the container's
 * right tab. Checked friends are joined into one id string and sent through the account proxy,
 * whose answer is only logged. isGift is fixed per mediator and selects the notification, the view
 * mode and the request kind.
 */
package com.melvizo.common.view.mediators.friends;

import android.app.Activity;

import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.utils.connection.HttpConnectionManager;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.dialogs.managed.basesocial.BaseSocialDialog;
import com.melvizo.common.view.dialogs.managed.friends.InviteFriendsView;
import com.melvizo.common.view.mediators.base.CommonBaseNativeMediator;
import com.melvizo.common.vo.friends.FriendToInviteVO;

import org.puremvc.java.multicore.interfaces.INotification;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the right tab of the friends dialog (friends to invite) or of the gifts dialog (friends
 * to send a gift to) when that tab is chosen, and invites or sends a gift to the friends checked
 * in it. The subclass may replace the view before calling initInviteFriendsDialogView.
 */
public class InvitesFriendsMediator extends CommonBaseNativeMediator
{
	private static final String TAG = InvitesFriendsMediator.class.getSimpleName();
	/**
	 * The same value is set as the layout's id and passed to displayRightTabData alongside it.
	 */
	private static final int VIEW_ID_RIGHT = 1;

	/**
	 * Protected so that a subclass can replace the view before initInviteFriendsDialogView applies
	 * the mode and listener to it.
	 */
	protected InviteFriendsView inviteFriendsDialogView;
	private final BaseSocialDialog mainContainerView;
	private final boolean isGift;

	private HttpConnectionManager.IConnectionListener friendsListener = new HttpConnectionManager.IConnectionListener()
	{
		@Override
		@SuppressWarnings("unchecked")
		public void onDataReady(final Object data)
		{
			// The view and the container are changed only inside this UI-thread runnable.
			parentActivity().runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					// The received list is copied into a new ArrayList, the type setFriendsData
					// takes.
					inviteFriendsDialogView.setFriendsData(new ArrayList<FriendToInviteVO>((List<FriendToInviteVO>) data));
					inviteFriendsDialogView.getInflatedLayout().setId(VIEW_ID_RIGHT);
					mainContainerView.displayRightTabData(inviteFriendsDialogView.getInflatedLayout(), VIEW_ID_RIGHT);
				}
			});
		}

		@Override
		public void onDataFailed(String details)
		{
			Logging.d(TAG, "friends to invite failed " + details);
			// Clearing the flag lets the next launch notification request the friends again;
			// timeouts end here as well.
			inviteFriendsDialogView.setDataSet(false);
		}

		@Override
		public void onTimeout(String details)
		{
			onDataFailed("Timeout - " + details);
		}
	};

	private HttpConnectionManager.IConnectionListener inviteListener = new HttpConnectionManager.IConnectionListener()
	{
		@Override
		public void onDataReady(Object data)
		{
			Logging.d(TAG, "friends invited");
		}

		@Override
		public void onDataFailed(String details)
		{
			Logging.d(TAG, "invite failed " + details);
		}

		@Override
		public void onTimeout(String details)
		{
			onDataFailed("Timeout - " + details);
		}
	};

	public InvitesFriendsMediator(String name, BaseSocialDialog baseSocialDialog, Activity activity, boolean isGift)
	{
		super(name, activity);
		this.mainContainerView = baseSocialDialog;
		this.isGift = isGift;
		inviteFriendsDialogView = new InviteFriendsView(activity);
	}

	protected void initInviteFriendsDialogView()
	{
		inviteFriendsDialogView.setGiftMode(isGift);
		inviteFriendsDialogView.setInviteListener(new InviteFriendsView.IInviteFriendsListener()
		{
			@Override
			public void inviteFriends(ArrayList<FriendToInviteVO> friends)
			{
				// With nothing checked, no request is sent.
				if (friends.isEmpty())
				{
					return;
				}
				// The ids go comma separated, e.g. "a,b,c".
				StringBuilder ids = new StringBuilder();
				for (FriendToInviteVO friend : friends)
				{
					if (ids.length() > 0)
					{
						ids.append(',');
					}
					ids.append(friend.getId());
				}
				// The outcome only reaches inviteListener, which logs it; the view is not told.
				getAccountProxy().inviteFriendsToApp(isGift, parentActivity(), ids.toString(), inviteListener);
			}
		});
	}

	private AccountBaseProxy getAccountProxy()
	{
		return (AccountBaseProxy) getFacade().retrieveProxy("account_proxy");
	}

	@Override
	public String[] listNotificationInterests()
	{
		// Only one of the two launch notifications is heard, chosen by isGift, so a gift mediator
		// and an invite mediator can be registered side by side.
		return new String[] { isGift ? "launch_send_gift_dialog" : "launch_invite_friends", "invite_friends_permission_granted" };
	}

	@Override
	public void handleNativeNotification(INotification notification)
	{
		// The friends are requested once per view; a granted permission asks again.
		if ("invite_friends_permission_granted".equals(notification.getName()) || !inviteFriendsDialogView.isDataSet())
		{
			// The flag is set before the answer arrives, so repeated launches while a request is
			// pending do not send another; a failure clears it again.
			inviteFriendsDialogView.setDataSet(true);
			getAccountProxy().requestFriendsToInvite(isGift, friendsListener);
		}
	}
}
