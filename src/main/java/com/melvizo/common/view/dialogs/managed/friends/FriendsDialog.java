/*
 * Friends dialog built on the two-tab social dialog: the left tab is the leaderboard and the right
 * tab the invite list. Each tab click becomes a notification name for the tab click listener. The
 * dialog also tells the result listener when it starts and when it stops.
 */
package com.melvizo.common.view.dialogs.managed.friends;

import android.content.Context;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;
import com.melvizo.common.view.dialogs.managed.basesocial.BaseSocialDialog;
import com.melvizo.common.view.dialogs.managed.basesocial.ISocialDialogTabClickListener;
import com.melvizo.common.view.dialogs.managed.basesocial.ISocialDialogViewChangeListener;

/**
 * Friends dialog: the leaderboard on the left tab, inviting friends on the right.
 */
public class FriendsDialog extends BaseSocialDialog {

	public FriendsDialog(Context context, final ISocialDialogTabClickListener socialClickListener, OnDialogResultListener dialogResultListener) {
		super(context, dialogResultListener);

		// setTabsText takes the right tab's text first, so the invite label goes right and the
		// leaderboard label goes left.
		setTabsText(ResourceUtil.getString(getContext(), "tab_invite_friends"), ResourceUtil.getString(getContext(), "tab_leaderboard"));

		setSocialDialogClickListener(new ISocialDialogViewChangeListener() {
			@Override
			public void rightTabClicked() {
				socialClickListener.tabClicked("launch_invite_friends");
			}

			@Override
			public void leftTabClicked() {
				socialClickListener.tabClicked("launch_leaderboard_dialog");
			}
		});
	}

	@Override
	protected void onStart() {
		// Reported before super.onStart, which clicks the left tab, so the listener hears
		// SOCIAL_DIALOG_DISPLAYED before the leaderboard notification is sent.
		dialogResultListener.onResult(eDialogsActions.SOCIAL_DIALOG_DISPLAYED, null);
		super.onStart();
	}

	@Override
	protected void onStop() {
		dialogResultListener.onResult(eDialogsActions.SOCIAL_DIALOG_DESTROY, null);
		super.onStop();
	}

	@Override
	public String getDialogName() {
		return "Friends";
	}
}
