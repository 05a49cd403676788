/*
 * Immutable pair of flags, fixed in the constructor and only read through the two getters
 * afterwards.
 */
package com.melvizo.common.view.dialogs.unmanaged.options;

import com.melvizo.common.vo.base.BaseVO;

/**
 * Sound effects and music settings the options dialog starts from.
 */
public class SoundVO extends BaseVO
{
	private final boolean soundEnabled;
	private final boolean musicEnabled;

	public SoundVO(boolean soundEnabled, boolean musicEnabled)
	{
		this.soundEnabled = soundEnabled;
		this.musicEnabled = musicEnabled;
	}

	public boolean isSoundEnabled()
	{
		return soundEnabled;
	}

	public boolean isMusicEnabled()
	{
		return musicEnabled;
	}
}
