/*
 * Wraps an inflated chat_shortcut_button layout that holds a button and a text label. The
 * constructor inflates the layout and looks up both children once. The setters and the getter then
 * work on those references, and each checks view for null first. After destroy() clears view,
 * setting the text or listener does nothing and getButtonText returns null.
 */
package com.melvizo.common.view.components.natives.chat;

import android.content.Context;
import android.view.View;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.widgets.CommonButton;
import com.melvizo.common.view.components.natives.widgets.CommonRelativeLayout;
import com.melvizo.common.view.components.natives.widgets.CommonTextView;
import com.melvizo.common.view.interfaces.IDestroyableView;

public class ChatShortcutButton extends CommonRelativeLayout implements IDestroyableView {

    /**
     * Root of the inflated layout. Every accessor tests it for null, and destroy() clears it.
     */
    private View view;
    private CommonButton shortcutButton;
    private CommonTextView nameTextView;

    public ChatShortcutButton(Context pContext, String pButtonText) {
        super(pContext);

        // Inflate the layout given its name
        view = inflate("chat_shortcut_button");

        shortcutButton = (CommonButton) view.findViewById(ResourceUtil.getId(pContext, "shortcutButton"));
        nameTextView = (CommonTextView) view.findViewById(ResourceUtil.getId(pContext, "nameTextView"));

    }

    public View getLayoutView() {
        return view;
    }

    /////////////////////
    /// GETTERS SETTERS
    ////////////////////

    public void setTextButton(String pText) {
        if (view != null && nameTextView != null) {
            nameTextView.setText(pText);
            // The text is also stored as the button's tag, so a click listener that receives the
            // button view can read the shortcut text from it.
            shortcutButton.setTag(pText);
        }
    }

    public void setClickListenerButton(View.OnClickListener pListener) {
        if (view != null && shortcutButton != null)
            shortcutButton.setOnClickListener(pListener);
    }

    public String getButtonText() {
        // Reads the label rather than the tag, so it returns whatever setTextButton last wrote or
        // the layout's initial text.
        return (view != null && nameTextView != null) ? nameTextView.getText().toString() : null;
    }

    @Override
    public void destroy() {
        view = null;
        shortcutButton = null;
    }

}
