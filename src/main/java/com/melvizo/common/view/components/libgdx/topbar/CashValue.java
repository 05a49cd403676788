package com.melvizo.common.view.components.libgdx.topbar;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.melvizo.common.utils.Formatter;
import com.melvizo.common.view.components.libgdx.fonts.BaseGdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.BitmapActor;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

/**
 * The player's money in the top bar, formatted as cash, with the button that buys more. The
 * amount can be tweened (CashValueAccessor) so it counts up or down.
 */
public class CashValue extends BaseGroup
{
	private static final float TEXT_WIDTH = 140;
	private static final float BUTTON_SPACE = 8;

	private long money;
	private BitmapActor text;
	private StyledButton cashButton;

	public CashValue(BaseScreen screen)
	{
		cashButton = new StyledButton(screen, "topbar_cash_button", "topbar_cash_button_pressed");
		cashButton.setX(GdxUtils.getReal(TEXT_WIDTH + BUTTON_SPACE));
		setSize(cashButton.getX() + cashButton.getWidth(), cashButton.getHeight());

		// Right-aligned next to the button and centred on its height.
		text = new BitmapActor(screen.createFont("lobby_small"), "");
		text.setWrap(GdxUtils.getReal(TEXT_WIDTH), BitmapFont.HAlignment.RIGHT, getHeight(), BaseGdxFont.VAlignment.CENTER);

		addActor(text);
		addActor(cashButton);
		setMoney(0);
	}

	public long getMoney()
	{
		return money;
	}

	public void setMoney(long money)
	{
		this.money = money;
		text.setText(Formatter.formatCash(money).toString());
	}

	public StyledButton getCashButton()
	{
		return cashButton;
	}

	@Override
	public void destroy()
	{
		if (cashButton != null)
		{
			cashButton.destroy();
			cashButton = null;
			text.remove();
			text.destroy();
		}
	}
}
