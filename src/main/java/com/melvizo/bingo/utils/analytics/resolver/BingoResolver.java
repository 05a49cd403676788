/*
 * Maps bingo analytics action names to Google Analytics hit parameters. The action string is first
 * turned into a numeric id. That id then picks either a screen view, carrying the room name and
 * card count as custom dimensions, or a "Dialog" event. The built map is returned for the caller
 * to send.
 */
package com.melvizo.bingo.utils.analytics.resolver;

import com.melvizo.common.utils.analytics.managers.GoogleAnalyticsManager;
import com.melvizo.common.vo.AnalyticsVO;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Map;

public class BingoResolver implements GoogleAnalyticsManager.GameResolver{
	
	/*implement our actions*/
	public Map<String, String> track(String action, AnalyticsVO vo, Tracker mTracker){
		// An unrecognised action keeps -1, matches no case below and returns null.
		int actionId = -1;
		switch(action){
			case "ga_bingo_game_result":
				actionId=3;
				break;
			case "ga_bingo_slot":
				actionId=2;
				break;
			case "ga_game_entered_displayed":
				actionId=1;
				break;
			case "ga_game_lobby_displayed":
				actionId=0;
				break;
		}
		Map<String, String> params = null;

        switch (actionId){
	        case 0:
	        	// The screen name is set on the shared tracker itself, so it also applies to hits
	        	// sent after this one.
	        	mTracker.setScreenName("Buy Cards");
	            params = new HitBuilders.AppViewBuilder().setCustomDimension(3, vo.getString("room_name")).build();
	            break;
	        case 1:
	        	mTracker.setScreenName("Room");
	        	params = new HitBuilders.AppViewBuilder().setCustomDimension(3, vo.getString("room_name")).setCustomDimension(4, vo.getString("number_of_cards")).build();
	            break;
	        case 2:
	            params = new HitBuilders.EventBuilder("Dialog","Slot Machine").build();
	            break;
	        case 3:
	        	// The number of bingos becomes the event's value, and the card count goes in
	        	// custom dimension 4.
	        	params = new HitBuilders.EventBuilder("Dialog","Game Results").setCustomDimension(4, vo.getString("number_of_cards")).setValue(vo.getInteger("bingos")).build();
	            break;	
        }
		return params;
	};
}
