/*
 * Handles "stop_music" by calling stopPlaying on the MusicManager owned by the game settings
 * proxy; sounds are stopped by StopSoundCmd instead.
 */
package com.melvizo.common.controller.sounds;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.GameSettingsProxy;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Stops the music track.
 */
public class StopMusicCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "stop_music";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		((GameSettingsProxy) getFacade().retrieveProxy("game_settings_proxy")).getMusicManager().stopPlaying();
	}
}
