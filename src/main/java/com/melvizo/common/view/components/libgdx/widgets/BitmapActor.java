package com.melvizo.common.view.components.libgdx.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.melvizo.common.view.components.libgdx.fonts.BaseGdxFont;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseActor;

/**
 * A text label drawn with a bitmap font in the font's own colour, faded by the actor's alpha.
 * Unwrapped, its size is the text's size; wrapped, its width is the wrap width and the text is
 * aligned in it (and, with a height, placed vertically in that box).
 */
public class BitmapActor extends BaseActor
{
	private BaseGdxFont font;
	private CharSequence text;
	private boolean wrapped = false;
	private BitmapFont.HAlignment halign = BitmapFont.HAlignment.LEFT;
	private float wrapHeight = 0;
	private BaseGdxFont.VAlignment valign = null;

	public BitmapActor(BaseGdxFont font, CharSequence text)
	{
		this.font = font;
		setText(text);
	}

	public void setText(CharSequence text)
	{
		this.text = text;
		updateSize();
	}

	public CharSequence getText()
	{
		return text;
	}

	public void setFont(BaseGdxFont font)
	{
		this.font = font;
		updateSize();
	}

	public void setWrap(float width, BitmapFont.HAlignment halign)
	{
		setWrap(width, halign, 0, null);
	}

	public void setWrap(float width, BitmapFont.HAlignment halign, float height, BaseGdxFont.VAlignment valign)
	{
		wrapped = true;
		this.halign = halign;
		this.wrapHeight = height;
		this.valign = valign;
		setWidth(width);
		updateSize();
	}

	private void updateSize()
	{
		if (font == null || text == null)
		{
			return;
		}
		if (!wrapped)
		{
			BitmapFont.TextBounds bounds = font.getMultiLineBounds(text);
			setSize(bounds.width, bounds.height);
		}
		else if (valign != null)
		{
			setHeight(wrapHeight);
		}
		else
		{
			setHeight(font.getWrappedBounds(text, getWidth()).height);
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha)
	{
		Color color = font.getColor();
		float alpha = color.a;
		font.setColor(color.r, color.g, color.b, alpha * getColor().a * parentAlpha);
		font.drawWrapped(batch, text, getX(), getY(), wrapped ? getWidth() : Float.MAX_VALUE, halign, wrapHeight, valign);
		font.setColor(color.r, color.g, color.b, alpha);
	}

	@Override
	public void destroy()
	{
		clearActions();
		font = null;
		text = null;
	}
}
