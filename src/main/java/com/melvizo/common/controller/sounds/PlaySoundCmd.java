package com.melvizo.common.controller.sounds;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.melvizo.common.model.GameSettingsProxy;
import com.melvizo.common.sounds.MusicManager;

/**
 * Plays a sound once. A sound that is not preloaded (the dynamic sounds) is streamed and kept as
 * the current dynamic sound, which the next one replaces.
 */
public class PlaySoundCmd extends BaseSoundCmd {

	private static final String CMD = "play_sound";

	@Override
	protected void soundLoadedEvent(Sound sound, float volume, boolean isSoundEnabled) {
		if (isSoundEnabled) {
			sound.play(volume);
		}
	}

	@Override
	protected void soundNotLoadedEvent(String soundName, float volume, boolean isSoundEnabled) {
		if (!isSoundEnabled) {
			return;
		}
		MusicManager musicManager = ((GameSettingsProxy) getFacade().retrieveProxy("game_settings_proxy")).getMusicManager();
		musicManager.stopCurDynamicMusic();
		Music music = MusicManager.createMusic(soundName);
		if (music != null) {
			music.setVolume(volume);
			music.play();
			musicManager.setCurDynamicMusic(music);
		}
	}
}
