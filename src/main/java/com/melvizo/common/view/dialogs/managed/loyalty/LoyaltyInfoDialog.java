/*
 * Shows the user's loyalty progress: a progress bar and a "current / target" points label, the
 * level name in its colour, and the cards for the current and next level. The parent constructor
 * has already highlighted the level bar. The two private lookups turn the numeric level into a
 * card drawable and into a name-and-colour pair.
 */
package com.melvizo.common.view.dialogs.managed.loyalty;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.widgets.CommonTextView;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.vo.billing.BillingLoyaltyVO;

/**
 * Displays a dialog showing the Loyalty info<br/>
 * <br/>
 * 
 * Layout:<br/>
 * <p>
 * - Progress towards the next level, current and next level cards<br/>
 * <p>
 * 
 */
public class LoyaltyInfoDialog extends BaseLoyaltyDialog {

	public LoyaltyInfoDialog(Context context, OnDialogResultListener dialogResultListener, BillingLoyaltyVO billingLoyaltyVO) {
		super(context, dialogResultListener, "loyalty_info_dialog_layout", billingLoyaltyVO);

		int currentLevel = billingLoyaltyVO.getLevel();
		long currentPoints = billingLoyaltyVO.getPoints();
		// The points needed at the next level are the current points plus the remaining points.
		// For example, 300 + 200 = 500.
		long pointsNextLevel = currentPoints + billingLoyaltyVO.getPointsToNextLevel();
		ProgressBar progressBar = (ProgressBar) findViewById("progressBar");
		CommonTextView levelStatusTextView = (CommonTextView) findViewById("levelStatusTextView");
		CommonTextView pointsStatusTextView = (CommonTextView) findViewById("loyaltyInfoPointsStatusTextView");
		ImageView imageViewCurrentLevel = (ImageView) findViewById("loyalty_current_level");
		ImageView imageViewNextLevel = (ImageView) findViewById("loyalty_next_level");

		// The float cast avoids long division, which would give 0 for any total below the target.
		// For example, 300/500 = 0.6, times 100 gives 60. If both values are 0, the result is NaN,
		// which the int cast turns into 0.
		progressBar.setProgress((int) (100 * (currentPoints / (float) pointsNextLevel)));
		pointsStatusTextView.setText(Formatter.formatNumber(currentPoints) + " / " + Formatter.formatNumber(pointsNextLevel));
		LevelVO level = getLevelVO(context, currentLevel);
		levelStatusTextView.setText(level.getName());
		levelStatusTextView.setTextColor(level.getColor());
		imageViewCurrentLevel.setBackgroundResource(getBackgroundLevel(context, currentLevel));
		// At level 6 this asks for level 7, which falls to the default branch and so shows the
		// diamond card again.
		imageViewNextLevel.setBackgroundResource(getBackgroundLevel(context, currentLevel + 1));
	}

	/**
	 * Maps levels 1 to 6 to their card drawables. Any other value, including 0 or a negative
	 * number, resolves to the diamond card.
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
	 * Pairs a resolved colour value with a display name for one level. Both are set only by the
	 * constructor.
	 */
	private class LevelVO {

		private int		color;
		private String	name;

		private LevelVO(int color, String name) {
			this.color = color;
			this.name = name;
		}

		public int getColor() {
			return color;
		}

		public String getName() {
			return name;
		}

	}

	private LevelVO getLevelVO(Context context, int currentLevel) {
		// "Bronze" is the starting name, so level 1 and the default branch share it without
		// assigning it again.
		String name = "Bronze";
		int color;
		switch (currentLevel) {
		case 1:
			color = ResourceUtil.getColor(context, "bronze_status");
			break;
		case 2:
			color = ResourceUtil.getColor(context, "silver_status");
			name = "Silver";
			break;
		case 3:
			color = ResourceUtil.getColor(context, "gold_status");
			name = "Gold";
			break;
		case 4:
			color = ResourceUtil.getColor(context, "platinum_status");
			name = "Platinum";
			break;
		case 5:
			color = ResourceUtil.getColor(context, "emerald_status");
			name = "Emerald";
			break;
		case 6:
			color = ResourceUtil.getColor(context, "diamond_status");
			name = "Diamond";
			break;
		// Any level outside 1 to 6 is shown with the bronze colour and the name "Bronze".
		default:
			color = ResourceUtil.getColor(context, "bronze_status");

			break;
		}
		return new LevelVO(color, name);
	}

	@Override
	public String getDialogName() {
		return "Loyalty INFO Dialog";
	}
}
