/*
 * Keeps the bingos frame and the room state proxy in step on bingo and player counts.
 * "update_bingos_and_players" stores the bingo count in the proxy and shows both counts. Player or
 * bot winner notifications and "sfs_bingo_clear" carry no count, so they read the stored count
 * back from the proxy. Registration seeds the frame from the proxy's room state.
 */
package com.melvizo.bingo.view.mediators.gamelobby;

import com.melvizo.bingo.model.RoomStateProxy;
import com.melvizo.bingo.model.vo.RoomStateVO;
import com.melvizo.bingo.view.components.libgdx.game.BingosFrame;
import com.melvizo.bingo.vo.BingosVO;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;

import org.puremvc.java.multicore.interfaces.INotification;

public class BingosFrameMediator extends CommonBaseGdxMediator {

	private static final String TAG = BingosFrameMediator.class.getSimpleName();

	public BingosFrameMediator(String name, IDestroyableView view) {
		super(name, view);
	}

	public BingosFrame getBingosFrame() {
		return (BingosFrame) viewComponent;
	}

	@Override
	public String[] listNotificationInterests() {
		return new String[] { "update_bingos_and_players", "clear_game_data", "sfs_bingo_winner", "sfs_bingo_bot_winner", "sfs_bingo_clear" };
	}

	@Override
	public void handleNotification(INotification notification) {
		super.handleNotification(notification);
		String notificationName = notification.getName();

		// Looked up on every notification, including "clear_game_data", which does not use it.
		RoomStateProxy roomStateProxy = (RoomStateProxy) getFacade().retrieveProxy("room_state_proxy");
		if ("update_bingos_and_players".equals(notificationName)) {
			BingosVO bingosAndPlayersNumbersVO = (BingosVO) notification.getBody();
			int bingos = bingosAndPlayersNumbersVO.getBingos();
			int players = bingosAndPlayersNumbersVO.getPlayers();

			// Saved in the proxy because the winner and clear branches below take their count from
			// there, not from their own bodies.
			roomStateProxy.setBingos(bingos);
			getBingosFrame().update(bingos, players);
		}
		else if ("clear_game_data".equals(notificationName)) {
			getBingosFrame().clearData();
		} else if ("sfs_bingo_winner".equals(notificationName)) {
			getBingosFrame().reduceNumberOfBingos(roomStateProxy.getBingos());
		} else if ("sfs_bingo_bot_winner".equals(notificationName)) {
			// A bot win is handled the same way as a player win.
			getBingosFrame().reduceNumberOfBingos(roomStateProxy.getBingos());
		} else if ("sfs_bingo_clear".equals(notificationName)) {
			getBingosFrame().setMaxBingos(roomStateProxy.getBingos());
		}

	}

	@Override
	public void onRegister() {
		super.onRegister();

		// Assumes "room_state_proxy" is registered before this mediator.
		RoomStateVO roomState = ((RoomStateProxy) getFacade().retrieveProxy("room_state_proxy")).getRoomState();

		int bingos = roomState.getBingos();
		int players = roomState.getPlayers();

		getBingosFrame().update(bingos, players);
	}

	@Override
	public void onRemove() {
		super.onRemove();

	}
}
