/*
 * Non-cancelable notice of a completed payment: two text views are filled by using string
 * resources as String.format patterns, one given the formatted bonus and one the formatted total.
 * The OK button only dismisses, and dismissal reports the LivePaymentData as UPDATE_CASH.
 */
package com.melvizo.common.view.dialogs.managed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.widgets.CommonTextView;
import com.melvizo.common.view.dialogs.managed.base.ManagedDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;

public class LivePaymentDialog extends ManagedDialog {

    private LivePaymentData livePayment;

    public LivePaymentDialog(Context context, OnDialogResultListener dialogResultListener, LivePaymentData livePaymentData) {
        super(context, dialogResultListener, "live_payment_dialog_layout");

        this.livePayment = livePaymentData;
        context.getResources();

        ((CommonTextView)findViewById("livePaymentBonusTextView")).setText(String.format(ResourceUtil.getString(context, "live_payment_dialog_purchased_text"), Formatter.formatCash(livePaymentData.getBonus()).toString()));
        ((CommonTextView)findViewById("livePaymentTotalTextView")).setText(String.format(ResourceUtil.getString(context, "live_payment_dialog_balance_text"), Formatter.formatCash(livePaymentData.getTotal()).toString()));

        findViewById("livePaymentDialogOKButton").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The back key no longer cancels, so the dialog closes only through buttons that call
        // dismiss.
        setCancelable(false);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // livePayment is read before super.onDismiss, since this class's recycle sets it to null.
        dialogResultListener.onResult(eDialogsActions.UPDATE_CASH, this.livePayment);
        super.onDismiss(dialogInterface);
    }

    @Override
    public void recycle() {
        // Drops the payment reference before the superclass cleanup.
        livePayment = null;
        super.recycle();
    }

    @Override
    public String getDialogName() {
        return "Live Payment";
    }
}
