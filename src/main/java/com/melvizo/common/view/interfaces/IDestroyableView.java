package com.melvizo.common.view.interfaces;

/**
 * A view that releases its references and children when its mediator is done with it.
 */
public interface IDestroyableView
{
	void destroy();
}
