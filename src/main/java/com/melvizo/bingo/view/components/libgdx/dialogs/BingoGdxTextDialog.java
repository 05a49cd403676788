/*
 * Extends the base dialog with a header label in a fixed font. Setting the background also adds
 * the close button when the dialog is closable. The header text comes only from the four-argument
 * constructor, and addTitle reads it, so the text must be given there.
 */
package com.melvizo.bingo.view.components.libgdx.dialogs;

import com.melvizo.common.view.components.libgdx.fonts.GdxFont;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.BitmapActor;

public class BingoGdxTextDialog extends BingoBaseGdxDialog {
	
	private static final String TAG = BingoGdxTextDialog.class.getSimpleName();
	
	protected BitmapActor headerActor;
	
	/**
	 * Stays empty unless the four-argument constructor sets it.
	 */
	private String header = "";
	
	private static final String FONT_NAME = "hvdcomicserifpro";
	
	public BingoGdxTextDialog(BaseScreen baseScreen, String name, DialogSize dialogSize) {
		super(baseScreen, name, dialogSize);
	}
	public BingoGdxTextDialog(BaseScreen baseScreen, String name, DialogSize dialogSize,String header) {
		this(baseScreen, name, dialogSize);
		
		this.header = header;
	}
	/**
	 * Centres the header horizontally and lines its top up with the dialog's top, using the bounds
	 * from setBounds; e.g. width 398 and header width 100 give x = 149.
	 */
	protected void addTitle() {
		GdxFont font = this.baseScreen.createFont(FONT_NAME);
		
		this.headerActor = new BitmapActor(font, header);
		float x = (getWidth() / 2) - (headerActor.getWidth() / 2);
		float y = getHeight() - headerActor.getHeight();
		this.headerActor.setPosition(x, y);
		
		this.addActor(headerActor);
	}
	@Override
	public void setBackgroundFrame(String regionName, int left, int right, int top, int bottom) {
		super.setBackgroundFrame(regionName, left, right, top, bottom);
		if (isXClosable)
			initBottonClose(); 
	}
}
