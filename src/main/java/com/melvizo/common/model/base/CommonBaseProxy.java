package com.melvizo.common.model.base;

/**
 * Base of the common layer's proxies.
 */
public class CommonBaseProxy extends BaseProxy {

	public CommonBaseProxy(String proxyName) {
		super(proxyName);
	}

	public CommonBaseProxy(String proxyName, Object data) {
		super(proxyName, data);
	}
}
