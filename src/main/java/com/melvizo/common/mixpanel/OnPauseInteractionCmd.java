package com.melvizo.common.mixpanel;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.command.SimpleCommand;

public class OnPauseInteractionCmd extends SimpleCommand {

	@Override
	public void execute(final INotification note) {
		super.execute(note);
		BaseMixpanelProxy proxy = (BaseMixpanelProxy) getFacade().retrieveProxy("mixpanel_proxy");
		MixpanelGlobalDataVO mixpanelGlobalDataVO = proxy.getMixpanelGlobalDataVO();
		// Wall-clock milliseconds, so always above zero. This matters because
		// OnBeginInteractionCmd reports a resume only for a pause time greater than 0.
		final long pausedTimeStamp = System.currentTimeMillis();

		// Keep the pause time so that we can know for how long was the application
		// paused once it resumes
		mixpanelGlobalDataVO.isWasOnPause(true);
		mixpanelGlobalDataVO.setOnPauseTimeStamp(pausedTimeStamp);

		sendNotification("mixpanel_track_event", new MixpanelPropertyVO(BaseMixpanelProxy.EventName.Session_Paused));
	}

}
