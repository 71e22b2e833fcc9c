// Stand-in for the Play Billing Library (not served). Billing answers unpaid: products can be
// listed, no purchase is ever owned, and a purchase flow ends without a purchase.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
    void onBillingServiceDisconnected();
}
