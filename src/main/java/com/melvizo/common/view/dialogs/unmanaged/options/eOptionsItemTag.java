package com.melvizo.common.view.dialogs.unmanaged.options;

/**
 * Rows of the options dialog, each with what a tap on it reports (the music row reports from its
 * toggles).
 */
public enum eOptionsItemTag
{
	MUSIC_ITEM(null),
	RATE_ITEM(eOptionsItemClicked.RATE_US_CLICKED),
	SUPPORT_ITEM(eOptionsItemClicked.SUPPORT_CLICKED),
	ABOUT_ITEM(eOptionsItemClicked.ABOUT_CLICKED),
	TERMS_ITEM(eOptionsItemClicked.TERMS_CLICKED),
	PRIVACY_ITEM(eOptionsItemClicked.PRIVACY_CLICKED),
	FACEBOOK_LOGOUT_ITEM(eOptionsItemClicked.LOGOUT_CLICKED),
	GOOGLE_LOGOUT_ITEM(eOptionsItemClicked.LOGOUT_CLICKED);

	private final eOptionsItemClicked clicked;

	eOptionsItemTag(eOptionsItemClicked clicked)
	{
		this.clicked = clicked;
	}

	public eOptionsItemClicked getClicked()
	{
		return clicked;
	}
}
