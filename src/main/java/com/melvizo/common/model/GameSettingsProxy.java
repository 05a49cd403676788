package com.melvizo.common.model;

import com.badlogic.gdx.Gdx;
import com.melvizo.common.CommonBaseApplication;
import com.melvizo.common.model.base.CommonBaseProxy;
import com.melvizo.common.sounds.MusicManager;

/**
 * The sound and music settings ("game_settings_proxy"), kept in the common preferences; both are
 * on until turned off. Owns the MusicManager, whose volume follows the music setting.
 */
public class GameSettingsProxy extends CommonBaseProxy {

	private static final String SOUND_ENABLED = "sound_enabled";
	private static final String MUSIC_ENABLED = "music_enabled";

	private final MusicManager musicManager = new MusicManager();

	public GameSettingsProxy(String proxyName) {
		super(proxyName);
		musicManager.setVolume(isMusicEnabled() ? MusicManager.VOLUME_ON : MusicManager.VOLUME_OFF);
	}

	public MusicManager getMusicManager() {
		return musicManager;
	}

	public boolean isSoundEnabled() {
		return CommonBaseApplication.commonPrefs.getBoolean(SOUND_ENABLED, true);
	}

	public boolean isMusicEnabled() {
		return CommonBaseApplication.commonPrefs.getBoolean(MUSIC_ENABLED, true);
	}

	public void updateSoundState(boolean isOn) {
		CommonBaseApplication.commonPrefs.edit().putBoolean(SOUND_ENABLED, isOn).commit();
	}

	/**
	 * Saves the setting and stops or resumes the music. The settings dialog calls this on the
	 * Android UI thread, so the music is changed on the render thread.
	 */
	public void updateMusicState(boolean isOn) {
		CommonBaseApplication.commonPrefs.edit().putBoolean(MUSIC_ENABLED, isOn).commit();
		final float volume = isOn ? MusicManager.VOLUME_ON : MusicManager.VOLUME_OFF;
		Runnable setVolume = new Runnable() {
			@Override
			public void run() {
				musicManager.setVolume(volume);
			}
		};
		if (Gdx.app != null) {
			Gdx.app.postRunnable(setVolume);
		} else {
			setVolume.run();
		}
	}
}
