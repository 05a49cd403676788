package com.melvizo.common.utils.billing.google;

/**
 * The server's answer to a purchase verification.
 */
public interface IVerifyPurchaseListener {

	void purchaseVerified();

	void purchaseFailed();
}
