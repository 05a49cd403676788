/*
 * Holds one fixed text for a part of a dialog bundle.
 */
package com.melvizo.common.view.dialogs.managed.base.databundle;

public class TextElement {

	private final String text;

	public TextElement(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
