/*
 * Subclass that forwards the promo details fetched by the base command to the rest of the app as a
 * set_promo_data_from_url notification.
 */
package com.melvizo.common.controller;

import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.PromoVO;

public class CheckPromoDialogFromUrlCmd extends BaseCheckPromoDialogCmd
{
	private static final String TAG = "CheckPromoDialogFromUrlCmd";
	private static final String CMD = "check_promo_dialog_from_url";
	
	@Override
	protected void promoDataReady(Object obj)
	{
		// The cast assumes the connection manager delivers a PromoVO; any other type throws
		// ClassCastException.
		PromoVO promoVO = (PromoVO) obj;
		Logging.i(TAG, "PromoVo " + promoVO);
		sendNotification("set_promo_data_from_url", promoVO);
	}
}
