/*
 * Shows the cash bonus and the new total when a happy hour ends, and reports them to the result
 * listener. The constructor wires a continue button that only dismisses. A post button, shown only
 * when the data is social, sends POST_HAPPY_HOUR and then dismisses. onDismiss sends UPDATE_CASH,
 * so a post click produces both results in that order. The dialog is non-cancelable, so it closes
 * only through its buttons.
 */
package com.melvizo.common.view.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.widgets.CommonButton;
import com.melvizo.common.view.dialogs.managed.base.ManagedDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;
import com.melvizo.common.vo.sfs.HappyHourEnds;

public class HappyHourEndDialog extends ManagedDialog {

    /**
     * Kept for the post handler and onDismiss. There is no recycle override, so the reference
     * stays for the dialog's lifetime.
     */
    private HappyHourEnds happyHourEnds;

    /**
     * Constructor
     *
     * @param activity     Main Activity
     * @param pListener pListener que comunica el resultado del dialog
     */
    public HappyHourEndDialog(Activity activity, OnDialogResultListener pListener, HappyHourEnds params) {
        super(activity, pListener, "happyhour_ends_dialog_layout");
        happyHourEnds = params;
        Context appContext = activity.getApplicationContext();

        ((CommonButton) findViewById("happyHourEndsDialogContinueButton")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        CommonButton shareButton = (CommonButton) findViewById("happyHourEndsDialogPostButton");
        shareButton.setVisibility(params.isSocial() ? View.VISIBLE : View.GONE);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The posted amount is the bonus divided by 100, so a bonus of 5000 posts 50. The
                // on-screen labels instead pass the undivided bonus to Formatter.formatCash.
                pListener.onResult(eDialogsActions.POST_HAPPY_HOUR, happyHourEnds.getBonus() / 100L);
                dismiss();
            }
        });

        TextView wonTextView = (TextView) findViewById("happyHourEndsDialogWon");
        String wonLabelText = ResourceUtil.getString(appContext, "happyhour_end_bonus_text");
        wonTextView.setText(String.format(wonLabelText, Formatter.formatCash(params.getBonus()).toString()));

        // The total comes from the same HappyHourEnds object and gets the same cash formatting as
        // the bonus line.
        TextView totalTextView = (TextView) findViewById("happyHourEndsDialogTotal");
        String totalText = ResourceUtil.getString(appContext, "happyhour_end_total_text");
        totalTextView.setText(String.format(totalText, Formatter.formatCash(params.getTotal()).toString()));

        setCancelable(false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Unlike the frenzy end dialog, the listener receives the whole HappyHourEnds object
        // rather than just the bonus.
        dialogResultListener.onResult(eDialogsActions.UPDATE_CASH, happyHourEnds);
        super.onDismiss(dialog);
    }

    @Override
    public String getDialogName() {
        return "Happy Hour End";
    }

}
