/*
 * Command that forwards a non-null MixpanelPropertyVO from the notification body to trackEvent on
 * the "mixpanel_proxy" proxy, and drops notifications whose body is null.
 */
package com.melvizo.common.mixpanel;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.command.SimpleCommand;

public class MixpanelTrackEventCmd extends SimpleCommand{

	@Override
	public void execute(INotification note) {
		super.execute(note);
		MixpanelPropertyVO vo = (MixpanelPropertyVO)note.getBody();
		
		BaseMixpanelProxy proxy = (BaseMixpanelProxy)getFacade().retrieveProxy("mixpanel_proxy");
		
		if(vo!=null){
			proxy.trackEvent(vo);
		}
				
	}

}
