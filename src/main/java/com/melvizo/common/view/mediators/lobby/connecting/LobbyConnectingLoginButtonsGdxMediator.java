package com.melvizo.common.view.mediators.lobby.connecting;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.view.components.libgdx.lobby.Connecting;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Mediator of the connecting view's login buttons. They show when the player has to choose how
 * to log in (no saved account, a failed or refused login, the user data, auth or game server login
 * failed) and hide while a login runs. A click starts the Facebook or Google login.
 */
public class LobbyConnectingLoginButtonsGdxMediator extends CommonBaseGdxMediator
{
	private static final String MED = "lobby_connecting_login_buttons_mediator";

	private ClickListener facebookClickListener = new ClickListener()
	{
		@Override
		public void clicked(InputEvent event, float x, float y)
		{
			getLoginButtons().setVisible(false);
			sendNotification("facebook_login");
		}
	};

	private ClickListener googleClickListener = new ClickListener()
	{
		@Override
		public void clicked(InputEvent event, float x, float y)
		{
			getLoginButtons().setVisible(false);
			sendNotification("google_login");
		}
	};

	public LobbyConnectingLoginButtonsGdxMediator(String mediatorName, IDestroyableView viewComponent)
	{
		super(mediatorName, viewComponent);
	}

	private Connecting.LoginButtons getLoginButtons()
	{
		return (Connecting.LoginButtons) getViewComponent();
	}

	@Override
	public String[] listNotificationInterests()
	{
		return new String[] { "account_check_not_exists", "account_login_failed", "managed_dialog_user_permission_reject",
				"managed_dialog_request_user_data_failed", "managed_dialog_common_auth_failed", "sfs_login_error",
				"login_action_dismiss", "account_login" };
	}

	@Override
	public void handleNotification(INotification notification)
	{
		super.handleNotification(notification);
		getLoginButtons().setVisible(!"account_login".equals(notification.getName()));
	}

	@Override
	public void onRegister()
	{
		super.onRegister();
		getLoginButtons().getFacebook().addListener(facebookClickListener);
		getLoginButtons().getGoogle().addListener(googleClickListener);
	}

	@Override
	public void onRemove()
	{
		getLoginButtons().getFacebook().removeListener(facebookClickListener);
		getLoginButtons().getGoogle().removeListener(googleClickListener);
		super.onRemove();
	}
}
