/*
 * Handles the two BaseSoundCmd callbacks: a loaded sound loops at the given volume when sound is
 * enabled, and a sound that is not loaded is only logged.
 */
package com.melvizo.common.controller.sounds;

import com.badlogic.gdx.audio.Sound;
import com.melvizo.common.utils.development.Logging;

/**
 * Plays a preloaded sound in a loop until "stop_sound".
 */
public class PlayLoopSoundCmd extends BaseSoundCmd {

	private static final String CMD = "play_loop_sound";
	private static final String TAG = PlayLoopSoundCmd.class.getSimpleName();

	@Override
	protected void soundLoadedEvent(Sound sound, float volume, boolean isSoundEnabled) {
		if (isSoundEnabled) {
			sound.loop(volume);
		}
	}

	@Override
	protected void soundNotLoadedEvent(String soundName, float volume, boolean isSoundEnabled) {
		// Unlike PlaySoundCmd, a sound that is not loaded is not streamed here, so nothing plays.
		Logging.d(TAG, "sound not loaded: " + soundName);
	}
}
