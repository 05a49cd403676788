/*
 * Turns a login refusal into a managed dialog: a bundle with a fixed title and the server's reason
 * as message goes out as "managed_dialog_server_wrong_data".
 */
package com.melvizo.common.controller.gameserver.messages.extension;

import android.os.Bundle;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.vo.DialogVO;

/**
 * The game server refused the login: [2] the reason, shown to the user.
 */
public class SfsLoginErrorCmd extends SfsStringExtensionBaseCmd {

	private static final String CMD = "sfs_login_error";

	@Override
	public void handleData(String[] data) {
		Bundle bundle = new Bundle();
		bundle.putCharSequence("title", "Login failed");
		// A response without field [2] still shows the dialog, with an empty message.
		bundle.putCharSequence("message", data.length > 2 ? data[2] : "");
		sendNotification("managed_dialog_server_wrong_data", new DialogVO(bundle));
	}
}
