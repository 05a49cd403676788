/*
 * Extends the shared lobby mediator so that the bingo lobby content is built and wired in once the
 * base lobby is shown. displayGameLobby reads the social flag from the "account_proxy" proxy and
 * creates BingoLobbyMain with it. It then registers one mediator for that group and one for its
 * trophy dialog, and adds the group to the lobby screen.
 */
package com.melvizo.bingo.view.components.libgdx.main;

import com.melvizo.bingo.view.mediators.TrophyDialogMediator;
import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.lobby.LobbyGdxMediator;
import com.melvizo.common.vo.state.screen.LobbyScreenStateVO;

public class BingoLobbyGdxMediator extends LobbyGdxMediator {

    private static final String TAG = "BingoLobbyGdxMediator";

    public BingoLobbyGdxMediator(String mediatorName, IDestroyableView viewComponent, LobbyScreenStateVO state) {
        super(mediatorName, viewComponent, state);
    }

    @Override
    protected void displayGameLobby() {
        super.displayGameLobby();
        Logging.e(TAG, "gdx - lobby main");
        AccountBaseProxy accountProxy = (AccountBaseProxy)getFacade().retrieveProxy("account_proxy");
        BingoLobbyMain bingoLobbyMain = new BingoLobbyMain(lobbyScreen(), accountProxy.isSocial());
        getFacade()
                .registerMediator(new BingoLobbyMainGdxMediator("lobby_main_group_mediator", bingoLobbyMain));
        getFacade().registerMediator(
                new TrophyDialogMediator("trophy_dialog_mediator", bingoLobbyMain.getTrophyDialog()));
        lobbyScreen().addActor(bingoLobbyMain);
    }

    @Override
    public void onRemove() {
        // The trophy dialog mediator registered in displayGameLobby is removed before the base
        // cleanup runs.
        getFacade().removeMediator("trophy_dialog_mediator");
        super.onRemove();
    }
}
