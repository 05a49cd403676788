package com.melvizo.common.view.dialogs.managed.base;

import com.melvizo.common.vo.DialogVO;

/**
 * A queued dialog request: the notification that asked for it and its data.
 */
public class DialogQueueItem {

	private final String notificationName;
	private final DialogVO dialogVO;

	public DialogQueueItem(String notificationName, DialogVO dialogVO) {
		this.notificationName = notificationName;
		this.dialogVO = dialogVO;
	}

	public String getNotificationName() {
		return notificationName;
	}

	public DialogVO getDialogVO() {
		return dialogVO;
	}
}
