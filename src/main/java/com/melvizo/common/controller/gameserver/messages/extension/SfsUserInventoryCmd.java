package com.melvizo.common.controller.gameserver.messages.extension;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;

/**
 * The user's inventory: the item fields from [2] on go to the inventory views.
 */
public class SfsUserInventoryCmd extends SfsStringExtensionBaseCmd {

	private static final String CMD = "sfs_user_ineventory";

	@Override
	public void handleData(String[] data) {
		if (data.length < 3) {
			sendNotification("user_inventory_data_empty");
		} else {
			sendNotification("user_inventory_data", data);
		}
	}
}
