/*
 * Wraps the InAppBillingStore calls with listener callbacks. Setup, inventory and consume post
 * their store work to a main-thread handler and report from there. launchPurchaseFlow checks the
 * buy answer at once and keeps the request code and listener, which handleActivityResult matches,
 * clears and answers through. A completed store result is parsed into a Purchase and sent with its
 * signature and the user's credentials to Security.verifyPurchaseAsync, whose answer picks the
 * result code. startAsync and endAsync set and clear the shared in-progress flag, and disposed
 * silences the listeners of posted work.
 */
package com.melvizo.common.utils.billing.google;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.InAppBillingStore;
import com.melvizo.common.utils.development.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * In-app billing through the store's billing service. Operations are asynchronous: each reports to
 * its listener on the main thread, and only one runs at a time ({@link #isAsyncInProgress()}). A
 * purchase comes back through {@link #handleActivityResult(int, int, Intent)} and counts only
 * once the game server has verified it with the user's credentials.
 */
public class IabHelper {

	private static final String TAG = "IabHelper";

	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	/**
	 * Codes the helper itself reports in an IabResult when it finds the failure, in place of a
	 * store response code.
	 */
	public static final int IABHELPER_VERIFICATION_FAILED = -1003;
	public static final int IABHELPER_BAD_RESPONSE = -1002;
	public static final int IABHELPER_USER_CANCELLED = -1005;

	public static final String ITEM_TYPE_INAPP = "inapp";

	public static final String RESPONSE_CODE = "RESPONSE_CODE";
	public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
	public static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public interface OnConsumeMultiFinishedListener {
		void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results);
	}

	private final String packageName;
	private final String userCid;
	private final String userNewCid;
	private final String userCsig;
	private final String userNewCsig;
	private final String verifyPurchasePrefix;
	/**
	 * Bound to the main looper, so posted work and its listener calls run on the main thread
	 * whichever thread starts them.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	private boolean debugLogging = false;
	private boolean disposed = false;
	private boolean asyncInProgress = false;

	/**
	 * The pending purchase: purchaseListener is non-null only from an accepted buy request until
	 * its matching result or dispose.
	 */
	private int purchaseRequestCode;
	private OnIabPurchaseFinishedListener purchaseListener;

	/**
	 * @param cid, newCid, csig, newCsig the user's credentials, which the verification request sends
	 * @param verifyPurchasePrefix the verification endpoint (meta-data "verifyPurchaseUrl")
	 */
	public IabHelper(Activity activity, String cid, String newCid, String csig, String newCsig, String verifyPurchasePrefix) {
		this.packageName = activity.getPackageName();
		this.userCid = cid;
		this.userNewCid = newCid;
		this.userCsig = csig;
		this.userNewCsig = newCsig;
		this.verifyPurchasePrefix = verifyPurchasePrefix;
	}

	public void enableDebugLogging(boolean enable) {
		debugLogging = enable;
	}

	private void log(String message) {
		if (debugLogging) {
			Logging.d(TAG, message);
		}
	}

	public boolean isAsyncInProgress() {
		return asyncInProgress;
	}

	private void startAsync(String operation) {
		log("Starting async operation: " + operation);
		asyncInProgress = true;
	}

	private void endAsync() {
		asyncInProgress = false;
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// disposed is read when the posted work runs, so a dispose between post and run
				// gives no callback.
				if (disposed) {
					return;
				}
				int response = InAppBillingStore.isBillingSupported(packageName);
				listener.onIabSetupFinished(new IabResult(response,
						response == BILLING_RESPONSE_RESULT_OK ? "Setup successful." : "Billing unavailable."));
			}
		});
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		startAsync("refresh inventory");
		handler.post(new Runnable() {
			@Override
			public void run() {
				Inventory inventory = new Inventory();
				IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
				try {
					for (String[] owned : InAppBillingStore.getPurchases(packageName)) {
						// The first string of each owned entry is the purchase data; a failure on
						// any entry turns the result into IABHELPER_BAD_RESPONSE, but the
						// purchases added before it stay in the inventory.
						inventory.addPurchase(new Purchase(ITEM_TYPE_INAPP, owned[0]));
					}
				} catch (Exception e) {
					result = new IabResult(IABHELPER_BAD_RESPONSE, "Bad purchase data from the store.");
				}
				// The flag is cleared before the disposed check, so it is cleared even when the
				// listener is skipped.
				endAsync();
				if (!disposed) {
					listener.onQueryInventoryFinished(result, inventory);
				}
			}
		});
	}

	/**
	 * Asks the store to sell sku; the store's answer comes back through handleActivityResult with
	 * requestCode. extraData is the developer payload the purchase carries back.
	 */
	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
		startAsync("launchPurchaseFlow");
		int response = InAppBillingStore.getBuyIntent(packageName, sku, extraData);
		// A refused buy request clears the flag and calls the listener at once, on the caller's
		// thread, with a null purchase.
		if (response != BILLING_RESPONSE_RESULT_OK) {
			log("Unable to buy item, response: " + response);
			endAsync();
			listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
			return;
		}
		purchaseRequestCode = requestCode;
		purchaseListener = listener;
	}

	/**
	 * Handles the result of the store's purchase screen. Returns false when requestCode is not the
	 * one of the running purchase.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// With no pending listener every result is ignored, so an activity result arriving twice
		// is handled only once.
		if (requestCode != purchaseRequestCode || purchaseListener == null) {
			return false;
		}
		final OnIabPurchaseFinishedListener listener = purchaseListener;
		// Cleared before any reporting, so the listener below is the only one told about this
		// purchase.
		purchaseListener = null;
		endAsync();

		// A result without data counts as a bad response; data without a RESPONSE_CODE extra
		// counts as OK.
		int response = data == null ? IABHELPER_BAD_RESPONSE : data.getIntExtra(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
		if (resultCode != Activity.RESULT_OK || response != BILLING_RESPONSE_RESULT_OK) {
			// A cancelled screen reports IABHELPER_USER_CANCELLED; a nonzero store response under
			// RESULT_OK is passed on as it is.
			int code = resultCode == Activity.RESULT_CANCELED ? IABHELPER_USER_CANCELLED : response;
			listener.onIabPurchaseFinished(new IabResult(code, "Purchase not completed."), null);
			return true;
		}

		String purchaseData = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
		String signature = data.getStringExtra(RESPONSE_INAPP_SIGNATURE);
		final Purchase purchase;
		try {
			purchase = new Purchase(ITEM_TYPE_INAPP, purchaseData);
		} catch (Exception e) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
			return true;
		}

		// The listener gets the parsed purchase in both answers, with BILLING_RESPONSE_RESULT_OK
		// when the server verifies it and IABHELPER_VERIFICATION_FAILED otherwise.
		Security.verifyPurchaseAsync(verifyPurchasePrefix, userCid, userNewCid, userCsig, userNewCsig, purchaseData,
				signature, packageName, new IVerifyPurchaseListener() {
					@Override
					public void purchaseVerified() {
						listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
					}

					@Override
					public void purchaseFailed() {
						listener.onIabPurchaseFinished(new IabResult(IABHELPER_VERIFICATION_FAILED,
								"Signature verification failed for sku " + purchase.getSku()), purchase);
					}
				});
		// True means the result was taken; the purchase outcome reaches the listener later,
		// through the verification answer.
		return true;
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		startAsync("consume");
		handler.post(new Runnable() {
			@Override
			public void run() {
				IabResult result = consume(purchase);
				endAsync();
				if (listener != null && !disposed) {
					listener.onConsumeFinished(purchase, result);
				}
			}
		});
	}

	public void consumeAsync(final List<Purchase> purchases, final OnConsumeMultiFinishedListener listener) {
		startAsync("consume");
		handler.post(new Runnable() {
			@Override
			public void run() {
				List<IabResult> results = new ArrayList<IabResult>();
				// Purchases are consumed in list order and results keep that order; a failed
				// consume does not stop the rest.
				for (Purchase purchase : purchases) {
					results.add(consume(purchase));
				}
				endAsync();
				if (listener != null && !disposed) {
					listener.onConsumeMultiFinished(purchases, results);
				}
			}
		});
	}

	private IabResult consume(Purchase purchase) {
		// The store consumes by the purchase token; a response of 0 is success.
		int response = InAppBillingStore.consumePurchase(packageName, purchase.getToken());
		return new IabResult(response, response == BILLING_RESPONSE_RESULT_OK ? "Successful consume of sku " + purchase.getSku()
				: "Error consuming sku " + purchase.getSku());
	}

	/**
	 * Stops the helper: no listener is called afterwards.
	 */
	public void dispose() {
		log("Disposing.");
		// Posted inventory and consume work still runs and clears the in-progress flag, but skips
		// its listener.
		disposed = true;
		purchaseListener = null;
	}
}
