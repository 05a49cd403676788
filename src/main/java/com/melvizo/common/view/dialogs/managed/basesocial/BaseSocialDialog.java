package com.melvizo.common.view.dialogs.managed.basesocial;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.melvizo.common.view.components.natives.widgets.CommonButton;
import com.melvizo.common.view.dialogs.managed.base.ManagedDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;

/**
 * Dialog with two tabs whose contents the mediators hand in later. The left tab is selected when
 * the dialog starts; a tab click selects it and tells the view change listener.
 */
public abstract class BaseSocialDialog extends ManagedDialog {

	private CommonButton leftTab;
	private CommonButton rightTab;
	private FrameLayout tabContent;
	private View leftTabData;
	private View rightTabData;
	private ISocialDialogViewChangeListener socialDialogClickListener;

	public BaseSocialDialog(Context context, OnDialogResultListener dialogResultListener) {
		super(context, dialogResultListener, "social_main_dialog_layout");

		tabContent = (FrameLayout) findViewById("TabHost01");
		leftTab = (CommonButton) findViewById("leftTab");
		leftTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectTab(true);
				socialDialogClickListener.leftTabClicked();
			}
		});
		rightTab = (CommonButton) findViewById("rightTab");
		rightTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectTab(false);
				socialDialogClickListener.rightTabClicked();
			}
		});
	}

	protected void setTabsText(String rightTabText, String leftTabText) {
		rightTab.setText(rightTabText);
		leftTab.setText(leftTabText);
	}

	protected void setSocialDialogClickListener(ISocialDialogViewChangeListener socialDialogClickListener) {
		this.socialDialogClickListener = socialDialogClickListener;
	}

	/**
	 * The content is kept for the left tab and shown at once if that tab is selected. id is the
	 * view id the caller gave the content.
	 */
	public void displayLeftTabData(View content, int id) {
		leftTabData = content;
		if (leftTab.isSelected()) {
			showTabData(content);
		}
	}

	public void displayRightTabData(View content, int id) {
		rightTabData = content;
		if (rightTab.isSelected()) {
			showTabData(content);
		}
	}

	private void selectTab(boolean left) {
		leftTab.setSelected(left);
		rightTab.setSelected(!left);
		showTabData(left ? leftTabData : rightTabData);
	}

	private void showTabData(View content) {
		tabContent.removeAllViews();
		if (content != null) {
			tabContent.addView(content);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		leftTab.performClick();
	}

	@Override
	protected boolean isContainsScroll() {
		return true;
	}
}
