/*
 * The dialog's lifetime is held in billingDialog: a launch creates and shows it, asks the billing
 * proxy to connect, and the store answers then arrive as notifications.
 * "billing_request_data_ready" saves the data and requests its images, and either image outcome
 * fills the dialog and logs the opening to analytics. Every answer except the information toast is
 * dropped while no dialog is open. isPromotion is shared state between the launch and the later
 * image request and analytics step, so it always describes the dialog currently open.
 */
package com.melvizo.common.view.mediators;

import android.app.Activity;
import android.widget.Toast;

import com.melvizo.common.mixpanel.BaseMixpanelProxy;
import com.melvizo.common.mixpanel.MixpanelBillingProxy;
import com.melvizo.common.model.billing.BillingBaseProxy;
import com.melvizo.common.view.dialogs.unmanaged.IDismissDialogListener;
import com.melvizo.common.view.dialogs.unmanaged.billing.BillingDialog;
import com.melvizo.common.view.mediators.base.CommonBaseNativeMediator;
import com.melvizo.common.vo.DialogVO;
import com.melvizo.common.vo.billing.BillingVO;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Opens the buy-coins dialog ("launch_billing_dialog" with the AnalyticsVO of its source, or
 * "launch_billing_dialog_promotion" for the special offer), fills it once the store data and its
 * image are there, and buys the package tapped. The store's answers are shown as toasts; a
 * successful purchase closes the dialog.
 */
public class BillingDialogMediator extends CommonBaseNativeMediator
{
	private static final String MED = "billing_dialog_mediator";

	/**
	 * Non-null only while a dialog is open, and cleared by dismissListener. This is what lets the
	 * next launch through and makes store answers that arrive after closing fall through the null
	 * check below.
	 */
	private BillingDialog billingDialog;
	/**
	 * Set at each launch and read later, when images are requested and when the analytics event is
	 * picked.
	 */
	private boolean isPromotion;

	private IDismissDialogListener dismissListener = new IDismissDialogListener()
	{
		@Override
		public void dismissed()
		{
			billingDialog = null;
		}
	};

	/**
	 * Reports the dialog's actions. A buy goes straight to the proxy, and the loyalty actions open
	 * managed dialogs built from the saved billing data's loyalty part.
	 */
	private BillingDialog.IBillingDialogListener dialogListener = new BillingDialog.IBillingDialogListener()
	{
		@Override
		public void onBuy(String marketId)
		{
			getBillingProxy().launchPurchase(marketId);
		}

		@Override
		public void onLoyaltyStatus()
		{
			sendNotification("managed_dialog_loyalty_status", new DialogVO(getBillingProxy().getBillingData().getBillingLoyaltyVO()));
		}

		@Override
		public void onLoyaltyInfo()
		{
			sendNotification("managed_dialog_loyalty_info", new DialogVO(getBillingProxy().getBillingData().getBillingLoyaltyVO()));
		}
	};

	public BillingDialogMediator(String mediatorName, Activity activity)
	{
		super(mediatorName, activity);
	}

	private BillingBaseProxy getBillingProxy()
	{
		return (BillingBaseProxy) getFacade().retrieveProxy("billing_proxy");
	}

	@Override
	public String[] listNotificationInterests()
	{
		return new String[] { "launch_billing_dialog", "launch_billing_dialog_promotion", "billing_request_data_ready",
				"billing_request_data_failed", "billing_image_ready", "billing_image_failed", "billing_information_notification",
				"billing_succeed" };
	}

	@Override
	public void handleNativeNotification(INotification notification)
	{
		String name = notification.getName();
		// Handled before the dialog check, so store messages are toasted even when no dialog is
		// open.
		if ("billing_information_notification".equals(name))
		{
			Toast.makeText(parentActivity(), (String) notification.getBody(), Toast.LENGTH_LONG).show();
			return;
		}
		if (name.startsWith("launch_billing_dialog"))
		{
			// One dialog at a time: a launch while it is open is dropped.
			if (billingDialog == null)
			{
				launch("launch_billing_dialog_promotion".equals(name), notification.getBody());
			}
			return;
		}
		if (billingDialog == null)
		{
			return;
		}
		BillingBaseProxy billingProxy = getBillingProxy();
		switch (name)
		{
			case "billing_request_data_ready":
				billingProxy.saveBillingData((BillingVO) notification.getBody());
				// The data is saved first so that getBillingData returns it again at the image
				// step, where the dialog is filled.
				billingProxy.requestBillingImages(billingProxy.getBillingData(), isPromotion);
				break;
			case "billing_request_data_failed":
				billingDialog.setDataFailed();
				break;
			// Both image outcomes fill the dialog the same way, so the packages are shown whether
			// or not the image loaded.
			case "billing_image_ready":
			case "billing_image_failed":
				billingDialog.setDataReady(billingProxy.getBillingData(), billingProxy.generateBillingDataFromSpecialOffer(),
						billingProxy.specialOfferTimeLeft(), billingProxy.getSavedImage().getImage());
				((MixpanelBillingProxy) getFacade().retrieveProxy("mixpanel_billing_proxy")).sendBillingLaunchedDataToMixpanel(
						isPromotion ? BaseMixpanelProxy.EventName.Offer_Popup_Launched : BaseMixpanelProxy.EventName.Purchase_Dialog_Opened);
				break;
			case "billing_succeed":
				billingDialog.dismiss();
				break;
		}
	}

	/**
	 * source is the AnalyticsVO naming where the dialog was asked for; the promotion has none.
	 */
	private void launch(boolean promotion, Object source)
	{
		isPromotion = promotion;
		billingDialog = new BillingDialog(parentActivity(), dismissListener, dialogListener);
		billingDialog.show();
		// A null body skips the funnel analytics event.
		if (source != null)
		{
			sendNotification("funnel_analytics", source, "ga_billing_dialog_launch");
		}
		// Starts the store flow whose answers come back as the notifications handled above.
		getBillingProxy().requestAppBillingPackagesConnect();
	}

	@Override
	public void onNativeRemove()
	{
		if (billingDialog != null)
		{
			billingDialog.dismiss();
		}
	}
}
