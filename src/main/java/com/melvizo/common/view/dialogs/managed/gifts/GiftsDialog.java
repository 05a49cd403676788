/*
 * Builds the tabbed gifts dialog on top of BaseSocialDialog: it labels the two tabs and forwards
 * each tab click to the ISocialDialogTabClickListener supplied by the caller, as a named action
 * string. While it is shown, onStart and onStop report GIFTS_DIALOG_DISPLAYED and
 * GIFTS_DIALOG_DESTROY to the result listener, each before calling the parent.
 */
package com.melvizo.common.view.dialogs.managed.gifts;

import android.content.Context;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.view.dialogs.managed.base.eDialogsActions;
import com.melvizo.common.view.dialogs.managed.basesocial.BaseSocialDialog;
import com.melvizo.common.view.dialogs.managed.basesocial.ISocialDialogTabClickListener;
import com.melvizo.common.view.dialogs.managed.basesocial.ISocialDialogViewChangeListener;

/**
 * Gifts dialog custom layout (contains a tab view). Extends the parent class BaseSocialDialog.
 */
public class GiftsDialog extends BaseSocialDialog {

	/**
	 * Listener called when a tab is clicked
	 */
	private final ISocialDialogViewChangeListener	tabsClickListener			= new ISocialDialogViewChangeListener() {

																					// The right tab asks the caller to open the
																					// send-gift dialog. socialClickListener is read when
																					// a click happens, not when this field is
																					// initialised, so it already holds the constructor's
																					// value by then.
																					@Override
																					public void rightTabClicked() {
																						socialClickListener.tabClicked("launch_send_gift_dialog");
																					}

																					@Override
																					public void leftTabClicked() {
																						// The left tab asks the caller to open the
																						// collect-gift dialog.
																						socialClickListener.tabClicked("launch_collect_gift_dialog");
																					}
																				};

	/**
	 * Social dialog listener
	 */
	private ISocialDialogTabClickListener	socialClickListener;

	public GiftsDialog(Context context, ISocialDialogTabClickListener _socialClickListener, OnDialogResultListener dialogResultListener) {
		super(context, dialogResultListener);

		// Set before the tab listener is registered below, so the forwarding callbacks never reach
		// a null listener once tabs are live.
		socialClickListener = _socialClickListener;

		// Set tabs text
		setTabsText(ResourceUtil.getString(getContext(), "tab_gifts_send_button"), ResourceUtil.getString(getContext(), "tab_gifts_collect_button"));

		// Listener for tabs' clicks
		setSocialDialogClickListener(tabsClickListener);
	}

	/**
	 * Reports the display event with a null payload before the parent's start logic runs.
	 */
	@Override
	protected void onStart() {
		// Broadcast gifts dialog pops up
		dialogResultListener.onResult(eDialogsActions.GIFTS_DIALOG_DISPLAYED, null);
		super.onStart();
	}

	/**
	 * Reports the teardown event with a null payload before the parent's stop logic runs.
	 */
	@Override
	protected void onStop() {
		// Broadcast gifts dialog destroyed
		dialogResultListener.onResult(eDialogsActions.GIFTS_DIALOG_DESTROY, null);
		super.onStop();
	}

	@Override
	public String getDialogName() {
		return "Gifts";
	}

}
