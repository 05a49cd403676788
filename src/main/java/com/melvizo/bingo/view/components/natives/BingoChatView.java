/*
 * Chat dialog view for the bingo game that reuses the shared chat dialog and sizes itself to fill
 * its parent in both width and height.
 */
package com.melvizo.bingo.view.components.natives;

import android.app.Activity;
import android.view.ViewGroup;

import com.melvizo.common.view.components.natives.chat.BaseChatDialogView;

public class BingoChatView extends BaseChatDialogView {

	public BingoChatView(Activity activity) {
		super(activity);
	}

	@Override
	protected int getWidthLayouParam() {
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}

	@Override
	protected int getHeightLayouParam() {
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}
}
