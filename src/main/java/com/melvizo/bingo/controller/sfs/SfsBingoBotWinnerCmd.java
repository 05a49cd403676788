/*
 * Handles a bot-win message sent as a string array. It refreshes the room's bingo count, then
 * builds a WinnerVO from the position, name and picture URL. For the top three places only, it
 * downloads the thumbnail before sending update_winner. The anonymous listener sends that
 * notification on both success and failure, so the winner still reaches the view when the download
 * fails, but without an image URL.
 */
package com.melvizo.bingo.controller.sfs;

import com.melvizo.bingo.model.RoomStateProxy;
import com.melvizo.bingo.vo.WinnerVO;
import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.utils.ThumbnailUtil;
import com.melvizo.common.utils.development.Logging;

import java.net.MalformedURLException;
import java.net.URL;

public class SfsBingoBotWinnerCmd extends SfsStringExtensionBaseCmd {

    private static final String CMD = "sfs_bingo_bot_winner";
    private static final String TAG = "SfsBingoBotWinnerCmd";

    @Override
    public void handleData(String[] dataArray) {

        RoomStateProxy rsProxy = (RoomStateProxy) getFacade().retrieveProxy("room_state_proxy");

        if (rsProxy != null) rsProxy.updateBingos();

        // Reads indexes 0 to 7, so the array must hold at least eight entries.
        Logging.e(TAG, "bingo bot winner:\n " + dataArray[0] + "\n" + dataArray[1] + "\n" + dataArray[2] + "\n" + dataArray[3] + "\n" + dataArray[4] + "\n" + dataArray[5] + "\n" + dataArray[6] + "\n" + dataArray[7]);


        int winnerPos = Integer.parseInt(dataArray[5]);
        String username = dataArray[2];
        // A malformed URL leaves url null, and then no WinnerVO is built or sent.
        URL url = null;
        try {
            url = new URL(dataArray[3]);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        if (url != null) {

            WinnerVO wVo = new WinnerVO(winnerPos, username, url);

            // Positions above 3 get no download and therefore no update_winner notification.
            if (winnerPos <= 3) {

                String thumbnailPath = ThumbnailUtil.getWinnerPath(winnerPos);
                ThumbnailUtil.downloadThumbnail(url, thumbnailPath, thumbnailListener, wVo);
            }
        }
    }

    /**
     * The WinnerVO travels through the download as userData and is cast back here.
     */
    ThumbnailUtil.IThumbnailListener thumbnailListener = new ThumbnailUtil.IThumbnailListener() {
        @Override
        public void onDownloadOk(Object userData) {

            WinnerVO winnerVo = (WinnerVO) userData;
            sendGameNotification("update_winner", winnerVo);
        }

        @Override
        public void onDownloadError(Object userData) {

            WinnerVO winnerVo = (WinnerVO) userData;
            winnerVo.setImageUrl(null);
            sendGameNotification("update_winner", winnerVo);
        }
    };
}
