// Stand-in for the Play Billing Library (not served). Billing answers unpaid: products can be
// listed, no purchase is ever owned, and a purchase flow ends without a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;

        private BillingResponseCode() {}
    }

    public static final class SkuType {
        public static final String SUBS = "subs";

        private SkuType() {}
    }

    /**
     * The context is ignored; the library uses it to reach Google Play.
     */
    public static Builder newBuilder(Context context) { return new Builder(); }

    public abstract void startConnection(BillingClientStateListener listener);
    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);
    public abstract void queryPurchasesAsync(String skuType, PurchasesResponseListener listener);
    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);
    public abstract void endConnection();

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }
        public Builder enablePendingPurchases() { return this; }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new UnpaidStore(listener);
        }
    }

    /** The store this stand-in talks to: it lists the products asked for and owns nothing. */
    private static final class UnpaidStore extends BillingClient {
        private final PurchasesUpdatedListener purchasesListener;
        private final Handler main = new Handler(Looper.getMainLooper());
        private boolean ready;

        UnpaidStore(PurchasesUpdatedListener purchasesListener) { this.purchasesListener = purchasesListener; }

        @Override
        public void startConnection(BillingClientStateListener listener) {
            ready = true;
            // Setup always succeeds and no disconnect is reported, unlike the library's real
            // service connection.
            main.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
        }

        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
            List<SkuDetails> list = new ArrayList<>();
            for (String sku : params.getSkusList()) {
                try {
                    list.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", params.getSkuType()).put("title", sku).toString()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            main.post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), list));
        }

        @Override
        public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
            // Always empty, unlike the library, which returns the owned purchases.
            main.post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), Collections.emptyList()));
        }

        /** The purchase sheet opens and closes without a purchase. */
        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            // Where the library shows Google Play's purchase screen, this reports a cancel with a
            // null list.
            main.post(() -> purchasesListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "The purchase was not completed."), null));
            return new BillingResult(BillingResponseCode.OK, "");
        }

        @Override public void endConnection() { ready = false; }
    }
}
