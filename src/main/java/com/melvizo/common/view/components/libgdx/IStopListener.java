/*
 * A callback with a single method, stopped, that takes no arguments.
 */
package com.melvizo.common.view.components.libgdx;

public interface IStopListener {
	void stopped();
}
