/*
 * Builds the lobby's connecting view around the centre of the virtual area: a spinner centred
 * there, a line of text under the spinner spanning the full screen width, and a pair of login
 * buttons further below that start hidden. Callers set the text and show the buttons through the
 * getters, while startSpinner and stopSpinner switch the spinner's rotation and visibility
 * together. destroy stops the spinner's action before removing it, then removes and destroys the
 * text and the buttons.
 */
package com.melvizo.common.view.components.libgdx.lobby;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.BaseStage;
import com.melvizo.common.view.components.libgdx.widgets.BitmapActor;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

/**
 * The lobby while it connects: a spinner in the middle of the screen, a progress text under it,
 * and the Facebook and Google login buttons, which stay hidden until a login is asked for.
 */
public class Connecting extends BaseGroup
{
	private static final float TEXT_OFFSET_Y = 20;
	private static final float BUTTONS_OFFSET_Y = 110;
	private static final float BUTTONS_SPACE = 20;

	private Spinner spinner;
	private BitmapActor loadingText;
	private LoginButtons loginButtons;

	/**
	 * The two login buttons side by side.
	 */
	public static class LoginButtons extends BaseGroup
	{
		private StyledButton facebook;
		private StyledButton google;

		public LoginButtons(BaseScreen screen)
		{
			facebook = new StyledButton(screen, "login_button_facebook", "login_button_facebook_pressed");
			google = new StyledButton(screen, "login_button_google", "login_button_google_pressed");
			// The Google button sits right of the Facebook one with a scaled gap, so the group's
			// width ends at Google's right edge and its height is the taller button's.
			google.setX(facebook.getWidth() + GdxUtils.getReal(BUTTONS_SPACE));
			setSize(google.getX() + google.getWidth(), Math.max(facebook.getHeight(), google.getHeight()));
			addActor(facebook);
			addActor(google);
		}

		public StyledButton getFacebook()
		{
			return facebook;
		}

		public StyledButton getGoogle()
		{
			return google;
		}

		@Override
		public void destroy()
		{
			// Both buttons are nulled together, so checking facebook alone stops a second destroy
			// call from touching null buttons.
			if (facebook != null)
			{
				facebook.destroy();
				google.destroy();
				facebook = null;
				google = null;
			}
		}
	}

	public Connecting(BaseScreen screen)
	{
		BaseStage stage = screen.getStage();
		// This is the centre of the virtual area; because the screen rectangle is centred on the
		// same point, full-width text wrapped from getScreenLeft is still centred under the
		// spinner.
		float centerX = stage.getVirtualWidth() / 2f;
		float centerY = stage.getVirtualHeight() / 2f;

		spinner = new Spinner(screen.findRegion("connecting_spinner"));
		spinner.setPosition(centerX - spinner.getWidth() / 2f, centerY - spinner.getHeight() / 2f);
		addActor(spinner);

		loadingText = new BitmapActor(screen.createFont("lobby_small"), "");
		loadingText.setWrap(stage.getScreenWidth(), BitmapFont.HAlignment.CENTER);
		loadingText.setPosition(stage.getScreenLeft(), spinner.getY() - GdxUtils.getReal(TEXT_OFFSET_Y));
		addActor(loadingText);

		loginButtons = new LoginButtons(screen);
		// The top edge of the buttons sits BUTTONS_OFFSET_Y, scaled, below the centre, so the
		// group hangs below the spinner and the text.
		loginButtons.setPosition(centerX - loginButtons.getWidth() / 2f, centerY - GdxUtils.getReal(BUTTONS_OFFSET_Y) - loginButtons.getHeight());
		loginButtons.setVisible(false);
		addActor(loginButtons);
	}

	public void startSpinner()
	{
		spinner.setVisible(true);
		// Spinner.start keeps a spin that is already running, so calling this twice does not stack
		// rotations.
		spinner.start();
	}

	public void stopSpinner()
	{
		spinner.stop();
		spinner.setVisible(false);
	}

	public boolean isSpinning()
	{
		return spinner.isSpinning();
	}

	public LoginButtons getLoginButtons()
	{
		return loginButtons;
	}

	public BitmapActor getLoadingText()
	{
		return loadingText;
	}

	@Override
	public void destroy()
	{
		clearActions();
		spinner.stop();
		spinner.remove();
		loadingText.remove();
		loadingText.destroy();
		loginButtons.remove();
		loginButtons.destroy();
	}
}
