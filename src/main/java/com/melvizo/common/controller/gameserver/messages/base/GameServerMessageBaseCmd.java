package com.melvizo.common.controller.gameserver.messages.base;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.utils.CommonNumberUtils;

import it.gotoandplay.smartfoxclient.data.SFSVariable;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Base of the commands that handle game server messages. The body is the event's SFSObject.
 */
public abstract class GameServerMessageBaseCmd extends CommonBaseSimpleCommand {

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
	}

	/**
	 * Returns the variable's value when it is a whole number, else null (also for a missing
	 * variable).
	 */
	protected String validateNumber(SFSVariable variable) {
		if (variable != null && CommonNumberUtils.isNumber(variable.getValue())) {
			return variable.getValue();
		}
		return null;
	}
}
