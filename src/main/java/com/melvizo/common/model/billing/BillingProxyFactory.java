package com.melvizo.common.model.billing;

import android.app.Activity;

/**
 * Creates the "billing_proxy" of the store the application is sold on (Google Play).
 */
public final class BillingProxyFactory {

	private BillingProxyFactory() {
	}

	public static BillingBaseProxy getBillingProxy(Activity activity) {
		return new GooglePlayProxy("billing_proxy", activity);
	}
}
