package com.melvizo.common.view.dialogs.unmanaged.billing;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.dialogs.base.LoadableDialog;
import com.melvizo.common.view.dialogs.unmanaged.IDismissDialogListener;
import com.melvizo.common.vo.billing.BillingPackageVO;
import com.melvizo.common.vo.billing.BillingVO;

/**
 * The buy-coins dialog. It waits for the store data, then shows the sale or special-offer image,
 * the special offer while it runs and the coin packages, each with its price on a buy button, and
 * the buyer's VIP status. Taps go to the listener.
 */
public class BillingDialog extends LoadableDialog
{
	public interface IBillingDialogListener
	{
		void onBuy(String marketId);

		void onLoyaltyStatus();

		void onLoyaltyInfo();
	}

	private final Context context;
	private IBillingDialogListener listener;

	public BillingDialog(Context context, IDismissDialogListener dismissListener, IBillingDialogListener listener)
	{
		super(context, "ExtendedDialog", "billing_dialog_layout", dismissListener);
		this.context = context;
		this.listener = listener;
	}

	/**
	 * offer is the special offer as a package, null when there is none; offerSecondsLeft its time.
	 */
	public void setDataReady(BillingVO data, BillingPackageVO offer, long offerSecondsLeft, Bitmap image)
	{
		if (image != null)
		{
			ImageView imageView = (ImageView) findViewById("billingDialogImage");
			imageView.setImageBitmap(image);
			imageView.setVisibility(View.VISIBLE);
		}
		if (offer != null)
		{
			addPackage(String.format(ResourceUtil.getString(context, "billing_dialog_special_offer"), Formatter.formatNumber(Long.parseLong(offer.getCoins())),
					Formatter.timeFormat(offerSecondsLeft * 1000L)), offer);
		}
		for (BillingPackageVO billingPackage : data.getPackages())
		{
			addPackage(String.format(ResourceUtil.getString(context, "billing_dialog_coins"), Formatter.formatNumber(Long.parseLong(billingPackage.getCoins()))),
					billingPackage);
		}

		findViewById("billingSaleLoyaltyButton").setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				listener.onLoyaltyStatus();
			}
		});
		TextView vipPoints = (TextView) findViewById("billingButtonSaleInfoVipTextView");
		vipPoints.setText(String.format(ResourceUtil.getString(context, "loyalty_vip_points"), Formatter.formatNumber(data.getBillingLoyaltyVO().getPoints())));
		vipPoints.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				listener.onLoyaltyInfo();
			}
		});
		displayData();
	}

	private void addPackage(String text, final BillingPackageVO billingPackage)
	{
		LinearLayout packages = (LinearLayout) findViewById("billingDialogButtonsLayout");
		View row = LayoutInflater.from(context).inflate(ResourceUtil.getLayout(context, "billing_package_layout"), packages, false);
		((TextView) row.findViewById(ResourceUtil.getId(context, "billingDialogPackageCoinsText"))).setText(text);
		Button buy = (Button) row.findViewById(ResourceUtil.getId(context, "billingBuyButton"));
		buy.setText(billingPackage.getPrice());
		buy.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				listener.onBuy(billingPackage.getMarketID());
			}
		});
		packages.addView(row);
	}

	/**
	 * The store data could not be had: the dialog says so instead of waiting.
	 */
	public void setDataFailed()
	{
		findViewById("billingDataFailedText").setVisibility(View.VISIBLE);
		findViewById("billingSaleLoyaltyButton").setVisibility(View.GONE);
		displayData();
	}

	@Override
	public void recycle()
	{
		listener = null;
		super.recycle();
	}

	@Override
	public String getDialogName()
	{
		return "Billing";
	}
}
