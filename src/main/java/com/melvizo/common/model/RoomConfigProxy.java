/*
 * Holds the chosen room configuration as proxy data, groups a room list by game type, resolves
 * texture paths for the current configuration, and keeps a list of configurations marked as still
 * being played. That list is static, so every instance of every subclass shares it.
 */
package com.melvizo.common.model;

import com.melvizo.common.model.base.CommonBaseProxy;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.vo.GameRoomVO;
import com.melvizo.common.vo.base.GameRoomConfigVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class RoomConfigProxy extends CommonBaseProxy{

    private static final String PXY = "game_room_config_proxy";
    private HashMap<String, ArrayList<GameRoomVO>> actualRoomData;
    private static final List<GameRoomConfigVO> keepPlayingRooms = new ArrayList<GameRoomConfigVO>();

	public RoomConfigProxy(String proxyName) {
		super(proxyName, null);
	}

    public void saveCurrentConfig(GameRoomConfigVO roomConfigVO) {
        setData(roomConfigVO);
    }

    public GameRoomConfigVO getRoomConfig(){
        return (GameRoomConfigVO) getData();
    }

    public final boolean hasConfig() {
        return getData() != null;
    }

    public void setDataToHashMap(ArrayList<GameRoomVO> roomData){
        // Each call replaces the previous map; e.g. rooms of types a, b, a give {a: [first,
        // third], b: [second]}, and input order is kept within each type.
        actualRoomData = new HashMap<String, ArrayList<GameRoomVO>>();
        ArrayList<GameRoomVO> value;
        for(GameRoomVO gameRoomVO : roomData){
            if(actualRoomData.get(gameRoomVO.getGameType()) == null){
                value = new ArrayList<GameRoomVO>();
            } else {
                value = actualRoomData.get(gameRoomVO.getGameType());
            }
            value.add(gameRoomVO);
            actualRoomData.put(gameRoomVO.getGameType(), value);
        }
    }

    public HashMap<String, ArrayList<GameRoomVO>> getRoomsData() {
        return actualRoomData;
    }

    public String[] getGameTexturesPath() {
        String[] res; //TODO not texture specific
        // Archived configurations use their paths unchanged, others go through
        // GdxUtils.getAssetsPath, and with no configuration the result is an empty array.
        if(getRoomConfig() != null){
            if(getRoomConfig().isArchived()) {
                res =  getRoomConfig().getTexturesPaths();
            } else {
                res = GdxUtils.getAssetsPath(getRoomConfig().getTexturesPaths());
            }
        } else {
            res = new String[]{};
        }
        return res;
    }

    public void keepPlayingRoom() {
        // Duplicates are allowed; removePlayingRoom removes one matching entry, and both it and
        // exists compare by equals.
        keepPlayingRooms.add(getRoomConfig());
    }

    public void removePlayingRoom() {
        keepPlayingRooms.remove(getRoomConfig());
    }

    public boolean exists(GameRoomConfigVO gameRoomConfigVO) {
       boolean res = false;
       for (GameRoomConfigVO gameRoomConfig : keepPlayingRooms) {
           if (gameRoomConfig.equals(gameRoomConfigVO)) {
               res = true;
               break;
           }
       }
        return res;
    }
}
