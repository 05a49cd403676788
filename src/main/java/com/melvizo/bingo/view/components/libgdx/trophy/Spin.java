/*
 * Spin image set up like a sparkle: a SpinBuilder holds the start position, opacity, rotation and
 * scale, and the constructor turns them into a parallel timeline of zero-duration set tweens. The
 * timeline is built but not started; callers take it through getDefaultTimeline.
 */
package com.melvizo.bingo.view.components.libgdx.trophy;

import aurelienribon.tweenengine.Timeline;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Spin extends BaseTweenActor {

    private Timeline timeline;

    private Spin(SpinBuilder spinBuilder, boolean doSetOrigin) {
        super(spinBuilder.trSpin, doSetOrigin);

        // tween types: 1 position, 4 opacity, 3 rotation, 2 scale
        timeline = Timeline.createParallel()
                .push(setDefaultTweenState(1, spinBuilder.x, spinBuilder.y))
                .push(setDefaultTweenState(4, spinBuilder.opacity))
                .push(setDefaultTweenState(3, spinBuilder.rotation))
                .push(setDefaultTweenState(2, spinBuilder.scaleX, spinBuilder.scaleY));
    }

    public Timeline getDefaultTimeline() {
        return timeline;
    }

    public static class SpinBuilder {

        private TextureRegion trSpin;
        private boolean doSetOrigin;

        private float x, y;
        /**
         * Unset options leave the image opaque, unrotated and at unit scale.
         */
        private float opacity = 1;
        private float rotation = 0;
        private float scaleX = 1;
        private float scaleY = 1;


        public SpinBuilder(TextureRegion tr, float x, float y, boolean doSetOrigin) {
            this.trSpin = tr;
            this.x = x;
            this.y = y;
            this.doSetOrigin = doSetOrigin;
        }

        public SpinBuilder opacity(float opacity) {
            this.opacity = opacity;
            return this;
        }

        public SpinBuilder rotation(float rotation) {
            this.rotation = rotation;
            return this;
        }

        public SpinBuilder scale(float scaleX, float scaleY) {
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            return this;
        }

        public Spin build() {
            return new Spin(this, doSetOrigin);
        }
    }
}
