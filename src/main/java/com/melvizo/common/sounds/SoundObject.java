package com.melvizo.common.sounds;

/**
 * Body of the sound notifications when a sound is played at a volume other than 1.0.
 */
public class SoundObject {

	private final String soundName;
	private final float soundVolume;

	public SoundObject(String soundName, float soundVolume) {
		this.soundName = soundName;
		this.soundVolume = soundVolume;
	}

	public String getSoundName() {
		return soundName;
	}

	public float getSoundVolume() {
		return soundVolume;
	}
}
