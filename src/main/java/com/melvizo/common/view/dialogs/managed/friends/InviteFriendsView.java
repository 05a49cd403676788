/*
 * Invite tab content. The constructor inflates the layout, wires the invite button and builds a
 * list adapter over the friends field; setFriendsData refills that list in place and clears every
 * check. Check boxes add friends to checkedFriends and remove them from it. A tap on the button
 * walks friends in order and passes the checked ones to the invite listener, which is read at tap
 * time and so must be set before then. setGiftMode only relabels the button and calls one of two
 * hooks.
 */
package com.melvizo.common.view.dialogs.managed.friends;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.BaseFriendsTabContent;
import com.melvizo.common.view.components.natives.widgets.CommonButton;
import com.melvizo.common.vo.friends.FriendToInviteVO;

import java.util.ArrayList;

/**
 * Content of the invite tab: the friends to invite (or to send gifts to), each with a check box,
 * and a button that hands the checked ones to the invite listener.
 */
public class InviteFriendsView extends BaseFriendsTabContent {

	/**
	 * Told the checked friends, in list order, when the invite button is tapped.
	 */
	public interface IInviteFriendsListener {
		void inviteFriends(ArrayList<FriendToInviteVO> friends);
	}

	protected Context context;
	protected CommonButton inviteFriendsButton;
	/**
	 * The adapter is built over this list, so the list is refilled in place rather than replaced.
	 */
	private final ArrayList<FriendToInviteVO> friends = new ArrayList<FriendToInviteVO>();
	/**
	 * contains and remove go by FriendToInviteVO's equals.
	 */
	private final ArrayList<FriendToInviteVO> checkedFriends = new ArrayList<FriendToInviteVO>();
	private final ArrayAdapter<FriendToInviteVO> adapter;
	private IInviteFriendsListener inviteListener;

	public InviteFriendsView(Context context) {
		this.context = context;
		View inflatedLayout = LayoutInflater.from(context).inflate(ResourceUtil.getLayout(context, "friends_invite_layout"), null);
		initilaizeContent(inflatedLayout);
		inviteFriendsButton = (CommonButton) inflatedLayout.findViewById(ResourceUtil.getId(context, "inviteFriendsButton"));
		inviteFriendsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Built from friends rather than checkedFriends so the result keeps list order:
				// checking the third friend and then the first still gives first, then third.
				ArrayList<FriendToInviteVO> invited = new ArrayList<FriendToInviteVO>();
				for (FriendToInviteVO friend : friends) {
					if (checkedFriends.contains(friend)) {
						invited.add(friend);
					}
				}
				inviteListener.inviteFriends(invited);
			}
		});

		final int rowLayout = ResourceUtil.getLayout(context, "friends_friend_to_invite_from_layout");
		adapter = new ArrayAdapter<FriendToInviteVO>(context, rowLayout, friends) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled row is reused as it is; a new row is inflated against the list
				// without being attached, because the list attaches it.
				View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
				final FriendToInviteVO friend = getItem(position);
				CheckBox checkBox = (CheckBox) row.findViewById(ResourceUtil.getId(getContext(), "friendToInviteFromName"));
				// The old listener is removed before setChecked, so restoring a recycled row's
				// state does not add or remove a friend.
				checkBox.setOnCheckedChangeListener(null);
				checkBox.setText(friend.getName());
				checkBox.setChecked(checkedFriends.contains(friend));
				checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (isChecked) {
							checkedFriends.add(friend);
						} else {
							checkedFriends.remove(friend);
						}
					}
				});
				return row;
			}
		};
		((ListView) inflatedLayout.findViewById(ResourceUtil.getId(context, "inviteFriendsFromListView"))).setAdapter(adapter);
	}

	/**
	 * Gift mode labels the button for sending gifts, invite mode for inviting; each mode then
	 * calls its hook.
	 */
	public void setGiftMode(boolean isGift) {
		inviteFriendsButton.setText(ResourceUtil.getString(context, isGift ? "appfriends_leaderbords_send_gift_button" : "friends_send_invite_button"));
		if (isGift) {
			isGiftButton();
		} else {
			isSendButton();
		}
	}

	/**
	 * Empty here; a subclass can override these to change the view for each mode.
	 */
	protected void isGiftButton() {
	}

	protected void isSendButton() {
	}

	public void setInviteListener(IInviteFriendsListener inviteListener) {
		this.inviteListener = inviteListener;
	}

	/**
	 * Shows these friends, none of them checked.
	 */
	public void setFriendsData(ArrayList<FriendToInviteVO> friendsData) {
		// Checks are dropped first, so friends from an earlier list cannot stay checked.
		checkedFriends.clear();
		friends.clear();
		friends.addAll(friendsData);
		adapter.notifyDataSetChanged();
	}

	@Override
	public View getInflatedLayout() {
		return getContentLayout();
	}
}
