/*
 * Callback through which an options row reports its eOptionsItemClicked action along with a
 * Context.
 */
package com.melvizo.common.view.dialogs.unmanaged.options.items;

import android.content.Context;

import com.melvizo.common.view.dialogs.unmanaged.options.eOptionsItemClicked;

public interface OptionsItemClickedListener
{
	void onClick(Context context, eOptionsItemClicked item);
}
