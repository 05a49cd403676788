package com.melvizo.common.view.mediators.gifts;

import android.app.Activity;

import com.melvizo.common.view.dialogs.managed.basesocial.BaseSocialDialog;
import com.melvizo.common.view.mediators.DialogsMediator;
import com.melvizo.common.view.mediators.base.CommonBaseNativeMediator;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Once the gifts dialog is shown, registers the mediators of its two tabs (collecting gifts, and
 * sending them from the subclass) and fills the collect tab, again whenever that tab is chosen;
 * when the dialog goes, it removes them.
 */
public abstract class GiftsBaseMediator extends CommonBaseNativeMediator
{
	private static final String COLLECT_GIFTS_MEDIATOR = "collect_gifts_mediator";

	public GiftsBaseMediator(String name, Activity activity)
	{
		super(name, activity);
	}

	protected abstract void registerInviteFriends(BaseSocialDialog screen);

	@Override
	public String[] listNotificationInterests()
	{
		return new String[] { "preapere_launch_gifts_dialog", "launch_collect_gift_dialog", "destroy_gifts_dialog" };
	}

	@Override
	public void handleNativeNotification(INotification notification)
	{
		switch (notification.getName())
		{
			case "preapere_launch_gifts_dialog":
				BaseSocialDialog dialog = (BaseSocialDialog) ((DialogsMediator) getFacade().retrieveMediator("dialogs_mediator")).getDialog();
				getFacade().registerMediator(new CollectGiftsMediator(COLLECT_GIFTS_MEDIATOR, dialog, parentActivity()));
				registerInviteFriends(dialog);
				sendGameNotification("retrieve_gift_data_ready");
				break;
			case "launch_collect_gift_dialog":
				sendGameNotification("retrieve_gift_data_ready");
				break;
			case "destroy_gifts_dialog":
				getFacade().removeMediator(COLLECT_GIFTS_MEDIATOR);
				getFacade().removeMediator("invite_friends_mediator");
				break;
		}
	}
}
