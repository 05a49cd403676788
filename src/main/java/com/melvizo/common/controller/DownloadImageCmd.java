package com.melvizo.common.controller;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Kept for "download_image"; images are fetched by the code that shows them (ThumbnailUtil), so
 * the request is only logged.
 */
public class DownloadImageCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "download_image";
	private static final String TAG = DownloadImageCmd.class.getSimpleName();

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		Logging.d(TAG, "download image " + notification.getBody());
	}
}
