// Stand-in for the Play Billing Library (not served). Billing answers unpaid: products can be
// listed, no purchase is ever owned, and a purchase flow ends without a purchase.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** A purchase, read from the JSON the store signs. This stand-in's store never makes one. */
public class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {}
    }

    private final String originalJson;
    private final String signature;
    private final JSONObject parsed;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.parsed = new JSONObject(jsonPurchaseInfo);
    }

    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        JSONArray ids = parsed.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) skus.add(ids.optString(i));
        } else if (parsed.has("productId")) {
            skus.add(parsed.optString("productId"));
        }
        return skus;
    }

    /** 4 in the JSON is "pending"; any other stored state counts as purchased, as the library reads it. */
    public int getPurchaseState() {
        return parsed.optInt("purchaseState", 1) == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
    }

    public String getPurchaseToken() { return parsed.optString("token", parsed.optString("purchaseToken")); }
    public String getOrderId() { return parsed.optString("orderId"); }
    public String getDeveloperPayload() { return parsed.optString("developerPayload"); }

    @Override
    public String toString() { return "Purchase. Json: " + originalJson; }
}
