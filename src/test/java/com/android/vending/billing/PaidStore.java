package com.android.vending.billing;

/**
 * Tests only: the store stand-in of a user who pays, and its last sale as the store's purchase
 * screen hands it back ({purchase data JSON, signature}).
 */
public final class PaidStore {

    private PaidStore() {
    }

    public static void setPaid(boolean paid) {
        InAppBillingStore.paid = paid;
        InAppBillingStore.sold = null;
    }

    public static String[] lastSale() {
        return InAppBillingStore.sold;
    }
}
