/*
 * When the shared friends mediator asks for it, registers a bingo invite mediator for the given
 * dialog under the name invite_friends_mediator, with isGift false.
 */
package com.melvizo.bingo.view.mediators;

import android.app.Activity;

import com.melvizo.common.view.dialogs.managed.basesocial.BaseSocialDialog;
import com.melvizo.common.view.mediators.friends.FriendsBaseMediator;

public class BingoFriendsMediator extends FriendsBaseMediator {

    public BingoFriendsMediator(String name, Activity activity) {
        super(name, activity);
    }

    @Override
    protected void registerInviteFriends(BaseSocialDialog screen) {
        getFacade().registerMediator(new BingoInvitesFriendsMediator("invite_friends_mediator", screen,
                parentActivity(), false));
    }
}
