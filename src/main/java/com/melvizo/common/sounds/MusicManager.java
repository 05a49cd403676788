/*
 * Plays one looping background track at a time and cross-fades between tracks with tween
 * timelines. play records the track name; it then either fades the current track out, disposes it
 * and fades the new one in, or fades the new one straight in. The fields musicBeingPlayed,
 * musicToPlay, timeline and volume carry state between these steps, and stopFading kills any
 * running fade before a new fade-out starts or the music is torn down. A volume of zero acts as
 * mute: play then only records the name, and raising the volume later starts that recorded track.
 * A separate dynamic music slot is held only so it can be disposed later.
 */
package com.melvizo.common.sounds;

import android.support.annotation.Nullable;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.melvizo.common.utils.crashreport.MelvizoSafeException;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;

public class MusicManager {

    private static final String TAG = "MusicManager";
    public static final float VOLUME_OFF = 0f;
    public static final float VOLUME_ON = 1f;
    private static final float FADE_IN_VOLUME_TIME = 1f;
    private static final float FADE_OUT_VOLUME_TIME = 0.5f;
    /**
     * Null whenever no track is loaded; it is set by doFadeIn and cleared at the end of a fade-out
     * or by killCurrent.
     */
    private Music musicBeingPlayed;
    private Timeline timeline = null;
    /**
     * Kept even while muted so setVolume can start the track later; only stopPlaying clears it.
     */
    private String musicToPlay;
    /**
     * Chains the end of a fade-out into a fade-in of musicToPlay. The fade-out callback has
     * already nulled musicBeingPlayed, so killCurrent does nothing on this path.
     */
    private IMusicFinishListener fadeOutFinishedListener = new IMusicFinishListener() {
        @Override
        public void finished() {
            killCurrent();
            doFadeIn();
        }
    };
    private Music curDynamicMusic = null;
    /**
     * Starts at 1 so that play works before any setVolume call.
     */
    private float volume = 1.0f;

    /**
     * Creates a music from an internal file. Returns null if the file does not exist
     * or could not be loaded.
     */
    @Nullable
    public static Music createMusic(String soundName) {
        Logging.d(TAG, "Creating music ");
        FileHandle fileHandle = Gdx.files.internal(soundName);
        // A missing file returns null before any load is tried.
        if (!fileHandle.exists()) {
            return null;
        }

        Music music = null;
        try {
            music = Gdx.audio.newMusic(fileHandle);
        } catch (Exception e) {
            // A load failure is reported and null is returned; doFadeIn checks for null and then
            // does nothing.
            MelvizoSafeException.send("Error loading music " + e.getMessage(), 1);
        }

        return music;
    }

    /**
     * Starts playing the music track with the given name.
     */
    public void play(String aMusicToPlay) {
        // Stored before the mute check, so a later setVolume above zero can start this track.
        musicToPlay = aMusicToPlay;

        if (!isVolumeOn()) {
            Logging.d(TAG, "Music disabled. Ignoring.");
            return;
        }

        Logging.d(TAG, "Playing music: " + aMusicToPlay);
        // When a track is already loaded, the new one starts only after the old one has faded out
        // and been disposed.
        if (isMusicBeingPlayed()) {
            doFadeOut(fadeOutFinishedListener);
        } else {
            doFadeIn();
        }
    }

    private void doFadeOut(final IMusicFinishListener aListener) {
        Logging.d(TAG, "Stopping current music ");
        stopFading();

        // Ramps the current track to silence over half a second; the END trigger fires the
        // callback once, when the fade completes.
        timeline = Timeline.createSequence().push(Tween.to(musicBeingPlayed, getVolumeAccessor(), FADE_OUT_VOLUME_TIME).target(VOLUME_OFF))
                .setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // Cleared first so that a later stopFading does not kill a timeline that
                        // has already finished.
                        timeline = null;
                        Logging.d(TAG, "Fade out finished for " + musicBeingPlayed.hashCode());

                        // short pause before disposing the music
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        musicBeingPlayed.dispose();
                        musicBeingPlayed = null;

                        aListener.finished();
                    }
                }).start(GdxUtils.getTweenManager());
    }

    private void doFadeIn() {
        Logging.d(TAG, "Starting new music ");
        musicBeingPlayed = createMusic(musicToPlay);
        if (musicBeingPlayed != null) {
            // Starts silent and then tweens up to the stored volume over one second. Example: with
            // volume 0.5, the track goes from 0 to 0.5.
            musicBeingPlayed.setVolume(VOLUME_OFF);
            musicBeingPlayed.setLooping(true);
            musicBeingPlayed.play();
            Logging.d(TAG, "Created " + musicBeingPlayed.hashCode());
            timeline = Timeline.createSequence()
                    .push(Tween.to(musicBeingPlayed, getVolumeAccessor(), FADE_IN_VOLUME_TIME).target(volume))
                    .setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            timeline = null;
                        }
                    }).start(GdxUtils.getTweenManager());
        }
    }

    /**
     * Changes the music volume to aVolume. aVolume must be between in the range of [0,1].
     */
    public void setVolume(float aVolume) {
        Logging.d(TAG, "Adjusting music volume to: " + aVolume);
        // Values outside [0,1] leave the stored volume and the playback unchanged.
        if (aVolume < VOLUME_OFF || aVolume > VOLUME_ON) {
            ErrorUtils.throwException(TAG, "Volume must be inside the range: [0,1]");
            return;
        }

        volume = aVolume;

        // Three cases are handled. A loaded track that is audible gets the new volume directly. A
        // loaded track that is muted has its fade stopped and is disposed, with musicToPlay kept.
        // With no track loaded, the recorded track restarts if audible. Example: setVolume(0) and
        // then setVolume(0.5) restarts musicToPlay with a fade-in to 0.5.
        if (null != musicBeingPlayed) {
            if (isVolumeOn()) {
                musicBeingPlayed.setVolume(aVolume);
            } else {
                stopFading();
                killCurrent();
            }
        } else if (isVolumeOn() && isMusicSet()) {
            play(musicToPlay);
        }

    }

    // tween type for the music volume: 0 when the volume is off, 1 otherwise
    private int getVolumeAccessor() {
        return (volume == VOLUME_OFF ? 0 : 1);
    }

    private boolean isVolumeOn() {
        return volume != VOLUME_OFF;
    }

    private boolean isMusicSet() {
        return musicToPlay != null;
    }

    private boolean isMusicBeingPlayed() {
        return musicBeingPlayed != null;
    }

    private void stopFading() {
        Logging.d(TAG, "Stopping fading");
        if (timeline != null) {
            timeline.kill();
            timeline = null;
        }
    }

    private void killCurrent() {
        Logging.d(TAG, "Killing current");

        // Does nothing when no track is loaded.
        if (musicBeingPlayed != null) {
            // short pause before disposing the music
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            musicBeingPlayed.dispose();
            musicBeingPlayed = null;
        }
    }

    /**
     * Stops and releases the current music.
     */
    public void dispose() {
        Logging.d(TAG, "Disposing music manager");
        stopPlaying();
    }

    public void stopPlaying() {
        Logging.d(TAG, "Stop current");
        // Clearing the name first means a later setVolume cannot restart the stopped track.
        musicToPlay = null;
        stopFading();
        killCurrent();
    }

    /**
     * Sets the current dynamic music. It is used only for stopping later
     */
    public void setCurDynamicMusic(Music aMusic) {
        // This music is not played or faded here; only stopCurDynamicMusic uses it, to dispose it.
        curDynamicMusic = aMusic;
    }

    /**
     * Stops and disposes the current dynamic music.
     */
    public void stopCurDynamicMusic() {
        // Does nothing if no dynamic music is set; otherwise the music is disposed and the slot
        // emptied, so a second call does nothing.
        if (curDynamicMusic != null) {

            // short pause before disposing the music
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            curDynamicMusic.dispose();
            curDynamicMusic = null;
        }
    }

    /**
     * Notified when the current music has finished fading out.
     */
    private interface IMusicFinishListener {
        void finished();
    }
}
