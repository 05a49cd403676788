package com.melvizo.common.view.dialogs.managed.base;

import android.content.Context;
import android.view.View;

import com.melvizo.common.view.dialogs.base.BaseDialog;
import com.melvizo.common.view.dialogs.unmanaged.IDismissDialogListener;

/**
 * A dialog shown through the dialog queue. It reports its actions to the result listener, and
 * FETCH_NEW_DIALOG once it has been dismissed, so the next queued dialog can be shown.
 */
public abstract class ManagedDialog extends BaseDialog {

	protected OnDialogResultListener dialogResultListener;

	public ManagedDialog(Context context, final OnDialogResultListener dialogResultListener, String layoutName) {
		super(context, "ExtendedDialog", layoutName, new IDismissDialogListener() {
			@Override
			public void dismissed() {
				dialogResultListener.onResult(eDialogsActions.FETCH_NEW_DIALOG, null);
			}
		});
		this.dialogResultListener = dialogResultListener;
	}

	/**
	 * The listener reports the action (NO_ACTION reports nothing) and then dismisses the dialog.
	 */
	protected View.OnClickListener getOnClickListener(final eDialogsActions actionId) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!eDialogsActions.NO_ACTION.equals(actionId)) {
					dialogResultListener.onResult(actionId, null);
				}
				dismiss();
			}
		};
	}
}
