/*
 * Announces the start of a happy hour. Line one shows the percent from the data and line two shows
 * the end time in friendly form. Both lines are filled from localized format strings in the
 * constructor. The OK button only dismisses, and no data reference or result is kept.
 */
package com.melvizo.common.view.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.widgets.CommonButton;
import com.melvizo.common.view.components.natives.widgets.CommonTextView;
import com.melvizo.common.view.dialogs.managed.base.ManagedDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.vo.sfs.HappyHourDialogData;

public class HappyHourStartsDialog extends ManagedDialog {


    /**
     * Constructor
     *
     * @param activity     Main Activity
     * @param pListener pListener que comunica el resultado del dialog
     */
    public HappyHourStartsDialog(Activity activity, OnDialogResultListener pListener, HappyHourDialogData params) {
        super(activity, pListener, "happyhour_starts_dialog_layout");
        ((CommonButton) findViewById("happyHourStartsDialogOKButton")).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Context appContext = activity.getApplicationContext();
        CommonTextView textLine1 = (CommonTextView) findViewById("happyHourStartsDialogText1");
        // The percent is passed as the raw format argument, so the localized string alone decides
        // how it is shown.
        String l1 = String.format(ResourceUtil.getString(appContext, "happyhour_starts_text_line_1"), params.getPercent());
        textLine1.setText(l1);

        CommonTextView textLine2 = (CommonTextView) findViewById("happyHourStartsDialogText2");
        // The end time is formatted the same way as in the frenzy start dialog, so both
        // announcements show it alike.
        String l2 = String.format(ResourceUtil.getString(appContext, "happyhour_starts_text_line_2"),
                Formatter.friendlyTimeFormat(appContext, params.getEndTime(), true).toString());
        textLine2.setText(l2);
    }

    @Override
    public String getDialogName() {
        return "Happy Hour Start";
    }

}
