package com.melvizo.common.controller.sounds;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.GameSettingsProxy;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Plays a music track (the path is the body); the music manager stays silent while music is off.
 */
public class PlayMusicCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "play_music";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		((GameSettingsProxy) getFacade().retrieveProxy("game_settings_proxy")).getMusicManager().play((String) notification.getBody());
	}
}
