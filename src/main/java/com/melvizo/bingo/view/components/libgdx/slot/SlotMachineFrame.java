/*
 * Fills the screen with a dimmed background, a slot timer and an enlarged, horizontally centered
 * slot machine. The pay table button adds a second dimmed background and the pay table frame as
 * children. The pay table's quit listener removes them again. The main background is not a child
 * and is drawn by hand beneath everything else.
 */
package com.melvizo.bingo.view.components.libgdx.slot;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.DialogBackground;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

@SuppressWarnings("unused")
public class SlotMachineFrame extends BaseGroup
{
	private static final String TAG = SlotMachineFrame.class.getSimpleName();
	private static final float SLOT_SCALE = 0.1f;
	private static final float PAYTABLE_SCALE = 0.08f;
	public static final float SLOT_START_X = 135;

	private DialogBackground payTableBackground;
	private DialogBackground dialogBackground;
	private SlotMachine slotMachine;
	private SlotTimer slotTimer;
	private PayTableFrame payTableFrame;

	public SlotMachineFrame(BaseScreen screen)
	{
		setSize(screen.getStage().getScreenWidth(), screen.getStage().getScreenHeight());
		dialogBackground = new DialogBackground(screen);
		payTableBackground = new DialogBackground(screen);
		slotMachine = new SlotMachine(screen);
		payTableFrame = new PayTableFrame(screen, quitClickListener);
		slotTimer = new SlotTimer(screen);

		dialogBackground.getColor().a = 0.5f;
		payTableBackground.getColor().a = 0.5f;
		// Actor.scale adds to the current scale, so from 1 this gives 1.1. The X then centres the
		// enlarged width: with a right edge of 800 and width 400, X = 400 - 220 = 180.
		slotMachine.scale(SLOT_SCALE);
		slotMachine.setX(screen.getStage().getScreenRight()/2-(slotMachine.getWidth()*(1+SLOT_SCALE) / 2));
		slotMachine.setY(screen.getStage().getScreenBottom());

		slotMachine.getBottomButtons().getPayTableButton().addListener(payTableClickListener);

		// The pay table grows to 1.08 and is centred the same way. Its Y is left unchanged.
		payTableFrame.scale(PAYTABLE_SCALE);
		payTableFrame.setX(screen.getStage().getScreenRight()/2-(payTableFrame.getWidth()*(1+PAYTABLE_SCALE) / 2));

		addActor(slotTimer);
		addActor(slotMachine);
	}

	@Override
	public void draw(SpriteBatch batch, float alpha)
	{
		// reset the batch alpha before drawing the background
		batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 1);
		// The main background is not a child, so it is drawn here before super draws the children
		// on top of it.
		dialogBackground.draw(batch, alpha);
		super.draw(batch, alpha);
	}

	@Override
	public void destroy()
	{
		// dialogBackground is destroyed but never removed, since it is never added as a child.
		payTableBackground.destroy();
		payTableBackground.remove();
		payTableBackground = null;
		payTableFrame.destroy();
		payTableFrame.remove();
		payTableFrame = null;
		slotMachine.remove();
		slotMachine.destroy();
		slotMachine = null;
		dialogBackground.destroy();
		dialogBackground = null;
		slotTimer.remove();
		slotTimer.destroy();
		slotTimer = null;
	}

	public SlotMachine getSlotMachine()
	{
		return slotMachine;
	}

	public SlotTimer getSlotTimer() { return slotTimer; }

	/**
	 * Field initializers run before the constructor body, so this listener is set when
	 * PayTableFrame is created.
	 */
	private ClickListener quitClickListener = new ClickListener()
	{
		@Override
		public void clicked(InputEvent event, float x, float y)
		{
			removeActor(payTableBackground);
			removeActor(payTableFrame);
		}
	};
	private ClickListener payTableClickListener = new ClickListener()
	{
		@Override
		public void clicked(InputEvent event, float x, float y)
		{
			// Added after the slot machine, so the pay table and its dim layer draw over it.
			addActor(payTableBackground);
			addActor(payTableFrame);
		}
	};
}
