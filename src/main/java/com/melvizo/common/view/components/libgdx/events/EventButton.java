package com.melvizo.common.view.components.libgdx.events;

import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

/**
 * The game screen's button for the running event (happy hour, frenzy or challenge). Its mediator
 * shows it while an event runs, sets its counter and makes it pop when the event changes.
 */
public abstract class EventButton extends BaseGroup
{
	/**
	 * Draws attention to the button.
	 */
	public abstract void popEventButton();

	/**
	 * The number shown on the button, empty for none.
	 */
	public abstract void setCounter(CharSequence counter);
}
