/*
 * Connects the bingo balls frame to PureMVC notifications. Posted numbers, clears and simulation
 * updates come in as notifications and are passed to the frame. The frame's sound and ball-shown
 * callbacks go back out as "play_sound" and "bingo_number_shown". A slot-open flag, set by
 * "slot_opened" and "slot_closed", silences ball sounds while the slot machine is open. On
 * registration the frame is seeded with the ball simulation proxy's current balls, so it is
 * populated before any "update_bingo_simulation" arrives.
 */
package com.melvizo.bingo.view.mediators.gamelobby;

import com.melvizo.bingo.model.BallSimulationProxy;
import com.melvizo.bingo.sounds.BingoDynamicSounds;
import com.melvizo.bingo.view.components.libgdx.ISoundListener;
import com.melvizo.bingo.view.components.libgdx.game.BingoBallsFrame;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;

import java.util.List;

import org.puremvc.java.multicore.interfaces.INotification;

public class BingoBallsMediator extends CommonBaseGdxMediator {

	private BallSimulationProxy ballSimulationProxy;
	/**
	 * Read only by the sound listener; it starts false, so ball sounds play until a "slot_opened"
	 * notification arrives.
	 */
	private boolean isSlotOpen = false;

	public BingoBallsMediator(String name, IDestroyableView view) {
		super(name, view);

		getBingoBallsFrame().setSoundListener(new ISoundListener()
        {
			
			@Override
			public void play(Object arg) {
				if (isSlotOpen == false)
		        {
		          // The frame passes the ball number as an Object, so anything other than an
		          // Integer throws ClassCastException here.
		          int numberIdex = ((Integer)arg);
		          sendNotification("play_sound", BingoDynamicSounds.getBallSound(numberIdex));
		        }
			}
		});

		getBingoBallsFrame().setBallShownListener(new BingoBallsFrame.IBallShownListener() {

			@Override
			public void ballShown(int number) {
				// SummaryMediator listens for this notification and marks the number on the
				// summary view.
				sendNotification("bingo_number_shown", number);
			}
		});
	}

	public BingoBallsFrame getBingoBallsFrame() {
		return (BingoBallsFrame) viewComponent;
	}

	@Override
	public String[] listNotificationInterests() {
		return new String[] { "bingo_post_number", "clear_game_data", "slot_closed", "slot_opened",  "update_bingo_simulation" };

	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleNotification(INotification notification) {
		super.handleNotification(notification);
		String notificationName = notification.getName();

		if ("bingo_post_number".equals(notificationName)) {
			// The body must be an Integer; a null body fails on unboxing with a
			// NullPointerException.
			int number = (Integer) notification.getBody();
			getBingoBallsFrame().tick(number);
		} else if ("clear_game_data".equals(notificationName)) {
			getBingoBallsFrame().clearData();
		}	else if("slot_opened".equals(notificationName))
		{
			isSlotOpen = true;
		}	else if("slot_closed".equals(notificationName))
		{
			isSlotOpen = false;
		}else if ("update_bingo_simulation".equals(notificationName))
		{
			// A raw List is forwarded unchanged to the frame; the unchecked suppression on this
			// method covers it.
			List simulatedBalls = (List) notification.getBody();
			getBingoBallsFrame().updateBalls(simulatedBalls);
		}
	}

	@Override
	public void onRegister() {
		super.onRegister();

		// The proxy must already be registered under this name, otherwise the lookup yields null
		// and the next line throws.
		ballSimulationProxy = (BallSimulationProxy) getFacade().retrieveProxy("ball_simulation_proxy");
		getBingoBallsFrame().updateBalls(ballSimulationProxy.getSimulatedBalls());
	}

}
