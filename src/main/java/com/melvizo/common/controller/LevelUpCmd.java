/*
 * Reports a level-up, with the new level number in the notification body, to the analytics
 * services. Levels 1 to 10 also go to the Facebook and AppsFlyer tracking events. Every level goes
 * to Mixpanel as a Player_Levels_Up event.
 */
package com.melvizo.common.controller;

import android.os.Bundle;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.mixpanel.BaseMixpanelProxy;
import com.melvizo.common.mixpanel.MixpanelPropertyVO;
import com.melvizo.common.vo.AnalyticsVO;

import org.puremvc.java.multicore.interfaces.INotification;

public class LevelUpCmd extends CommonBaseSimpleCommand
{
	private static final String CMD = "level_up";
	
	@Override  
    public void execute( INotification notification ) 
	{
		super.execute(notification);
		
		// The body must be an Integer; a null body throws NullPointerException on unboxing.
		int levelNumber = (Integer)notification.getBody();
		
		// Only levels below 11 are sent. Level 10 goes to both trackers, and level 11 only to
		// Mixpanel.
		if(levelNumber < 11)
		{
			AnalyticsVO analyticsVO = new AnalyticsVO.Builder().set("level", levelNumber).build();
			sendNotification("tracking_events", analyticsVO, "fb_complited_level");
			// A second AnalyticsVO is built rather than reusing the first, so each tracking
			// notification gets its own instance.
			sendNotification("tracking_events", new AnalyticsVO.Builder().set("level", levelNumber).build(), "appsflyer_complited_level");		
		}
		
		sendDataToMixpanel(levelNumber);
	}
	
	private void sendDataToMixpanel(int level)
	{
		// The level travels to Mixpanel as the player_New_Level property of the event.
		Bundle bundle = new Bundle();
		bundle.putInt("player_New_Level", level);
		
		MixpanelPropertyVO propertyVO = new MixpanelPropertyVO(BaseMixpanelProxy.EventName.Player_Levels_Up, bundle);	
		sendNotification("mixpanel_track_event",  propertyVO);
	}
}
