/*
 * Runs in-app purchases through an IabHelper. createBillingService builds the helper and starts
 * its asynchronous setup; on success that setup sets isBillingAvailable and queries the inventory
 * so that any purchases already owned are consumed. launchPurchase starts a purchase flow only
 * while billing is available and no other helper operation is running, and it passes
 * mPurchaseFinishedListener to receive the outcome. onActivityResult forwards the flow's activity
 * result to the helper. That listener posts user messages and analytics notifications and then
 * consumes the item. stopBillingService disposes the helper and clears availability, so
 * createBillingService must run again before purchases work.
 */
package com.melvizo.common.model.billing;

import android.app.Activity;
import android.content.Intent;

import com.melvizo.common.mixpanel.BaseMixpanelProxy;
import com.melvizo.common.mixpanel.MixpanelBillingProxy;
import com.melvizo.common.utils.billing.google.IabHelper;
import com.melvizo.common.utils.billing.google.IabResult;
import com.melvizo.common.utils.billing.google.Inventory;
import com.melvizo.common.utils.billing.google.Purchase;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.AnalyticsVO;

public class GooglePlayProxy extends BillingBaseProxy {

    private static final String TAG = "GooglePlayProxy";

    // (arbitrary) request code for the purchase flow
    private static final int RC_REQUEST = 10001;

    // The helper object
    private IabHelper mHelper;

    /**
     * Set true only in the setup callback after a successful result, and set false on setup
     * failure, on a null helper or in stopBillingService; launchPurchase refuses to start while it
     * is false.
     */
    private boolean isBillingAvailable = false;

    public GooglePlayProxy(String name, Activity activity) {
        super(name, activity);
    }

    /**
     * Handles the inventory query started after setup. A failure posts a reconnect message
     * followed by billing_failed. A success consumes every purchase the inventory reports.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Logging.d(TAG, "Query inventory finished.");

            // Is it a failure?
            if (result.isFailure()) {
                Logging.d(TAG, "Failed to query inventory: " + result);
                String msg = "Billing connection error.\nPlease reconnect.";
                sendNotification("billing_information_notification", msg);

                sendNotification("billing_failed");
                return;
            }

            // Have we been disposed of in the meantime, or is another operation running? If so, skip.
            if (mHelper != null && !mHelper.isAsyncInProgress()) {
                Logging.d(TAG, "Query inventory was successful.");

                Logging.d(TAG, "Consuming purchases.");
                // The null listener means the outcome of this batch consumption is never reported
                // back to this class.
                mHelper.consumeAsync(inventory.getAllPurchases(), null);
            }
        }
    };

    /**
     * Receives the result of a flow started by launchPurchase; a successful purchase goes through
     * verification, notifications and analytics, and then consumption.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Logging.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            if (result.isFailure()) {
                Logging.d(TAG, "Error purchasing: " + result);
                // A verification failure is shown as a connection problem; every other failure is
                // shown to the user as a cancellation.
                String msg = result.isVerifyFailed() ? "Billing connection error.\nPlease reconnect." :
                        "Purchase canelled!\nNo money was removed from your account.";
                sendNotification("billing_information_notification", msg);

                sendNotification("billing_failed");
                return;
            }

            // A false result ends the flow here: no notification is sent and the purchase is not
            // consumed.
            if (!verifyDeveloperPayload(purchase)) {
                Logging.d(TAG, "Error purchasing. Authenticity verification failed.");
                return;
            }

            Logging.d(TAG, "Purchase successful.");
            String msg = "Purchase successful!\nYou will receive your reward soon!";
            sendNotification("billing_information_notification", msg);
            sendNotification("billing_succeed");
            try {
                // The developer payload is the purchaseVO.toString() string that launchPurchase
                // passed to the flow, so this constructor reads the package id, coins and cost
                // back from that string.
                PurchaseVO purchaseVO = new PurchaseVO(purchase.getDeveloperPayload());
                sendNotification("funnel_analytics",
                        new AnalyticsVO.Builder()
                                .set("package_coins", purchaseVO.getCoins())
                                .set("package_cost", purchaseVO.getCost())
                                .build(),
                        "ga_billing_dialog_purchase_success");

                sendNotification("tracking_events",
                        new AnalyticsVO.Builder()
                                .set("package_id", purchaseVO.getId())
                                .set("package_coins", purchaseVO.getCoins())
                                .set("package_cost", purchaseVO.getCost())
                                .build(),
                        "fb_purchase");

                // Any exception in this block, such as a failed payload parse, a missing proxy or
                // a failed cast, is reported through ErrorUtils. The exception does not stop the
                // consumption step below.
                BaseMixpanelProxy mixpanelApi = (BaseMixpanelProxy) getFacade().retrieveProxy("mixpanel_proxy");
                mixpanelApi.getMixpanelGlobalDataVO().getEndSessionVO().updatePurchaseSum(purchaseVO.getCost());

                MixpanelBillingProxy mixpanelBillingProxy = (MixpanelBillingProxy) getFacade().retrieveProxy("mixpanel_billing_proxy");
                mixpanelBillingProxy.sendPurchaseDataToMixpanel(purchase.getSku(), MixpanelBillingProxy.ePurchaseState.PURCHASE_SUCCESSFULL);
            } catch (Exception e) {
                ErrorUtils.exception(e);
            }

            // Consumption happens only when the helper still exists and is idle; otherwise the
            // purchase stays owned and is consumed by the inventory query on the next setup.
            if (mHelper != null && !mHelper.isAsyncInProgress()) {
                Logging.d(TAG, "Consuming " + purchase.getSku() + purchase.getItemType());
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            }
        }
    };

    // Called when consumption is complete
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        // Only logs the outcome; neither success nor failure triggers any further action in this
        // class.
        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Logging.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result.toString());

            if (result.isSuccess()) {
                Logging.d(TAG, "Consumption successful. Provisioning.");
            }
            else {
                Logging.d(TAG, "Error while consuming: " + result);
            }

            Logging.d(TAG, "End consumption flow.");
        }
    };

    @Override
    public void launchPurchase(String sku) {
        // All three conditions must hold. A setup still pending, a stopped service or any running
        // helper operation all lead to the "not available" message and billing_failed.
        if(isBillingAvailable && mHelper != null && !mHelper.isAsyncInProgress()) {
            // getPurchase comes from the base class, and the toString() of its result becomes the
            // developer payload that mPurchaseFinishedListener parses again.
            PurchaseVO purchaseVO = getPurchase(sku);
            // launch new purchase
            mHelper.launchPurchaseFlow(getActivity(),sku , RC_REQUEST,
                    mPurchaseFinishedListener, purchaseVO.toString());
            // The "hit" analytics event is sent as soon as the flow is launched, before the
            // outcome is known; the success event comes later from mPurchaseFinishedListener.
            sendNotification("funnel_analytics",
                    new AnalyticsVO.Builder()
                            .set("package_coins", purchaseVO.getCoins())
                            .set("package_cost", purchaseVO.getCost())
                            .build(),
                    "ga_billing_dialog_purchase_hit");

            MixpanelBillingProxy mixpanelBillingProxy = (MixpanelBillingProxy) getFacade().retrieveProxy("mixpanel_billing_proxy");
            mixpanelBillingProxy.sendPurchaseDataToMixpanel(sku, MixpanelBillingProxy.ePurchaseState.PURCHASE_REQUESTED);
        } else {
            String msg = "Billing is not available...";
            sendNotification("billing_information_notification", msg);

            sendNotification("billing_failed");
        }
    }

    /**
     * Verifies the developer payload returned with the purchase.
     * Currently every purchase is accepted.
     *
     * @param p Purchase object
     * @return always true
     */
    private boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();

        // TODO: verify that the developer payload of the purchase is correct.

        return true;
    }

    /**
     * Creates the IAB helper and starts its asynchronous setup.
     * @param applicationContext
     * @param base64EncodedPublicKey
     * @param developerId
     * @param gameId
     */
    private void createIabHelpr(String applicationContext, String base64EncodedPublicKey,
                                String developerId, String gameId){
        Logging.d(TAG, "Creating IAB helper.");
        // The helper receives the activity, the four configuration strings and the verification
        // URL prefix supplied by the base class.
        mHelper = new IabHelper(getActivity(), applicationContext, base64EncodedPublicKey, developerId, gameId, getBillingVerificationPrefixUrl());

        // enable debug logging only when logging is enabled
        boolean enableDebugLogging = Logging.isEnabled();
        mHelper.enableDebugLogging(enableDebugLogging);

        // Start setup. This is asynchronous and the specified listener will be called once setup completes.
        Logging.d(TAG, "Starting setup.");
        // Setup completes later, so isBillingAvailable stays false until this callback runs, and
        // any launchPurchase call made before then reports billing as unavailable.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                Logging.d(TAG, "Setup finished.");

                // mHelper is null here when stopBillingService ran before setup finished, so
                // availability stays off.
                if (mHelper == null) {
                    Logging.d(TAG, "Problem setting up in-app billing: mHelper is null");
                    isBillingAvailable = false;
                    return;
                }

                if (!result.isSuccess()) {
                    Logging.d(TAG, "Problem setting up in-app billing: " + result);
                    isBillingAvailable = false;
                    return;
                }

                isBillingAvailable = true;

                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                Logging.d(TAG, "Setup successful. Querying inventory.");
                // This query leads to mGotInventoryListener, which consumes any purchases left
                // owned from earlier sessions.
                mHelper.queryInventoryAsync(mGotInventoryListener);
            }
        });
    }

    /**
     * Used to cleanly dispose and destroy billing service
     */
    @Override
    public void stopBillingService(){
        Logging.d(TAG, "Stoping billing");
        // Availability is cleared before disposal, so launchPurchase refuses to run from this
        // point on even if dispose throws.
        isBillingAvailable = false;

        Logging.d(TAG, "Destroying helper.");
        if (mHelper != null) {
            try {
                // An exception from dispose is reported, and the helper is still set to null, so
                // the next createBillingService starts from a fresh helper.
                mHelper.dispose();
            } catch (Exception e) {
                ErrorUtils.exception(e);
            }
            mHelper = null;
        }
    }

    @Override
    public void createBillingService(String applicationContext, String base64EncodedPublicKey, String developerId, String gameId) {
        Logging.d(TAG, "Creating billing");
        createIabHelpr(applicationContext,base64EncodedPublicKey,developerId,gameId);

    }

    /**
     * The billing can be loaded asyncronously. So the mHelper might not be yet initialized
     * when this method is called
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Logging.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // We pass on the activity result to the helper for handling
        if(mHelper != null) {
            // A false return means the helper did not handle this result; that case is only
            // logged.
            if(!mHelper.handleActivityResult(requestCode, resultCode, data)) {
                Logging.d(TAG, "onActivityResult not handled by IABUtil.");
            }
            else {
                Logging.d(TAG, "onActivityResult handled by IABUtil.");
            }
        }
        else{
            Logging.d(TAG,"mHelper is null");
        }

    }
}
