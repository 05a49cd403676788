package com.melvizo.common.view.dialogs.unmanaged.options;

/**
 * What the user did in the options dialog.
 */
public enum eOptionsItemClicked
{
	RATE_US_CLICKED,
	SUPPORT_CLICKED,
	ABOUT_CLICKED,
	TERMS_CLICKED,
	PRIVACY_CLICKED,
	LOGOUT_CLICKED,
	SOUND_ON_CLICKED,
	SOUND_OFF_CLICKED,
	MUSIC_ON_CLICKED,
	MUSIC_OFF_CLICKED,
	DISSMISS_CLICKED
}
