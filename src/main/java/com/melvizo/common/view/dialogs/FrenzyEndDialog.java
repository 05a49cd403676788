/*
 * Shows the bonus won when a frenzy ends and reports it to the result listener. The constructor
 * inflates the layout through the base class and wires two buttons. Continue only dismisses. Post
 * is shown only when the data is social; it first sends POST_FRENZY with the bonus and then
 * dismisses. onDismiss sends UPDATE_XP with the same bonus, so a post click produces both results,
 * POST_FRENZY first. The dialog is made non-cancelable, so the back key does not close it.
 */
package com.melvizo.common.view.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.widgets.CommonButton;
import com.melvizo.common.view.components.natives.widgets.CommonTextView;
import com.melvizo.common.view.dialogs.managed.base.ManagedDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;
import com.melvizo.common.vo.sfs.FrenzyEndsData;

public class FrenzyEndDialog extends ManagedDialog {

    /**
     * Kept so the click handler, onDismiss and recycle can all reach the bonus after construction.
     */
    private FrenzyEndsData frenzyEndsData;

    /**
     * Constructor
     *
     * @param activity     Main Activity
     * @param pListener pListener que comunica el resultado del dialog
     */
    public FrenzyEndDialog(Activity activity, OnDialogResultListener pListener, FrenzyEndsData params) {
        super(activity, pListener, "frenzy_ends_dialog_layout");
        frenzyEndsData = params;
        Context appContext = activity.getApplicationContext();

        ((CommonButton) findViewById("frenzyEndsDialogContinueButton")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        CommonButton shareButton = (CommonButton) findViewById("frenzyEndsDialogPostButton");
        // GONE rather than INVISIBLE, so a hidden post button also gives up its layout space.
        shareButton.setVisibility(params.isSocial() ? View.VISIBLE : View.GONE);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pListener.onResult(eDialogsActions.POST_FRENZY, frenzyEndsData.getBonus());
                dismiss();
            }
        });

        CommonTextView wonTextView = (CommonTextView) findViewById("frenzyEndsDialogWon");
        String wonLabelText = ResourceUtil.getString(appContext, "frenzy_end_bonus_won_text");
        // The bonus is formatted by Formatter.formatNumber and placed into the format placeholder
        // of the localized won label.
        wonTextView.setText(String.format(wonLabelText, Formatter.formatNumber(frenzyEndsData.getBonus()).toString()));

        setCancelable(false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The result is reported before the base dismiss handling runs.
        dialogResultListener.onResult(eDialogsActions.UPDATE_XP, frenzyEndsData.getBonus());
        super.onDismiss(dialog);
    }

    @Override
    public void recycle() {
        // Drops the event data before the base class recycles its own state.
        frenzyEndsData = null;
        super.recycle();
    }

    @Override
    public String getDialogName() {
        return "Frenzy End";
    }


}
