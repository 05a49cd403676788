package com.melvizo.common.controller;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.vo.DialogVO;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Tells the user that a room (the RoomDialogDataVO body) is now open.
 */
public class RoomUnlockedCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "room_unlocked_cmd";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		sendNotification("managed_dialog_room_unlocked", new DialogVO(notification.getBody()));
	}
}
