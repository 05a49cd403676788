/*
 * Exit-confirmation dialog built on GenericBaseDialog with the 'dialog_exit' layout, showing title
 * and body plus an extra image button that starts invisible.
 */
package com.melvizo.common.view.dialogs.managed;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.dialogs.managed.base.GenericBaseDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;

public class ExitGameDialog extends GenericBaseDialog {

    private static final String TAG = "ExitGameDialog";

    private ImageButton moreButton;

    public ExitGameDialog(Context context, OnDialogResultListener dialogListener) {
        super(context, dialogListener, "dialog_exit");

        setTitle(true);
        setBody(true);

        moreButton = (ImageButton) findViewById("ExitDialogMaudauButton");
        // INVISIBLE keeps its layout space; setMoreButton only attaches a handler and never
        // changes visibility.
        moreButton.setVisibility(View.INVISIBLE);
    }

    public void setMoreButton(final eDialogsActions action) {
        // The handler comes from the inherited getOnClickListener for the given action; must be
        // called before recycle, which nulls moreButton.
        moreButton.setOnClickListener(getOnClickListener(action));
    }

    @Override
    public void recycle() {
        Logging.d(TAG, "Recycling...");

        // The null check lets recycle run more than once; this class's cleanup happens before
        // super.recycle.
        if (moreButton != null)  {
            moreButton.setOnClickListener(null);
            moreButton = null;
        }

        super.recycle();
    }

    @Override
    public String getDialogName() {
        return "Exit Game";
    }
}
