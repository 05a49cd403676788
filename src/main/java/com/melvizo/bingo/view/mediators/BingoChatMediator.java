/*
 * Chat mediator for bingo that leaves all chat handling to the shared chat mediator and only
 * supplies a full-screen bingo chat view built on the parent activity.
 */
package com.melvizo.bingo.view.mediators;

import android.app.Activity;

import com.melvizo.bingo.view.components.natives.BingoChatView;
import com.melvizo.common.view.components.natives.chat.BaseChatDialogView;
import com.melvizo.common.view.mediators.chat.BaseChatMediator;

public class BingoChatMediator extends BaseChatMediator {
    
    public BingoChatMediator(String name, Activity activity) {
        super(name, activity);
    }

    @Override
    public BaseChatDialogView createChatDialogView() {
        return new BingoChatView(parentActivity());
    }
}
