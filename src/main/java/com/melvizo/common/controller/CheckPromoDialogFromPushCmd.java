package com.melvizo.common.controller;

import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.PromoVO;

/**
 * The promo of a tapped push notification (its code is the body), handled as the promo of a
 * deep link.
 */
public class CheckPromoDialogFromPushCmd extends BaseCheckPromoDialogCmd
{
	private static final String TAG = "CheckPromoDialogFromPushCmd";
	private static final String CMD = "check_promo_dialog_from_push";

	@Override
	protected void promoDataReady(Object obj)
	{
		PromoVO promoVO = (PromoVO) obj;
		Logging.i(TAG, "PromoVo " + promoVO);
		sendNotification("set_promo_data_from_url", promoVO);
	}
}
