/*
 * Adds vertical alignment to wrapped and multi-line drawing by moving y before delegating to the
 * base draw calls, which take no vertical alignment.
 */
package com.melvizo.common.view.components.libgdx.fonts;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class GdxFont extends BaseGdxFont {

    public GdxFont(final FileHandle fontFile, final TextureRegion region) {
        super(fontFile, region);
    }

    @Override
    public BitmapFont.TextBounds drawWrapped(Batch spriteBatch, CharSequence str, float x, float y, float targetWidth, BitmapFont.HAlignment halign, float wrapWidth,
                                             BaseGdxFont.VAlignment valign) {
        // wrapWidth serves as the box height here: with wrapWidth 40 and cap height 10, CENTER
        // raises y by 20 + 5 = 25, BOTTOM raises it by 10 and TOP raises it by 40.
        if (valign == VAlignment.CENTER) {
            float h = wrapWidth / 2f + getCapHeight() / 2f;
            y = y + h;
        } else if (valign == VAlignment.BOTTOM) {
            float h = getCapHeight();
            y = y + h;
        } else if (valign == VAlignment.TOP) {
            y = y + wrapWidth;
        }

        return super.drawWrapped(spriteBatch, str, x, y, targetWidth, halign);
    }

    public BitmapFont.TextBounds drawMultiLine(SpriteBatch spriteBatch, CharSequence str, float x, float y, float alignmentWidth, HAlignment alignment, float lineHeight,
                                               VAlignment valign) {
        // Only CENTER moves the text, raising y by half the measured height of the whole block,
        // while other alignments draw at y unchanged.
        if (valign == VAlignment.CENTER) {
            BitmapFont.TextBounds bounds = super.getMultiLineBounds(str);
            float h = bounds.height / 2f;
            y = y + h;
        }

        return super.drawMultiLine(spriteBatch, str, x, y, alignmentWidth, alignment);
    }

}
