/*
 * Plays the "hourlybonus_coin" frames once at 0.05 seconds a frame and, after a delay equal to
 * their total duration, calls the listener if one was given. destroy clears pending actions first,
 * so a destroyed coin never calls the listener.
 */
package com.melvizo.common.view.components.libgdx.lobby;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.melvizo.common.view.components.libgdx.IStopListener;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.FrameAnimation;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

/**
 * The coins shown once the hourly bonus spinner lands: plays the "hourlybonus_coin" frames once,
 * then tells the listener the spin is over.
 */
public class HourlyBonusCoin extends BaseGroup
{
	private static final float FRAME_DURATION = 0.05f;

	private FrameAnimation coins;

	public HourlyBonusCoin(BaseScreen screen)
	{
		coins = new FrameAnimation(screen, "hourlybonus_coin", FRAME_DURATION, false);
		setSize(coins.getWidth(), coins.getHeight());
		addActor(coins);
	}

	public void start(final IStopListener listener)
	{
		coins.start();
		// The delay runs on this group's actions, not the animation's, so its length must match
		// coins.getTotalDuration for the callback to land as the last frame ends.
		addAction(Actions.sequence(Actions.delay(coins.getTotalDuration()), Actions.run(new Runnable()
		{
			@Override
			public void run()
			{
				if (listener != null)
				{
					listener.stopped();
				}
			}
		})));
	}

	@Override
	public void destroy()
	{
		clearActions();
		if (coins != null)
		{
			coins.remove();
			coins.destroy();
			coins = null;
		}
	}
}
