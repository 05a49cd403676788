/*
 * Command that takes a MixpanelPropertyVO from the notification body and, when it is non-null,
 * hands it to the proxy registered as "mixpanel_proxy" for billing-event tracking; a null body is
 * ignored.
 */
package com.melvizo.common.mixpanel;

import com.melvizo.common.controller.base.BaseSimpleCommand;

import org.puremvc.java.multicore.interfaces.INotification;

public class MixpanelTrackBillingEventCmd extends BaseSimpleCommand{

	private static final String TAG = MixpanelTrackBillingEventCmd.class.getSimpleName();
	
	private static final String CMD = "mixpanel_track_billing_event";

	@Override
	public void execute(INotification note) {
		super.execute(note);
		MixpanelPropertyVO vo = (MixpanelPropertyVO)note.getBody();
		
		BaseMixpanelProxy proxy = (BaseMixpanelProxy)getFacade().retrieveProxy("mixpanel_proxy");
		
		if(vo!=null){
			proxy.trackBillingEvent(vo);
		}
		
		
	}


}
