// Stand-in for the Play Billing Library's SkuDetailsResponseListener (not served here): hears the
// product details that BillingClient.querySkuDetailsAsync found.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
