/*
 * Announces the start of a frenzy in two lines of text. The first line names the multiplier and
 * the second gives the end time. The constructor builds both lines from localized format strings
 * and the FrenzyDialogData. The OK button only dismisses. The dialog keeps no reference to the
 * data and reports no result of its own.
 */
package com.melvizo.common.view.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.widgets.CommonTextView;
import com.melvizo.common.view.dialogs.managed.base.ManagedDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.vo.sfs.FrenzyDialogData;

public class FrenzyStartsDialog extends ManagedDialog {


    /**
     * Constructor
     *
     * @param activity     Main Activity
     * @param pListener pListener que comunica el resultado del dialog
     */
    public FrenzyStartsDialog(Activity activity, OnDialogResultListener pListener, FrenzyDialogData frenzy) {
        super(activity, pListener, "frenzy_starts_dialog_layout");
        findViewById("frenzyStartsDialogOKButton").setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Context appContext = activity.getApplicationContext();
        CommonTextView textLine1 = (CommonTextView) findViewById("frenzyStartsDialogText1");
        String frenzyText = null;
        // Factors 2, 3 and 4 have their own wording. Any other factor, for example 5, uses the
        // default string with the number itself as the format argument.
        switch (frenzy.getMultiplyFactor()) {
            case 2:
                frenzyText = ResourceUtil.getString(appContext, "frenzy_double_text");
                break;
            case 3:
                frenzyText = ResourceUtil.getString(appContext, "frenzy_triple_text");
                break;
            case 4:
                frenzyText = ResourceUtil.getString(appContext, "frenzy_quad_text");
                break;
            default:
                frenzyText = String.format(ResourceUtil.getString(appContext, "frenzy_default_text"), frenzy.getMultiplyFactor());
        }
        // The chosen multiplier text is nested inside the line-one format string, so the result is
        // a string built from two localized resources.
        String l1 = String.format(ResourceUtil.getString(appContext, "frenzy_starts_text_line_1"), frenzyText);
        textLine1.setText(l1);

        CommonTextView textLine2 = (CommonTextView) findViewById("frenzyStartsDialogText2");
        // The end time goes through Formatter.friendlyTimeFormat with the application context and
        // the flag true, and the result fills the line-two format string.
        String l2 = String.format(ResourceUtil.getString(appContext, "frenzy_starts_text_line_2"),
                Formatter.friendlyTimeFormat(appContext, frenzy.getEndTime(), true).toString());
        textLine2.setText(l2);
    }

    @Override
    public String getDialogName() {
        return "Frenzy Start";
    }
}
