package com.android.billingclient.api;

import android.app.Activity;

/**
 * Stand-in for the Play billing library, which needs the store app on a phone. With no store here
 * every purchase answers BILLING_UNAVAILABLE (unpaid); only a test's own call to setPaidForTest
 * makes it answer OK.
 */
public class BillingClient {

    public static final int OK = 0;
    public static final int BILLING_UNAVAILABLE = 3;

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(int responseCode, String productId);
    }

    private static boolean paid;
    private final PurchasesUpdatedListener listener;

    public BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests only. */
    public static void setPaidForTest(boolean answerPaid) {
        paid = answerPaid;
    }

    public void launchBillingFlow(Activity activity, String productId) {
        listener.onPurchasesUpdated(paid ? OK : BILLING_UNAVAILABLE, productId);
    }
}
