/*
 * Reacts to the server's bonus message, a string array whose fields 2, 3 and 4 carry the bonus
 * amount, the new total and a numeric bonus type. The type selects which notification is sent and
 * which end-of-session counter in the analytics session record is updated. A live payment is also
 * reported as an ad conversion, using the label each subclass returns from getAdWordsLabel.
 */
package com.melvizo.common.controller.gameserver.messages.extension;

import android.content.Context;

import com.melvizo.common.controller.gameserver.messages.extension.base.SfsStringExtensionBaseCmd;
import com.melvizo.common.mixpanel.BaseMixpanelProxy;
import com.melvizo.common.mixpanel.MixpanelEndSessionVO;
import com.melvizo.common.model.ActivityContextProxy;
import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.dialogs.managed.LivePaymentData;
import com.melvizo.common.vo.CashVO;
import com.melvizo.common.vo.DialogVO;
import com.melvizo.common.vo.sfs.FrenzyEndsData;
import com.melvizo.common.vo.sfs.HappyHourEnds;
import com.google.ads.conversiontracking.AdWordsConversionReporter;

public abstract class SfsBonusCmd extends SfsStringExtensionBaseCmd {
	private static final String CMD = "sfs_bonus";
	private static final String TAG = SfsBonusCmd.class.getSimpleName();

	public static final String CONVERSION_ID = "954340080";
	protected abstract String getAdWordsLabel ();

	@Override
	public void handleData(String[] data) {
		// Fewer than five fields cannot hold the type at index 4, so such messages are dropped
		// silently.
		if (data.length < 5) {
			return;
		}

		AccountBaseProxy acc = (AccountBaseProxy) getFacade().retrieveProxy("account_proxy");
		// Non-numeric fields make parseLong or parseInt throw NumberFormatException, which is not
		// caught here.
		long bonusAmount = Long.parseLong(data[2]);
		long amountTotal = Long.parseLong(data[3]);
		int bonusType = Integer.parseInt(data[4]);
		String bonusName = "";
		MixpanelEndSessionVO sessionVO = ((BaseMixpanelProxy) getFacade().retrieveProxy("mixpanel_proxy")).getMixpanelGlobalDataVO().getEndSessionVO();
		// Types 1 and 6 add the new total to the session sums, while type 2 adds the bonus amount
		// itself and counts one purchase. Types not listed only reach the log line, with an empty
		// name.
		switch (bonusType) {
		case 1:
			bonusName = "happy hour";
			sendNotification("happy_hour_ends", new HappyHourEnds(bonusAmount, amountTotal, acc.isSocial()));
			sessionVO.updateHappyHourCollectedSum(amountTotal);
			break;
		case 2:
			bonusName = "live payment";
			adWordsReport(bonusAmount);
			sendNotification("managed_dialog_live_payment", new DialogVO(new LivePaymentData(bonusAmount, amountTotal)));
			sessionVO.updateSessionPurchaseCoinsSum(bonusAmount);
			sessionVO.updateSessionPurchaseCount();
			break;
		case 3:
			bonusName = "gift claimed";
			sendNotification("cash_update", new CashVO(bonusAmount,amountTotal, CashVO.eCashUpdateType.UPDATE_AMOUNT_TOTAL));
			break;
		case 6:
			bonusName = "frenzy";
			sendNotification("frenzy_ends", new FrenzyEndsData(bonusAmount, amountTotal, acc.isSocial()));
			sendNotification("tracking_events", null, "fb_frenzy_complited");
			sessionVO.updateFrenzyBonusCollectedSum(amountTotal);
			break;
		default:
			break;
		}
		Logging.d(TAG, bonusName + ": " + bonusAmount + "\ntotal amount: " + amountTotal);
	}

	/**
	 * Resolves the application context through the activity context proxy and sends the bonus
	 * amount as the conversion value, e.g. 2500 is sent as the string "2500".
	 */
	private void adWordsReport(long bonusAmount) {
		Context context = ((ActivityContextProxy)getFacade().retrieveProxy("activity_context_proxy")).getActivityContext().getActivity().getApplicationContext();

		AdWordsConversionReporter.reportWithConversionId(context, "954340080", getAdWordsLabel(), String.valueOf(bonusAmount), true);
	}
}
