package com.melvizo.common.view.interfaces;

/**
 * A view that can be reset and reused.
 */
public interface IRecyclable
{
	void recycle();
}
