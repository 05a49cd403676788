/*
 * Collect-gifts tab content. The constructor inflates the layout and builds a
 * GiftsToCollectAdapter over the gifts field, and a check box change writes straight into that
 * gift's checked flag. The send button passes the whole gifts list to the send listener, which is
 * read at tap time. setFriendsData refills the list, while only setViewState decides whether the
 * list and button or the empty text are shown.
 */
package com.melvizo.common.view.dialogs.managed.gifts;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.BaseFriendsTabContent;
import com.melvizo.common.view.mediators.gifts.ISendCollectGiftsToFriend;
import com.melvizo.common.vo.friends.GiftsDataVO;

import java.util.ArrayList;

/**
 * Content of the collect-gifts tab: the gifts received, each with a check box, and a button that
 * hands the list to the send listener. With no gifts it shows the "no gifts" text instead.
 */
public class CollectGiftsView extends BaseFriendsTabContent {

	private final ListView giftsList;
	private final View emptyText;
	private final View sendButton;
	/**
	 * The adapter keeps this list, so it is refilled in place, never replaced.
	 */
	private final ArrayList<GiftsDataVO> gifts = new ArrayList<GiftsDataVO>();
	private final GiftsToCollectAdapter adapter;
	private ISendCollectGiftsToFriend sendGiftListener;

	public CollectGiftsView(Activity activity) {
		View inflatedLayout = LayoutInflater.from(activity).inflate(ResourceUtil.getLayout(activity, "gifts_layout_collect_send"), null);
		initilaizeContent(inflatedLayout);
		giftsList = (ListView) inflatedLayout.findViewById(ResourceUtil.getId(activity, "listView01"));
		emptyText = inflatedLayout.findViewById(ResourceUtil.getId(activity, "giftsTextIsEmptyString"));
		sendButton = inflatedLayout.findViewById(ResourceUtil.getId(activity, "sendGiftsButton"));

		adapter = new GiftsToCollectAdapter(activity, gifts, ResourceUtil.getLayout(activity, "friends_gift_popup_row_layout"),
				new IFriendsGiftCheckBoxClickListener() {
					@Override
					public void checkFriendsGift(GiftsDataVO giftData, int position, boolean isChecked) {
						// The flag is set on the VO, which is the same object the caller passed
						// in, so the caller sees the change as well.
						giftData.setChecked(isChecked);
					}
				});
		giftsList.setAdapter(adapter);

		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every gift is passed, checked or not, each carrying the checked flag its row
				// set.
				sendGiftListener.sendGiftToFriend(gifts);
			}
		});
	}

	public void setSendGiftListener(ISendCollectGiftsToFriend sendGiftListener) {
		this.sendGiftListener = sendGiftListener;
	}

	/**
	 * Independent of setFriendsData: with isEmpty true, the list and the send button are GONE and
	 * only the empty text shows.
	 */
	public void setViewState(boolean isEmpty) {
		emptyText.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
		giftsList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
		sendButton.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
	}

	public void setFriendsData(ArrayList<GiftsDataVO> giftsData) {
		updateAdapters(giftsData);
	}

	/**
	 * The rows show a copy of the list, so the caller may keep changing its own.
	 */
	public void updateAdapters(ArrayList<GiftsDataVO> giftsData) {
		gifts.clear();
		gifts.addAll(giftsData);
		adapter.notifyDataSetChanged();
	}

	@Override
	public View getInflatedLayout() {
		return getContentLayout();
	}
}
