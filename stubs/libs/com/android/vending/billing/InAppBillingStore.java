// Stand-in for the Google Play in-app billing service (the Play Store's IInAppBillingService binder),
// which cannot be had here. It answers as the store of a user who has paid for nothing: billing is
// supported, no item is owned, a purchase request is refused as cancelled by the user, and consuming
// an item fails because it is not owned. Only a test (code in the test tree of this package) can
// set paid; then a purchase request is sold and the sale kept in sold, for the test to hand back as
// the store's purchase screen would.
package com.android.vending.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class InAppBillingStore {

    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    public static final int RESULT_ITEM_NOT_OWNED = 8;

    /** Set by tests only. */
    static boolean paid = false;

    /** The last sale while paid: {purchase data JSON, signature}. */
    static String[] sold;

    private InAppBillingStore() {
    }

    /** Whether the store sells in-app items to this application. */
    public static int isBillingSupported(String packageName) {
        return RESULT_OK;
    }

    /** The items the user owns, each {purchase data JSON, signature}: none (a sale is consumed at once). */
    public static List<String[]> getPurchases(String packageName) {
        return new ArrayList<String[]>();
    }

    /** Asks the store to sell sku; unless paid, the user never pays. */
    public static int getBuyIntent(String packageName, String sku, String developerPayload) {
        if (!paid) {
            return RESULT_USER_CANCELED;
        }
        String token = packageName + "." + sku + "." + System.nanoTime();
        Map<String, String> purchase = new HashMap<String, String>();
        purchase.put("orderId", token);
        purchase.put("packageName", packageName);
        purchase.put("productId", sku);
        purchase.put("purchaseToken", token);
        purchase.put("developerPayload", developerPayload);
        sold = new String[] {new JSONObject(purchase).toString(), "signature-" + token};
        return RESULT_OK;
    }

    /** Uses up an owned item; the user owns none unless paid. */
    public static int consumePurchase(String packageName, String purchaseToken) {
        return paid && sold != null && sold[0].contains(purchaseToken) ? RESULT_OK : RESULT_ITEM_NOT_OWNED;
    }
}
