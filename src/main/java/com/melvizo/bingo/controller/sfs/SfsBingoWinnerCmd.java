/*
 * Handles the server's bingo winner message, delivered as an array of strings. It asks the
 * room-state proxy, if present, to update its bingos, then validates and logs the fields. It
 * builds a WinnerVO from the place in field 3, the name in field 6 and a picture URL derived from
 * field 7. For places up to 3 it starts a thumbnail download, and the listener sends
 * "update_winner" when the download ends, with or without the image.
 */
package com.melvizo.bingo.controller.sfs;

import com.melvizo.bingo.model.RoomStateProxy;
import com.melvizo.bingo.vo.WinnerVO;
import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.utils.CommonNumberUtils;
import com.melvizo.common.utils.NetUtil;
import com.melvizo.common.utils.ThumbnailUtil;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;

import java.net.URL;

public class SfsBingoWinnerCmd extends SfsStringExtensionBaseCmd {

    private static final String CMD = "sfs_bingo_winner";
    private static final String TAG = SfsBingoWinnerCmd.class.getSimpleName();

    @Override
    public void handleData(String[] requestData) {
        // Update the bingos to keep the room state
        RoomStateProxy roomStateProxy = (RoomStateProxy) getFacade().retrieveProxy("room_state_proxy");
        // This runs before any validation, so the bingos update even when the message is rejected
        // below.
        if (roomStateProxy != null) roomStateProxy.updateBingos();

        // 3: position
        // 6: username
        // 7: userImageUrl

        if(requestData.length < 8)
        {
            // Fields up to index 7 are read below, so shorter messages stop here.
            ErrorUtils.throwException(TAG, "Error while parsing bingo winner - data null");
            return;
        }

        Logging.e(TAG, "bingo winner " + requestData[0] +  " " +
                                                                   requestData[1] +  " " +
                                                                   requestData[2] +  " " +
                                                                   requestData[3] +  " " +
                                                                   requestData[4] +  " " +
                                                                   requestData[5] +  " " +
                                                                   requestData[6] +  " " +
                                                                   requestData[7]);

        // The place is checked before Integer.parseInt so that a non-numeric value goes through
        // ErrorUtils instead of being parsed.
        if(!CommonNumberUtils.isNumber(requestData[3]))
        {
            ErrorUtils.throwException(TAG, "Error while parsing bingo winner - winner not number");
            return;
        }

        int winnerPlace = Integer.parseInt(requestData[3]);
        String userName = requestData[6];

        String picturePath = "";
        String[] urlParts = requestData[7].split("/");
        if(urlParts != null && urlParts.length >= 4)
        {
            picturePath = urlParts[3];
        }

        // Requests a 50 by 50 picture, each side scaled by GdxUtils.getReal and truncated to int.
        URL userImageUrl = NetUtil.getFacebookProfilePictureUrl(NetUtil.buildFacebookPreGraphProfilePicturePath(picturePath)
                                                                    ,
                                                                    (int) GdxUtils.getReal(50)
                                                                    ,
                                                                    (int) GdxUtils.getReal(50));

        Logging.i(TAG, "userImageUrl: " + (userImageUrl == null? "null" : userImageUrl.toString()));

        WinnerVO winner = new WinnerVO(winnerPlace, userName, userImageUrl);
        // The thumbnail file location depends on the place, and the WinnerVO is passed along as
        // the callback argument.
        if(winnerPlace <= 3)
        {
            ThumbnailUtil.downloadThumbnail(userImageUrl,
                                                  ThumbnailUtil.getWinnerPath(winnerPlace),
                                                  thumbnailListener,
                                                  winner);
        }
    }


    ThumbnailUtil.IThumbnailListener thumbnailListener = new ThumbnailUtil.IThumbnailListener()
    {
        @Override
        public void onDownloadOk(Object object)
        {
            WinnerVO winner = (WinnerVO) object;
            sendGameNotification("update_winner", winner);
        }

        @Override
        public void onDownloadError(Object object)
        {
            WinnerVO winner = (WinnerVO) object;
            // Clearing the URL lets the winner still be announced, just without a picture.
            winner.setImageUrl(null);
            sendGameNotification("update_winner", winner);
        }
    };
}
