/*
 * Configurable dialog built on ManagedDialog, whose layout (by default "dialog_generic") supplies
 * a title, a body and two buttons looked up by string id. The constructor hides all four parts;
 * callers reveal each one by setting its text or resource, and bind buttons to eDialogsActions
 * through the superclass click listener. generalDialogText keeps the most recently applied title
 * or body text, while generalDialogName is a separate label returned as the dialog name.
 * closeAction reports the configured close action to the result listener. recycle releases the
 * views, so no view setter may be called afterwards.
 */
package com.melvizo.common.view.dialogs.managed.base;

import android.content.Context;
import android.view.View;

import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.natives.widgets.CommonButton;
import com.melvizo.common.view.components.natives.widgets.CommonTextView;

public class GenericBaseDialog extends ManagedDialog {
	private static final String TAG = GenericBaseDialog.class.getSimpleName();
	
	/**
	 * NO_ACTION means closing reports nothing to the listener.
	 */
	private eDialogsActions closeActionId = eDialogsActions.NO_ACTION;
	
	private String generalDialogName = "not_available";
	private String generalDialogText = "not_available";
	
	private CommonTextView titleTextView;
	private CommonTextView bodyTextView;
	private CommonButton positiveButton;
	private CommonButton negativeButton;

	public GenericBaseDialog(Context context, OnDialogResultListener dialogResultListener) {
		this(context, dialogResultListener, "dialog_generic");
	}
	
	/**
	 * Title and body are made INVISIBLE and keep their layout space, while the buttons are GONE
	 * and take none.
	 */
	public GenericBaseDialog(Context context, OnDialogResultListener dialogResultListener, String resourceName) {
		super(context, dialogResultListener, resourceName);
		titleTextView = (CommonTextView) findViewById("dialogTitle");
		bodyTextView = (CommonTextView) findViewById("dialogMainText");
		positiveButton = (CommonButton) findViewById("dialogPositiveButton");
		negativeButton = (CommonButton) findViewById("dialogNegativeButton");
		
		setTitle(false);
		setBody(false);
		positiveButton.setVisibility(View.GONE);
		negativeButton.setVisibility(View.GONE);
	}
	
	public void setCloseAction(eDialogsActions actionId) {
		closeActionId = actionId;
	}

	protected void setTitle(boolean visible) {
		titleTextView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		// Shared with the body setters, so generalDialogText holds whichever text was set or
		// toggled last.
		generalDialogText = titleTextView.getText().toString();
	}
	
	@Override
	public void setTitle(int resourceId) {
		titleTextView.setVisibility(View.VISIBLE);
		titleTextView.setText(resourceId);
		generalDialogText = titleTextView.getText().toString();

	}

	@Override
	public void setTitle(CharSequence text) {
		titleTextView.setVisibility(View.VISIBLE);
		titleTextView.setText(text);

	}

	protected void setBody(boolean visible) {
		bodyTextView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		generalDialogText = bodyTextView.getText().toString();
	}
	
	public void setBody(int resourceId) {
		bodyTextView.setVisibility(View.VISIBLE);
		bodyTextView.setText(resourceId);
		generalDialogText = bodyTextView.getText().toString();

	}

	public void setBody(CharSequence text) {
		bodyTextView.setVisibility(View.VISIBLE);
		bodyTextView.setText(text);
		generalDialogText = text.toString();

	}
	
	public void setPositiveButton(CharSequence text, eDialogsActions actionId) {
		positiveButton.setVisibility(View.VISIBLE);
		// A null text keeps the label already in the layout.
		positiveButton.setText(text == null ? positiveButton.getText() : text);
		positiveButton.setOnClickListener(getOnClickListener(actionId));
	}
	
	public void setPositiveButton(int backgroundId, eDialogsActions actionId) {
		positiveButton.setVisibility(View.VISIBLE);
		// Integer.MIN_VALUE means keep the layout's background; the button is shown and bound
		// either way.
		if(backgroundId != Integer.MIN_VALUE) {
			positiveButton.setBackgroundResource(backgroundId);
		}
		positiveButton.setOnClickListener(getOnClickListener(actionId));
	}
	
	
	public void setNegativeButton(CharSequence text, eDialogsActions actionId) {
		negativeButton.setVisibility(View.VISIBLE);
		negativeButton.setText(text == null ? negativeButton.getText() : text);
		negativeButton.setOnClickListener(getOnClickListener(actionId));
	}
	
	public void setNegativeButton(int backgroundId, eDialogsActions actionId) {
		negativeButton.setVisibility(View.VISIBLE);
		if(backgroundId != Integer.MIN_VALUE) {
			negativeButton.setBackgroundResource(backgroundId);
		}
		
		negativeButton.setOnClickListener(getOnClickListener(actionId));
	}

	@Override
	protected void closeAction() {
		// The listener receives null as the result data.
		if(dialogResultListener != null && !eDialogsActions.NO_ACTION.equals(closeActionId)) {
			dialogResultListener.onResult(closeActionId, null);
			Logging.i(TAG, "close action " + closeActionId);
		}
	}

	@Override
	public void recycle() {
		// Click listeners are cleared and views nulled before the superclass recycles; afterwards
		// every view setter here throws NullPointerException.
		Logging.d(TAG, "Recycling...");
		positiveButton.setOnClickListener(null);
		positiveButton = null;
		negativeButton.setOnClickListener(null);
		negativeButton = null;
		bodyTextView = null;
		titleTextView = null;
		
		super.recycle();
	}

	@Override
	public String getDialogName() {
		return generalDialogName;
	}

	public void setGeneralDialogName(String generalDialogName) {
		this.generalDialogName = generalDialogName;
	}

	public String getGeneralDialogText() {
		return generalDialogText;
	}
	
	
}
