package com.melvizo.common.vo;

import com.melvizo.common.view.dialogs.managed.base.DialogPriority;

/**
 * A dialog request: its payload and the priority it is queued with (NORMAL unless given).
 */
public class DialogVO {

	private final DialogPriority priority;
	private final Object data;

	public DialogVO(DialogPriority priority) {
		this.priority = priority;
		this.data = null;
	}

	public DialogVO(Object data) {
		this.priority = DialogPriority.NORMAL;
		this.data = data;
	}

	public DialogPriority getPriority() {
		return priority;
	}

	public Object getData() {
		return data;
	}
}
