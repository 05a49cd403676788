/*
 * A callback that receives the int id passed to select when a card is selected.
 */
package com.melvizo.common.view.components.libgdx;

public interface ICardListener {
	void select(int id);
}
