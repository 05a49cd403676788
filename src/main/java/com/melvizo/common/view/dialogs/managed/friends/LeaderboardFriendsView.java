/*
 * Leaderboard tab content. The constructor inflates the layout and builds an adapter over the
 * friends field. setFriendsData shows the list and refills it, while setEmptyTextView swaps the
 * list for the empty text. Each row is bound from its AppFriendVO and the current userID, and a
 * gift tap passes that friend's Facebook id to the send gift listener, which is read at tap time.
 */
package com.melvizo.common.view.dialogs.managed.friends;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.BaseFriendsTabContent;
import com.melvizo.common.view.mediators.gifts.ISendGiftToFriend;
import com.melvizo.common.vo.AppFriendVO;

import java.util.ArrayList;

/**
 * Content of the leaderboard tab: the friends in the order given, each with its place and a send
 * gift button (hidden on the player's own row, disabled once the gift was sent).
 */
public class LeaderboardFriendsView extends BaseFriendsTabContent {

	private final ListView leaderboardList;
	private final View emptyText;
	private final ArrayList<AppFriendVO> friends = new ArrayList<AppFriendVO>();
	private final ArrayAdapter<AppFriendVO> adapter;
	private ISendGiftToFriend sendGiftListener;
	/**
	 * Read each time a row is bound, so a change shows only on rows bound afterwards.
	 */
	private String userID;

	public LeaderboardFriendsView(final Activity activity) {
		View inflatedLayout = LayoutInflater.from(activity).inflate(ResourceUtil.getLayout(activity, "friends_leaderboard_layout"), null);
		initilaizeContent(inflatedLayout);
		leaderboardList = (ListView) inflatedLayout.findViewById(ResourceUtil.getId(activity, "leaderboardListView"));
		emptyText = inflatedLayout.findViewById(ResourceUtil.getId(activity, "EmptyResponseLeadearBoard"));

		final int rowLayout = ResourceUtil.getLayout(activity, "friends_appfriend_layout");
		adapter = new ArrayAdapter<AppFriendVO>(activity, rowLayout, friends) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = convertView != null ? convertView : LayoutInflater.from(activity).inflate(rowLayout, parent, false);
				// The place shown is position plus one, so the order of friendsData is the
				// ranking: the third entry shows 3.
				final AppFriendVO friend = getItem(position);
				// The ids are compared ignoring case; with no userID set, equalsIgnoreCase(null)
				// is false, so no row counts as the player's own.
				boolean isMe = friend.getFacebookId().equalsIgnoreCase(userID);

				((TextView) row.findViewById(ResourceUtil.getId(activity, "leaderboardPlaceTextView"))).setText(String.valueOf(position + 1));
				TextView nameText = (TextView) row.findViewById(ResourceUtil.getId(activity, "leaderboardNameTextView"));
				nameText.setText(friend.getFirstName());
				nameText.setTextColor(ResourceUtil.getColor(activity, isMe ? "leaderboard_me_text_color" : "dialog_text_color"));

				Button giftButton = (Button) row.findViewById(ResourceUtil.getId(activity, "leaderboardSendGiftButton"));
				// INVISIBLE rather than GONE keeps the button's space, so the player's row lines
				// up with the others.
				giftButton.setVisibility(isMe ? View.INVISIBLE : View.VISIBLE);
				// When isSendGiftEnabled is false, the button is disabled and shows the sent label
				// instead of the send label.
				giftButton.setEnabled(friend.isSendGiftEnabled());
				giftButton.setText(ResourceUtil.getString(activity, friend.isSendGiftEnabled() ? "appfriends_leaderbords_send_gift_button"
						: "appfriends_leaderbords_sent_gift_button"));
				// Set on every bind, replacing the listener a recycled row had for another friend.
				giftButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						sendGiftListener.sendGiftToFriend(friend.getFacebookId());
					}
				});
				return row;
			}
		};
		leaderboardList.setAdapter(adapter);
	}

	public void setSendGiftListener(ISendGiftToFriend sendGiftListener) {
		this.sendGiftListener = sendGiftListener;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	/**
	 * Shows only the empty text; setFriendsData switches back to the list.
	 */
	public void setEmptyTextView() {
		emptyText.setVisibility(View.VISIBLE);
		leaderboardList.setVisibility(View.GONE);
	}

	public void setFriendsData(ArrayList<AppFriendVO> friendsData) {
		emptyText.setVisibility(View.GONE);
		leaderboardList.setVisibility(View.VISIBLE);
		updateAdapters(friendsData);
	}

	/**
	 * The rows show a copy of the list, so the caller may keep changing its own.
	 */
	public void updateAdapters(ArrayList<AppFriendVO> friendsData) {
		// Refilled in place because the adapter holds this list; addAll copies references, so the
		// VOs themselves stay shared with the caller.
		friends.clear();
		friends.addAll(friendsData);
		adapter.notifyDataSetChanged();
	}

	@Override
	public View getInflatedLayout() {
		return getContentLayout();
	}

	@Override
	public void destroy() {
		super.destroy();
		leaderboardList.setAdapter(null);
		sendGiftListener = null;
	}
}
