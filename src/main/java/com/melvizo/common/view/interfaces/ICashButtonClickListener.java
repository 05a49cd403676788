/*
 * Single no-argument callback for a cash button click.
 */
package com.melvizo.common.view.interfaces;

public interface ICashButtonClickListener
{
	void onClick();
}
