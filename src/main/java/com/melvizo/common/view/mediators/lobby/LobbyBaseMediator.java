/*
 * Switches a lobby screen between a connecting view and the main lobby view, driven by two
 * notifications. The held state VO decides which abstract display hook runs. onRegister renders
 * the initial state once and records "Game Lobby" as the analytics trigger screen. Later
 * notifications build a new state and apply it only when it differs from the current one.
 * Subclasses supply displayConnecting and displayGameLobby.
 */
package com.melvizo.common.view.mediators.lobby;

import com.melvizo.common.mixpanel.BaseMixpanelProxy;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.BaseGdxScreenMediator;
import com.melvizo.common.vo.state.screen.LobbyScreenStateVO;

import org.puremvc.java.multicore.interfaces.INotification;

public abstract class LobbyBaseMediator extends BaseGdxScreenMediator {

    /**
     * Starts as the constructor's VO and must be non-null, because setState and updateDisplay
     * dereference it.
     */
    private LobbyScreenStateVO state;

    public LobbyBaseMediator(String name, IDestroyableView view, LobbyScreenStateVO stateVO) {
        super(name, view);

        this.state = stateVO;
    }

    @Override
    public void onRegister() {
        super.onRegister();
        updateDisplay();

        BaseMixpanelProxy mixpanelProxy = (BaseMixpanelProxy)getFacade().retrieveProxy("mixpanel_proxy");
        mixpanelProxy.getMixpanelGlobalDataVO().setTriggerScreen("Game Lobby");
    }

    /**
     * A state that LobbyScreenStateVO.equals treats as the same as the current one skips the
     * redisplay, so the display hooks are not run again for it.
     */
    private void setState(LobbyScreenStateVO stateVO) {
        if (!this.state.equals(stateVO)) {
            this.state = stateVO;
            updateDisplay();
        }
    }

    private void updateDisplay() {
        // 100000 is the main lobby state; any other state shows the connecting screen
        if (state.getState() == 100000) {
            displayGameLobby();
        } else {
            displayConnecting();
        }
    }

    @Override
    public String[] listNotificationInterests() {
        return new String[]{
                "lobby_screen_change_to_connecting",
                "lobby_screen_change_to_main"
        };
    }

    @Override
    public void handleNotification(INotification notification) {
        String name = notification.getName();

        // Base handling runs before the state switch.
        super.handleNotification(notification);

        if ("lobby_screen_change_to_connecting".equals(name)) {
            // Any value other than 100000 makes updateDisplay show the connecting screen.
            setState(new LobbyScreenStateVO(100001));
        } else if ("lobby_screen_change_to_main".equals(name)) {
            setState(new LobbyScreenStateVO(100000));
        }
    }

    /**
     * Display the Lobby connecting screen in concrete the platform.
     */
    protected abstract void displayConnecting();

    /**
     * Display the main Lobby display.
     */
    protected abstract void displayGameLobby();

}
