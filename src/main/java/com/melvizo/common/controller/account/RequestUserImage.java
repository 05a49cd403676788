/*
 * Gets a square picture URL of the requested size from the account proxy and downloads that
 * picture to a file path built from the user id. The outcome is announced as a lobby image
 * notification whose body is the path or the listener's value.
 */
package com.melvizo.common.controller.account;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.utils.ThumbnailUtil;

import java.net.URL;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Downloads the player's social picture (the body is its size in pixels, default the thumbnail
 * size) into the user image file; "lobby_image_ready" or "lobby_image_failed" carries its path.
 */
public class RequestUserImage extends CommonBaseSimpleCommand {

	private static final String CMD = "request_user_image";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		AccountBaseProxy accountProxy = (AccountBaseProxy) getFacade().retrieveProxy("account_proxy");
		float size = notification.getBody() instanceof Float ? (Float) notification.getBody() : ThumbnailUtil.WINNER_IMAGE_SIZE;
		URL imageUrl = accountProxy.getImageUrl(size, size);
		final String path = ThumbnailUtil.getUserImagePath(accountProxy.getUserData().getId());

		// Without a URL nothing is downloaded, and the failure is sent at once and directly, not
		// posted to the render thread like the listener's results.
		if (imageUrl == null) {
			sendNotification("lobby_image_failed", path);
			return;
		}
		ThumbnailUtil.downloadThumbnail(imageUrl, path, new ThumbnailUtil.IThumbnailListener() {
			@Override
			public void onDownloadOk(Object value) {
				// Both results go through sendGameNotification, which posts them to the libGDX
				// render thread and drops them when Gdx.app is null.
				sendGameNotification("lobby_image_ready", value);
			}

			@Override
			public void onDownloadError(Object value) {
				sendGameNotification("lobby_image_failed", value);
			}
		}, path);
	}
}
