/*
 * Wraps one object of any type, which may be null, for a dialog bundle.
 */
package com.melvizo.common.view.dialogs.managed.base.databundle;

public class ObjectElement {

	private final Object object;

	public ObjectElement(Object object) {
		this.object = object;
	}

	public Object getObject() {
		return object;
	}
}
