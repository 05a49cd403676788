package com.melvizo.common.view.mediators;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.model.EventsProxy;
import com.melvizo.common.view.components.libgdx.events.EventButton;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Mediator of the game screen's event button. The button shows while an event runs; for a
 * challenge it counts the achievements earned of those needed. It pops when the event starts or
 * changes, and a click opens the running event's status.
 */
public class EventsButtonMediator extends CommonBaseGdxMediator
{
	private static final String MED = "events_button_mediator";

	private ClickListener clickListener = new ClickListener()
	{
		@Override
		public void clicked(InputEvent event, float x, float y)
		{
			// Dispatches on the proxy's current event type, not on the last notification; any type
			// other than these three does nothing.
			switch (getEventsProxy().getEventType())
			{
				case HAPPY_HOUR:
					sendNotification("happy_hour_status_dialog");
					break;
				case FRENZY:
					sendNotification("frenzy_status_dialog");
					break;
				case CHALLENGE:
					getEventsProxy().displayChallengeStatus();
					break;
				default:
					break;
			}
		}
	};

	public EventsButtonMediator(String mediatorName, IDestroyableView viewComponent)
	{
		super(mediatorName, viewComponent);
	}

	private EventButton getEventButton()
	{
		return (EventButton) getViewComponent();
	}

	private EventsProxy getEventsProxy()
	{
		return (EventsProxy) getFacade().retrieveProxy("events_proxy");
	}

	@Override
	public String[] listNotificationInterests()
	{
		return new String[] { "happy_hour_starts", "frenzy_starts", "challenge_starts", "challenge_status",
				"happy_hour_updated", "frenzy_updated", "happy_hour_ends", "frenzy_ends", "challenge_ends" };
	}

	@Override
	public void handleNotification(INotification notification)
	{
		super.handleNotification(notification);
		switch (notification.getName())
		{
			case "happy_hour_ends":
			case "frenzy_ends":
			case "challenge_ends":
				// Hides the button directly, without asking the proxy whether another event is
				// still running.
				getEventButton().setVisible(false);
				break;
			default:
				// The counter and visibility are updated before the pop, so the animation shows
				// the new values.
				update();
				getEventButton().popEventButton();
				break;
		}
	}

	private void update()
	{
		EventsProxy eventsProxy = getEventsProxy();
		// Visibility follows the proxy, so a start or update notification that arrives with no
		// event in the proxy hides the button.
		getEventButton().setVisible(eventsProxy.hasEvent());
		if (eventsProxy.getEventType() == EventsProxy.eEventType.CHALLENGE)
		{
			// For example, 3 earned of 5 needed shows "3/5".
			getEventButton().setCounter(eventsProxy.getEarnedValue() + "/" + eventsProxy.getTotalAchievements());
		}
		else
		{
			// Cleared for other event types so that a count left over from an earlier challenge
			// does not stay on the button.
			getEventButton().setCounter("");
		}
	}

	@Override
	public void onRegister()
	{
		super.onRegister();
		// Syncs with any event already running at registration, since its start notification may
		// have come before this mediator existed.
		update();
		getEventButton().addListener(clickListener);
	}

	@Override
	public void onRemove()
	{
		// The listener is removed before super.onRemove, which takes the button off the stage and
		// destroys it.
		getEventButton().removeListener(clickListener);
		super.onRemove();
	}
}
