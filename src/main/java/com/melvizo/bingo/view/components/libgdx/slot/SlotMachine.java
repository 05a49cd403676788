/*
 * Assembles the slot machine actor (reels, housing image, quit button, line and bottom buttons,
 * win title, handle) and drives one spin round. spin clears the last result, locks the controls
 * and starts the reels. stopSpin stores the result and stops the reels on its symbols. stopped
 * then unlocks the controls, shows any win and flashes the winning lines, or schedules the next
 * auto spin. stopped and flashLines read the stored result, so stopSpin must run first. Auto play
 * depends both on the isAutoSpin flag and on the auto button's checked state.
 */
package com.melvizo.bingo.view.components.libgdx.slot;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.melvizo.common.view.components.libgdx.IStopListener;
import com.melvizo.bingo.vo.SlotWinLineVO;
import com.melvizo.bingo.vo.SpinResultVO;
import com.melvizo.common.utils.Timer;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.ClickAreaButton;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@SuppressWarnings("unused")
public class SlotMachine extends BaseGroup
{
	private static final String TAG = SlotMachine.class.getSimpleName();

	/**
	 * These names build the sprite list handed to Reels, and stopSpin also draws the padding
	 * symbol from them.
	 */
	private final String symbolsNames[] =
			{
					"MG7",
					"MGBAR",
					"MGBC",
					"MGBELL",
					"MGCHRY",
					"MGDMD",
					"MGORN",
					"MGPAIR",
					"MGSB",
					"MGCLVR"
			};

	private TextureRegion slotRegion;
	private Reels reels;
	private WinTitle winTitle;
	private LinesButtons linesButtons;
	private BottomButtons bottomButtons;
	private Handle handle;
	private Button quitButton;
	private ClickAreaButton clickAreaButton;
	private static final float QUIT_BUTTON_X = 347f;
	private static final float QUIT_BUTTON_Y = 252f;
	private List<TextureRegion> symbolsRegions;
	private Action flash;
	private SpinResultVO spinResultVO;
	private Random random = new Random();
	private long minBet = 0;
	private int lines = 1;
	private int lightIndex = 0;
	private Timer timer = new Timer();
	private Handle.ISpinListener handleSpinListener;
	private boolean isAutoSpin = false;

	private static final float TIMER_START_X = 205;

	public SlotMachine(BaseScreen screen)
	{
		slotRegion = screen.findRegion("slot_machine");
		setWidth(slotRegion.getRegionWidth());

		Image slotHouse = new Image(slotRegion);

		quitButton = new Button(new TextureRegionDrawable(screen.findRegion("slot_quit_button")));
		quitButton.setPosition(GdxUtils.getReal(QUIT_BUTTON_X), GdxUtils.getReal(QUIT_BUTTON_Y));

		clickAreaButton = new ClickAreaButton(screen,
				quitButton.getX(),
				quitButton.getY(),
				quitButton.getWidth(),
				quitButton.getHeight());
		// The click area forwards its touch-down event to the quit button, so listeners on the
		// button also react to touches on the area.
		clickAreaButton.addListener(new ClickListener()
		{
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button)
			{
				quitButton.fire(event);
				return true;
			}
		});

		symbolsRegions = new ArrayList<>();

		for(String name : symbolsNames)
		{
			symbolsRegions.add(screen.createSprite(name));
		}

		winTitle = new WinTitle(screen);
		reels = new Reels(screen, symbolsRegions);
		linesButtons = new LinesButtons(screen, lineClickListener);
		handle = new Handle(screen, slotHouse.getWidth(), slotHouse.getHeight());
		bottomButtons = new BottomButtons(screen);

		// Reels are added before the housing image, so the housing draws over them.
		addActor(reels);
		addActor(slotHouse);
		addActor(quitButton);
		addActor(clickAreaButton);
		addActor(linesButtons);
		addActor(bottomButtons);
		addActor(winTitle);
		addActor(handle);
	}

	/**
	 * Returns the click area rather than the quit button itself, so callers attach their listeners
	 * there.
	 */
	public Button getQuitButton()
	{
		return clickAreaButton;
	}

	public void flashLines()
	{
		flash = getFlashAction(spinResultVO.getWinLines());
		addAction(flash);
	}

	private Action getFlashAction(final SlotWinLineVO[] winLines)
	{
		lightIndex = 0;
		// The repeat count is fixed when the action is built. With auto checked, each win line
		// flashes once. Otherwise the flashing loops until the action is removed.
		Action flashActions = Actions.sequence(
				Actions.repeat(bottomButtons.getAutoButton().isChecked() ? winLines.length : RepeatAction.FOREVER,
						Actions.sequence(
								new Action()
								{
									@Override
									public boolean act(float delta)
									{
										int line = winLines[lightIndex].getLine() - 1;
										linesButtons.SetWin(line);

										reels.clearWins();
										reels.setWin(line, winLines[lightIndex].getStreak());

										lightIndex++;
										lightIndex = lightIndex % winLines.length;

										return true;
									}
								}
								, Actions.delay(1f))
				)
				, new Action()
				{
					@Override
					public boolean act(float delta)
					{
						if(bottomButtons.getAutoButton().isChecked())
						{
							handleSpinListener.spin();
						}
						else
						{
							linesButtons.enableAll();
							bottomButtons.enableAll();
							handle.setEnable(true);
						}
						// Returning false keeps this action alive, so it runs again every frame
						// until clearflashlines removes it.
						return false;
					}
				}
		);

		return flashActions;
	}

	private void clearflashlines()
	{
		removeAction(flash);
	}

	public void stopSpin(SpinResultVO spinResult)
	{
		// The symbols arrive as a flat array, three per reel. Reel i takes entries i*3..i*3+2 in
		// reverse, so reel 1 puts symbols 3, 4 and 5 in rows 2, 1 and 0.
		String[][] results = new String[3][4];

		for(int i = 0; i < 3; i++)
		{
			for(int j = 0; j < 3; j++)
			{
				results[i][2-j] = spinResult.getSymbols()[i*3+j];
			}
			// Row 3 receives a random symbol name and is not taken from the result.
			results[i][3] = symbolsNames[random.nextInt(symbolsNames.length)];
		}

		spinResultVO = spinResult;
		reels.stopSpinReel(results);
	}

	@Override
	public void act(float delta)
	{
		timer.updateTime(delta);
		super.act(delta);
	}

	public BottomButtons getBottomButtons()
	{
		return bottomButtons;
	}


	/**
	 * Instance field initializers run before the constructor body, so this listener already exists
	 * when LinesButtons is built.
	 */
	private LinesButtons.ILineClickListener lineClickListener = new LinesButtons.ILineClickListener()
	{
		@Override
		public void clicked(int lines)
		{
			// Line changes are ignored while auto spin is on. Otherwise the flashing stops and the
			// bet is recomputed for the new line count.
			if(!isAutoSpin)
			{
				clearflashlines();
				reels.clearWins();
				SlotMachine.this.lines = lines;
				winTitle.setBet(minBet, SlotMachine.this.lines);
				linesButtons.lineClicked(lines);
			}
		}
	};



	public void spin(IStopListener listener)
	{
		clearSlotData();

		quitButton.setDisabled(true);
		linesButtons.disableAll();
		bottomButtons.disableAll();
		// The handle stays enabled only if it reports it was touched. Every other control is
		// locked.
		if(handle.wasTouched())
		{
			handle.setEnable(true);
		}
		else
		{
			handle.setEnable(false);
		}
		reels.spinReel(listener);
	}


	public SpinResultVO stopped()
	{
		quitButton.setDisabled(false);
		// Outside auto spin the controls unlock here. In auto mode they stay locked for the next
		// round.
		if(!isAutoSpin)
		{
			linesButtons.enableAll();
			bottomButtons.enableAll();
			handle.setEnable(true);
		}

		if(spinResultVO.getWinResult() > 0)
		{
			winTitle.setWin(true, spinResultVO.getWinResult());
			flashLines();
		}
		else
		{
			// After a losing spin the next auto spin waits 0.5 s, and it runs only if the auto
			// button is still checked then.
			timer.scheduleTask(new Timer.Task()
			{
				@Override
				public void run()
				{
					if(bottomButtons.getAutoButton().isChecked())
					{
						handleSpinListener.spin();
					}
				}
			}, 0.5f);
		}

		return spinResultVO;
	}


	public void autoSpin(Handle.ISpinListener spinListener)
	{
		// Each call flips the flag, so on and off calls must alternate. A spin starts at once only
		// with a listener and a checked auto button.
		isAutoSpin = !isAutoSpin;
		handleSpinListener = spinListener;
		if(spinListener != null)
		{
			if(bottomButtons.getAutoButton().isChecked())
			{
				spinListener.spin();
			}
		}
	}

	public long getMinBet()
	{
		return minBet;
	}

	public void setMinBet(long minBet)
	{
		this.minBet = minBet;
		winTitle.setBet(minBet, lines);
	}

	public int getLines()
	{
		return lines;
	}

	@Override
	public void destroy()
	{
		// The timer is stopped before children are torn down, and it is nulled, so act cannot run
		// after destroy.
		timer.stop();
		timer = null;
		winTitle.remove();
		reels.remove();
		linesButtons.remove();
		bottomButtons.remove();
		handle.remove();
		winTitle.destroy();
		reels.destroy();
		linesButtons.destroy();
		bottomButtons.destroy();
		handle.destroy();
		slotRegion = null;
		winTitle = null;
		reels = null;
		linesButtons = null;
		bottomButtons = null;
		handle = null;
		quitButton = null;
		flash = null;
		spinResultVO = null;
		random = null;
		handleSpinListener = null;
	}

	public void setMaxSpin()
	{
		if(!bottomButtons.getMaxButton().isDisabled())
		{
			linesButtons.setMaxLines();
		}
	}

	public void clearSlotData()
	{
		clearflashlines();
		linesButtons.clearAllLines();
		reels.clearWins();
		winTitle.setWin(false, 0);
	}

	public Handle getHandle()
	{
		return handle;
	}

	public void initSlot()
	{
		isAutoSpin = false;
		linesButtons.enableAll();
		bottomButtons.enableAll();
		handle.setEnable(true);
		lines = 1;
		clearSlotData();
		linesButtons.setLinesOn(lines);
		winTitle.setBet(minBet, lines);
		bottomButtons.getAutoButton().setChecked(false);
		// Requires the machine to be attached to a parent, because the parent is hidden.
		getParent().setVisible(false);
	}

	public LinesButtons getLinesButtons()
	{
		return linesButtons;
	}

	public boolean isAutoSpin()
	{
		return isAutoSpin;
	}
}
