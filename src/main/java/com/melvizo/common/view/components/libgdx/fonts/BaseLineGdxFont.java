package com.melvizo.common.view.components.libgdx.fonts;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A font placed by its baseline: with no vertical alignment given, y is the baseline of the first
 * line.
 */
public class BaseLineGdxFont extends BaseGdxFont
{
	public BaseLineGdxFont(FileHandle fontFile, TextureRegion region)
	{
		super(fontFile, region);
	}

	@Override
	public BitmapFont.TextBounds drawWrapped(Batch batch, CharSequence str, float x, float y, float wrapWidth, BitmapFont.HAlignment halign,
											 float height, VAlignment valign)
	{
		return super.drawWrapped(batch, str, x, y, wrapWidth, halign, height, valign == null ? VAlignment.BOTTOM : valign);
	}
}
