/*
 * Invite mediator that keeps the shared invite logic but runs it on the bingo invite view.
 */
package com.melvizo.bingo.view.mediators;

import android.app.Activity;

import com.melvizo.bingo.view.components.natives.BingoInviteFriendsView;
import com.melvizo.common.view.dialogs.managed.basesocial.BaseSocialDialog;
import com.melvizo.common.view.mediators.friends.InvitesFriendsMediator;

public class BingoInvitesFriendsMediator extends InvitesFriendsMediator {

    public BingoInvitesFriendsMediator(String name, BaseSocialDialog baseSocialDialog, Activity activity,
                                       boolean isGift) {
        super(name, baseSocialDialog, activity, isGift);
        // Assigned after the parent constructor returns and before initInviteFriendsDialogView, so
        // initialisation runs on the bingo view.
        inviteFriendsDialogView = new BingoInviteFriendsView(activity);
        initInviteFriendsDialogView();
    }
}
