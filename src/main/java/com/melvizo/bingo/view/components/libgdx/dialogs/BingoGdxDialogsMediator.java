/*
 * Dialogs mediator for the bingo view; it adds nothing of its own and passes its name and
 * destroyable view to GdxDialogsMediator.
 */
package com.melvizo.bingo.view.components.libgdx.dialogs;

import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.GdxDialogsMediator;

public class BingoGdxDialogsMediator extends GdxDialogsMediator {

	private static final String TAG = BingoGdxDialogsMediator.class.getSimpleName();
	
	public BingoGdxDialogsMediator(String name, IDestroyableView destroyableView) {
		super(name, destroyableView);
	}
}
