package com.melvizo.common.view.components.natives.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.melvizo.common.utils.ResourceUtil;

/**
 * Relative layout that inflates named layouts.
 */
public class CommonRelativeLayout extends RelativeLayout {

    public CommonRelativeLayout(Context context) {
        super(context);
    }

    /**
     * The inflated view is not attached to this layout; the caller places it.
     */
    protected View inflate(String layoutName) {
        return LayoutInflater.from(getContext()).inflate(ResourceUtil.getLayout(getContext(), layoutName), this, false);
    }
}
