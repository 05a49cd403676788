/*
 * When the shared gifts mediator asks for it, registers a bingo invite mediator for the given
 * dialog under the name invite_friends_mediator, with isGift true.
 */
package com.melvizo.bingo.view.mediators;

import android.app.Activity;

import com.melvizo.common.view.dialogs.managed.basesocial.BaseSocialDialog;
import com.melvizo.common.view.mediators.gifts.GiftsBaseMediator;

public class BingoGiftsMediator extends GiftsBaseMediator {

    public BingoGiftsMediator(String name, Activity activity) {
        super(name, activity);
    }

    @Override
    protected void registerInviteFriends(BaseSocialDialog screen) {
        getFacade().registerMediator(new BingoInvitesFriendsMediator("invite_friends_mediator",
                screen, parentActivity(), true));
    }
}
