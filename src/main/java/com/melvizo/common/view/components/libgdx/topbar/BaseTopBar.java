package com.melvizo.common.view.components.libgdx.topbar;

import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.BaseStage;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

/**
 * The bar along the top of the screen: experience bar, cash with its buy button and the
 * options button. It rests at (getStartX, getStartY); at getEndY it is just above the screen.
 */
public class BaseTopBar extends BaseGroup
{
	private static final float HEIGHT = 44;
	private static final float MARGIN = 10;
	private static final int EXPERIENCE_WIDTH = 200;
	private static final int EXPERIENCE_HEIGHT = 22;

	private BaseStage stage;
	private ExperienceBar experienceBar;
	private CashValue cashValue;
	private StyledButton optionsButton;

	/**
	 * @param hideOptionsButton true leaves the options button out of the bar
	 */
	public BaseTopBar(BaseScreen screen, boolean hideOptionsButton)
	{
		stage = screen.getStage();
		setSize(stage.getScreenWidth(), GdxUtils.getReal(HEIGHT));
		setPosition(getStartX(), getStartY());

		experienceBar = new ExperienceBar(screen, EXPERIENCE_WIDTH, EXPERIENCE_HEIGHT);
		experienceBar.setPosition(GdxUtils.getReal(MARGIN), (getHeight() - GdxUtils.getReal(EXPERIENCE_HEIGHT)) / 2f);
		addActor(experienceBar);

		optionsButton = new StyledButton(screen, "topbar_options_button", "topbar_options_button_pressed");
		optionsButton.setPosition(getWidth() - GdxUtils.getReal(MARGIN) - optionsButton.getWidth(), (getHeight() - optionsButton.getHeight()) / 2f);
		if (!hideOptionsButton)
		{
			addActor(optionsButton);
		}

		cashValue = new CashValue(screen);
		cashValue.setPosition(optionsButton.getX() - GdxUtils.getReal(MARGIN) - cashValue.getWidth(), (getHeight() - cashValue.getHeight()) / 2f);
		addActor(cashValue);
	}

	public float getStartX()
	{
		return stage.getScreenLeft();
	}

	public float getStartY()
	{
		return stage.getScreenTop() - getHeight();
	}

	public float getEndY()
	{
		return stage.getScreenTop();
	}

	public ExperienceBar getExperienceBar()
	{
		return experienceBar;
	}

	public CashValue getCashValue()
	{
		return cashValue;
	}

	public StyledButton getOptionsButton()
	{
		return optionsButton;
	}

	/**
	 * The cash value belongs to its own mediator, which destroys it.
	 */
	@Override
	public void destroy()
	{
		clearActions();
		if (experienceBar != null)
		{
			experienceBar.destroy();
			optionsButton.destroy();
			experienceBar = null;
		}
	}
}
