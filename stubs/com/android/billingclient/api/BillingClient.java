/*
 * Plain stand-in for Google Play Billing, which can't be had here: a store that takes no payment.
 * Nothing is owned unless a test marks it owned (setPurchased); a purchase is answered at once and
 * leaves the product as it was, so an unpaid product stays unpaid.
 */
package com.android.billingclient.api;

import java.util.HashSet;
import java.util.Set;

public class BillingClient {
    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(String productId, boolean purchased);
    }

    private static final Set<String> ownedProducts = new HashSet<String>();

    private final PurchasesUpdatedListener listener;

    public BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public boolean isPurchased(String productId) {
        return ownedProducts.contains(productId);
    }

    public void launchBillingFlow(String productId) {
        listener.onPurchasesUpdated(productId, isPurchased(productId));
    }

    /** For tests only: the store's record of the product, as if it had been bought or refunded. */
    public static void setPurchased(String productId, boolean purchased) {
        if (purchased) {
            ownedProducts.add(productId);
        } else {
            ownedProducts.remove(productId);
        }
    }
}
