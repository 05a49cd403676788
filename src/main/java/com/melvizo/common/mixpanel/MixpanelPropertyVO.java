/*
 * Pairs an event name with a Bundle of its properties. getProperties creates an empty Bundle on
 * demand when null was passed, so the returned Bundle is never null.
 */
package com.melvizo.common.mixpanel;

import android.os.Bundle;

import com.melvizo.common.vo.base.BaseVO;

public class MixpanelPropertyVO extends BaseVO{
	
	private BaseMixpanelProxy.EventName propertyName;
	private Bundle properties = null;
	
	public MixpanelPropertyVO(BaseMixpanelProxy.EventName eventName , Bundle properties){
		this.properties = properties;		
		this.propertyName = eventName;		
	}
	
	public MixpanelPropertyVO(BaseMixpanelProxy.EventName eventName){
		this(eventName, new Bundle());
	}

	public BaseMixpanelProxy.EventName getPropertyName() {
		return propertyName;
	}

	public Bundle getProperties() {
		if(properties == null){
			properties = new Bundle();
		}
		return properties;
	}
	
	
}
