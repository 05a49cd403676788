/*
 * Posts or shares a won challenge through the shared post flow. The amount comes from the
 * notification body and is sent as the single "w" extra.
 */
package com.melvizo.common.controller.posts;

import android.os.Bundle;

import com.melvizo.common.controller.posts.base.CommonPostCmd;
import com.melvizo.common.utils.OpenGraphUtil;

import org.puremvc.java.multicore.interfaces.INotification;

public class PostChallengeCmd extends CommonPostCmd {
	private static final String CMD = "post_challenge";

	public PostChallengeCmd() {
		super();
	}

	@Override
	public int getPostId() {
		return OpenGraphUtil.getActions().getActionChallenge();
	}

	@Override
	public Bundle getExtras(INotification notification) {
		// The body must be a Long; a null body throws when unboxed. A body of 5000 becomes "w" =
		// "5000".
		long win = (Long) notification.getBody();
		Bundle extras = new Bundle();
		extras.putString("w", String.valueOf(win));
		return extras;
	}
	
	@Override
	protected String getRequestTitle() {
		return "Share Challenge Won";
	}
}
