/*
 * Registers bingo action ids (26, 27, 29, 30) with the parent Open Graph helper in a static
 * initializer; calling the empty touch() loads the class, which runs that registration.
 */
package com.melvizo.bingo.utils;

import com.melvizo.common.utils.OpenGraphUtil;

public class BingoOpenGraphUtil extends OpenGraphUtil{

	public static final String WON_TROPHY_NAME = "b_trophy";
	public static final String NET_WORTH_NAME = "w";
	public static final int SHARE_ACTION_TROPHY = 32;
	
	static {  
		initActionsResolver(new IOpenGraphActions(){
			public int getActionHappyHour() { return 26;}
			public int getActionXpFrenzy() { return 27;}
			public int getActionChallenge() { return 29;}
			public int getActionAchievement() { return 30;}
		
		});
    }
	
    public static void touch(){
	    //do nothing
	}
}
