/*
 * Implements the lobby display hooks for libGDX. For connecting, it removes the main group
 * mediator and builds a Connecting actor on the LobbyScreen. It then registers a mediator for that
 * actor, adds the actor to the screen and sends an analytics event. For the main lobby, it removes
 * the connecting group mediator and sends a funnel analytics notification. onRemove removes both
 * group mediators before base teardown.
 */
package com.melvizo.common.view.mediators.lobby;

import com.melvizo.common.mixpanel.BaseMixpanelProxy;
import com.melvizo.common.mixpanel.MixpanelPropertyVO;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.lobby.Connecting;
import com.melvizo.common.view.components.libgdx.screens.LobbyScreen;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.lobby.connecting.LobbyConnectingGdxMediator;
import com.melvizo.common.vo.AnalyticsVO;
import com.melvizo.common.vo.state.screen.LobbyScreenStateVO;

public class LobbyGdxMediator extends LobbyBaseMediator {

    private static final String TAG = LobbyGdxMediator.class.getSimpleName();

    private static final String MED = "lobby_screen_mediator";

    /**
     * The second argument is passed on as the view and the third as the state, whatever their
     * parameter names say.
     */
    public LobbyGdxMediator(String name, IDestroyableView stateVO, LobbyScreenStateVO viewComponent) {
        super(name, stateVO, viewComponent);
    }

    protected LobbyScreen lobbyScreen() {
        return (LobbyScreen) getViewComponent();
    }

    @Override
    public void onRemove() {
        Logging.d(TAG, "onRemove");

        // Both are removed because either one may be registered, depending on the state shown
        // last.
        getFacade().removeMediator("lobby_connecting_group_mediator");
        getFacade().removeMediator("lobby_main_group_mediator");

        super.onRemove();
    }

    @Override
    protected void displayConnecting() {
        Logging.e(TAG, "gdx - lobby connecting");

        // Removing the main group first means only the connecting group stays registered after the
        // switch.
        getFacade().removeMediator("lobby_main_group_mediator");

        Connecting connectingView = new Connecting(lobbyScreen());
        // The mediator is registered before the actor joins the screen; its onRegister creates
        // child mediators for the Connecting view's login buttons and loading text.
        getFacade().registerMediator(new LobbyConnectingGdxMediator("lobby_connecting_group_mediator", connectingView));

        lobbyScreen().addActor(connectingView);

        sendNotification("mixpanel_track_event", new MixpanelPropertyVO(BaseMixpanelProxy.EventName.Login_Prompt));
    }

    @Override
    protected void displayGameLobby() {
        Logging.e(TAG, "gdx - lobby main");

        // Only the connecting group is torn down here; no main-lobby mediator is registered in
        // this method.
        getFacade().removeMediator("lobby_connecting_group_mediator");

        sendNotification("funnel_analytics", new AnalyticsVO.Builder().build(),
                "ga_lobby_displayed");
    }

}
