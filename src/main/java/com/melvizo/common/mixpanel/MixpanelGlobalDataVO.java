/*
 * Holds the screen, trigger, theme, room and social-request context that goes with analytics
 * events for one game, and each of its string fields except lastPlayedRoomName defaults to
 * NOT_AVAILABLE. Concrete subclasses supply the game name and zone. It also tracks consecutive
 * rounds in one room and pause timing. It owns a single MixpanelEndSessionVO that gathers the
 * session totals. Bet limits are stored raw and formatted through Formatter.getPresentationMoney
 * when read.
 */
package com.melvizo.common.mixpanel;

import com.melvizo.common.utils.Formatter;
import com.melvizo.common.vo.base.BaseVO;

public abstract class MixpanelGlobalDataVO extends BaseVO
{
	// this is where actual trigger is yousee: main screen, pop-up etc.
	private String triggerScreen = MixpanelPropertyValues.NOT_AVAILABLE;
	
	// this is trigger action that occured: clicked, collected etc.
	private String triggerAction = MixpanelPropertyValues.NOT_AVAILABLE;
	private String themeSelected = MixpanelPropertyValues.NOT_AVAILABLE;
	private String dialogTriggerAction = MixpanelPropertyValues.NOT_AVAILABLE;
	
	//should send the following information: Room Level, min/max bets for the room
	private int roomLevel = 0;
	private long minBet = 0;
	private long maxBet = 0;
	private long onPauseTimeStamp;
	private boolean wasOnPause = false;
	private String roomType = MixpanelPropertyValues.NOT_AVAILABLE;
	
	private String fbRequestTitle = MixpanelPropertyValues.NOT_AVAILABLE;
	private String fbRequestMessage = MixpanelPropertyValues.NOT_AVAILABLE;
	private String fbRequestAction = MixpanelPropertyValues.NOT_AVAILABLE;
	//the user played some consecutive rounds on the same room
	private int roundsPlayedInRow = 0;
	/**
	 * Starts empty, so the first resetRoundsPlayedInRow with a non-empty room name resets the
	 * count and records that room.
	 */
	private String lastPlayedRoomName = "";
	
	public abstract String getGameName();
	public abstract String getGameZone();
	
	private MixpanelEndSessionVO endSessionVO;
	
	{
		// Created in an instance initializer that runs for every constructor, and no setter
		// replaces it, so getEndSessionVO returns the same object for this instance's lifetime.
		endSessionVO = new MixpanelEndSessionVO();
	}
	
	public String getTriggerScreen()
	{
		return triggerScreen;
	}

	public void setTriggerScreen(String dialogTriggerScreen)
	{
		this.triggerScreen = dialogTriggerScreen;
	}

	public String getDialogTriggerAction()
	{
		return dialogTriggerAction;
	}

	public void setDialogTriggerAction(String dialogTriggerActionName)
	{
		this.dialogTriggerAction = dialogTriggerActionName;
	}

	public String getTriggerAction()
	{
		return triggerAction;
	}

	public void setTriggerAction(String triggerAction)
	{
		this.triggerAction = triggerAction;
	}

	public String getThemeSelected()
	{
		return themeSelected;
	}

	public void setThemeSelected(String changedTheme)
	{
		this.themeSelected = changedTheme;
	}
	
	public void updateRoundsPlayedInRow()
	{
		this.roundsPlayedInRow++;
	}

	public void resetRoundsPlayedInRow(String lastPlayedRoomName)
	{
		// Resets only when the room changes. For example, reset("A") followed by two updates gives
		// 2, reset("A") again keeps 2, and reset("B") drops it to 0 and stores "B". Call it with
		// the current room before updateRoundsPlayedInRow to keep the count per room.
		if(!this.lastPlayedRoomName.equals(lastPlayedRoomName))
		{
			this.roundsPlayedInRow = 0;
			this.lastPlayedRoomName = lastPlayedRoomName;
		}	
	}

	public int getRoundsPlayedInRow()
	{
		return roundsPlayedInRow;
	}

	public void setOnPauseTimeStamp(long onPauseTimeStamp)
	{
		this.onPauseTimeStamp = onPauseTimeStamp;	
	}
	
	/**
	 * Pause Time
	 */
	public int getPausedTime()
	{
		// Whole seconds since setOnPauseTimeStamp, so a pause 5999 ms ago gives 5. The timestamp
		// defaults to 0 if it was never set.
		return (int) ((System.currentTimeMillis() - this.onPauseTimeStamp)/1000);
	}

	public MixpanelEndSessionVO getEndSessionVO()
	{
		return endSessionVO;
	}
	
	public boolean wasOnPause()
	{
		return wasOnPause;
	}
	
	/**
	 * This is the setter for the flag read by wasOnPause.
	 */
	public void isWasOnPause(boolean wasOnPause)
	{
		this.wasOnPause = wasOnPause;
	}
	
	/**
	 * Room Info
	 */	
	public int getRoomLevel()
	{
		return roomLevel;
	}

	public void setRoomLevel(int roomLevel)
	{
		this.roomLevel = roomLevel;
	}

	public long getMinBet()
	{
		return Formatter.getPresentationMoney(minBet);
	}

	public void setMinBet(long minBet)
	{
		this.minBet = minBet;
	}

	public long getMaxBet()
	{
		return Formatter.getPresentationMoney(maxBet);
	}

	public void setMaxBet(long maxBet)
	{
		this.maxBet = maxBet;
	}
	
	/**
	 * ROOM_TYPE;
	 */
	public String getRoomType()
	{
		return roomType;
	}
	
	public void setRoomType(String roomType)
	{
		this.roomType = roomType;
	}

	/**
	 * FB_ACTION_TITLE;
	 */
	public String getFBRequestTitle()
	{
		return fbRequestTitle;
	}

	public void setFBRequestTitle(String fbRequestTitle)
	{
		this.fbRequestTitle = fbRequestTitle;
	}

	/**
	 *  FB_ACTION_MESSAGE;
	 */
	public String getFBRequestMessage()
	{
		return fbRequestMessage;
	}

	public void setFBRequestMessage(String fbRequestMessage)
	{
		this.fbRequestMessage = fbRequestMessage;
	}

	/**
	 * FB_ACTION_NAME
	 */
	public String getFBRequestAction()
	{
		return fbRequestAction;
	}

	public void setFBRequestAction(String fbRequestAction)
	{
		this.fbRequestAction = fbRequestAction;
	}

}
