/*
 * Wraps a RoomStateVO held as the proxy's data and routes edits of the called-ball list and the
 * remaining bingo count through it. Each ball change also updates the called-ball count on the
 * proxy registered as "mixpanel_proxy", and the bingo count reaching zero sends a notification.
 * The data must already be a RoomStateVO at registration, since onRegister reads its time.
 */
package com.melvizo.bingo.model;

import com.melvizo.bingo.mixpanel.BingoMixpanelProxy;
import com.melvizo.bingo.model.base.BingoBaseProxy;
import com.melvizo.bingo.model.vo.RoomStateVO;
import com.melvizo.common.utils.development.Logging;

public class RoomStateProxy extends BingoBaseProxy {
	
	private static final String TAG = RoomStateProxy.class.getSimpleName();
	
	private boolean clearGameData = false;

	public RoomStateProxy(String proxyName) {
		super(proxyName);
	}
	
	@Override
	public void onRegister() {
		if(getRoomState().getTime() < 0){
			clearGameData = true; 
		}else{
			clearGameData = false;
		}
		super.onRegister();
	}

	public RoomStateVO getRoomState() {
		return (RoomStateVO) this.getData();

	}

	public void addNumber(int number) {
		getRoomState().addNumber(number);
		BingoMixpanelProxy proxy = (BingoMixpanelProxy)getFacade().retrieveProxy("mixpanel_proxy");
		// Mirrors the list size, so after the third called ball the count reads 3.
		proxy.getMixpanelGlobalDataVO().setRoomBingoBallsCalled(getRoomState().getNumbers().size());
	}

	public void printNumbers() {
		
		StringBuilder sb = new StringBuilder();
		for (Integer number : getRoomState().getNumbers()) {
			sb.append(number).append(" ");
		}
		Logging.e(TAG, sb.toString());
	}

	public void clearNumbers() {
		getRoomState().clearNumbers();
		BingoMixpanelProxy proxy = (BingoMixpanelProxy)getFacade().retrieveProxy("mixpanel_proxy");
		proxy.getMixpanelGlobalDataVO().setRoomBingoBallsCalled(0);
	}

	public void updateBingos(){
		getRoomState().reduceBingos();
		// Going from 1 to 0 sends the notification; each later call lowers the count further and
		// sends it again.
		if(getRoomState().getBingos() <= 0){
			sendNotification("bingos_left_0_delay_game_ended");
		}
	}
	
	public int getBingos(){
		return getRoomState().getBingos();
	}

	public void setBingos(int x) {
		getRoomState().setBingos(x);
	}
	
	public boolean isClearGameData() {
		return clearGameData;
	}

	public void setClearGameData(boolean clearGameData) {
		this.clearGameData = clearGameData;
	}
}
