package com.melvizo.common.controller.base;

import com.badlogic.gdx.Gdx;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.command.SimpleCommand;

/**
 * Base of every command. Adds game notifications, which are posted to the libGDX render thread.
 */
public class BaseSimpleCommand extends SimpleCommand {

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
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
