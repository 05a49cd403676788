/*
 * Runs one post or share action for a subclass, then records it for analytics. Subclasses supply
 * the action id, the extras built from the notification, and a request title. The notification
 * type picks whether the account proxy posts or shares. The analytics step writes action, title
 * and message into the shared global data object before sending the tracking event, so the event
 * sees those values.
 */
package com.melvizo.common.controller.posts.base;

import android.os.Bundle;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.mixpanel.BaseMixpanelProxy;
import com.melvizo.common.mixpanel.MixpanelGlobalDataVO;
import com.melvizo.common.mixpanel.MixpanelPropertyVO;
import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

/**
 * Base class for post commands.
 * Expects to get the method of action from the notification type.
 */
public abstract class CommonPostCmd extends CommonBaseSimpleCommand {
	private static final String TAG = CommonPostCmd.class.getSimpleName();

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		Logging.i(TAG, "posting to user");
		Facade facade = getFacade();
		AccountBaseProxy accountProxy = (AccountBaseProxy) facade.retrieveProxy("account_proxy");

		// A null from the subclass becomes an empty bundle, so the account proxy never gets null
		// extras.
		Bundle extras = getExtras(notification);
		if (extras == null) {
			extras = new Bundle();
		}

		// Matching ignores case, so "Post" also posts. Any other type shares, and so does a null
		// type, because equalsIgnoreCase(null) is false.
		if ("post".equalsIgnoreCase(notification.getType())) {
			accountProxy.postAction(getPostId(), extras);
			sendMixpanelData(true);
		} else {
			accountProxy.shareAction(getPostId(), extras);
			sendMixpanelData(false);
		}
	}


	/**
	 * Runs only after the account proxy call returns without throwing. The global data must be
	 * filled before the event notification is sent.
	 */
	private void sendMixpanelData(boolean post) {
		String fbAction = (post) ? "Post" : "Share";
		BaseMixpanelProxy mixpanelProxy = (BaseMixpanelProxy) getFacade().retrieveProxy("mixpanel_proxy");
		MixpanelGlobalDataVO globalData = mixpanelProxy.getMixpanelGlobalDataVO();
		globalData.setFBRequestAction(fbAction);
		globalData.setFBRequestTitle(getRequestTitle());
		globalData.setFBRequestMessage("not_available");
		sendNotification("mixpanel_track_event", new MixpanelPropertyVO(BaseMixpanelProxy.EventName.FB_Action_Successful));
	}


	protected abstract String getRequestTitle();
	public abstract int getPostId();

	public abstract Bundle getExtras(INotification notification);
}
