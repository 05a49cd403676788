/*
 * Builds the model layer at startup: it reads the activity out of the notification body and
 * registers each proxy on the facade under a fixed name, handing the activity to those that take
 * it and the whole context object to the activity-context proxy. Commands later look these proxies
 * up by the same strings, so this must run before any of them.
 */
package com.melvizo.common.controller.startup;

import android.app.Activity;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.AchievementsRemoteProxy;
import com.melvizo.common.model.ActivityContextProxy;
import com.melvizo.common.model.AnalyticsProxy;
import com.melvizo.common.model.AssetsProxy;
import com.melvizo.common.model.AuthServerProxy;
import com.melvizo.common.model.ChallengeAchievementsProxy;
import com.melvizo.common.model.ChatProxy;
import com.melvizo.common.model.EventsProxy;
import com.melvizo.common.model.FriendsProxy;
import com.melvizo.common.model.GameSettingsProxy;
import com.melvizo.common.model.ScreenAssetsProxy;
import com.melvizo.common.model.game.GameStateProxy;
import com.melvizo.common.vo.ActivityContextVO;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

public class PrepareModelCmd extends CommonBaseSimpleCommand {

	/** The Constant TAG. */
	private static final String TAG = PrepareModelCmd.class.getSimpleName();

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.puremvc.java.multicore.interfaces.ICommand#execute(org.puremvc.java.multicore.interfaces.INotification)
	 */
	@Override
	public void execute(INotification notification) {
		Facade facade = this.getFacade();
		// The body must be an ActivityContextVO; any other type fails the cast, and a null body
		// fails at getActivity, leaving no proxy registered.
		ActivityContextVO activityVo = (ActivityContextVO) notification
				.getBody();
		Activity activity = activityVo.getActivity();
		facade.registerProxy(new AnalyticsProxy("analytics_proxy", activity));
		facade.registerProxy(new ActivityContextProxy(
				"activity_context_proxy", activityVo));
		facade.registerProxy(new AuthServerProxy("auth_server_proxy", activity));
		facade.registerProxy(new AchievementsRemoteProxy(
				"ach_remote_proxy", activity));

		facade.registerProxy(new ChallengeAchievementsProxy(
				"challenge_achievements_proxy", activity));
		facade.registerProxy(new EventsProxy("events_proxy", activity));
		facade.registerProxy(new ScreenAssetsProxy("screen_assets_proxy",
				activity));
		// BaseSoundCmd retrieves "asset_proxy" and "game_settings_proxy" by these exact names and
		// calls methods on them at once, so a sound notification sent before this runs finds no
		// proxy.
		facade.registerProxy(new AssetsProxy("asset_proxy"));
		facade.registerProxy(new GameStateProxy("game_state_proxy"));
		facade.registerProxy(new ChatProxy("chat_proxy"));
		facade.registerProxy(new GameSettingsProxy("game_settings_proxy"));
		facade.registerProxy(new FriendsProxy("friends_proxy", activity));
	}
}
