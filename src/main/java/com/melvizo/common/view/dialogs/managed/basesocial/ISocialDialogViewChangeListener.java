/*
 * Told which of a social dialog's two tabs the user clicked.
 */
package com.melvizo.common.view.dialogs.managed.basesocial;

public interface ISocialDialogViewChangeListener {
	void rightTabClicked();

	void leftTabClicked();
}
