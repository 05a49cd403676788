package com.melvizo.common.view.dialogs.managed.base;

/**
 * Receives the actions a managed dialog reports, with their payload.
 */
public interface OnDialogResultListener {
	void onResult(eDialogsActions action, Object data);
}
