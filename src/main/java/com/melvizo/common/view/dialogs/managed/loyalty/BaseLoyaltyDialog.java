/*
 * Marks the user's current loyalty level on a level bar that is shared by the loyalty dialog
 * layouts. The constructor inflates the given layout through ManagedDialog, then finds the three
 * views for that level by id. It styles them as the current level: it adds a marker background and
 * padding, hides the tint overlay and turns the label white.
 */
package com.melvizo.common.view.dialogs.managed.loyalty;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.widgets.CommonTextView;
import com.melvizo.common.view.dialogs.managed.base.ManagedDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;
import com.melvizo.common.vo.billing.BillingLoyaltyVO;

/**
 * Base dialog for the Loyalty dialogs<br/>
 * <br/>
 * 
 * Layout:<br/>
 * <p>
 * - One bar showing the levels, with the user's level marked<br/>
 * <p>
 * 
 */
public abstract class BaseLoyaltyDialog extends ManagedDialog {

	public BaseLoyaltyDialog(Context context, OnDialogResultListener dialogResultListener, String layoutName, BillingLoyaltyVO billingLoyaltyVO) {
		super(context, dialogResultListener, layoutName);

		int level = billingLoyaltyVO.getLevel();


		// The view ids are built by appending the level number to a fixed prefix. For example,
		// level 3 gives "loyaltyLevelsBarTintLevel3", so each supported level needs matching ids
		// in every layout passed in.
		ImageView tint = (ImageView) findViewById("loyaltyLevelsBarTintLevel" + level);
		CommonTextView barText = (CommonTextView) findViewById("LoyaltyBarTextLevel" + level);
		RelativeLayout container = (RelativeLayout) findViewById("loyaltyLevelsBarLevel" + level);

		container.setBackgroundResource(ResourceUtil.getDrawable(context, "buydialog_current_vip_status_mark"));

		int padding = ResourceUtil.getDimensionPixelSize(context, "DP4");
		// The same DP4 pixel size is used on all four sides, so the marker frames the level
		// evenly.
		container.setPadding(padding, padding, padding, padding);

		tint.setVisibility(View.INVISIBLE);
		// 0xFFFFFFFF is opaque white in ARGB, shown over the marker background now that the tint
		// is hidden.
		barText.setTextColor(0xFFFFFFFF);
	}

}
