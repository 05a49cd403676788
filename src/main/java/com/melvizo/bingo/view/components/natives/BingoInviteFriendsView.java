/*
 * Invite-friends view that keeps the shared behaviour and only swaps the background drawable of
 * the invite button, looked up by resource name, for the gift and send modes.
 */
package com.melvizo.bingo.view.components.natives;

import android.content.Context;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.dialogs.managed.friends.InviteFriendsView;

public class BingoInviteFriendsView extends InviteFriendsView {

    private final static String TAG = "BingoInviteFriendsView";

    public BingoInviteFriendsView(Context context) {
        super(context);
    }

    @Override
    protected void isGiftButton() {
        // Gift mode gets the send-states drawable.
        inviteFriendsButton.setBackgroundResource(ResourceUtil.getDrawable(context, "dialog_button_send_states"));
    }

    @Override
    protected void isSendButton() {
        inviteFriendsButton.setBackgroundResource(ResourceUtil.getDrawable(context, "dialog_button_invite_states"));
    }

}
