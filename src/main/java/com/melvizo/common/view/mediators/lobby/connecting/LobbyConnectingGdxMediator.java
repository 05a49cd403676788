/*
 * Drives the spinner of the Connecting view from login and connection notifications. It also owns
 * two child mediators, one for the view's login buttons and one for its loading text. onRegister
 * registers the children with sub-views taken from the Connecting component. onRemove removes them
 * before base teardown, so they come and go together with this mediator.
 */
package com.melvizo.common.view.mediators.lobby.connecting;

import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.lobby.Connecting;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

public class LobbyConnectingGdxMediator extends CommonBaseGdxMediator {

    private static final String TAG = LobbyConnectingGdxMediator.class.getSimpleName();

    private static final String MED = "lobby_connecting_group_mediator";

    public LobbyConnectingGdxMediator(String name, IDestroyableView viewComponent) {
        super(name, viewComponent);
    }

    private Connecting getConnecting() {
        return (Connecting) getViewComponent();
    }

    /**
     * Each of the eleven names here has a case in handleNotification; a name added here without a
     * case there would have no effect.
     */
    @Override
    public String[] listNotificationInterests() {
        return new String[]{
                "account_login",
                "account_check_not_exists",
                "account_login_failed",
                "managed_dialog_user_permission_reject",
                "managed_dialog_request_user_data_failed",
                "managed_dialog_common_auth_failed",
                "managed_dialog_update_version",
                "no_active_internet_connection",
                "game_server_connect_failed",
                "remote_content_check",
                "sfs_login_error",
        };
    }

    @Override
    public void handleNotification(INotification notification) {
        super.handleNotification(notification);

        switch (notification.getName()) {
            // The start of a login attempt or of a remote content check shows the spinner.
            case "account_login":
            case "remote_content_check":
                getConnecting().startSpinner();
                break;
            // Each login failure, permission or auth dialog, update prompt or connection error
            // stops the spinner, so no failure path leaves it running.
            case "account_login_failed":
            case "account_check_not_exists":
            case "managed_dialog_request_user_data_failed":
            case "managed_dialog_user_permission_reject":
            case "managed_dialog_common_auth_failed":
            case "managed_dialog_update_version":
            case "no_active_internet_connection":
            case "game_server_connect_failed":
            case "sfs_login_error":
                getConnecting().stopSpinner();
                break;
        }
    }

    @Override
    public void onRegister() {
        super.onRegister();

        Logging.d(TAG, "onRegister");

        Facade facade = getFacade();
        // These child names must match the ones removed in onRemove, or the children would stay
        // registered after this mediator is removed.
        facade.registerMediator(new LobbyConnectingLoginButtonsGdxMediator("lobby_connecting_login_buttons_mediator", getConnecting().getLoginButtons()));
        facade.registerMediator(new LobbyConnectingTextGdxMediator("lobby_connecting_progress_text_mediator", getConnecting().getLoadingText()));
    }

    @Override
    public void onRemove() {
        Logging.d(TAG, "onRemove");

        Facade facade = getFacade();
        // The children are removed in the reverse order of registration, and both go before the
        // base onRemove runs.
        facade.removeMediator("lobby_connecting_progress_text_mediator");
        facade.removeMediator("lobby_connecting_login_buttons_mediator");

        super.onRemove();
    }
}
