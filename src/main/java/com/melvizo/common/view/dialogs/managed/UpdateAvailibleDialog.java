/*
 * Offers an app update: Update reports UPDATE_AVAILABLE with no payload and then dismisses, while
 * Cancel dismisses without reporting. The constructor takes an Activity rather than any Context.
 */
package com.melvizo.common.view.dialogs.managed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.melvizo.common.view.components.natives.widgets.CommonButton;
import com.melvizo.common.view.dialogs.managed.base.ManagedDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;

public class UpdateAvailibleDialog extends ManagedDialog implements DialogInterface.OnDismissListener {

    public UpdateAvailibleDialog(Activity context, OnDialogResultListener dialogResultListener) {
        super(context, dialogResultListener, "update_availible_dialog_layout");

        // Registers this object as its own dismiss listener; it declares OnDismissListener but
        // adds no onDismiss of its own, so the inherited handler runs.
        setOnDismissListener(this);

        CommonButton cancelButton = (CommonButton)findViewById("updateDialogCancelButton");
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel sends no result, so the listener hears only about the update choice.
                dismiss();
            }
        });

        CommonButton updateButton = (CommonButton)findViewById("updateDialogUpdateButton");
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogResultListener.onResult(eDialogsActions.UPDATE_AVAILABLE, null);
                dismiss();
            }
        });
    }

    @Override
    public String getDialogName() {
        return "Update Available";
    }
}
