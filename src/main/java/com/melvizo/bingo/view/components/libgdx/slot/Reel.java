/*
 * Animates one reel column: a background region with four Symbol actors built from the same symbol
 * list. spin starts every symbol, but only the last one gets the stop listener. stopSpin only
 * records the result names; draw hands them to all symbols once that last symbol reports getIsTop,
 * so the stop waits until the reel reaches that point.
 */
package com.melvizo.bingo.view.components.libgdx.slot;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melvizo.common.view.components.libgdx.IStopListener;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

import java.util.List;

public class Reel extends BaseGroup {

    private static final float REEL_START_X = 6;
    private static final float REEL_OFFSET_X = 91;
    private static final float REEL_START_Y = 6;
    public static final int NUMBER_OF_SYMBOLS = 3;

    private Symbol[] symbols;
    private boolean spin;
    private String[] results;
    private boolean stop;
    private TextureRegion reelBackground;

    public Reel(BaseScreen screen, TextureRegion reelBackground, List<TextureRegion> symbols, int reelNumber) {
        this.symbols = new Symbol[NUMBER_OF_SYMBOLS + 1];
        spin = false;
        stop = false;
        this.reelBackground = reelBackground;
        // Reels are spaced REEL_OFFSET_X apart from REEL_START_X; reel 3 sits at 6 + 2 * 91 = 188
        // before getReal.
        setX(GdxUtils.getReal(REEL_START_X + (reelNumber - 1) * REEL_OFFSET_X));
        setY(GdxUtils.getReal(REEL_START_Y));
        for (int i = 0; i < NUMBER_OF_SYMBOLS + 1; i++) {
            this.symbols[i] = new Symbol(screen, symbols, i);
            addActor(this.symbols[i]);
        }
    }

    @Override
    public void draw(SpriteBatch batch, float alpha) {
        batch.draw(reelBackground, getX(), getY());
        super.draw(batch, alpha);
        // Checked every frame; stop is cleared after the results are handed over, so the symbols
        // receive them once per stopSpin.
        if (stop && symbols[NUMBER_OF_SYMBOLS].getIsTop()) {
            for (int i = 0; i < NUMBER_OF_SYMBOLS + 1; i++) {
                symbols[i].stopSpin(results);
            }
            stop = false;
        }
    }

    public void spin(IStopListener stopActionListener) {
        // A spin while already spinning is ignored, as is a stopSpin when not spinning, so calls
        // have to alternate spin then stopSpin.
        if (!spin) {
            spin = true;
            for (int i = 0; i < NUMBER_OF_SYMBOLS + 1; i++) {
                if (i == NUMBER_OF_SYMBOLS) {
                    symbols[i].spin(stopActionListener);
                } else {
                    symbols[i].spin(null);
                }
            }
        }
    }

    public void stopSpin(String[] newTextureRegionNames) {
        if (spin) {
            results = newTextureRegionNames;
            stop = true;
            spin = false;
        }
    }

    /**
     * position indexes the four symbols, 0 to 3; other values throw
     * ArrayIndexOutOfBoundsException.
     */
    public void setWin(int position) {
        symbols[position].setWin(true);
    }

    public void clearWin() {
        for (int i = 0; i < NUMBER_OF_SYMBOLS + 1; i++) {
            symbols[i].setWin(false);
        }
    }

    @Override
    public void destroy() {
        reelBackground = null;
        for (int i = 0; i < symbols.length; i++) {
            symbols[i].destroy();
            symbols[i] = null;
        }
        symbols = null;
        results = null;
    }

}
