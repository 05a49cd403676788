package com.melvizo.common.utils;

import com.melvizo.common.utils.development.Logging;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Addresses of pictures: Facebook profile pictures and inventory item images.
 */
public final class NetUtil {

	private static final String TAG = "NetUtil";

	private static final String FACEBOOK_GRAPH_URL = "https://graph.facebook.com/";
	/** Host of the inventory item images, which the code names nowhere else. */
	private static final String INVENTORY_URL = "https://app.example/inventory/";

	private NetUtil() {
	}

	/**
	 * The picture address of a Facebook user id: "https://graph.facebook.com/&lt;id&gt;/picture".
	 */
	public static String buildFacebookPreGraphProfilePicturePath(String facebookUserId) {
		return FACEBOOK_GRAPH_URL + facebookUserId + "/picture";
	}

	/**
	 * A picture address from the Graph API 2 ("picture.data.url") is already complete.
	 */
	public static String buildFacebookGraph2ProfilePicturePath(String pictureUrl) {
		return pictureUrl == null ? "" : pictureUrl;
	}

	/**
	 * The picture at path in the given size, or null when the address is not valid.
	 */
	public static URL getFacebookProfilePictureUrl(String path, int width, int height) {
		return toUrl(path + "?width=" + width + "&height=" + height);
	}

	/**
	 * The image of an inventory item in the given size (px), or null when the address is not valid.
	 */
	public static URL getInventoryUrl(int sizePx, int itemId) {
		return toUrl(INVENTORY_URL + itemId + "_" + sizePx + ".png");
	}

	private static URL toUrl(String address) {
		try {
			return new URL(address);
		} catch (MalformedURLException e) {
			Logging.e(TAG, e.getMessage());
			return null;
		}
	}
}
