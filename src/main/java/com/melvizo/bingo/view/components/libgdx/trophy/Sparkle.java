/*
 * Sparkle image whose starting position, opacity, rotation and scale come from a SparkleBuilder.
 * The constructor packs these into one parallel timeline of zero-duration set tweens that snap the
 * image into that state; getDefaultTimeline hands it out without starting it.
 */
package com.melvizo.bingo.view.components.libgdx.trophy;

import aurelienribon.tweenengine.Timeline;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Sparkle extends BaseTweenActor {

    private Timeline timeline;

    private Sparkle(SparkleBuilder sparkleBuilder, boolean doSetOrigin) {
        super(sparkleBuilder.trSparkle, doSetOrigin);

        // tween types: 1 position, 4 opacity, 3 rotation, 2 scale
        timeline = Timeline.createParallel()
                .push(setDefaultTweenState(1, sparkleBuilder.x, sparkleBuilder.y))
                .push(setDefaultTweenState(4, sparkleBuilder.opacity))
                .push(setDefaultTweenState(3, sparkleBuilder.rotation))
                .push(setDefaultTweenState(2, sparkleBuilder.scaleX, sparkleBuilder.scaleY));
    }

    public Timeline getDefaultTimeline() {
        return timeline;
    }

    public static class SparkleBuilder {

        private TextureRegion trSparkle;
        private boolean doSetOrigin;

        private float x, y;
        /**
         * Defaults are full opacity, no rotation and unit scale, so only the position must be
         * given.
         */
        private float opacity = 1;
        private float rotation = 0;
        private float scaleX = 1;
        private float scaleY = 1;


        public SparkleBuilder(TextureRegion tr, float x, float y, boolean doSetOrigin) {
            this.trSparkle = tr;
            this.x = x;
            this.y = y;
            this.doSetOrigin = doSetOrigin;
        }

        public SparkleBuilder opacity(float opacity) {
            this.opacity = opacity;
            return this;
        }

        public SparkleBuilder rotation(float rotation) {
            this.rotation = rotation;
            return this;
        }

        public SparkleBuilder scale(float scaleX, float scaleY) {
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            return this;
        }

        public Sparkle build() {
            return new Sparkle(this, doSetOrigin);
        }
    }
}
