package com.melvizo.common.controller.gameserver.messages.extension;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;

/**
 * Another player.s inventory (the answer to GameServerProxy.requestUserInventory): the item fields from [2] on go to the inventory views.
 */
public class SfsGameUserInventoryCmd extends SfsStringExtensionBaseCmd {

	private static final String CMD = "sfs_game_user_inventory";

	@Override
	public void handleData(String[] data) {
		if (data.length < 3) {
			sendNotification("user_inventory_data_empty");
		} else {
			sendNotification("user_inventory_data", data);
		}
	}
}
