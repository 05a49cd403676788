package com.melvizo.common.utils.billing.google;

import android.os.Handler;
import android.os.Looper;

import com.melvizo.common.utils.connection.HttpConnectionManager;
import com.melvizo.common.utils.development.Logging;

/**
 * Purchase verification is delegated to the server through HttpConnectionManager. Listener
 * callbacks are posted to the main thread.
 */
public class Security {
	private static final int RETRIES = 5;

	// tag for debugging
	private static final String TAG = "Security";

	
	/**
	 * Bloking purchase verify.
	 * 
	 * @param verifyPurchasePrefix
	 * @param userCid
	 * @param userNewCid
	 * @param userCsig
	 * @param userNewCsig
	 * @param signedData
	 * @param signature
	 * @param google_package_info
	 * @return
	 */
	public static boolean verifyPurchase(
			String verifyPurchasePrefix,
			String userCid,
			String userNewCid,
			String userCsig,
			String userNewCsig,
			String signedData, 
			String signature, 
			String google_package_info) {
		// Check arguments
		if (signedData == null) {
			// A null signedData is refused without contacting the server. The other arguments are
			// passed on unchecked.
			Logging.d(TAG, "data is null");
			return false;
		}

		// Request server
		boolean result = HttpConnectionManager.requestGooglePurchaseVerification(
				verifyPurchasePrefix,
				userCid,
				userNewCid,
				userCsig,
				userNewCsig,
				signedData, 
				signature, 
				google_package_info);

		// Return result
		return result;
	}

	/**
	 * Non-Bloking purchase verify.
	 * 
	 * @param verifyPurchasePrefix
	 * @param userCid
	 * @param userNewCid
	 * @param userCsig
	 * @param userNewCsig
	 * @param signedData
	 * @param signature
	 * @param packageName
	 * @param iVerifyPurchaseListener
	 */
	public static void verifyPurchaseAsync(
			String verifyPurchasePrefix,
			String userCid,
			String userNewCid,
			String userCsig,
			String userNewCsig,
			String signedData, 
			String signature,
			String packageName, 
			IVerifyPurchaseListener iVerifyPurchaseListener) {
		// Four retries means up to five requests in all: the first attempt plus four repeats.
		verifyPurchaseAsync(
				verifyPurchasePrefix,
				userCid,
				userNewCid,
				userCsig,
				userNewCsig,
				signedData, 
				signature,
				packageName, 
				iVerifyPurchaseListener, 
				4);
	}

	/**
	 * 
	 * @param verifyPurchasePrefix
	 * @param userCid
	 * @param userNewCid
	 * @param userCsig
	 * @param userNewCsig
	 * @param signedData
	 * @param signature
	 * @param packageName
	 * @param iVerifyPurchaseListener
	 * @param retries
	 */
	private static void verifyPurchaseAsync(
			final String verifyPurchasePrefix,
			final String userCid,
			final String userNewCid,
			final String userCsig,
			final String userNewCsig,
			final String signedData,
			final String signature,
			final String packageName,
			final IVerifyPurchaseListener iVerifyPurchaseListener,
			final int retries) 
	{
		Logging.d(TAG, "Requesting verify from server");
		// Each attempt, including each retry, registers a new listener that captures its own
		// retries value.
		HttpConnectionManager.requestGooglePurchaseVerification(
				verifyPurchasePrefix,
				userCid,
				userNewCid,
				userCsig,
				userNewCsig, 
				signedData, 
				signature, 
				packageName, 
				new HttpConnectionManager.IConnectionListener() {
					@Override
					public void onTimeout(String currentUrl) {
						// A timeout takes the same path as any other failure, so it uses up one
						// retry.
						onDataFailed(currentUrl);
					}
					@Override
					public void onDataReady(final Object dataObject) 
					{
						//Using UIThread to run it
						Handler handler = new Handler(Looper.getMainLooper());
						// Listener callbacks are posted to the main looper, so purchaseVerified
						// runs on the main thread whichever thread delivered the data.
						handler.post(new Runnable() 
						{
							@Override
							public void run() 
							{
								// dataObject must be a non-null Boolean. Any other type fails the
								// cast, and null fails on unboxing.
								if ((Boolean) dataObject) {
									if (iVerifyPurchaseListener != null) {
										iVerifyPurchaseListener.purchaseVerified();
									}
								} else {
									// A negative answer from the server is handled like a failed
									// request and retried. This call runs on the main thread.
									onDataFailed("Verification failed");
								}
							}
						});
					}
					@Override
					public void onDataFailed(String err) 
					{
						Logging.d(TAG, "Verify failed. Retries left - " + retries + ";err message " + err);

						// Retries count down to zero; only then does the listener get
						// purchaseFailed. A null listener is allowed and simply gets no callback.
						if (retries > 0) {
							verifyPurchaseAsync(
									verifyPurchasePrefix,
									userCid,
									userNewCid,
									userCsig,
									userNewCsig,
									signedData, 
									signature,
									packageName, 
									iVerifyPurchaseListener, 
									retries - 1);
						} else {
							// Using UIThread to run it
							Handler handler = new Handler(Looper.getMainLooper());
							handler.post(new Runnable() 
							{
								@Override
								public void run() 
								{
									if (iVerifyPurchaseListener != null) {
										iVerifyPurchaseListener.purchaseFailed();
									}
								}
							});
						}
					}
				});

		// This line is reached once the request call returns. The outcome arrives only through the
		// listener above.
		Logging.d(TAG, "server verification finished");
	}
}
