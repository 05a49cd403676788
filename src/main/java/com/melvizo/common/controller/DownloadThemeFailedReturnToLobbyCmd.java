/*
 * Sends the app back to the lobby after a theme download fails, building the lobby state with a
 * fixed value and then logging the return.
 */
package com.melvizo.common.controller;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.state.screen.LobbyScreenStateVO;

import org.puremvc.java.multicore.interfaces.INotification;

public class DownloadThemeFailedReturnToLobbyCmd extends CommonBaseSimpleCommand
{
	private static final String TAG = "DownloadThemeFailedReturnToLobbyCmd";
	private static final String CMD = "download_theme_failed_return_to_lobby";
	
	@Override  
    public void execute( INotification notification ) 
	{
		super.execute(notification);
		
		sendNotification("display_lobby", new LobbyScreenStateVO(100000));
		Logging.i(TAG, "return to lobby");
	}
}
