/*
 * Draws a pull lever made of a base sprite, a stick and a ball, and turns a downward drag of the
 * ball into a spin request. Each pan delta moves, scales and tilts both images in step. Once the
 * drag has gone far enough, the lever calls the registered ISpinListener, disables itself and
 * animates both parts back to rest. It reacts again only after setEnable(true).
 */
package com.melvizo.bingo.view.components.libgdx.slot;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;
import com.melvizo.common.view.components.libgdx.widgets.base.Image;

public class Handle extends BaseGroup {

    private static final String TAG = "Handle";

    private static final int BALL_START_X = -10;
    private static final int BALL_START_Y = 95;
    private static final int STICK_START_X = 2;
    private static final int STICK_START_Y = 20;
    private static final int HANDLE_OFFSET_X = -13;

    private static final float BALL_SCALE_FACTOR = -0.001f;
    private static final float STICK_SCALE_FACTOR = 0.0017f;
    private static final float BALL_DISTANCE_FACTOR = 0.05f;
    private static final float STICK_Y_FACTOR = 0.05f;
    private static final float STICK_X_FACTOR = 0.1f;
    private static final float STICK_ROTATE_FACTOR = 0.025f;
    private static final float BALL_START_SCALE = 0.82f;
    private static final int STICK_ROTATION = 4;
    /**
     * Pull distance that triggers a spin. Downward pan deltas are negative, so their sum must
     * reach this value after getReal.
     */
    private static final int MAX_DISTANCE = -66;

    /* Animation settings */
    private static final float ANIMATION_DURATION = 0.33f;

    private boolean isEnable = true;
    /**
     * Set true only when a spin reaches a listener; nothing here clears it, so callers reset it
     * through setTouched.
     */
    private boolean isTouched = false;

    public interface ISpinListener {
        void spin();
    }

    private ISpinListener handleSpinListener;

    private TextureRegion ballRegion;
    private TextureRegion stickRegion;

    private Image stickImage;
    private Image ballImage;
    private Sprite back;

    public Handle(BaseScreen screen, float X, float Y) {

        setX(X + GdxUtils.getReal(HANDLE_OFFSET_X));
        setY(Y / 4f);

        ballRegion = screen.findRegion("ball");
        stickRegion = screen.findRegion("stick");
        back = screen.createSprite("base");

        // Create images
        ballImage = new Image(ballRegion);
        stickImage = new Image(stickRegion);

        // Setup stick
        stickImage.setWidth(stickImage.getWidth());
        stickImage.setHeight(stickImage.getHeight());
        stickImage.setX(GdxUtils.getReal(STICK_START_X));
        stickImage.setY(GdxUtils.getReal(STICK_START_Y));
        stickImage.setRotation(STICK_ROTATION);

        // Setup ball
        ballImage.setWidth(ballImage.getWidth());
        ballImage.setHeight(ballImage.getHeight());
        ballImage.setY(GdxUtils.getReal(BALL_START_Y));
        ballImage.setX(GdxUtils.getReal(BALL_START_X));
        ballImage.setScale(BALL_START_SCALE);

        // Setup ball listener
        ActorGestureListener ballListener = new ActorGestureListener(20f, 0.5f, 2, 0.15f) {

            // distance sums the applied pan deltas since the last spin or release, and it lives in
            // the listener object across pan calls.
            private float newY = 0;
            private float distance = 0;

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                if (isEnable) {
                    newY = ballImage.getY() + deltaY;
                    // Only moves that keep the ball strictly below its rest height are applied.
                    // Pushing upward past the start is ignored and adds nothing to distance.
                    if (GdxUtils.getReal(BALL_START_Y) > newY) {
                        ballImage.setY(newY);
                        ballImage.setX(ballImage.getX() + (deltaY * BALL_DISTANCE_FACTOR));
                        // scale adds to the current scale. Example: deltaY -30 moves the ball 1.5
                        // left and grows it by 0.03. It lowers the stick by 3, moves it 1.5 right,
                        // cuts its height scale by 0.051 and turns it by 0.75.
                        ballImage.scale(deltaY * BALL_SCALE_FACTOR);

                        stickImage.setY(stickImage.getY() + deltaY * STICK_X_FACTOR);
                        stickImage.setX(stickImage.getX() - (deltaY * STICK_Y_FACTOR));
                        stickImage.scale(0, deltaY * STICK_SCALE_FACTOR);
                        stickImage.rotate(-deltaY * STICK_ROTATE_FACTOR);
                        
                        distance += deltaY;
                    }
                    // Example, taking getReal as leaving values unchanged: three pans of -30 give
                    // -30, -60 and -90, and the third reaches -66, which triggers the spin.
                    if (distance <= GdxUtils.getReal(MAX_DISTANCE)) {
                        distance = 0;
                        if (handleSpinListener != null) {
                            setTouched(true);
                            handleSpinListener.spin();
                        }
                        // The lever disables itself even when no listener is set, so a full pull
                        // locks it until setEnable(true) is called.
                        isEnable = false;
                        moveHandle();
                        Logging.d(TAG, "spin");
                    }
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // A release before the spin point snaps the lever back and discards the partial
                // distance. After a spin, isEnable is false and moveHandle has already run.
                if (isEnable) {
                    distance = 0;
                    moveHandle();
                }
                super.touchUp(event, x, y, pointer, button);
            }
        };

        ballImage.addListener(ballListener);

        addActor(stickImage);
        addActor(ballImage);
    }

    /**
     * Animates both images back to the pose set in the constructor, resetting position, scale and
     * rotation so the changes made while panning do not carry over.
     */
    private void moveHandle() {
        Logging.d(TAG, "move");
        ballImage.addAction(Actions.parallel(Actions.moveTo(GdxUtils.getReal(BALL_START_X), GdxUtils.getReal(BALL_START_Y),
                ANIMATION_DURATION), Actions.scaleTo(BALL_START_SCALE, BALL_START_SCALE, ANIMATION_DURATION)));
        stickImage.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(GdxUtils.getReal(STICK_START_X),
                GdxUtils.getReal(STICK_START_Y), ANIMATION_DURATION), Actions.scaleTo(1, 1, ANIMATION_DURATION), Actions
                .rotateTo(STICK_ROTATION, ANIMATION_DURATION))));
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // The base sprite is drawn at the group's position before the children, so the stick and
        // ball appear on top of it.
        batch.draw(back, getX(), getY());
        super.draw(batch, parentAlpha);
    }

    public void setListener(ISpinListener listener) {
        handleSpinListener = listener;
    }

    public void setEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    @Override
    public void destroy() {
        stickImage.remove();
        ballImage.remove();
        ballRegion = null;
        stickRegion = null;
        stickImage = null;
        ballImage = null;
        back = null;
        handleSpinListener = null;
    }

    public void setTouched(boolean value) {
        isTouched = value;
    }

    public boolean wasTouched() {
        return isTouched;
    }

}
