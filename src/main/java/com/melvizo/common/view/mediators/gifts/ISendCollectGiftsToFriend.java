package com.melvizo.common.view.mediators.gifts;

import com.melvizo.common.vo.friends.GiftsDataVO;

import java.util.ArrayList;

/**
 * Sends gifts back to the friends of the collected gifts.
 */
public interface ISendCollectGiftsToFriend
{
	void sendGiftToFriend(ArrayList<GiftsDataVO> giftsDataToSend);
}
