package com.melvizo.common.view.dialogs.managed.base;

/**
 * Queue priority of a managed dialog; later constants are shown first.
 */
public enum DialogPriority {
	NORMAL,
	HIGH
}
