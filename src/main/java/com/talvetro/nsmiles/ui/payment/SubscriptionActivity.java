/*
 * Connects to Play Billing in onCreate and, once the connection is ready, asks for the details of
 * the subscription in sku_id. The first detail returned fills the price and enables the buy
 * button, so skuDetails is set before any purchase can start. The store reports the purchase
 * through onPurchasesUpdated, which returns the result or shows the store's message. onDestroy
 * ends the connection.
 */
package com.talvetro.nsmiles.ui.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.talvetro.nsmiles.R;

import java.util.Collections;
import java.util.List;

/**
 * Purchase screen for one package. Callers send the store product in sku_id, the server's name
 * for it in server_sku_id and the assessment that asked in from_assessment; the server_sku_id of
 * a completed purchase goes back with RESULT_OK. Until the store returns the product's details
 * the buy button stays disabled and the store's message is shown.
 */
public class SubscriptionActivity extends AppCompatActivity implements PurchasesUpdatedListener, View.OnClickListener {

    /**
     * skuDetails stays null until querySkuDetails succeeds; buy_btn is enabled only then.
     */
    private BillingClient billingClient;
    private SkuDetails skuDetails;
    private TextView status_tv;
    private Button buy_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        TextView title_tv = findViewById(R.id.title_tv);
        status_tv = findViewById(R.id.status_tv);
        buy_btn = findViewById(R.id.buy_btn);
        buy_btn.setEnabled(false);
        buy_btn.setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);
        if (getIntent().hasExtra("from_assessment")) {
            title_tv.setText(getIntent().getStringExtra("from_assessment"));
        }
        billingClient = BillingClient.newBuilder(this).setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                } else {
                    // On a failed setup no query is made, so the button stays disabled.
                    status_tv.setText(billingResult.getDebugMessage());
                }
            }

            // Nothing here reconnects, so after a disconnect the button stays off until the screen
            // is opened again.
            @Override
            public void onBillingServiceDisconnected() {
                buy_btn.setEnabled(false);
            }
        });
    }

    private void querySkuDetails() {
        // Queries only the one product, as a subscription (SUBS).
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(getIntent().getStringExtra("sku_id")))
                .setType(BillingClient.SkuType.SUBS)
                .build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                // Needs an OK code and at least one entry; the first entry is used.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                        && skuDetailsList != null && !skuDetailsList.isEmpty()) {
                    skuDetails = skuDetailsList.get(0);
                    status_tv.setText(skuDetails.getPrice());
                    buy_btn.setEnabled(true);
                } else {
                    status_tv.setText(billingResult.getDebugMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.buy_btn) {
            // launchBillingFlow only starts the store's screen; the purchase itself arrives in
            // onPurchasesUpdated.
            BillingResult result = billingClient.launchBillingFlow(this,
                    BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                status_tv.setText(result.getDebugMessage());
            }
        } else if (view.getId() == R.id.close_btn) {
            finish();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Any OK result with at least one purchase counts as done, and the caller gets back
        // server_sku_id from the starting intent.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null && !purchases.isEmpty()) {
            setResult(RESULT_OK, new Intent().putExtra("server_sku_id", getIntent().getStringExtra("server_sku_id")));
            finish();
        } else if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.USER_CANCELED) {
            status_tv.setText(billingResult.getDebugMessage());
        }
    }

    @Override
    protected void onDestroy() {
        billingClient.endConnection();
        super.onDestroy();
    }
}
