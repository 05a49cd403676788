package com.melvizo.common.controller;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.utils.development.ErrorUtils;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * A room could not be joined (the String body says why): the error is reported.
 */
public class JoinRoomErrorCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "join_room_error";
	private static final String TAG = JoinRoomErrorCmd.class.getSimpleName();

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		ErrorUtils.throwException(TAG, (String) notification.getBody());
	}
}
