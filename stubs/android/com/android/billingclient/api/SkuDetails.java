// Stand-in for the Play Billing Library's SkuDetails (not served here): a product's details, read
// from the store's JSON. The stand-in store returns none.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {

    private final JSONObject json;

    public SkuDetails(String originalJson) throws JSONException {
        json = new JSONObject(originalJson);
    }

    public String getPrice() {
        return json.optString("price");
    }
}
