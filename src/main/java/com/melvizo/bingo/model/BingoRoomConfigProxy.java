/*
 * Loads the lobby room list from a bundled JSON asset into a BingoLobbyGalleryVO, with each entry
 * pairing a texture region with a BingoRoomConfigVO. The constructor reads and parses the file
 * once. Later methods search that list by position or by bet amount, for example to find the last
 * room's bet, decide whether the amateur-rooms button shows, or look up the room matching the
 * unlocked minimum bet. The typed getters cast the base class's room config to BingoRoomConfigVO
 * and read its fields.
 */
package com.melvizo.bingo.model;

import android.app.Activity;

import com.melvizo.bingo.controller.BingoRoomConfigVO;
import com.melvizo.bingo.controller.BingoRoomConfigVO.eBingoNumberColor;
import com.melvizo.bingo.controller.BingoRoomConfigVO.eSummaryType;
import com.melvizo.bingo.vo.BingoLobbyGalleryVO;
import com.melvizo.common.model.RoomConfigProxy;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.vo.LobbyGalleryItemVO;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * extends room config and add support for bingo method and attributes 
 *
 */
public class BingoRoomConfigProxy extends RoomConfigProxy
{
    
    private static final String         TAG                 = BingoRoomConfigProxy.class.getSimpleName();
    
    private static final String     LOBBY_ITEMS_JSON_PATH   = "lobby_gallery/lobby_gallery_list.json";
    
    // ------------------------------------------------------------------------
    // JSON H E A D E R
    // ------------------------------------------------------------------------
    
    private static final String     GALLERY_ITEMS           = "gallery_items";
    private static final String     ATLAS_REGION            = "texture_region";
    private static final String     REGION_INDEX            = "tr_index";
    private static final String     ROOM_CONFIG             = "room_config";
    private static final String     ROOM_NAME               = "room_name";
    private static final String     ROOM_ID                 = "index";
    private static final String     BET_AMOUNT              = "bet_amount";
    private static final String     ROOM_TYPE               = "bingo_number_color";
    private static final String     BG_TEXTURE              = "background_texture";
    private static final String     SUMMARY_TYPE            = "summary_type";
    private static final String     IS_VIP                  = "is_vip";
    
    private static final String     GREEN                   = "green";
    private static final String     BLUE                    = "blue";

    private static final String     PXY                     = "game_room_config_proxy";   
    
    /** holds the configuration data of all the rooms that exist **/
    private BingoLobbyGalleryVO     galleryVo;
    
    private static final int        FIRST_VIP_ROOM          = 6;
        
    public BingoRoomConfigProxy(String proxyName, Activity mainActivity)
    {
        super(proxyName);
        
        // Every read or parse failure is caught and reported through ErrorUtils.exception. If
        // reading or building the JSONObject fails, galleryVo stays null; if parsing fails,
        // galleryVo exists but its list is never set.
        try
        {
            final JSONObject jsonObject = new JSONObject(readJsonFromFile(mainActivity));

            this.galleryVo = new BingoLobbyGalleryVO();
            this.galleryVo.setArrayList(parseGalleryItemsData(jsonObject));
        }
        catch (Exception e)
        {
            ErrorUtils.exception(e);
        }
    }
    
    
    //==================================================================================================================
    // S E R I A L I Z A T I O N
    //==================================================================================================================

    private String readJsonFromFile(Activity mainActivity) throws Exception
    {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bufferedReader = null;
        InputStream gameItemsInfoFile = null;

        try
        {
            gameItemsInfoFile = mainActivity.getAssets().open(LOBBY_ITEMS_JSON_PATH);
            bufferedReader = new BufferedReader(new InputStreamReader(gameItemsInfoFile));
            String line;

            // Lines are joined with no newline between them. JSON does not need line breaks, so
            // the result still parses.
            while ((line = bufferedReader.readLine()) != null)
            {
                stringBuilder.append(line);
            }
        }
        finally
        {
            if (bufferedReader != null)
            {
                bufferedReader.close();
            }
            if (gameItemsInfoFile != null)
            {
                gameItemsInfoFile.close();
            }
        }

        return stringBuilder.toString();
    }
    
    private ArrayList<LobbyGalleryItemVO> parseGalleryItemsData(JSONObject jsonObject) throws JSONException
    {
        final ArrayList<LobbyGalleryItemVO> galleryItemsList = new ArrayList<LobbyGalleryItemVO>();
        // optJSONArray returns null when "gallery_items" is missing, so the length() call in the
        // loop throws, and the constructor's catch reports it.
        final JSONArray galleryItemsJsonArray = jsonObject.optJSONArray(GALLERY_ITEMS);

        for (int jsonArrayNum = 0; jsonArrayNum < galleryItemsJsonArray.length(); jsonArrayNum++)
        {
            // Each item is expected to look like {"texture_region": string, "tr_index": int,
            // "room_config": {"index", "bet_amount", "bingo_number_color", "background_texture",
            // "summary_type", "room_name", "is_vip"}}. Any missing key or wrong type makes a get
            // call throw JSONException and stops the whole parse.
            final JSONObject item = galleryItemsJsonArray.getJSONObject(jsonArrayNum);
            final String atlasRegion = item.getString(ATLAS_REGION);
            final int regionIndex = item.getInt(REGION_INDEX);

            // start parsing room config
            final JSONObject roomConfigObject = item.getJSONObject(ROOM_CONFIG);
            final int roomId = roomConfigObject.getInt(ROOM_ID);
            final int betAmount = roomConfigObject.getInt(BET_AMOUNT);
            final eBingoNumberColor roomType = setRoomType(roomConfigObject.getString(ROOM_TYPE));
            final String bgTexture = roomConfigObject.getString(BG_TEXTURE);
            final eSummaryType summaryType = setSummaryType(roomConfigObject.getString(SUMMARY_TYPE));
            final String roomName = roomConfigObject.getString(ROOM_NAME);
            final boolean isVip = roomConfigObject.getBoolean(IS_VIP);
                        
            final BingoRoomConfigVO bingoRoomConfigVO = new BingoRoomConfigVO(roomId, betAmount, roomType, bgTexture, summaryType, roomName, isVip);
            
            LobbyGalleryItemVO galleryItemVo = new LobbyGalleryItemVO(atlasRegion, regionIndex, bingoRoomConfigVO);

            galleryItemsList.add(galleryItemVo);
        }
        
        return galleryItemsList;
    }
    
    public long getMaxMinBet()
    {
        
        // Takes the bet of the last gallery item in file order; an empty list makes get(-1) throw
        // IndexOutOfBoundsException.
        LobbyGalleryItemVO roomConfigVO = galleryVo.getArrayList().get(galleryVo.getArrayList().size()-1);
        
        return  ((BingoRoomConfigVO) roomConfigVO.getVO()).getBetAmount();
        
        
    }
    

    public void doShowAmatureRoomsButton()
    {
        // FIRST_VIP_ROOM is used as a list index, so this reads the seventh gallery item. The
        // button shows only when that room is not locked, and a list with fewer than seven items
        // throws here.
        final BingoRoomConfigVO amateurUpperBoundsRoomConfig = (BingoRoomConfigVO) galleryVo.getArrayList().get(FIRST_VIP_ROOM).getVO();
        
        galleryVo.setDoShowAmateurButton(!(amateurUpperBoundsRoomConfig.isLocked()));
    }
    
    /** 1. handle with green summary type
     *       2. handle with blue summary type
     @param colorForSummary (String) summary type
     @return (eSum) Summary type of room.
     **/
    private eSummaryType setSummaryType(String colorForSummary)
    {
        
        // The match is exact and case-sensitive: "green" gives GREEN, "blue" gives BLUE, and any
        // other text, such as "Green", gives NONE.
        if(colorForSummary.equals(GREEN)){
            return eSummaryType.GREEN;
        }
        else if(colorForSummary.equals(BLUE))
        {
            return eSummaryType.BLUE;
        }
        else
        {
            return eSummaryType.NONE;
        }
    }

    /** 1. handle with green room type
     *  2. handle with blue room type
        @param colorForRoom (String) room type
        @return (eBingoNumberColor) Bingo number color of room. 
    **/
    private eBingoNumberColor setRoomType(String colorForRoom)
    {
        // Only the exact string "green" gives GREEN; every other value, including "blue" or an
        // unknown color, gives BLUE.
        if(colorForRoom.equals(GREEN)){
            return eBingoNumberColor.GREEN;
        }
        else
        {
            return eBingoNumberColor.BLUE;
        }
    }

    
    
    //==================================================================================================================
    // G E T T E R   S E T T E R   //       ( overlapping the game config proxy getters / setters )
    //==================================================================================================================
    
    private BingoRoomConfigVO getBingoRoomConfig()
    {
        // The cast requires the base proxy's room config to be a BingoRoomConfigVO. Each typed
        // getter below relies on this and reads from that one config.
        return (BingoRoomConfigVO) this.getRoomConfig();
    }
    
    
    public final int getBetAmount()
    {
        return this.getBingoRoomConfig().getBetAmount();
    }
    
    public final String getRoomName()
    {
        return this.getBingoRoomConfig().getRoomName();
    }
    
    public final eBingoNumberColor getBingoNumberColor()
    {
        return this.getBingoRoomConfig().getBingoNumberColor();
    }
    
    public final eSummaryType getSummaryType()
    {
        return this.getBingoRoomConfig().getSummaryType();
    }
    
    public BingoLobbyGalleryVO getGalleryVo()
    {
        return this.galleryVo;
    }
    
    public BingoRoomConfigVO getUnlockedRoom()
    {
        // Returns the first gallery room whose bet equals the unlocked minimum bet. For example,
        // with a minimum bet of 500 and rooms at 100, 500 and 1000, the second room is returned.
        long minBet = galleryVo.getUnlockedRoomMinBet();
        BingoRoomConfigVO roomConfig = null;
        for(int i = 0; i < galleryVo.getGalleryItems().size() ; i++)
        {
            roomConfig =  (BingoRoomConfigVO) galleryVo.getGalleryItems().get(i).getVO();
            if(roomConfig.getBetAmount() == minBet)
            {
                return roomConfig;
            }
        }
        
        // When no room matches and throwException returns, the method gives back the last config
        // it checked, or null if the gallery list is empty.
        ErrorUtils.throwException(TAG, "Room minimum bet not exist in scope of existing rooms " + minBet);
        return roomConfig;
    }
    
}
