/*
 * Posts or shares a frenzy win through the shared post flow. The notification body carries the
 * amount, sent as the string extra "a".
 */
package com.melvizo.common.controller.posts;

import android.os.Bundle;

import com.melvizo.common.controller.posts.base.CommonPostCmd;
import com.melvizo.common.utils.OpenGraphUtil;

import org.puremvc.java.multicore.interfaces.INotification;

public class PostFrenzyCmd extends CommonPostCmd {
	private static final String CMD = "post_frenzy";

	public PostFrenzyCmd() {
		super();
	}

	@Override
	public int getPostId() {
		return OpenGraphUtil.getActions().getActionXpFrenzy();

	}

	@Override
	public Bundle getExtras(INotification notification) {
		// The body must be a Long; a null body throws when unboxed. A body of 250 gives "a" =
		// "250".
		long amount = (Long) notification.getBody();
		Bundle extras = new Bundle();
		extras.putString("a", String.valueOf(amount));
		return extras;
	}
	
	@Override
	protected String getRequestTitle() {
		return "Share Frenzy Won";
	}
}
