/*
 * Shows a product screen for an in-app purchase and runs the purchase through the billing helper.
 * onCreate reads the SKU from the intent's host and derives the subscription type and price from
 * it. It then shows the buy box or the thanks box, depending on the local inventory. The purchase
 * result passes through onActivityResult into the helper and on to onIabPurchaseFinished, which
 * tracks the outcome, records the product and refreshes the boxes.
 */
package com.meltarix.portal.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.IabHelper;
import com.android.vending.billing.IabResult;
import com.android.vending.billing.Purchase;
import com.google.android.material.snackbar.Snackbar;
import com.meltarix.portal.billing.BillingData;
import com.meltarix.portal.billing.BillingProduct;
import com.meltarix.portal.billing.BillingUserInventory;
import com.meltarix.portal.billing.feature.Feature;
import com.meltarix.portal.billing.feature.FeatureFlags;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.tracking.TrackerSection;

import de.alritor.mobile.android.mail.R;

import javax.inject.Inject;

import meltarix.portal.ColoredSnackbar;

/**
 * the product activity used for info and in app purchase.
 */
public class BillingActivity extends BaseActivity implements View.OnClickListener,
        IabHelper.OnIabPurchaseFinishedListener, IabHelper.OnIabSetupFinishedListener,
        IabHelper.QueryInventoryFinishedListener {


    @Inject
    Tracker trackerHelper;

    /**
     * intent request code.
     */
    private static final int BILLING_REQUEST_CODE = 10700;

    /**
     * true if the app is told to be subscription (monthly), false if one time purchase.
     */
    private boolean isSubscription;

    /**
     * sku of product to purchase.
     */
    private String productId;

    /**
     * container shown while the user has not bought the product.
     */
    private View buyBox;

    /**
     * container shown once the user has bought the product.
     */
    private View thanksBox;

    @Inject
    BillingUserInventory localInventory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run before the feature check and the tracking call, since trackerHelper
        // and localInventory are injected fields.
        ComponentProvider.getApplicationComponent().inject(this);

        // Without the in-app purchase feature the activity closes at once; the return keeps it
        // from reading intent data or setting a layout.
        if (!FeatureFlags.hasFeature(Feature.INAPP_PURCHASES)) {
            finish();
            return;
        }

        // The SKU is the host of the intent's data URI, so the intent must carry data; any SKU
        // containing subscription is bought as a subscription.
        productId = getIntent().getData().getHost();
        isSubscription = productId.contains("subscription");

        trackerHelper.callEnhancedTracker(null, TrackerSection.BILLING_PRODUCT, productId);

        setContentView(R.layout.activity_billing);
        findViewById(R.id.buy).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        buyBox = findViewById(R.id.box_buy);
        thanksBox = findViewById(R.id.box_thanks);
        // initUi reads the price from productId, so it runs after productId is set and after
        // setContentView, which supplies the text views.
        initUi();

        updateUI();
    }

    @Override
    public void onClick(View view) {
        final int viewId = view.getId();

        if (viewId == R.id.back) {
            finish();
        }

        // The two checks are independent, but a view has only one id, so at most one branch runs.
        if (viewId == R.id.buy) {
            buyProduct();
        }
    }

    /**
     * new purchase requested.
     */
    private void buyProduct() {
        if (isBillingSupported()) {
            trackerHelper.callEnhancedTracker(getScreenName(), TrackerSection.BILLING_BUY, productId);
            // If an async billing operation is still running, the click does nothing further,
            // though the buy event has already been tracked.
            if (!getBillingHelper().ismAsyncInProgress()) {
                // The item type follows isSubscription; the request code lets handleActivityResult
                // recognise this flow, and the generated payload is checked again in
                // onIabPurchaseFinished.
                getBillingHelper().launchPurchaseFlow(this, productId, isSubscription ? "subs" : "inapp"
                        , BILLING_REQUEST_CODE, this, BillingData.generateDeveloperPayload());
            }
        } else {
            trackerHelper.callEnhancedTracker(getScreenName(), TrackerSection.BILLING_NOT_SUPPORTED, productId);
            ColoredSnackbar.make(getViewForSnackbar(), R.string.billing_not_supported, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * init ui, update text and currency depending on product sku.
     */
    private void initUi() {
        // The last dot-separated part of the SKU is the price in cents: a SKU ending in .199 gives
        // 1.99, and one ending in .500 gives 5.0; a non-numeric last part throws
        // NumberFormatException.
        final String[] split = productId.split("\\.");
        final Float price = Float.valueOf(split[split.length - 1]) / 100;

        final String introText = getString(R.string.billing_intro_price, String.valueOf(price));
        final TextView priceTextView = findViewById(R.id.price_text);
        priceTextView.setText(introText);

        final TextView subtitleText = findViewById(R.id.subtitle_text);
        if (isSubscription) {
            subtitleText.setText(getString(R.string.billing_intro_subtitle_subscription, price + getString(R.string.billing_intro_cash_unit)));
        } else {
            subtitleText.setText(getString(R.string.billing_intro_subtitle_onetime, price + " €"));
        }

    }

    /**
     * setting the correct view depending if the user already bought the product or not.
     */
    private void updateUI() {
        // Visibility depends on whether the inventory holds the ADFREE product; exactly one of the
        // two boxes is shown.
        final boolean hasProduct = localInventory.hasProduct(BillingProduct.ADFREE);

        buyBox.setVisibility(hasProduct ? View.GONE : View.VISIBLE);
        thanksBox.setVisibility(hasProduct ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Pass on the activity result to the helper for handling
        if (!getBillingHelper().handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        if (result.isFailure()) {
            trackerHelper.callEnhancedTracker(getScreenName(), TrackerSection.BILLING_RETURN_CANCEL, productId);
            ColoredSnackbar.make(getViewForSnackbar(), R.string.billing_purchase_cancel, Snackbar.LENGTH_LONG).show();
            return;
        }
        // A payload that fails verification is tracked as a cancel but shows the invalid-purchase
        // message, and nothing is added to the inventory.
        if (!BillingData.verifyDeveloperPayload(purchase)) {
            trackerHelper.callEnhancedTracker(getScreenName(), TrackerSection.BILLING_RETURN_CANCEL, productId);
            ColoredSnackbar.make(getViewForSnackbar(), R.string.billing_purchase_invalid, Snackbar.LENGTH_LONG).show();
            return;
        }
        trackerHelper.callEnhancedTracker(getScreenName(), TrackerSection.BILLING_RETURN_SUCCESS, productId);
        ColoredSnackbar.make(getViewForSnackbar(), R.string.billing_purchase_successful, Snackbar.LENGTH_LONG).show();
        // The product is recorded from the purchase's own SKU, then updateUI swaps the buy box for
        // the thanks box if that product is ADFREE.
        final BillingProduct billingProduct = BillingProduct.createFromSKU(purchase.getSku());
        localInventory.addProduct(billingProduct);
        updateUI();
    }

    @Override
    public String getScreenName() {
        // This name labels the tracking events sent from this screen.
        return "upselling";
    }
}
