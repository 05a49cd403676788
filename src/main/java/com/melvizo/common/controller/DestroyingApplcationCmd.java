/*
 * Runs on application shutdown to send final analytics. It reads the user's coin balance when the
 * game user proxy exists and has data, and fires an out-of-coins event for low balances. It then
 * flushes Mixpanel and sends the exit coin count, forcing the GA and FB event queues to send. It
 * ends by tracking a Mixpanel End_Session event.
 */
package com.melvizo.common.controller;

import com.melvizo.common.abc.ProxyNames;
import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.mixpanel.BaseMixpanelProxy;
import com.melvizo.common.mixpanel.MixpanelPropertyVO;
import com.melvizo.common.model.GameUserProxy;
import com.melvizo.common.vo.AnalyticsVO;

import org.puremvc.java.multicore.interfaces.INotification;

public class DestroyingApplcationCmd extends CommonBaseSimpleCommand
{
	private static final String CMD = "destroying_application";
	
	@Override  
    public void execute( INotification notification ) 
	{
		super.execute(notification);
		
		// -1 marks an unknown balance: it is sent as the exit coin count when there is no game
		// user proxy or it has no data.
		long currentCurrency = -1;
		if (getFacade().hasProxy(ProxyNames.GAME_USER_PROXY))
		{
			GameUserProxy gameUserProxy = (GameUserProxy)getFacade().retrieveProxy(ProxyNames.GAME_USER_PROXY);
			if (gameUserProxy.hasData())
			{
				currentCurrency = gameUserProxy.getCurrentAvailableMoney();
				
				// The threshold is inclusive. A balance of 50000 fires fb_out_of_coins, and 50001
				// does not.
				if (currentCurrency <= 50000) 
					sendNotification("tracking_events", null, "fb_out_of_coins");
			}
		}

		BaseMixpanelProxy mixpanelProxy = (BaseMixpanelProxy)getFacade().retrieveProxy(ProxyNames.MIXPANEL_PROXY);
		// flush is called before the End_Session event notification is sent at the end of this
		// method.
		mixpanelProxy.flush();
		
		AnalyticsVO analyticsVO = new AnalyticsVO.Builder().set("coins", currentCurrency).build();
		sendNotification("funnel_analytics", analyticsVO, "ga_exit_coins");
		sendNotification("funnel_analytics", null, "ga_force_send");
		
		sendNotification("tracking_events", null, "fb_finishApplication");
		sendNotification("tracking_events", null, "fb_events_force_send");
		
		MixpanelPropertyVO propertyVO = new MixpanelPropertyVO(BaseMixpanelProxy.EventName.End_Session);
		
		sendNotification("mixpanel_track_event",  propertyVO);
	}
}
