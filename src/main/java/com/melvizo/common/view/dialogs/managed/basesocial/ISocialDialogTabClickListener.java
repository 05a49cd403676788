package com.melvizo.common.view.dialogs.managed.basesocial;

/**
 * Told the notification a social dialog's tab asks for.
 */
public interface ISocialDialogTabClickListener {
	void tabClicked(String notificationName);
}
