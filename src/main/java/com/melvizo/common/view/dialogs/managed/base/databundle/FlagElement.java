/*
 * Holds one fixed boolean part of a dialog data bundle.
 */
package com.melvizo.common.view.dialogs.managed.base.databundle;

public class FlagElement {

	private final boolean flag;

	public FlagElement(boolean flag) {
		this.flag = flag;
	}

	public boolean getFlag() {
		return flag;
	}
}
