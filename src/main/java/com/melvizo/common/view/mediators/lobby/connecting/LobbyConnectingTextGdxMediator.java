package com.melvizo.common.view.mediators.lobby.connecting;

import com.melvizo.common.view.components.libgdx.widgets.BitmapActor;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Mediator of the connecting view's progress text: it tells which step of the connection runs.
 */
public class LobbyConnectingTextGdxMediator extends CommonBaseGdxMediator
{
	private static final String MED = "lobby_connecting_progress_text_mediator";

	public LobbyConnectingTextGdxMediator(String mediatorName, IDestroyableView viewComponent)
	{
		super(mediatorName, viewComponent);
	}

	@Override
	public String[] listNotificationInterests()
	{
		return new String[] { "remote_content_check", "connecting_to_facebook", "connecting_to_google", "validating_with_facebook",
				"validating_with_google" };
	}

	@Override
	public void handleNotification(INotification notification)
	{
		super.handleNotification(notification);
		String text;
		switch (notification.getName())
		{
			case "remote_content_check":
				text = "checking for updates...";
				break;
			case "connecting_to_facebook":
				text = "connecting to Facebook...";
				break;
			case "connecting_to_google":
				text = "connecting to Google...";
				break;
			case "validating_with_facebook":
				text = "validating with Facebook...";
				break;
			default:
				text = "validating with Google...";
				break;
		}
		((BitmapActor) getViewComponent()).setText(text);
	}
}
