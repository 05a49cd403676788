package com.melvizo.common.view.components.libgdx.fonts;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A bitmap font whose glyph page is a region of an atlas, and which can place wrapped text in a
 * box.
 */
public class BaseGdxFont extends BitmapFont
{
	public static enum VAlignment
	{
		TOP, CENTER, BOTTOM
	}

	public BaseGdxFont(FileHandle fontFile, TextureRegion region)
	{
		super(fontFile, region);
	}

	/**
	 * Draws the text wrapped at wrapWidth in a box whose bottom left is (x, y) and whose height
	 * is height: CENTER centres the cap height in it, TOP puts the text top on the box top,
	 * BOTTOM puts the baseline on the box bottom. A null valign draws with y as the text top.
	 */
	public BitmapFont.TextBounds drawWrapped(Batch batch, CharSequence str, float x, float y, float wrapWidth, BitmapFont.HAlignment halign,
											 float height, VAlignment valign)
	{
		if (valign == VAlignment.CENTER)
		{
			y += height / 2f + getCapHeight() / 2f;
		}
		else if (valign == VAlignment.TOP)
		{
			y += height;
		}
		else if (valign == VAlignment.BOTTOM)
		{
			y += getCapHeight();
		}
		return drawWrapped(batch, str, x, y, wrapWidth, halign);
	}
}
