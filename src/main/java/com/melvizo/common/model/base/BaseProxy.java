package com.melvizo.common.model.base;

import com.badlogic.gdx.Gdx;

import org.puremvc.java.multicore.patterns.proxy.Proxy;

/**
 * Base of every proxy. Adds game notifications, which are posted to the libGDX render thread, so
 * proxies working on other threads (HTTP, downloads, timers) can notify the game safely.
 */
public class BaseProxy extends Proxy {

	public BaseProxy(String proxyName) {
		super(proxyName);
	}

	public BaseProxy(String proxyName, Object data) {
		super(proxyName, data);
	}

	/**
	 * Game notification with null body
	 */
	protected void sendGameNotification(final String notificationName) {
		sendGameNotification(notificationName, null);
	}

	/**
	 * Game notification with some Object as body. It is sent later on the render thread, and
	 * dropped when the libGDX application is not available.
	 */
	protected void sendGameNotification(final String notificationName, final Object body) {
		if (Gdx.app != null) {
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					sendNotification(notificationName, body);
				}
			});
		}
	}
}
