/*
 * Tween Engine accessor that fades the volume of an AndroidMusic. getValues does not read the
 * player's volume and instead reports a fixed start value for each type. setValues applies each
 * interpolated value with setVolume, so a tween begins from that fixed value whatever the music is
 * doing.
 */
package com.melvizo.common.view.components.libgdx.accessors;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.backends.android.AndroidMusic;

public class MusicAccessor implements TweenAccessor<AndroidMusic> {

    @SuppressWarnings("unused")
    private static final String TAG	= "MusicAccessor";

    /**
     * These are tween type ids, not volume levels.
     */
    public static final int    VOLUME_OFF	    = 0;
    public static final int    VOLUME_ON	    = 1;
    private static final float FADE_IN_START_VOLUME = 0.5f;

    @Override
    public int getValues(final AndroidMusic music, final int tweenType, final float[] returnValues) {


        switch (tweenType) {

            case VOLUME_OFF:
                returnValues[0] = 0;

                return 1;
            case VOLUME_ON:
                // A tween of this type starts at half volume, while VOLUME_OFF starts at 0.
                returnValues[0] = FADE_IN_START_VOLUME;

                return 1;
            default:
                return -1;
        }

    }

    @Override
    public void setValues(final AndroidMusic music, final int tweenType, final float[] newValues) {
        switch (tweenType) {
            case VOLUME_OFF:
                music.setVolume(newValues[0]);
                break;
            case VOLUME_ON:
                music.setVolume(newValues[0]);
                break;
            default:
                break;
        }
    }
}
