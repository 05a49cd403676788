package com.melvizo.common.view.dialogs.managed.base.databundle;

import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;

/**
 * A button that keeps its layout label and reports its action; NO_ACTION only closes.
 */
public class ButtonElement extends ActionElement {

	public ButtonElement() {
		this(eDialogsActions.NO_ACTION);
	}

	public ButtonElement(eDialogsActions action) {
		super(action);
	}
}
