package com.melvizo.common.view.dialogs.managed.gifts;

import com.melvizo.common.vo.friends.GiftsDataVO;

/**
 * Told when the check box of a gift row changes.
 */
public interface IFriendsGiftCheckBoxClickListener {
	void checkFriendsGift(GiftsDataVO giftData, int position, boolean isChecked);
}
