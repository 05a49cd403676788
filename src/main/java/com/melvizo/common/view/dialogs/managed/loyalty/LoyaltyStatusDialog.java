/*
 * Shows the purchase multiplier for the user's loyalty level, together with that level's card
 * image, on top of the level bar set up by BaseLoyaltyDialog. The level is mapped to a multiplier
 * and then formatted with an integer string resource when the value is whole, or with a float one
 * otherwise. The card drawable comes from the same level-to-card mapping that the info dialog
 * uses.
 */
package com.melvizo.common.view.dialogs.managed.loyalty;

import android.content.Context;
import android.widget.ImageView;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.natives.widgets.CommonTextView;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.vo.billing.BillingLoyaltyVO;

/**
 * Displays a dialog showing the Loyalty status <br/>
 * <br/>
 * 
 * Layout:<br/>
 * <p>
 * 
 * - One text showing the purchases multiplier<br/>
 * - One image showing the loyalty card<br/>
 * <p>
 * 
 */
public class LoyaltyStatusDialog extends BaseLoyaltyDialog {

	private static final String		TAG	= "LoyaltyStatusDialog";

	public LoyaltyStatusDialog(Context context, OnDialogResultListener dialogResultListener, BillingLoyaltyVO billingLoyaltyVO) {
		super(context, dialogResultListener, "loyalty_status_dialog_layout", billingLoyaltyVO);

		int currentLevel = billingLoyaltyVO.getLevel();

		float multiplier = getMultiplier(currentLevel);

		// Logs the raw level read from the value object, for diagnostics.
		Logging.i(TAG, "level " + billingLoyaltyVO.getLevel());

		CommonTextView levelStatusTextView = (CommonTextView) findViewById("LoyaltyStatusAllPurchasesTextView");
		ImageView imageViewCurrentLevel = (ImageView) findViewById("loyaltyCardImage");

		// Math.round returns an int, which is promoted back to float for the comparison. So 2.0
		// equals 2 and takes the integer branch, while 1.5 rounds to 2, does not match, and takes
		// the float branch.
		if (multiplier == Math.round(multiplier)) {
			Logging.i(TAG, "mult1");
			// The int cast keeps the integer resource free of a trailing ".0".
			levelStatusTextView.setText(String.format(ResourceUtil.getString(context, "loyalty_status_all_purchases_int"), (int) multiplier));
		} else {
			Logging.i(TAG, "mult2");
			levelStatusTextView.setText(String.format(ResourceUtil.getString(context, "loyalty_status_all_purchases_float"), multiplier));
		}

		imageViewCurrentLevel.setBackgroundResource(getBackgroundLevel(context, currentLevel));
	}

	/**
	 * Levels 1 to 6 pick their own card, and any other value shows the diamond card.
	 */
	private int getBackgroundLevel(Context context, int currentLevel) {
		int recourse;
		switch (currentLevel) {
		case 1:
			recourse = ResourceUtil.getDrawable(context, "buydialog_mobile_bronze_card");
			break;
		case 2:
			recourse = ResourceUtil.getDrawable(context, "buydialog_mobile_silver_card");
			break;
		case 3:
			recourse = ResourceUtil.getDrawable(context, "buydialog_mobile_gold_card");
			break;
		case 4:
			recourse = ResourceUtil.getDrawable(context, "buydialog_mobile_platinum_card");
			break;
		case 5:
			recourse = ResourceUtil.getDrawable(context, "buydialog_mobile_emerald_card");
			break;
		case 6:
			recourse = ResourceUtil.getDrawable(context, "buydialog_mobile_diamond_card");
			break;
		default:
			recourse = ResourceUtil.getDrawable(context, "buydialog_mobile_diamond_card");
			break;
		}
		return recourse;
	}

	/**
	 * Levels 2 to 6 give 1.5, 2, 2.5, 3 and 4.
	 */
	private float getMultiplier(int currentLevel) {
		 float multiplier;
		switch (currentLevel) {
		case 2:
			multiplier = 1.5f;
			break;
		case 3:
			multiplier = 2;
			break;
		case 4:
			multiplier = 2.5f;
			break;
		case 5:
			multiplier = 3;
			break;
		case 6:
			multiplier = 4;
			break;
		// Level 1 and any value outside 2 to 6 give a multiplier of 1, which then takes the
		// integer format branch.
		default:
			multiplier = 1;
			break;
		}
		return multiplier;
	}

	@Override
	public String getDialogName() {
		return "Loyalty Status Dialog";
	}
}
