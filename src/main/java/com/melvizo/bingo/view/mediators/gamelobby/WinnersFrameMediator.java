/*
 * Keeps the winners frame in step with room state. On registration it loads prizes and existing
 * winners from the room state proxy and starts a thumbnail download for each winner; each download
 * result comes back as an "update_winner" notification. The numberOfWinners counter is shared:
 * registration sets it, winner announcements raise it, and "clear_game_data" resets it. An
 * "update_winner" is shown only when the counter is at least the winner's getWinner value, so an
 * update that arrives before its matching announcement is dropped.
 */
package com.melvizo.bingo.view.mediators.gamelobby;

import com.melvizo.bingo.model.RoomStateProxy;
import com.melvizo.bingo.model.vo.RoomStateVO;
import com.melvizo.bingo.view.components.libgdx.game.WinnersFrame;
import com.melvizo.bingo.vo.WinnerVO;
import com.melvizo.common.utils.ThumbnailUtil;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;

import java.util.List;

import org.puremvc.java.multicore.interfaces.INotification;

public class WinnersFrameMediator extends CommonBaseGdxMediator {

	/**
	 * Both callbacks expect the user object to be the WinnerVO passed to downloadThumbnail in
	 * onRegister. On failure the image URL is set to null before the same "update_winner"
	 * notification is sent.
	 */
	ThumbnailUtil.IThumbnailListener thumbnailListener = new ThumbnailUtil.IThumbnailListener() {
		
		@Override
		public void onDownloadOk(Object userObject) {
			WinnerVO winnerVO = (WinnerVO) userObject;
			sendGameNotification("update_winner", winnerVO);
		}
		
		@Override
		public void onDownloadError(Object userObject) {
			WinnerVO winnerVO = (WinnerVO) userObject;
			winnerVO.setImageUrl(null);
			sendGameNotification("update_winner", winnerVO);
		};
	};
	
	/**
	 * Count of winners announced so far; registration sets it to the number of winners already in
	 * the room state.
	 */
	private int numberOfWinners = 0;
	
    public WinnersFrameMediator(String NAME, IDestroyableView viewComponent) {
        super(NAME, viewComponent);
    }
    
    public WinnersFrame geWinnerssFrame() {
		return (WinnersFrame) viewComponent;
	}
    
    public String[] listNotificationInterests() {
        return new String[] {
        		"update_winner",
        		"update_winning_prize", 
        		"clear_game_data",
        		"sfs_bingo_bot_winner",
    			"sfs_bingo_winner"
        };
    }

    public void handleNotification(INotification notification) {
    	super.handleNotification(notification);
        String notificationName = notification.getName();
        if ("update_winner".equals(notificationName)) {
        	WinnerVO winner = (WinnerVO) notification.getBody();
        	// Example: with two winners counted, a winner whose getWinner() is 3 is ignored, while
        	// one with 2 is shown.
        	if (numberOfWinners >= winner.getWinner()) {
        		geWinnerssFrame().updateWinner(winner);
			}
        } else if ("clear_game_data".equals(notificationName)) {
        	geWinnerssFrame().clearWinners();
        	numberOfWinners = 0;
        } else if ("update_winning_prize".equals(notificationName)) {
        	int[] prizeArray = (int[]) notification.getBody();
			geWinnerssFrame().updatePrize(prizeArray);
		} else if("sfs_bingo_bot_winner".equals(notificationName) || "sfs_bingo_winner".equals(notificationName)){
			// Bot and player winner notifications raise the counter in the same way.
			numberOfWinners++;
		}
    }
    
    @Override
    public void onRegister() {
    	super.onRegister();
    	// get room state from proxy and  update prize
    	RoomStateProxy roomStateProxy = (RoomStateProxy) getFacade().retrieveProxy("room_state_proxy");
    	RoomStateVO roomStateVO = roomStateProxy.getRoomState();
    	List<WinnerVO> winnerVos = roomStateVO.getWinnerVos();
    	geWinnerssFrame().updatePrize(roomStateVO.getPrizes());
    	// Set before the downloads start so the counter already covers these winners when their
    	// "update_winner" notifications pass the check in handleNotification.
    	numberOfWinners = winnerVos.size();
    	
    	for (int i = 0; i < numberOfWinners; i++) {
    		// start downloading thumbnails
    		WinnerVO winner = winnerVos.get(i);
    		ThumbnailUtil.downloadThumbnail(winner.getImageUrl(), ThumbnailUtil.getWinnerPath(winner.getWinner()), thumbnailListener, winner);
		}
    }
}
