/*
 * Turns the connection flow's notifications into one line of progress text on a bitmap label. Of
 * the fourteen names it listens to, five name a running step and get their own text. Every other
 * name falls to the default and clears the label, so a failure, a missing account or an update
 * dialog leaves it blank.
 */
package com.melvizo.common.view.mediators.lobby.connecting;

import com.melvizo.common.view.components.libgdx.widgets.BitmapActor;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Mediator of the connecting view's progress text: it tells which step of the connection runs, and
 * goes blank whenever the spinner stops (the login buttons or a dialog take over).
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
				"validating_with_google", "account_check_not_exists", "account_login_failed", "managed_dialog_user_permission_reject",
				"managed_dialog_request_user_data_failed", "managed_dialog_common_auth_failed", "managed_dialog_update_version",
				"no_active_internet_connection", "game_server_connect_failed", "sfs_login_error" };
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
			case "validating_with_google":
				text = "validating with Google...";
				break;
			// Any other listened name ends here; for example, account_login_failed sets the text
			// to empty instead of leaving the last step's text shown.
			default:
				text = "";
				break;
		}
		((BitmapActor) getViewComponent()).setText(text);
	}
}
