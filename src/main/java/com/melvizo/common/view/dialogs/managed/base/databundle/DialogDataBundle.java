package com.melvizo.common.view.dialogs.managed.base.databundle;

import java.util.EnumMap;

/**
 * The parts of a managed dialog (texts, buttons, close action, flags or a raw object), by type.
 */
public class DialogDataBundle {

	public enum ElementType {
		DIALOG_NAME, TITLE_TEXT, BODY_TEXT, POSITIVE_BUTTON, NEGATIVE_BUTTON, EXTRA_BUTTON, CANCELABLE, CLOSE_ACTION, OBJECT
	}

	private final EnumMap<ElementType, Object> elements = new EnumMap<ElementType, Object>(ElementType.class);

	public void addElement(ElementType type, Object element) {
		elements.put(type, element);
	}

	/**
	 * Returns null when the bundle has no element of this type.
	 */
	public Object getElement(ElementType type) {
		return elements.get(type);
	}
}
