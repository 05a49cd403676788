package com.melvizo.common.controller.sounds;

import com.badlogic.gdx.audio.Sound;
import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.AssetsProxy;
import com.melvizo.common.model.GameSettingsProxy;
import com.melvizo.common.sounds.SoundObject;
import com.melvizo.common.utils.development.ErrorUtils;

import org.apache.commons.lang3.StringUtils;
import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Template for the sound commands. It reads the sound name and volume from the notification, then
 * hands off to one hook if the asset is loaded and to another if it is not.
 */
public abstract class BaseSoundCmd extends CommonBaseSimpleCommand {

	private static final String TAG = BaseSoundCmd.class.getSimpleName();

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.puremvc.java.multicore.interfaces.ICommand#execute(org.puremvc.java
	 * .multicore.interfaces.INotification)
	 */
	@Override
	public void execute(INotification notification) {
		super.execute(notification);

		// The body may be a SoundObject, which carries a name and a volume, or a String, which
		// carries a name with volume 1.0. Any other body, including null, leaves the name empty.
		String soundName = "";
		float volume = 1.0f;
		if (notification.getBody() instanceof SoundObject) {
			SoundObject soundVo = (SoundObject) notification.getBody();
			soundName = soundVo.getSoundName();
			volume = soundVo.getSoundVolume();
		} else if (notification.getBody() instanceof String) {
			soundName = (String) notification.getBody();
		}

		// isEmpty is true for both null and "", so a SoundObject with no name also ends up here.
		if (StringUtils.isEmpty(soundName)) {
			ErrorUtils.throwException(TAG, "No sound passed!");
			// This return stops the proxy lookups below from running if throwException comes back
			// normally.
			return;
		}

		GameSettingsProxy gameSettingsProxy = (GameSettingsProxy) this
				.getFacade().retrieveProxy("game_settings_proxy");
		// The enabled flag is not checked here. Both hooks receive it, so each subclass decides
		// what a muted setting means.
		boolean isSoundEnabled = gameSettingsProxy.isSoundEnabled();
		AssetsProxy assetProxy = (AssetsProxy) this.getFacade().retrieveProxy(
				"asset_proxy");

		if (assetProxy.isSoundLoaded(soundName)) {
			Sound sound = assetProxy.getSound(soundName);
			soundLoadedEvent(sound, volume, isSoundEnabled);
		} else {
			soundNotLoadedEvent(soundName, volume, isSoundEnabled);
		}
	}

	/**
	 * Handles situations when the sound is not loaded
	 * 
	 * @param soundName
	 *            - not loaded sound name
	 * @param volume
	 *            - volume of sound
	 * @param isSoundEnabled
	 *            - checks if the sound is turned on.
	 */
	protected abstract void soundNotLoadedEvent(String soundName,
			float volume, boolean isSoundEnabled);

	/**
	 * Handles situations when the sound is loaded
	 * 
	 * @param sound
	 *            - loaded sound object
	 * @param volume
	 *            - volume of sound
	 * @param isSoundEnabled
	 *            - checks if the sound is turned on.
	 */
	protected abstract void soundLoadedEvent(Sound sound, float volume,
			boolean isSoundEnabled);
}
