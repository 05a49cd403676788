/*
 * Command run when interaction begins: it reads the pause state kept in the mixpanel proxy's
 * global data and sends a Session_Resumed tracking event only if a positive pause time was
 * recorded and the pause flag is set.
 */
package com.melvizo.common.mixpanel;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.command.SimpleCommand;

public class OnBeginInteractionCmd extends SimpleCommand {

	@Override
	public void execute(final INotification note) {
		super.execute(note);

		BaseMixpanelProxy proxy = (BaseMixpanelProxy) getFacade().retrieveProxy("mixpanel_proxy");
		long pausedTimeStamp = proxy.getMixpanelGlobalDataVO().getPausedTime();
		boolean wasOnPause = proxy.getMixpanelGlobalDataVO().wasOnPause();
		if (pausedTimeStamp > 0 && wasOnPause) {
			sendNotification("mixpanel_track_event", new MixpanelPropertyVO(BaseMixpanelProxy.EventName.Session_Resumed));
		}
	}

}
