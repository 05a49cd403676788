package com.melvizo.common.view.mediators.friends;

import android.app.Activity;

import com.melvizo.common.view.dialogs.managed.basesocial.BaseSocialDialog;
import com.melvizo.common.view.mediators.DialogsMediator;
import com.melvizo.common.view.mediators.base.CommonBaseNativeMediator;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Opens the friends dialog on "launch_leaderboard". Once the dialog is shown it registers the
 * mediators of its two tabs (the leaderboard, and the invite tab from the subclass) and fills
 * the leaderboard; when the dialog goes, it removes them.
 */
public abstract class FriendsBaseMediator extends CommonBaseNativeMediator
{
	private static final String LEADERBOARD_MEDIATOR = "leaderboard_mediator";

	public FriendsBaseMediator(String name, Activity activity)
	{
		super(name, activity);
	}

	protected abstract void registerInviteFriends(BaseSocialDialog screen);

	@Override
	public String[] listNotificationInterests()
	{
		return new String[] { "launch_leaderboard", "preapere_launch_leaderboard_dialog", "destroy_leaderboard_dialog" };
	}

	@Override
	public void handleNativeNotification(INotification notification)
	{
		switch (notification.getName())
		{
			case "launch_leaderboard":
				sendGameNotification("manage_base_social_friends_dialog");
				break;
			case "preapere_launch_leaderboard_dialog":
				BaseSocialDialog dialog = (BaseSocialDialog) ((DialogsMediator) getFacade().retrieveMediator("dialogs_mediator")).getDialog();
				getFacade().registerMediator(new LeaderboardMediator(LEADERBOARD_MEDIATOR, dialog, parentActivity()));
				registerInviteFriends(dialog);
				sendGameNotification("launch_leaderboard_dialog");
				break;
			case "destroy_leaderboard_dialog":
				getFacade().removeMediator(LEADERBOARD_MEDIATOR);
				getFacade().removeMediator("invite_friends_mediator");
				break;
		}
	}
}
