/*
 * Switches the dialog's layout between a waiting view and the real content, starting on the
 * waiting view from the constructor. displayData shows the content, and nothing here switches
 * back.
 */
package com.melvizo.common.view.dialogs.base;

import android.content.Context;
import android.view.View;

import com.melvizo.common.view.dialogs.unmanaged.IDismissDialogListener;

/**
 * Dialog shown before its data is ready: the layout's "waitDialogView" shows until displayData
 * swaps it for "dialogContent".
 */
public abstract class LoadableDialog extends BaseDialog {

    public LoadableDialog(Context context, String themeName, String layoutName) {
        this(context, themeName, layoutName, null);
    }

    public LoadableDialog(Context context, String themeName, String layoutName, IDismissDialogListener dismissListener) {
        super(context, themeName, layoutName, dismissListener);
        showContent(false);
    }

    public void displayData() {
        showContent(true);
    }

    private void showContent(boolean ready) {
        findViewById("waitDialogView").setVisibility(ready ? View.GONE : View.VISIBLE);
        // INVISIBLE, unlike GONE, keeps the content's space in the layout while it waits.
        findViewById("dialogContent").setVisibility(ready ? View.VISIBLE : View.INVISIBLE);
    }
}
