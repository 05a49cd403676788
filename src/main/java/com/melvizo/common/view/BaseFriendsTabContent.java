/*
 * Abstract base for a friends tab's content. It holds the content view and a flag that records
 * whether data has been set. Subclasses supply the inflated layout. destroy drops only the view
 * reference and leaves the flag as it was.
 */
package com.melvizo.common.view;

import android.view.View;

import com.melvizo.common.view.interfaces.IDestroyableView;

public abstract class BaseFriendsTabContent implements IDestroyableView {

	/**
	 * The flag is not reset by destroy, so a reused instance keeps its previous state.
	 */
	private boolean dataSet = false;
	private View content;

	public boolean isDataSet() {
		return dataSet;
	}

	public void setDataSet(boolean inputDataSet) {
		dataSet = inputDataSet;
	}

	public void initilaizeContent(final View contentArg) {
		content = contentArg;
	}

	public View getContentLayout() {
		return content;
	}

	@Override
	public void destroy() {
		content = null;
	}

	public abstract View getInflatedLayout();

}
