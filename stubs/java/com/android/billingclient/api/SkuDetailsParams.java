// Stand-in for the Play Billing Library (not served). Billing answers unpaid: products can be
// listed, no purchase is ever owned, and a purchase flow ends without a purchase.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsParams {
    final String skuType;
    final List<String> skusList;

    SkuDetailsParams(String skuType, List<String> skusList) {
        this.skuType = skuType;
        this.skusList = skusList;
    }

    public String getSkuType() { return skuType; }
    public List<String> getSkusList() { return skusList; }

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private String skuType;
        private List<String> skusList = new ArrayList<>();

        public Builder setSkusList(List<String> skusList) { this.skusList = new ArrayList<>(skusList); return this; }
        public Builder setType(String type) { this.skuType = type; return this; }
        public SkuDetailsParams build() { return new SkuDetailsParams(skuType, skusList); }
    }
}
