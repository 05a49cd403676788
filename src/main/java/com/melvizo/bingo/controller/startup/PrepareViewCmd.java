/*
 * Registers the bingo event, achievement, friends and gift mediators with the facade, each built
 * with the Activity from the startup notification. It runs after PrepareModelCmd in the startup
 * macro, so the model proxies are registered before these mediators.
 */
package com.melvizo.bingo.controller.startup;

import android.app.Activity;

import com.melvizo.bingo.controller.base.BingoBaseSimpleCommand;
import com.melvizo.bingo.view.mediators.BingoAchievementsMediator;
import com.melvizo.bingo.view.mediators.BingoEventsMediator;
import com.melvizo.bingo.view.mediators.BingoFriendsMediator;
import com.melvizo.bingo.view.mediators.BingoGiftsMediator;
import com.melvizo.common.vo.ActivityContextVO;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

public class PrepareViewCmd extends BingoBaseSimpleCommand {

    @Override
    public void execute(INotification notification) {
        // Unlike in PrepareModelCmd, the base execute runs here before anything is registered.
        super.execute(notification);
        Activity context = ((ActivityContextVO)notification.getBody()).getActivity();
        Facade facade = getFacade();
        facade.registerMediator(new BingoEventsMediator("bingo_events_mediator", context));
        facade.registerMediator(new BingoAchievementsMediator("bingo_achievements_mediator", context));
        facade.registerMediator(new BingoFriendsMediator("friends_mediator", context));
        facade.registerMediator(new BingoGiftsMediator("gifts_mediator", context));
    }
    
}
