/*
 * Rate-us prompt with two buttons that each report a different action and then dismiss: rate sends
 * RATE_US with no payload, and cancel sends SUPPORT_URL with the context as payload.
 */
package com.melvizo.common.view.dialogs.managed;

import android.content.Context;
import android.view.View;

import com.melvizo.common.view.components.natives.widgets.CommonButton;
import com.melvizo.common.view.dialogs.managed.base.ManagedDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;

public class RateusDialog extends ManagedDialog {

    private static final String TAG = "RateusDialog";

    private CommonButton rateButton;
    private CommonButton cancelButton;

    public RateusDialog(final Context context, final OnDialogResultListener dialogResultListener) {
        super(context, dialogResultListener, "rateus_dialog_layout");

        cancelButton = (CommonButton)findViewById("rateusCancelButton");
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context is the payload here; the rate button sends null instead.
                dialogResultListener.onResult(eDialogsActions.SUPPORT_URL, context);
                dismiss();
            }
        });

        rateButton = (CommonButton)findViewById("rateusRateButton");
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogResultListener.onResult(eDialogsActions.RATE_US, null);
                dismiss();
            }
        });
    }

    @Override
    public void recycle() {
        // Expects to run once per dialog: both buttons are dereferenced without null checks, then
        // nulled, and only then does the superclass cleanup run.
        rateButton.setOnClickListener(null);
        rateButton = null;

        cancelButton.setOnClickListener(null);
        cancelButton = null;

        super.recycle();
    }

    @Override
    public String getDialogName() {
        return "Rate Us";
    }
}
