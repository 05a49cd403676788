/*
 * Builds a dialog whose size and position come from a DialogSize choice, and lets callers add a
 * stretched nine-patch background and a top-right close button that runs a dismiss callback. The
 * bgX, bgY, bgWidth and bgHeight fields are shared state: setDialogSize fills them in the
 * size-taking constructor, setBounds gives them to the dialog, and setBackgroundFrame reads them.
 * The background should therefore be set after construction, and the dismiss callback should be
 * set before the close button can be clicked.
 */
package com.melvizo.bingo.view.components.libgdx.dialogs;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.StyledButton;
import com.melvizo.common.view.dialogs.base.GdxBaseDialog;

public class BingoBaseGdxDialog extends GdxBaseDialog {
	
	private static final String TAG = BingoBaseGdxDialog.class.getSimpleName();
	
	
	// NORMAL 
	
	private static final int BG_NORMAL_HEIGHT = 262;
	private static final int BG_NORMAL_WIDTH = 398;
	private static final int BG_NORMAL_OFFSET_Y = 12;
	
	
	// *******************************************************************************************************
	
	protected float bgX;
	protected float bgY;
	protected float bgWidth;
	protected float bgHeight;
	
	// *******************************************************************************************************
	
	private Image background;
	
	// CLOSABLE DILAOG:
	protected boolean isXClosable = true;
	private StyledButton btnClose;
	
	// CLOSE DIALOG:
	private static final float CLOSE_BUTTON_OFFSET_X = 10; 
	private static final float CLOSE_BUTTON_OFFSET_Y = 11;
	
	// IDismiss!!!
	private IDialogDismiss dialogDismiss;
	/**
	 * Forwards a click on the close button to whatever callback setDialogDissmis stored.
	 */
	protected ClickListener closeDialogListener = new ClickListener() {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			dialogDismiss.dismiss();
		}
	}; 
	
	// *******************************************************************************************************
	
	private float offsetX = 0;
	private float offsetY = 0;
	
	// *******************************************************************************************************
	
	
	public BingoBaseGdxDialog(BaseScreen baseScreen, String name) {
		super(baseScreen, name, 0.5f);
	}
	
	/**
	 * Runs the two-argument constructor first, so the parent is set up before setDialogSize reads
	 * the stage and calls setBounds.
	 */
	public BingoBaseGdxDialog(BaseScreen baseScreen, String name, DialogSize dialogSize) {	
		this(baseScreen, name);
		setDialogSize(dialogSize, baseScreen);
	}
	
	/**
	 * Stretches the named atlas region as a nine-patch with the given border widths, so the
	 * corners keep their size while the middle fills bgWidth by bgHeight at bgX, bgY.
	 */
	public void setBackgroundFrame(String regionName, int left, int right, int top, int bottom) {
		NinePatch bgFrame = new NinePatch(baseScreen.findRegion(regionName), left, right, top, bottom);
		background = new Image(bgFrame);  
		background.setPosition(bgX, bgY);	
		background.setSize(bgWidth, bgHeight);
		addActor(background);
	}
	/**
	 * Puts the button's right and top edges at the scaled offsets inside the stage's screen size;
	 * e.g. screen width 800, button width 40 and an offset that stays 10 give x = 750.
	 */
	protected void initBottonClose() {
		btnClose = new StyledButton(baseScreen, "dialog_close_button", "dialog_close_button_pressed");
		float buttonX = baseScreen.getStage().getScreenWidth() - btnClose.getWidth() - GdxUtils.getReal(CLOSE_BUTTON_OFFSET_X);
		float buttonY = baseScreen.getStage().getScreenHeight() - btnClose.getHeight()  - GdxUtils.getReal(CLOSE_BUTTON_OFFSET_Y);
		btnClose.setPosition(buttonX, buttonY);
		btnClose.addListener(closeDialogListener);
		addActor(btnClose);		
	}
	/**
	 * NORMAL and the default branch use the same arithmetic; e.g. screen width 800 and bgWidth 398
	 * give 400 - 199 = 201, which the halving step turns into 100.5.
	 */
	private void setDialogSize(DialogSize dialogSize, BaseScreen baseScreen) {
		switch (dialogSize) {
		case SMALL:
			
			ErrorUtils.throwException(TAG, "TODO : set the parameters SMALL dialog!!!");
			break;
			
		case NORMAL: 
			
			offsetY = GdxUtils.getReal(BG_NORMAL_OFFSET_Y);
			bgWidth = GdxUtils.getReal(BG_NORMAL_WIDTH);
			bgHeight = GdxUtils.getReal(BG_NORMAL_HEIGHT);
			bgX = (baseScreen.getStage().getScreenWidth() / 2) - (bgWidth / 2);
			bgY = (baseScreen.getStage().getScreenHeight() / 2) - (bgHeight / 2) + offsetY;
			
			bgX /= 2;
			bgY /= 2;
			
			break;
			
		case BIG:
			
			ErrorUtils.throwException(TAG, "TODO : set the parameters of the BIG dialog!!!");
			
			break;
			
		case FULL_SCREEN:
			
			bgWidth = baseScreen.getStage().getScreenWidth();
			bgHeight = baseScreen.getStage().getScreenHeight();
			
			bgX = baseScreen.getStage().getScreenLeft();
			bgY = baseScreen.getStage().getScreenBottom();
			
			break;

		default:
			
			offsetY = GdxUtils.getReal(BG_NORMAL_OFFSET_Y);
			bgWidth = GdxUtils.getReal(BG_NORMAL_WIDTH);
			bgHeight = GdxUtils.getReal(BG_NORMAL_HEIGHT);
			bgX = (baseScreen.getStage().getScreenWidth() / 2) - (bgWidth / 2);
			bgY = (baseScreen.getStage().getScreenHeight() / 2) - (bgHeight / 2) + offsetY;
			
			bgX /= 2;
			bgY /= 2;
			
			break;
		}
		
		// Gives the computed values to the dialog itself, so getWidth and getHeight in subclasses
		// match the background size.
		setBounds(bgX, bgY, bgWidth, bgHeight);
	}
	public IDialogDismiss getDialogDismiss() {
		return dialogDismiss;
	}

	public void setDialogDissmis(IDialogDismiss dialogDissmis) {
		this.dialogDismiss = dialogDissmis;
	}
	/**
	 * Calls the parent teardown first, then releases the close button only when isXClosable, then
	 * detaches the background from its parent.
	 */
	@Override
	public void destroy() {
		
		super.destroy();
		if (isXClosable){
		
			btnClose.destroy();
			btnClose = null;
		}
		background.remove();
		background = null;
		
	}
	public enum DialogSize {
		SMALL,
		NORMAL,
		BIG,
		FULL_SCREEN
	}
	/**
	 * Callback that the close button's listener runs on click.
	 */
	public interface IDialogDismiss {
		void dismiss();
	}
	
}
