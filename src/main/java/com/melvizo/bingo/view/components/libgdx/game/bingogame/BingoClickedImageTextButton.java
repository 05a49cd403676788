/*
 * An ImageTextButton that stores the text it was built with, so handlers can read the number back;
 * the setter changes only this stored value, not the label.
 */
package com.melvizo.bingo.view.components.libgdx.game.bingogame;

import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;

/**
* Custom bingo ImageTextButton
* 
*/
public class BingoClickedImageTextButton extends ImageTextButton {
	
	private String bingoNumberClicked;

	public BingoClickedImageTextButton(String text, ImageTextButtonStyle style) {
		
		super(text, style);
		setBingoNumberClicked(text);
	}

	/**
	 * Return bingoNumber
	 */
	public String getBingoNumberClicked() {
		
		return bingoNumberClicked;
	}
	
	public void setBingoNumberClicked(String bingoNumber) {
		
		this.bingoNumberClicked = bingoNumber;
	}
}
