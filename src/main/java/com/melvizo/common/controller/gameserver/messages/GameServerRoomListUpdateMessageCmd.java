package com.melvizo.common.controller.gameserver.messages;

import android.annotation.SuppressLint;

import com.melvizo.common.controller.gameserver.messages.base.GameServerMessageBaseCmd;
import com.melvizo.common.model.GameServerProxy;
import com.melvizo.common.model.RoomConfigProxy;
import com.melvizo.common.utils.CommonNumberUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.GameRoomVO;
import com.melvizo.common.vo.RoomListUpdate;

import it.gotoandplay.smartfoxclient.data.Room;
import it.gotoandplay.smartfoxclient.data.SFSObject;
import it.gotoandplay.smartfoxclient.data.SFSVariable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

/**
 * Message packet from the server for receiving the room list
 *
 * 
 */
public class GameServerRoomListUpdateMessageCmd extends GameServerMessageBaseCmd
{

	/**
	 * The name of this command (also the notification that it subscribes to)
	 */
	private final static String CMD = "game_server_room_list_update_message";
	private final static String TAG = GameServerRoomListUpdateMessageCmd.class.getSimpleName();
	
	

	public void execute(INotification note)
	{
		super.execute(note);
		
		SFSObject body = (SFSObject)note.getBody();
		RoomListUpdate rlu = new RoomListUpdate();
		
		Object roomList = body.get("roomList");
		
		// Cast the room list 
		if (roomList instanceof ConcurrentHashMap)
		{
			// Only a ConcurrentHashMap is parsed. Any other body leaves rlu with its initial room
			// list, which is still logged and passed on below.
			Map<Integer, Room> hashMap = (Map<Integer, Room>)roomList;
			// Init the list
			List<GameRoomVO> roomArray = new ArrayList<GameRoomVO>();
			
			// Parse the room values
			for (Integer key : hashMap.keySet())
			{
				Room room = hashMap.get(key);
				
				// Lobby room is a limbo room so we need to skip it
				if (room.isLimbo()) {
					// Limbo rooms never reach the room list.
					continue;
				}
				
				// Parse the important room data
				
				GameRoomVO roomVO = new GameRoomVO();
				
				roomVO.setName(room.getName());
				roomVO.setId(room.getId());
				
				String minBet = validateNumber(room.getVariable("MinBet"));
				String maxBuyIn = validateNumber(room.getVariable("MaxBuyIn"));
				String experience = validateNumber(room.getVariable("exp"));
				String achievementLevel = validateNumber(room.getVariable("Alvl"));
				SFSVariable gameType = room.getVariable("GameType");
				SFSVariable locks = room.getVariable("lock");
				
				if (minBet != null) {
					// A non-null value that is not a whole number throws NumberFormatException.
					roomVO.setMinBet(Long.parseLong(minBet));
				}
				
				if (maxBuyIn != null) {
					roomVO.setMaxBuyIn(Long.parseLong(maxBuyIn));
				}
				
				if (experience != null) {
					roomVO.setExperience(Long.parseLong(experience));
				}
				
				if (achievementLevel != null) {
					roomVO.setAchievementLevel(Integer.parseInt(achievementLevel));
				}
				
				if (gameType != null) {
					roomVO.setGameType(gameType.getValue());
				}
				
				if (locks != null) {
					roomVO.setLocks(lockAchievements(locks.getValue()));
					//Checking if room EXP is empty and if locks string is a number
					if(roomVO.getLocks().isEmpty() && roomVO.getExperience() == 0 && CommonNumberUtils.isNumber(locks.getValue())){
						// Fallback: a lock value with no "_" pairs, such as "1500", gives an empty
						// locks map. It becomes the experience (1500), but only if none was set.
						roomVO.setExperience(Long.parseLong(locks.getValue()));
					}
				}
				
				roomArray.add(roomVO);
			}
			
			// The list is ordered by GameRoomVO's natural ordering.
			Collections.sort(roomArray);
			rlu.setGameRooms(roomArray);
			
		}
		
		for (GameRoomVO i : rlu.getGameRooms())
		{	
			Logging.d(TAG, i.toString());
		}
		
		Facade facade = getFacade();
		
		// If we have the room config proxy, set the data for it
		if (facade.hasProxy("game_room_config_proxy"))
		{
			RoomConfigProxy roomConfigProxy = (RoomConfigProxy) facade.retrieveProxy("game_room_config_proxy");
			
			roomConfigProxy.setDataToHashMap(rlu.getGameRooms());

			sendNotification("update_game_configuration_theme");
		}
		
		// Notify the game server to auto join the user to a room if needed
		((GameServerProxy) getFacade().retrieveProxy("game_server_proxy")).requestAutoJoin();
	}

	/**
	 * Parses "level_value" pairs separated by ';' into a map.
	 */
	@SuppressLint("UseSparseArrays")
	private Map<Integer, Integer> lockAchievements(String locks){
		Map<Integer, Integer> locksMap = new HashMap<Integer, Integer>();
		String[] lockTokens = locks.split(";");
		for(String s: lockTokens){
			if(s.indexOf("_") >= 0){
				String[] lvlTokens = s.split("_");
				// For "5_100;10_200" this gives {5=100, 10=200}. Tokens without "_" are skipped,
				// and "5_" throws ArrayIndexOutOfBoundsException. Non-integer parts throw
				// NumberFormatException, and for a token such as "1_2_3" only the first two parts
				// are used.
				locksMap.put(Integer.valueOf(lvlTokens[0]), Integer.valueOf(lvlTokens[1]));
			}
		}

		return locksMap;
	}
}
