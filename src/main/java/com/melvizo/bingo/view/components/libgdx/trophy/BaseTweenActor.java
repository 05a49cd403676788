/*
 * Holds one Image and builds Universal Tween Engine tweens aimed at that image rather than at this
 * actor. The setDefaultTweenState overloads make zero-duration Tween.set tweens that snap values
 * into place, while getTweenAnimation makes timed Tween.to tweens that callers can push into
 * timelines.
 */
package com.melvizo.bingo.view.components.libgdx.trophy;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/** actor to collect timeline */
public class BaseTweenActor extends Actor {

    private Image tweenImage;

    public BaseTweenActor(TextureRegion tx) {
        tweenImage = new Image(tx);
    }

    /**
     * With doSetOrigin the origin goes to the image's centre as sized now, so later rotation and
     * scaling pivot there; resizing the image afterwards does not move it.
     */
    public BaseTweenActor(TextureRegion tx, boolean doSetOrigin) {
        tweenImage = new Image(tx);
        if (doSetOrigin) {
            tweenImage.setOrigin(tweenImage.getWidth() / 2, tweenImage.getHeight() / 2);
        }
    }

    public Tween setDefaultTweenState(int tweenType , float... target) {
        return Tween.set(tweenImage, tweenType).target(target);
    }

    public Tween setDefaultTweenState(int tweenType , float target) {
        return Tween.set(tweenImage, tweenType).target(target);
    }

    /**
     * A call with two floats resolves here, not to the delay overload below, because Java tries
     * fixed-arity methods before varargs; to get a delay, pass three or more floats or an explicit
     * array.
     */
    public Tween setDefaultTweenState(int tweenType , float target1, float target2) {
        return Tween.set(tweenImage, tweenType).target(target1, target2);
    }

    public Tween setDefaultTweenState(int tweenType, float delay , float... target) {
        return Tween.set(tweenImage, tweenType).target(target).delay(delay);
    }

    public Tween getTweenAnimation(int tweenType , float duration, float target) {
        return Tween.to(tweenImage, tweenType, duration).target(target);
    }

    public Tween getTweenAnimation(int tweenType , float duration, float target1, float target2) {
        return Tween.to(tweenImage, tweenType, duration).target(target1, target2);
    }

    public Image getTweenImage() {
        return tweenImage;
    }

    /**
     * Tweens built before this call keep the previous image as their target.
     */
    public void setTweenImage(Image tweenImage) {
        this.tweenImage = tweenImage;
    }

    public void setOrigin(boolean doSetOrigin) {
        if (doSetOrigin) {
            tweenImage.setOrigin(tweenImage.getWidth() / 2, tweenImage.getHeight() / 2);
        } else {
            tweenImage.setOrigin(0, 0);
        }
    }
}
