/*
 * Draws a progress bar as a background region plus a fill region revealed from the left through a
 * scissor rectangle whose width follows a percentage. updateProgress only stores the value, and
 * the clip and scissors are recomputed on the next draw through the stage's scissor conversion.
 */
package com.melvizo.common.view.components.libgdx.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseActor;

public class DownloadProgressBar extends BaseActor {
    private static final String TAG = DownloadProgressBar.class.getSimpleName();

    private TextureRegion back;
    private TextureRegion fill;
    private Rectangle scissors;
    private Rectangle clipBounds;
    private int delta;
    private BaseScreen baseScreen;

    public final static int SAME_LEVEL = -1;

    public DownloadProgressBar(BaseScreen baseScreen) {
        this.baseScreen = baseScreen;

        back = baseScreen.findRegion("loader_progressbar");
        fill = baseScreen.findRegion("loader_progressbar_fill");

        scissors = new Rectangle();
        // The clip starts 2 pixels wide and as tall as the background, so even zero progress shows
        // a sliver of fill.
        clipBounds = new Rectangle(0, 0, 2, back.getRegionHeight());

        setWidth(back.getRegionWidth());
        baseScreen.getStage().calculateScissors(clipBounds, scissors);
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);

        // Keeps the clip aligned with the actor; the scissors pick up the new position on the next
        // draw whose progress is in range.
        clipBounds.setPosition(x, y);
    }

    private float progress = 0;

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(back, getX(), getY());
        // Ending and restarting the batch flushes the background before the scissor is applied, so
        // the background is not clipped.
        batch.end();
        batch.begin();

        // Progress is a percentage: a 300-pixel bar at 50 gives 150, and the clip becomes 152
        // wide.
        delta = (int) (back.getRegionWidth() * progress / 100.0f);

        // Progress outside 0 to 100 leaves the last computed scissors in place.
        if (progress >= 0 && progress <= 100) {
            clipBounds.setWidth(delta + 2.0f);
            baseScreen.getStage().calculateScissors(clipBounds, scissors);
        }
        ScissorStack.pushScissors(scissors);
        batch.draw(fill, getX(), getY());
        // Flushing before popping makes the fill render while the scissor is still active.
        batch.flush();

        ScissorStack.popScissors();
    }

    public void updateProgress(float value) {
        progress = value;
    }

    @Override
    public void destroy() {
        back = null;
        fill = null;
    }
}
