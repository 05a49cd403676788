/*
 * Links the Mixpanel profile to a logged-in user. execute hashes the server cid into a Mixpanel id
 * and aliases the current identity to it. It identifies both the tracker and the people profile
 * with that id and stores it as the cid property. It then replaces the push registration id with
 * the one GCM has for this activity and sets stub to false. This overwrites the stub flag that
 * MixPanelRegisterCmd sets once.
 */
package com.melvizo.common.controller;

import com.melvizo.common.abc.ProxyNames;
import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.mixpanel.BaseMixpanelProxy;
import com.melvizo.common.model.ActivityContextProxy;
import com.melvizo.common.vo.ActivityContextVO;
import com.melvizo.common.vo.AuthServerData;
import com.google.android.gcm.GCMRegistrar;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.puremvc.java.multicore.interfaces.INotification;

public class ConnectMixPanelCmd extends CommonBaseSimpleCommand
{
	private static final String TAG = "ConnectMixPanelCmd";
	private static final String CMD = "connect_mix_panel";
	
	/**
	 * Returns the lowercase hex MD5 of s, always 32 characters, or an empty string if the platform
	 * has no MD5 digest.
	 */
	public static final String md5(final String s) 
	{
		try 
		{
	        // Create MD5 Hash
	        MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
	        // getBytes uses the platform default charset, so non-ASCII input may hash differently
	        // across devices with different defaults.
	        digest.update(s.getBytes());
	        byte messageDigest[] = digest.digest();
	       
	        // Create Hex String
	        StringBuilder hexString = new StringBuilder();
	        for (byte aMessageDigest : messageDigest) 
	        {
	            // Masking with 0xFF turns the signed byte into 0..255. For example, byte -1
	            // becomes "ff", and byte 10 becomes "a", which the loop pads to "0a".
	            String h = Integer.toHexString(0xFF & aMessageDigest);
	            while (h.length() < 2)
	                h = "0" + h;
	            hexString.append(h);
	        }
	        
	        return hexString.toString();
	    } catch (NoSuchAlgorithmException e) {
	        e.printStackTrace();
	    }
	    return "";
	}
	
	@Override  
    public void execute( INotification notification ) 
	{
		super.execute(notification);
  
		ActivityContextVO contextVO = ((ActivityContextProxy)getFacade().retrieveProxy(ProxyNames.ACTIVIY_CONTEXT_PROXY)).getActivityContext();
		AuthServerData authServerData = (AuthServerData) notification.getBody();
		
		BaseMixpanelProxy mixpanelProxy = (BaseMixpanelProxy)getFacade().retrieveProxy(ProxyNames.MIXPANEL_PROXY);
		MixpanelAPI.People people = mixpanelProxy.getPeople();
		
		// The same cid always yields the same id, so repeated connects reuse one Mixpanel
		// identity.
		String md5cid = createMixPanelCid(authServerData.getCid());	
		// Alias is called before identify, so events recorded under the earlier registration UUID
		// can be joined to the hashed id.
		mixpanelProxy.alias(md5cid, null);
		
		people.set("cid", md5cid);
		mixpanelProxy.identify(md5cid);
		people.identify(md5cid);
		
		String registrationId = GCMRegistrar.getRegistrationId(contextVO.getActivity());
		// The old push id is cleared before the new one is set, so the profile does not keep a
		// stale GCM id.
		people.clearPushRegistrationId();
		people.setPushRegistrationId(registrationId);
		
		// a connected user is no longer a 'stub' user
		people.set("stub", false);
	}
	
	private String createMixPanelCid(String cid)
	{
		// The cid is wrapped in a fixed prefix and suffix before hashing, so the id sent to
		// Mixpanel is not the plain MD5 of the cid.
		return md5("alden_" + cid + "_brin");
	}
}
