/*
 * Gives the device an anonymous Mixpanel identity before login. execute takes a UUID from the
 * shared preferences, or creates and stores one on first run. It identifies the Mixpanel tracker
 * and the people profile with it and marks the profile as a stub. Because setOnce is used, stub is
 * written only if the profile has no value yet, and ConnectMixPanelCmd later sets it to false.
 */
package com.melvizo.common.controller;

import com.melvizo.common.CommonBaseApplication;
import com.melvizo.common.abc.ProxyNames;
import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.mixpanel.BaseMixpanelProxy;
import com.melvizo.common.utils.development.Logging;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.UUID;

import org.puremvc.java.multicore.interfaces.INotification;

public class MixPanelRegisterCmd extends CommonBaseSimpleCommand
{
	private static final String TAG = "MixPanelRegisterCmd";
	private static final String CMD = "register_mix_panel";
	
	/**
	 * Preference key for the stored UUID, also used by clearMixpanelRegistrationID to reset it.
	 */
	public static final String MIXPANEL_REGISTRATION_ID = "mixpanel_registration_id";
	
	public static void clearMixpanelRegistrationID()
	{
		// Writing an empty string makes the next registerMixpanel treat the ID as missing and
		// create a new UUID; commit writes synchronously.
		CommonBaseApplication.commonPrefs.edit().putString(MIXPANEL_REGISTRATION_ID, "").commit();  
	}
	
	@Override  
    public void execute( INotification notification ) 
	{
		super.execute(notification);
		
		BaseMixpanelProxy mixpanelProxy = (BaseMixpanelProxy)getFacade().retrieveProxy(ProxyNames.MIXPANEL_PROXY);
		MixpanelAPI.People people = mixpanelProxy.getPeople();
		
		// reuses the stored UUID, or generates and stores a new one
		String registration = registerMixpanel();
		
		mixpanelProxy.identify(registration);
		people.identify(registration);

		people.setOnce("stub", true);
	}

	private String registerMixpanel()
	{
		String uuid = getMixpanelRegistrationID();
		// An empty string covers both a key that was never stored (the getString default) and one
		// cleared by clearMixpanelRegistrationID.
		if("".equals(uuid))
		{
			uuid = UUID.randomUUID().toString();
			// Stored straight away so later runs reuse this UUID instead of creating a new
			// anonymous profile.
			storeMixpanelRegistrationID(uuid);
		}

		Logging.i(TAG, "Mixpanel uuid " + uuid);
		
		return uuid;
	}
	
	
	private String getMixpanelRegistrationID()
	{
		return CommonBaseApplication.commonPrefs.getString(MIXPANEL_REGISTRATION_ID,"");
	}

	private void storeMixpanelRegistrationID(String regID)
	{
		CommonBaseApplication.commonPrefs.edit().putString(MIXPANEL_REGISTRATION_ID,regID).commit();
	}
}
