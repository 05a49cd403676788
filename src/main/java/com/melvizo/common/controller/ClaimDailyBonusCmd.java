/*
 * Claims a daily bonus whose amount comes in the notification body. It clears the pending bonus on
 * the auth server proxy and sends a cash_update carrying the amount. It then records the same
 * amount on the Mixpanel end-session data.
 */
package com.melvizo.common.controller;

import com.melvizo.common.abc.ProxyNames;
import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.mixpanel.BaseMixpanelProxy;
import com.melvizo.common.model.AuthServerProxy;
import com.melvizo.common.vo.CashVO;

import org.puremvc.java.multicore.interfaces.INotification;

public class ClaimDailyBonusCmd extends CommonBaseSimpleCommand
{
	private static final String TAG = "ClaimDailyBonusCmd";
	private static final String CMD = "claim_daily_bonus";
	
	@Override  
    public void execute( INotification notification ) 
	{
		super.execute(notification);
		
		AuthServerProxy authServerProxy = (AuthServerProxy) getFacade().retrieveProxy(ProxyNames.AUTH_SERVER_PROXY);
		
		// The body must be a Long; a null body throws NullPointerException on unboxing, and an
		// Integer throws ClassCastException.
		long bonusAmount  = (Long) notification.getBody();
		
		// Cleared before the cash update is sent, so observers of cash_update already see no
		// pending bonus.
		authServerProxy.clearDailyBonus();
		CashVO bonusCash = new CashVO(bonusAmount, CashVO.eCashUpdateType.UPDATE_AMOUNT);
		sendNotification("cash_update", bonusCash);
		
		BaseMixpanelProxy mixpanelProxy = (BaseMixpanelProxy)getFacade().retrieveProxy(ProxyNames.MIXPANEL_PROXY);
		// Stores the claimed amount for the End_Session event, which DestroyingApplcationCmd
		// tracks when the app is destroyed.
		mixpanelProxy.getMixpanelGlobalDataVO().getEndSessionVO().setDailyBonusCollected(bonusAmount);
	}
}
