/*
 * Builds in-app purchase analytics data and hands it on as mixpanel_track_billing_event
 * notifications carrying a MixpanelPropertyVO. Package, special offer and sale data are read from
 * the proxy registered as billing_proxy. Every Bundle built here ends with the IAP category, the
 * common platform and the stored trigger action. The sale name is not_available when no titled
 * sale is active. BaseMixpanelProxy registers this proxy when it is registered itself.
 */
package com.melvizo.common.mixpanel;

import android.os.Bundle;

import com.melvizo.common.model.base.BaseProxy;
import com.melvizo.common.model.billing.BillingBaseProxy;
import com.melvizo.common.utils.crashreport.MelvizoSafeException;
import com.melvizo.common.vo.billing.BillingPackageVO;
import com.melvizo.common.vo.billing.BillingSaleVO;

import java.util.ArrayList;

public class MixpanelBillingProxy extends BaseProxy {

	/**
	 * Sent as dialog_Trigger_Action on every billing event; keeps its last value until
	 * setTriggerAction changes it.
	 */
	private String triggerAction = "not_available";

	private static final String TAG = MixpanelBillingProxy.class.getSimpleName();
	private static final String PXY = "mixpanel_billing_proxy";

	public MixpanelBillingProxy(String p_name) {
		super(p_name);
	}

	public void sendBillingLaunchedDataToMixpanel(BaseMixpanelProxy.EventName p_eventName) {
		Bundle eventData = createBillingPackagesDataToBundle();
		sendNotification("mixpanel_track_billing_event", new MixpanelPropertyVO(p_eventName, eventData));

	}

	/**
	 * A SKU with no known package is reported, but the event is still sent carrying only the base
	 * data. PURCHASE_SUCCESSFULL maps to Purchase_Successful and any other state to
	 * Purchase_Requested.
	 */
	public void sendPurchaseDataToMixpanel(String p_sku, ePurchaseState p_purchaseState) {
		Bundle eventData = new Bundle();
		BillingBaseProxy billingPxy = (BillingBaseProxy) getFacade().retrieveProxy("billing_proxy");

		BillingPackageVO billingItem = billingPxy.getBillingPackageDataBySKU(p_sku);

		if (billingItem != null) {
			// put name of product that is being bought
			eventData.putString("IAP_Package Name", p_sku);

			eventData.putString("IAP_Sale_Name", getSaleTitle());

			eventData.putString("IAP_Package Amount", billingItem.getCoins());

			eventData.putInt("IAP_Package_Number", billingPxy.getPackageNumberID(p_sku));

			eventData.putString("IAP_Package_Product", "Coins");

		} else {
			MelvizoSafeException.send(
					"Something went wrong with retrieving billingItem package by sku, while sending data to mixpanel.",
					1);
		}

		putBaseDataToBundle(eventData);

		BaseMixpanelProxy.EventName eventName = (p_purchaseState == ePurchaseState.PURCHASE_SUCCESSFULL) ? BaseMixpanelProxy.EventName.Purchase_Successful
				: BaseMixpanelProxy.EventName.Purchase_Requested;

		sendNotification("mixpanel_track_billing_event", new MixpanelPropertyVO(eventName, eventData));

	}

	/**
	 * Creates Bundle with all packages and special offers data
	 * 
	 * and the base event data
	 * */
	private Bundle createBillingPackagesDataToBundle() {
		Bundle returnData = new Bundle();

		BillingBaseProxy billingPxy = (BillingBaseProxy) getFacade().retrieveProxy("billing_proxy");

		// The cast needs getPackages to return an ArrayList, and each key array in
		// MixpanelPropertyNames must be at least as long as the package list, since package i is
		// written under the i-th key of each.
		ArrayList<BillingPackageVO> packages = (ArrayList<BillingPackageVO>) billingPxy.getBillingData().getPackages();

		for (int i = 0; i < packages.size(); i++) {
			BillingPackageVO currentPackage = packages.get(i);
			returnData.putString(MixpanelPropertyNames.IAP_PACKAGES_COSTS[i], currentPackage.getPrice());
			returnData.putString(MixpanelPropertyNames.IAP_PACKAGES_AMOUNT[i], currentPackage.getCoins());
			returnData.putString(MixpanelPropertyNames.IAP_PRODUCTS_TYPE[i], "Coins");
		}

		putSpecialOfferDataToBundle(returnData, billingPxy);

		putBaseDataToBundle(returnData);

		return returnData;
	}

	/**
	 * create special offer package data
	 * 
	 * @param p_bundle
	 *            - where data must be added
	 * @param p_billingPxy
	 *            - proxy needed for billingData retrieving
	 * */
	private void putSpecialOfferDataToBundle(Bundle p_bundle, BillingBaseProxy p_billingPxy) {
		// Without a special offer, the SO cost and amount are sent as not_available.
		BillingPackageVO currentPackage = p_billingPxy.generateBillingDataFromSpecialOffer();
		String price = "not_available";
		String ammount = "not_available";
		if (currentPackage != null) {
			price = currentPackage.getPrice();
			ammount = currentPackage.getCoins();
		}
		p_bundle.putString("IAP_Package_SO_Cost", price);
		p_bundle.putString("IAP_Package_SO_Amount", ammount);
		p_bundle.putString("IAP_Package_SO_Product", "Coins");
		p_bundle.putString("IAP_Sale_Name", getSaleTitle());

	}

	private String getSaleTitle() {
		BillingBaseProxy billingPxy = (BillingBaseProxy) getFacade().retrieveProxy("billing_proxy");
		String title = "not_available";
		BillingSaleVO saleVO = billingPxy.getBillingData().getBillingSaleVO();
		// The title is used only when a sale is active and its title is non-empty; otherwise
		// not_available is returned.
		if (saleVO.isSale() && !saleVO.getTitle().isEmpty()) {
			title = saleVO.getTitle();
		}
		return title;
	}

	private void putBaseDataToBundle(Bundle p_bundle) {
		p_bundle.putString("Event Category", "IAP");
		p_bundle.putString("Event_Platform", "common");
		p_bundle.putString("dialog_Trigger_Action", triggerAction);
	}

	public enum ePurchaseState {
		PURCHASE_SUCCESSFULL, PURCHASE_REQUESTED
	}

	public void setTriggerAction(String p_action) {
		triggerAction = p_action;
	}

}
