/*
 * Base for the app's Android dialogs: the constructor applies a theme and inflates a layout, both
 * looked up by resource name, then requires an ImageButton with id 'closeButton' and wires it to
 * dismiss followed by closeAction. Dismissal runs through this class's own onDismiss, which
 * recycles (detaching the close listener) and then fires the optional dismiss listener once.
 * Subclasses that return true from isContainsScroll pause libGDX continuous rendering between
 * onStart and onStop.
 */
package com.melvizo.common.view.dialogs.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageButton;

import com.badlogic.gdx.Gdx;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.dialogs.unmanaged.IDismissDialogListener;
import com.melvizo.common.view.interfaces.IRecyclable;

public abstract class BaseDialog extends Dialog implements IRecyclable, DialogInterface.OnDismissListener {

    private static final String TAG = "BaseDialog";

    private Context context;
    /**
     * Optional, and null when the three-argument constructor is used; onDismiss clears it after
     * calling it, so it fires at most once.
     */
    private IDismissDialogListener                           dismissListener;
    protected ImageButton                                    closeButton;

    public BaseDialog(final Context context, final String themeName, final String layoutName) {
        this(context, themeName, layoutName, null);
    }

    public BaseDialog(final Context context, final String themeName, final String layoutName, final IDismissDialogListener dismissListener) {
        super(context, ResourceUtil.getStyle(context, themeName));

        this.context = context;
        this.dismissListener = dismissListener;

        setContentView(ResourceUtil.getLayout(context, layoutName));

        // Registering itself sends the close button, back key and any dismiss() call to onDismiss,
        // unless a subclass replaces this listener.
        setOnDismissListener(this);
        setCanceledOnTouchOutside(false);

        // The id is resolved by name; if the layout has no such view, findViewById returns null
        // and the ErrorUtils branch is taken.
        closeButton = (ImageButton)findViewById(ResourceUtil.getId(context, "closeButton"));
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // closeAction is a subclass hook for the close button only; back key or other
                    // dismiss paths don't call it.
                    closeAction();
                }
            });
        } else {
            ErrorUtils.throwException(TAG, "Dialog layout must contain ImageButton with 'closeButton' id");
        }
    }

    public abstract String getDialogName();

    protected void closeAction() {}

    @Override
    public void recycle() {
        Logging.d(getClass().getSimpleName(), "Recycling...");

        if (closeButton != null)  {
            closeButton.setOnClickListener(null);
        }
        closeButton = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Logging.d(getClass().getSimpleName(), "Dismissing...");

        // recycle runs first so the close handler is already detached when the listener reacts;
        // the listener is then nulled so a repeated dismissal won't call it again.
        recycle();

        if (dismissListener != null) {
            dismissListener.dismissed();
            dismissListener = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // false in this class; a subclass returning true stops libGDX rendering every frame while
        // the dialog is visible, and onStop restores it before super.onStop.
        if (isContainsScroll()) {
            Gdx.graphics.setContinuousRendering(false);
        }
    }

    @Override
    protected void onStop() {
        if (isContainsScroll()) {
            Gdx.graphics.setContinuousRendering(true);
        }

        super.onStop();
    }

    protected boolean isContainsScroll() {
        return false;
    }

    /**
     * Resolves the name with the context saved in the constructor; ResourceUtil decides what an
     * unknown name yields.
     */
    public View findViewById(String name) {
        return findViewById(ResourceUtil.getId(context, name));
    }
}
