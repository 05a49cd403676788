/*
 * Marks drawn bingo numbers on the summary view. Each "bingo_number_shown" marks one number, and
 * "clear_game_data" removes all marks. On registration the summary type is set from the room
 * config proxy. The numbers already in the room state are then marked, so a mediator registered
 * mid-game catches up.
 */
package com.melvizo.bingo.view.mediators.gamelobby;

import com.melvizo.bingo.model.BingoRoomConfigProxy;
import com.melvizo.bingo.model.RoomStateProxy;
import com.melvizo.bingo.model.vo.RoomStateVO;
import com.melvizo.bingo.view.components.libgdx.game.Summary;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;

import org.puremvc.java.multicore.interfaces.INotification;

public class SummaryMediator extends CommonBaseGdxMediator {

	public SummaryMediator(String name, IDestroyableView view) {
		super(name, view);
	}

	private Summary getSummary() {
		return (Summary) viewComponent;
	}

	@Override
	public String[] listNotificationInterests() {
		return new String[] { "bingo_number_shown", "clear_game_data" };
	}

	@Override
	public void handleNotification(INotification notification) {
		super.handleNotification(notification);
		String notificationName = notification.getName();

		if ("bingo_number_shown".equals(notificationName)) {
			// The body must be an Integer; null or another type fails here.
			int number = (Integer) notification.getBody();
			getSummary().mark(number);
		} else if ("clear_game_data".equals(notificationName)) {
			getSummary().clearMarks();
		}
	}

	@Override
	public void onRegister() {
		super.onRegister();
		RoomStateVO roomState = ((RoomStateProxy) getFacade().retrieveProxy("room_state_proxy")).getRoomState();
		
		BingoRoomConfigProxy bingoRoomConfigProxy = (BingoRoomConfigProxy) getFacade().retrieveProxy("game_room_config_proxy");

		// The summary type is set before any marks are applied.
		getSummary().setSummaryType(bingoRoomConfigProxy.getSummaryType());
		getSummary().markBalls(roomState.getNumbers());
	}

}
