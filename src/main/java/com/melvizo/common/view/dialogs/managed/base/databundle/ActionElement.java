package com.melvizo.common.view.dialogs.managed.base.databundle;

import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;

/**
 * The action a dialog reports for one of its parts.
 */
public class ActionElement {

	private final eDialogsActions action;

	public ActionElement(eDialogsActions action) {
		this.action = action;
	}

	public eDialogsActions getAction() {
		return action;
	}
}
