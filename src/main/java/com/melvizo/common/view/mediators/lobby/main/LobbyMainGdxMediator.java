/*
 * Drives the lobby's main screen. On register it builds child mediators for the top bar, buttons
 * and hourly bonus from parts of the lobby view, hooks the gifts button, then requests lobby data
 * and a picture for the thumbnail. On removal it unhooks the button and removes those children in
 * reverse order. In between it answers three notifications: a level-up plays the view's animation,
 * a gifts count updates the badge and the auth proxy's pending count, and a file path becomes the
 * thumbnail picture.
 */
package com.melvizo.common.view.mediators.lobby.main;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.model.AuthServerProxy;
import com.melvizo.common.utils.ThumbnailUtil;
import com.melvizo.common.view.components.libgdx.lobby.LobbyMain;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;
import com.melvizo.common.view.mediators.topbar.TopBarGdxMediator;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

/**
 * Mediator of the main lobby. It registers the mediators of the top bar, the bottom buttons and
 * the hourly bonus, asks for the lobby's data and the player's picture, plays the level-up overlay,
 * shows the gifts count (the first count with gifts waiting also pops up the friends waiting for a
 * gift) and opens the gifts dialog from the gifts button.
 */
public class LobbyMainGdxMediator extends CommonBaseGdxMediator
{
	private ClickListener giftsClickListener = new ClickListener()
	{
		@Override
		public void clicked(InputEvent event, float x, float y)
		{
			sendNotification("manage_base_social_gift_dialog");
		}
	};

	/**
	 * False until the first gifts_count_ready has been handled, so the gifts popup can open at
	 * most once for each instance of this mediator.
	 */
	private boolean giftsCounted;

	public LobbyMainGdxMediator(String mediatorName, IDestroyableView viewComponent)
	{
		super(mediatorName, viewComponent);
	}

	private LobbyMain getLobbyMain()
	{
		return (LobbyMain) getViewComponent();
	}

	@Override
	public String[] listNotificationInterests()
	{
		return new String[] { "level_up", "gifts_count_ready", "lobby_image_ready" };
	}

	@Override
	public void handleNotification(INotification notification)
	{
		super.handleNotification(notification);
		switch (notification.getName())
		{
			case "level_up":
				getLobbyMain().levelUp();
				break;
			case "gifts_count_ready":
				// The body must be a non-null Integer, since it is cast and unboxed to int here.
				int giftsCount = (Integer) notification.getBody();
				getLobbyMain().getGifts().setNumberOfBadges(giftsCount);
				((AuthServerProxy) getFacade().retrieveProxy("auth_server_proxy")).setNumberOfPendingGifts(giftsCount);
				// Only the first count can open the popup. A first count of 3 sends
				// launch_gifts_popup_dialog, and a later 5 only updates the badge. A first count
				// of 0 opens nothing but still marks counting as done.
				if (!giftsCounted && giftsCount > 0)
				{
					sendNotification("launch_gifts_popup_dialog");
				}
				giftsCounted = true;
				break;
			case "lobby_image_ready":
				// The body is a file path; when ThumbnailUtil returns null, the current thumbnail
				// stays as it is.
				TextureRegion picture = ThumbnailUtil.createImageFromFile((String) notification.getBody());
				if (picture != null)
				{
					getLobbyMain().getThumbnail().setPicture(picture);
				}
				break;
		}
	}

	@Override
	public void onRegister()
	{
		super.onRegister();
		Facade facade = getFacade();
		// Each child is registered under a fixed name, and onRemove uses those same names to
		// remove it again.
		facade.registerMediator(new TopBarGdxMediator("topbar_mediator", getLobbyMain().getTopBar()));
		facade.registerMediator(new LobbyButtonsGdxMediator("lobby_main_buttons_mediator", getLobbyMain().getLobbyButtons()));
		facade.registerMediator(new LobbyHourlyBonusMediator("lobby_hourly_bonus_mediator", getLobbyMain().getHourlyBonus()));
		getLobbyMain().getGifts().addListener(giftsClickListener);
		sendNotification("get_lobby_data");
		// The body is the thumbnail's width, so the requested picture can match the size it is
		// shown at.
		sendNotification("request_user_image", getLobbyMain().getThumbnail().getWidth());
	}

	@Override
	public void onRemove()
	{
		Facade facade = getFacade();
		// The listener comes off first, then the children go in the reverse of their registration
		// order, and the base removal runs last.
		getLobbyMain().getGifts().removeListener(giftsClickListener);
		facade.removeMediator("lobby_hourly_bonus_mediator");
		facade.removeMediator("lobby_main_buttons_mediator");
		facade.removeMediator("topbar_mediator");
		super.onRemove();
	}
}
