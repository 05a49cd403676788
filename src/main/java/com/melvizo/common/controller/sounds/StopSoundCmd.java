package com.melvizo.common.controller.sounds;

import com.badlogic.gdx.audio.Sound;
import com.melvizo.common.model.GameSettingsProxy;

/**
 * Stops a preloaded sound, or the current dynamic sound for one that is not preloaded, whatever
 * the sound setting.
 */
public class StopSoundCmd extends BaseSoundCmd {

	private static final String CMD = "stop_sound";

	@Override
	protected void soundLoadedEvent(Sound sound, float volume, boolean isSoundEnabled) {
		sound.stop();
	}

	@Override
	protected void soundNotLoadedEvent(String soundName, float volume, boolean isSoundEnabled) {
		((GameSettingsProxy) getFacade().retrieveProxy("game_settings_proxy")).getMusicManager().stopCurDynamicMusic();
	}
}
