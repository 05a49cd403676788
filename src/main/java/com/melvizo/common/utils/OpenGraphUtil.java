package com.melvizo.common.utils;

import android.os.Bundle;

import com.melvizo.common.utils.connection.HttpConnectionHelper;
import com.melvizo.common.utils.development.Logging;

/**
 * Open Graph posts of the game's actions. A game registers its action type ids through
 * {@link #initActionsResolver(IOpenGraphActions)}; the post goes to the game's Open Graph server,
 * which publishes it on the user's timeline with the user's access token.
 */
public class OpenGraphUtil {

	private static final String TAG = "OpenGraphUtil";

	/** The Open Graph server; the code names no host for it. */
	private static final String OPEN_GRAPH_URL = "https://app.example/open_graph.php";

	/**
	 * The action type ids of a game.
	 */
	public interface IOpenGraphActions {
		int getActionHappyHour();

		int getActionXpFrenzy();

		int getActionChallenge();

		int getActionAchievement();
	}

	private static IOpenGraphActions actions;

	protected static void initActionsResolver(IOpenGraphActions openGraphActions) {
		actions = openGraphActions;
	}

	public static IOpenGraphActions getActions() {
		return actions;
	}

	/**
	 * Posts the action typeCode of the user, with the action's extras. The caller has already made
	 * sure the publish permission is granted (askForPermission tells whether it asked for it).
	 */
	public static void sendActionData(String vendor, String userId, String accessToken, String userName,
			long playerExperience, int typeCode, Bundle extras, boolean askForPermission) {
		Bundle params = new Bundle();
		if (extras != null) {
			params.putAll(extras);
		}
		params.putString("vendor", vendor);
		params.putString("uid", userId);
		params.putString("access_token", accessToken);
		params.putString("name", userName);
		params.putString("exp", String.valueOf(playerExperience));
		params.putString("type", String.valueOf(typeCode));
		HttpConnectionHelper.jsonRequest(OPEN_GRAPH_URL, params, new HttpConnectionHelper.RequestListener(null) {
			@Override
			public void onComplete(String response) {
				Logging.d(TAG, "open graph action posted: " + response);
			}
		});
	}
}
