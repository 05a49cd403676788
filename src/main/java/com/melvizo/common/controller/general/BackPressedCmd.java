/*
 * Handles a Back press by closing the top-most open layer, or by leaving the screen when no layer
 * is open. It tries the steps in a fixed order and stops at the first that acts: unmanaged pop-up
 * dialogs, the chat view, the subclass's executeLocally hook, the managed dialog mediators, and
 * finally the current game state. Mediators and proxies are looked up by name on the facade. A
 * missing mediator is skipped. The game state proxy is cast and used without a null check, so it
 * must be registered.
 */
package com.melvizo.common.controller.general;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.AuthServerProxy;
import com.melvizo.common.model.game.GameStateProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.mediators.DialogsMediator;
import com.melvizo.common.view.mediators.GdxDialogsMediator;
import com.melvizo.common.view.mediators.UnmanaggedGdxDialogMediator;
import com.melvizo.common.view.mediators.chat.BaseChatMediator;
import com.melvizo.common.vo.DialogVO;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

/**
 * Handles the hardware Back button of the device; subclasses implement executeLocally to handle it themselves.
 *
 */
public abstract class BackPressedCmd extends CommonBaseSimpleCommand {
	private static final String TAG = BackPressedCmd.class.getSimpleName();
	private static final String CMD = "back_pressed";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);

		Logging.d(TAG, "back catched");
		Facade facade = getFacade();

		// The inventory item dialog wins on its own, so one press closes only that dialog.
		if (closeDialog("inventory_item_dialog_mediator")) {
			return;
		}
		// All three calls run before the test, so one press closes every one of these dialogs that
		// is open, not just the first.
		boolean userProfile = closeDialog("user_profile_dialog_mediator");
		boolean sendChips = closeDialog("send_chips_dialog_mediator");
		boolean acceptChips = closeDialog("accept_send_chips_dialog_mediator");
		if (userProfile || sendChips || acceptChips) {
			return;
		} else {
			//close chat main dialog - if exist
			BaseChatMediator chat = (BaseChatMediator) facade.retrieveMediator("chat_base_mediator");
			if (chat != null) {
				boolean chatOpened = chat.isChatOpened();
				Logging.i(TAG, "chatOpened "+chatOpened);
				if (chatOpened) {
					sendGameNotification("opt_close_chat_view");
					return;
				}
			}
			//external close the dialog (Android)
			if (executeLocally()) {
				return;
			}

			// The standard dialog mediator is checked before the Gdx one, so when both show a
			// dialog, only the standard one is closed on this press.
			DialogsMediator dialogMediator = (DialogsMediator) facade.retrieveMediator("dialogs_mediator");
			if (dialogMediator != null && dialogMediator.isDialogDisplayed()) {
				sendNotification("managed_dialog_close");
				return;
			} else {
				GdxDialogsMediator gdxDialogMediator = (GdxDialogsMediator) facade.retrieveMediator("gdx_dialogs_mediator");
				if (gdxDialogMediator != null && gdxDialogMediator.isDialogDisplayed()) {
					sendNotification("gdx_managed_dialog_close");
					return;
				}
			}

			GameStateProxy gameStateProxy = (GameStateProxy) facade.retrieveProxy("game_state_proxy");

			// UNDEFINED and SPLASH do nothing, GAME leaves the room, and any state without its own
			// case gets the exit dialog.
			switch (gameStateProxy.getState()) {
			case UNDEFINED:
				// ignore
				break;
			case LOBBY:
				// While the connecting group mediator is registered, the app exits at once instead
				// of asking the user.
				if (!facade.hasMediator("lobby_connecting_group_mediator")) {
					displayExitDialog(facade);
				} else {
					sendNotification("exit_application");
				}
				break;
			case GAME:
				sendNotification("leave_game_room");
				break;
			case SPLASH:
				break;
			default:
				displayExitDialog(facade);
				break;
			}
		}
	}


	/**
	 * The flag defaults to false when the auth server has no data yet, so the exit dialog is still
	 * sent.
	 */
	private void displayExitDialog(Facade facade) {
		AuthServerProxy authProxy = (AuthServerProxy) facade.retrieveProxy("auth_server_proxy");
		boolean isMauDauDisplayed = false;
		if (authProxy.getAuthServerData() != null) {
			isMauDauDisplayed = authProxy.getAuthServerData().isMauDauDisplayed();
		}
		sendNotification("managed_dialog_exit_game", new DialogVO(isMauDauDisplayed));
	}


	/**
	 * Returns true only if the named mediator exists and its dialog was open and has now been
	 * closed; otherwise nothing changes.
	 */
	protected boolean closeDialog(String dialogName) {
		UnmanaggedGdxDialogMediator dialog = (UnmanaggedGdxDialogMediator) getFacade().retrieveMediator(dialogName);
		if (dialog != null && dialog.isDialogOpen()) {
			dialog.closeDialog();
			return true;
		}
		return false;
	}


	public abstract boolean executeLocally();
}
