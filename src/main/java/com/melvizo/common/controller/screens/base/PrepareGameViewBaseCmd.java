/*
 * Gathers the asset paths a screen needs and sends them in one set_screen notification. Subclasses
 * name the asset groups, the screen type and the game state. For each group, image paths then font
 * paths are appended. Room textures are added only in the GAME state when a room config proxy
 * exists. Only a display_lobby notification passes its body on as the screen state.
 */
package com.melvizo.common.controller.screens.base;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.RoomConfigProxy;
import com.melvizo.common.model.ScreenAssetsProxy;
import com.melvizo.common.utils.StringArrayUtil;
import com.melvizo.common.vo.SetScreenVO;
import com.melvizo.common.vo.state.GameStateVO;
import com.melvizo.common.vo.state.screen.ScreenStateBaseVO;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

/**
 * Base Command class for Set Screen and displaying Lobby or starting the game.
 * Collects the assets paths and information and send it by notification to the mediator.
 * 
 */
public abstract class PrepareGameViewBaseCmd extends CommonBaseSimpleCommand {
	private static final String TAG = PrepareGameViewBaseCmd.class.getSimpleName();

	protected static final String LOBBY = "lobby";
	protected static final String GAME = "game";
	protected static final String GENERAL = "general";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);

		// Any other notification name leaves the screen state null in the SetScreenVO.
		ScreenStateBaseVO screenStateVO = null;
		if ("display_lobby".equals(notification.getName())) {
			screenStateVO = (ScreenStateBaseVO) notification.getBody();
		}

		setScreen(getAssetsPaths(), screenStateVO, getGameState());
	}

	/**
	 * Paths build up in group order; concatIgnoreEmpty is applied after each lookup, so with the
	 * default single "general" group the result is its images, then its fonts.
	 */
	private String[] getAssetsPaths() {
		Facade facade = getFacade();
		String[] assetsPaths = new String[] {};
		ScreenAssetsProxy assetsProxy = (ScreenAssetsProxy) facade.retrieveProxy("screen_assets_proxy");

		for (String assetName : assetsNameDescriber()) {
			assetsPaths = StringArrayUtil.concatIgnoreEmpty(assetsPaths, assetsProxy.getImagesPath(assetName));
			assetsPaths = StringArrayUtil.concatIgnoreEmpty(assetsPaths, assetsProxy.getFontsPath(assetName));
		}

		// getGameState is called here and again in execute, so subclasses should return the same
		// value each time.
		if (getGameState() == GameStateVO.State.GAME && getFacade().hasProxy("game_room_config_proxy")) {
			RoomConfigProxy rcProxy = (RoomConfigProxy) getFacade().retrieveProxy("game_room_config_proxy");
			assetsPaths = StringArrayUtil.concatIgnoreEmpty(assetsPaths, rcProxy.getGameTexturesPath());
		}

		return assetsPaths;
	}


	/**
	 * Overridable; the default loads only the shared "general" group.
	 */
	public String[] assetsNameDescriber() {
		return new String[] { GENERAL };
	}


	protected void setScreen(String[] assetsPaths, ScreenStateBaseVO screenStateVO, GameStateVO.State stateActive) {
		sendNotification("set_screen", new SetScreenVO(screenStateVO, assetsPaths, getScreenType(), stateActive));
	}

	public abstract eScreenType getScreenType();

	protected abstract GameStateVO.State getGameState();


	public enum eScreenType {
		GAME, LOBBY, GAME_LOADER, LOBBY_LOADER, SPLASH
	};
}
