/*
 * Plays a sequence of atlas regions as an actor and advances its own clock by the frame delta
 * inside draw. A looping instance draws on every frame and can hold the first frame for a pause
 * between cycles. A one-shot instance starts stopped and stays invisible until start resets the
 * clock; it then plays once and disappears. start and stop work only by moving the clock to zero
 * or to the end.
 */
package com.melvizo.common.view.components.libgdx.widgets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseActor;

public class FrameAnimation extends BaseActor {

    private static final String TAG = FrameAnimation.class.getSimpleName();
    private Animation animation;
    private float stateTime;
    private Array<TextureAtlas.AtlasRegion> frames;
    private TextureRegion currentFrame;
    private boolean isInfinite;
    private float totalDuration;
    private float delay;

    public FrameAnimation(BaseScreen aScreen, String regionName, float durationBetweenFrames, boolean isInfinite) {
        this.isInfinite = isInfinite;
        frames = aScreen.findRegions(regionName);

        animation = new Animation(durationBetweenFrames, frames);

        // The actor takes the first frame's size, so the named regions must include at least one
        // frame.
        setWidth(frames.get(0).getRegionWidth());
        setHeight(frames.get(0).getRegionHeight());

        // For example 4 frames at 0.1 s give 0.4 s; a one-shot clock that starts there draws
        // nothing.
        totalDuration = getNumberOfFrames() * durationBetweenFrames;
        if (isInfinite) {
            stateTime = 0;
        } else {
            stateTime = totalDuration;
        }
    }

    public FrameAnimation(BaseScreen aScreen, String regionName, float durationBetweenFrames) {
        this(aScreen, regionName, durationBetweenFrames, true);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        stateTime += Gdx.graphics.getDeltaTime();

        batch.setColor(getColor());

        if (isInfinite) {
            if (delay == 0) {
                currentFrame = (TextureRegion) animation.getKeyFrame(stateTime, true);
            } else {
                if (stateTime <= totalDuration) {
                    currentFrame = (TextureRegion) animation.getKeyFrame(stateTime, true);
                } else if (stateTime > totalDuration + delay) {
                    // On the resetting call, the frame chosen on the previous call is drawn again.
                    stateTime = 0;
                } else {
                    currentFrame = (TextureRegion) animation.getKeyFrame(0, true);
                }
            }

            // Looping frames use the actor's size and rotate around its centre; one-shot frames
            // below use each region's own size and the actor's origin.
            batch.draw(currentFrame, getX(), getY(), getWidth() / 2, getHeight() / 2, getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        } else {
            // Both bounds are exclusive, so a clock sitting at the total duration, as after stop,
            // draws nothing.
            if (stateTime > 0 && stateTime < totalDuration) {
                currentFrame = (TextureRegion) animation.getKeyFrame(stateTime, false);
                batch.draw(currentFrame, getX(), getY(), getOriginX(), getOriginY(), currentFrame.getRegionWidth(), currentFrame.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
            }
        }
    }

    public void setDelayBetweenAnimations(float delay) {
        this.delay = delay;
    }

    public void start() {
        stateTime = 0;
    }

    public void stop() {
        stateTime = totalDuration;
    }

    @Override
    public void destroy() {
        // Empties the array returned by findRegions before dropping the references.
        frames.clear();
        frames = null;

        animation = null;
        currentFrame = null;
    }

    private int getNumberOfFrames() {
        return frames.size;
    }

    public float getTotalDuration() {
        return totalDuration;
    }
}
