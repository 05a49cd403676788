/*
 * Registers the bingo model proxies with the facade under fixed names. Proxies that need a context
 * get the Activity from the startup notification's ActivityContextVO body. Other commands look
 * these proxies up with retrieveProxy using the same names, e.g. "trophy_proxy" and
 * "game_user_proxy" in the trophy status command.
 */
package com.melvizo.bingo.controller.startup;

import android.app.Activity;

import com.melvizo.bingo.controller.base.BingoBaseSimpleCommand;
import com.melvizo.bingo.mixpanel.BingoMixpanelGlobalDataVO;
import com.melvizo.bingo.mixpanel.BingoMixpanelProxy;
import com.melvizo.bingo.model.BingoAchievementsProxy;
import com.melvizo.bingo.model.BingoCardsStateProxy;
import com.melvizo.bingo.model.BingoGameProxy;
import com.melvizo.bingo.model.BingoGameServerProxy;
import com.melvizo.bingo.model.BingoRoomConfigProxy;
import com.melvizo.bingo.model.BingoUserProxy;
import com.melvizo.bingo.model.TrophyProxy;
import com.melvizo.common.vo.ActivityContextVO;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

public class PrepareModelCmd extends BingoBaseSimpleCommand {

    @Override
    public void execute(INotification notification) {
    	Facade facade = getFacade();
    	// The notification body must be an ActivityContextVO; any other body makes this cast fail
    	// before any proxy is registered.
    	Activity context = ((ActivityContextVO)notification.getBody()).getActivity();

    	// The mixpanel proxy is registered before the base registrations
    	facade.registerProxy(new BingoMixpanelProxy("mixpanel_proxy", context, new BingoMixpanelGlobalDataVO()));

        super.execute(notification);
        facade.registerProxy(new BingoGameServerProxy("game_server_proxy", context));
        facade.registerProxy(new BingoCardsStateProxy("bingo_cards_state_proxy"));
        facade.registerProxy(new BingoRoomConfigProxy("game_room_config_proxy", context));
        // The key is spelled "bingo_gmae_proxy"; lookups must use that exact string.
        facade.registerProxy(new BingoGameProxy("bingo_gmae_proxy"));
        facade.registerProxy(new BingoUserProxy("game_user_proxy"));

        facade.registerProxy(new BingoAchievementsProxy("achievements_proxy", context));
        facade.registerProxy(new TrophyProxy("trophy_proxy", context));
    }
    
}
