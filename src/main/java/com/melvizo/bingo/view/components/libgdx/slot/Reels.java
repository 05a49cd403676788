/*
 * Builds a group of three reels and runs their spin, stop and win highlights as one unit. spinReel
 * and stopSpinReel act on reel 0 at once and hand the other two reels to delayed tasks on their
 * own timers, so the reels start and settle one after another from left to right. act feeds the
 * frame delta to all four timers. setWin turns a payline index and streak length into a
 * highlighted row index for each reel.
 */
package com.melvizo.bingo.view.components.libgdx.slot;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melvizo.common.view.components.libgdx.IStopListener;
import com.melvizo.common.utils.Timer;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

import java.util.List;

@SuppressWarnings("unused")
public class Reels extends BaseGroup
{
	private static final float GROUP_START_X = 68f;
	private static final float GROUP_START_Y = 42f;

	public static final int NUMBER_OF_REELS = 3;

	private Reel[] reel = new Reel[NUMBER_OF_REELS];
	private TextureRegion slotReel;

	private Timer spinReel1 = new Timer();
	private Timer spinReel2 = new Timer();
	private Timer stopSpinReel1 = new Timer();
	private Timer stopSpinReel2 = new Timer();

	public Reels(BaseScreen screen, List<TextureRegion> symbols)
	{

		setX(GdxUtils.getReal(GROUP_START_X));
		setY(GdxUtils.getReal(GROUP_START_Y));

		slotReel = screen.findRegion("slot_reel");

		for (int i = 0; i < NUMBER_OF_REELS; i++)
		{
			// Reels receive 1-based indices (1..3) while the array stays 0-based.
			reel[i] = new Reel(screen, slotReel, symbols, i + 1);
			addActor(reel[i]);
		}
	}

	public void spinReel(final IStopListener spinListener)
	{
		// Only reel 2 gets the listener, and it starts last (0.4 s after reel 0), so the listener
		// is tied to the last reel to start.
		reel[0].spin(null);

		spinReel1.scheduleTask(new Timer.Task()
		{
			@Override
			public void run()
			{
				reel[1].spin(null);
			}
		}, 0.2f);

		spinReel2.scheduleTask(new Timer.Task()
		{
			@Override
			public void run()
			{
				reel[2].spin(spinListener);
			}
		}, 0.4f);
	}
	@Override
	public void act(float delta)
	{
		// The staggered start and stop delays are counted from the delta passed in here.
		spinReel1.updateTime(delta);
		spinReel2.updateTime(delta);
		stopSpinReel1.updateTime(delta);
		stopSpinReel2.updateTime(delta);
		super.act(delta);
	}


	public void stopSpinReel(final String[][] results)
	{
		// results[i] is the symbol column for reel i. Stops are spaced 0, 0.4 and 0.8 s apart,
		// twice the spacing used when starting.
		reel[0].stopSpin(results[0]);

		stopSpinReel1.scheduleTask(new Timer.Task()
		{
			@Override
			public void run()
			{
				reel[1].stopSpin(results[1]);
			}
		}, 0.4f);

		stopSpinReel2.scheduleTask(new Timer.Task()
		{
			@Override
			public void run()
			{
				reel[2].stopSpin(results[2]);
			}
		}, 0.8f);

	}

	public void setWin(int line, int streak)
	{
		int symbolNum1 = 0;
		int symbolNum2 = 0;
		int symbolNum3 = 0;

		if (line >= 0 && line <= 1)
		{
			line += 1;
			symbolNum1 = line;
			symbolNum2 = line;
			symbolNum3 = line;
		}
		else if (line == 2)
		{
			symbolNum1 = 0;
			symbolNum2 = 0;
			symbolNum3 = 0;
		}
		else if (line == 3)
		{
			symbolNum1 = 2;
			symbolNum2 = 1;
			symbolNum3 = 0;
		}
		else
		{
			symbolNum1 = 0;
			symbolNum2 = 1;
			symbolNum3 = 2;
		}

		// The streak marks that many reels counting from the left. A streak outside 1..3 marks
		// none.
		if(streak == 1)
		{
			reel[0].setWin(symbolNum1);
		}
		else if(streak == 2)
		{
			reel[0].setWin(symbolNum1);
			reel[1].setWin(symbolNum2);
		}
		else if(streak == 3)
		{
			reel[0].setWin(symbolNum1);
			reel[1].setWin(symbolNum2);
			reel[2].setWin(symbolNum3);
		}

	}

	public void clearWins()
	{
		for(int i = 0; i < NUMBER_OF_REELS; i++)
		{
			reel[i].clearWin();
		}
	}

	@Override
	public void destroy()
	{
		// Each reel is detached from this group before it is destroyed, then the array is dropped,
		// so methods that index reel cannot run afterwards.
		for (int i = 0; i < reel.length; i++)
		{
			reel[i].remove();
			reel[i].destroy();
			reel[i] = null;
		}
		reel = null;
	}
}
