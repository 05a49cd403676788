/*
 * Adds no behaviour of its own; both constructors pass their arguments to BaseProxy.
 */
package com.melvizo.bingo.model.base;

import com.melvizo.common.model.base.BaseProxy;

public class BingoBaseProxy extends BaseProxy {

	public BingoBaseProxy(String proxyName) {
		super(proxyName);
	}

	public BingoBaseProxy(String proxyName, Object data) {
		super(proxyName, data);
	}

}
