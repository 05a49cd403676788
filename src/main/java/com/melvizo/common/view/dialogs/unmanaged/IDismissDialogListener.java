package com.melvizo.common.view.dialogs.unmanaged;

/**
 * Told once when a dialog has been dismissed.
 */
public interface IDismissDialogListener {
    void dismissed();
}
