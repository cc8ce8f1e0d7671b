package com.ralnonix.birdsounds.utilities;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.ralnonix.birdsounds.MainActivity;
import com.ralnonix.birdsounds.R;

/**
 * Buys products through the billing client and keeps what was bought in the preferences.
 */
public class InAppPurchase {

    private static InAppPurchase instance;

    public static InAppPurchase getInstance() {
        if (instance == null) {
            instance = new InAppPurchase();
        }
        return instance;
    }

    public boolean getPurchaseItemValueFromPref(Activity activity, String productKey) {
        return Supporter.preferences(activity).getBoolean(productKey, false);
    }

    /**
     * Only a paid answer stores the product's flag; the main list is then shown again.
     */
    public void purchase(final Activity activity, String productKey) {
        new BillingClient((responseCode, product) -> {
            if (responseCode == BillingClient.OK) {
                Supporter.preferences(activity).edit().putBoolean(product, true).apply();
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).showSounds();
                }
                Supporter.showToast(activity, activity.getString(R.string.purchaseDone));
            } else {
                Supporter.showToast(activity, activity.getString(R.string.purchaseFailed));
            }
        }).launchBillingFlow(activity, productKey);
    }
}
