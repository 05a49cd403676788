/*
 * Shows a daily bonus amount formatted as cash and reports that amount as CLAIM_DAILY_BONUS when
 * the dialog is dismissed.
 */
package com.melvizo.common.view.dialogs.managed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.melvizo.common.utils.Formatter;
import com.melvizo.common.view.components.natives.widgets.CommonButton;
import com.melvizo.common.view.components.natives.widgets.CommonTextView;
import com.melvizo.common.view.dialogs.managed.base.ManagedDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;

public class DailyBonusDialog extends ManagedDialog {

    private static final String TAG = "DailyBonusDialog";

    /**
     * Kept so onDismiss sends the same amount the text view shows.
     */
    private long bonusAmount;

    public DailyBonusDialog(final Context context, final long bonus, final OnDialogResultListener callback) {
        super(context, callback, "dailybonus_dialog_layout");

        bonusAmount = bonus;

        CommonTextView dynamicText = (CommonTextView)findViewById("dailyBonusDialogDynamicText");
        dynamicText.setText(Formatter.formatCash(bonus).toString());

        CommonButton claimButton = (CommonButton)findViewById("dailyBonusDialogClaimButton");
        claimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Claiming only dismisses; the result is sent from onDismiss.
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Reports on any dismissal that reaches this handler, not only the claim button, and does
        // so before the superclass's dismiss handling runs.
        dialogResultListener.onResult(eDialogsActions.CLAIM_DAILY_BONUS, bonusAmount);
        super.onDismiss(dialogInterface);
    }

    @Override
    public String getDialogName() {
        return "Daily Bonus";
    }
}
