package com.melvizo.common.view.mediators.gifts;

/**
 * Sends a gift to the friend with the given Facebook id.
 */
public interface ISendGiftToFriend
{
	void sendGiftToFriend(String facebookId);
}
