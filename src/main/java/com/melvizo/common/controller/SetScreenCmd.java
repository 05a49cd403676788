package com.melvizo.common.controller;

import com.badlogic.gdx.Screen;
import com.melvizo.common.ScreenFactory;
import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.GameProxy;
import com.melvizo.common.model.game.GameStateProxy;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.view.mediators.base.BaseGdxScreenMediator;
import com.melvizo.common.vo.SetScreenVO;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

/**
 * Replaces the shown screen: records the new game state, removes the mediator of the old screen,
 * builds the new screen and its mediator through the game's ScreenFactory and sets the screen.
 */
public abstract class SetScreenCmd extends CommonBaseSimpleCommand {

	private static final String CMD = "set_screen";
	private static final String TAG = SetScreenCmd.class.getSimpleName();

	/**
	 * The command instance stays registered, so it remembers the mediator of the shown screen.
	 */
	private String currentScreenMediatorName;

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		SetScreenVO setScreenVO = (SetScreenVO) notification.getBody();
		Facade facade = getFacade();

		((GameStateProxy) facade.retrieveProxy("game_state_proxy")).setState(setScreenVO.getState());

		if (currentScreenMediatorName != null) {
			facade.removeMediator(currentScreenMediatorName);
			currentScreenMediatorName = null;
		}

		BaseGdxScreenMediator mediator = getScreenFactory().createScreenMediator(setScreenVO.getScreenType(), facade,
				setScreenVO.getAssetsPaths(), setScreenVO.getScreenState());
		if (mediator == null) {
			ErrorUtils.throwException(TAG, "no screen for " + setScreenVO.getScreenType());
			return;
		}

		currentScreenMediatorName = mediator.getMediatorName();
		facade.registerMediator(mediator);
		((GameProxy) facade.retrieveProxy("game_proxy")).getGdxGame().setScreen((Screen) mediator.getViewComponent());
	}

	protected abstract ScreenFactory getScreenFactory();
}
