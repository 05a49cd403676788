package com.melvizo.common.utils.billing.google;

/**
 * The outcome of a billing operation: the store's response code (0 = OK) or one of the helper's
 * own negative codes, and a message.
 */
public class IabResult {

	private final int response;
	private final String message;

	public IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public boolean isSuccess() {
		return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	/**
	 * Whether the game server refused to verify the purchase.
	 */
	public boolean isVerifyFailed() {
		return response == IabHelper.IABHELPER_VERIFICATION_FAILED;
	}

	@Override
	public String toString() {
		return "IabResult: " + message + " (response: " + response + ")";
	}
}
