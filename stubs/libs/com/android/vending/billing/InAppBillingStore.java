// Stand-in for the Google Play in-app billing service (the Play Store's IInAppBillingService binder),
// which cannot be had here. It answers as the store of a user who has paid for nothing: billing is
// supported, no item is owned, a purchase request is refused as cancelled by the user, and consuming
// an item fails because it is not owned.
package com.android.vending.billing;

import java.util.ArrayList;
import java.util.List;

public final class InAppBillingStore {

    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    public static final int RESULT_ITEM_NOT_OWNED = 8;

    private InAppBillingStore() {
    }

    /** Whether the store sells in-app items to this application. */
    public static int isBillingSupported(String packageName) {
        return RESULT_OK;
    }

    /** The items the user owns, each {purchase data JSON, signature}: none. */
    public static List<String[]> getPurchases(String packageName) {
        return new ArrayList<String[]>();
    }

    /** Asks the store to sell sku; the user never pays. */
    public static int getBuyIntent(String packageName, String sku, String developerPayload) {
        return RESULT_USER_CANCELED;
    }

    /** Uses up an owned item; the user owns none. */
    public static int consumePurchase(String packageName, String purchaseToken) {
        return RESULT_ITEM_NOT_OWNED;
    }
}
