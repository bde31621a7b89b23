/*
 * Screen for buying a single in-app product whose id is the host of the Intent's data URI.
 * onCreate checks the feature flag, tracks the product, builds the price text from the id and
 * shows either the buy box or the thanks box. Tapping buy starts the billing helper's purchase
 * flow; the result comes back through onActivityResult to the helper and then to
 * onIabPurchaseFinished. On success that method records the product in BillingUserInventory and
 * refreshes the boxes. Every outcome is also sent to the Tracker under the screen name
 * "upselling".
 */
package com.meltarix.portal.k9ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.IabHelper;
import com.android.vending.billing.IabResult;
import com.android.vending.billing.Purchase;
import com.melletix.k9.R;
import com.meltarix.portal.android.lib.feature.Feature;
import com.meltarix.portal.android.lib.feature.FeatureFlags;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.k9ui.billing.BillingData;
import com.meltarix.portal.k9ui.billing.BillingProduct;
import com.meltarix.portal.k9ui.billing.BillingUserInventory;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.tracking.TrackerSection;
import com.meltarix.portal.ui.BaseActivity;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import javax.inject.Inject;

public class BillingActivity extends BaseActivity implements View.OnClickListener,
IabHelper.OnIabPurchaseFinishedListener, IabHelper.OnIabSetupFinishedListener,
IabHelper.QueryInventoryFinishedListener
{
    /**
     * The purchase flow is launched with this request code, and onActivityResult gives each result
     * to the billing helper first so it can pick out its own.
     */
    private static final int BILLING_REQUEST_CODE = 10700;
    /**
     * Taken from the URI host; its last dot-separated part is read as the price in cents, and
     * containing "subscription" makes it a subscription.
     */
    private String productId;
    private boolean isSubscription;
    private View buyBox;
    private View thanksBox;

    /**
     * Filled by the inject call in onCreate, which comes before any tracking call.
     */
    @Inject
    Tracker trackerHelper;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ComponentProvider.getApplicationComponent().inject(this);

        // Do not use this Activity if the flag is disabled
        if (!FeatureFlags.hasFeature(Feature.INAPP_PURCHASES))
        {
            finish();
            return;
        }

        productId = getIntent().getData().getHost();
        // This plain substring test decides both the billing type sent to the purchase flow
        // ("subs" or "inapp") and which subtitle text is shown.
        isSubscription = productId.contains("subscription");
        trackerHelper.callEnhancedTracker(null, TrackerSection.BILLING_PRODUCT, productId);

        setContentView(R.layout.activity_billing);

        findViewById(R.id.buy).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);

        buyBox = findViewById(R.id.box_buy);
        thanksBox = findViewById(R.id.box_thanks);

        initUi();
        updateUI();
    }

    @Override
    public void onClick(View v)
    {
        final int viewId = v.getId();

        // The two checks are separate ifs, but a view has only one id, so at most one branch runs.
        if (viewId == R.id.back)
        {
            finish();
        }
        if (viewId == R.id.buy)
        {
            buyProduct();
        }
    }

    private void buyProduct()
    {
        if (isBillingSupported())
        {
            trackerHelper.callEnhancedTracker(getScreenname(), TrackerSection.BILLING_BUY, productId);

            // If the helper is already busy with an async operation, the tap does nothing beyond
            // the tracking event above: no flow starts and no message is shown.
            if (!getBillingHelper().ismAsyncInProgress())
            {
                // A new developer payload goes with each purchase, and onIabPurchaseFinished later
                // checks it with BillingData.verifyDeveloperPayload.
                getBillingHelper().launchPurchaseFlow(this, productId, (isSubscription ? "subs" : "inapp"),
                                BILLING_REQUEST_CODE, this, BillingData.generateDeveloperPayload());
            }
        }
        else
        {
            trackerHelper.callEnhancedTracker(getScreenname(), TrackerSection.BILLING_NOT_SUPPORTED, productId);
            Crouton.makeText(this, R.string.billing_not_supported, Style.ALERT).show();
        }
    }

    private void initUi()
    {
        String[] productIdParts = productId.split("\\.");
        // Example: an id ending in ".199" gives 199 / 100 = 1.99, shown by %.2f as "1.99". A last
        // part that is not a number makes Float.valueOf throw a NumberFormatException, which ends
        // onCreate.
        Float price = Float.valueOf(productIdParts[productIdParts.length - 1]) / 100;
        String priceText = getString(R.string.billing_intro_price, String.format("%.2f", price));

        TextView priceTextTextView = (TextView) findViewById(R.id.price_text);
        priceTextTextView.setText(priceText);

        TextView subtitleTextView = (TextView) findViewById(R.id.subtitle_text);

        if (isSubscription)
        {
            // The subscription subtitle adds the currency unit from resources, while the one-time
            // subtitle below appends a literal euro sign.
            subtitleTextView.setText(getString(R.string.billing_intro_subtitle_subscription, String.format("%.2f", price) + getString(R.string.billing_intro_cashunit)));
        }
        else
        {
            subtitleTextView.setText(getString(R.string.billing_intro_subtitle_onetime, String.format("%.2f", price) + " \u20AC"));
        }
    }

    private void updateUI()
    {
        // A new inventory object is built on every call, so it reflects whatever addProduct has
        // stored up to this point.
        BillingUserInventory userInventory = new BillingUserInventory(this);

        // Only the ADFREE product is checked, whatever productId this screen was opened for.
        boolean productBought = userInventory.hasProduct(BillingProduct.ADFREE);

        buyBox.setVisibility(productBought ? View.GONE : View.VISIBLE);
        thanksBox.setVisibility(productBought ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A result that the billing helper does not claim is passed on to the superclass
        // unchanged.
        if (!getBillingHelper().handleActivityResult(requestCode, resultCode, data))
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * IAB listener methods
     */

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase info)
    {
        // A failed result and a payload that fails verification are tracked under the same cancel
        // section; only the message shown to the user is different.
        if (result.isFailure())
        {
            trackerHelper.callEnhancedTracker(getScreenname(), TrackerSection.BILLING_RETURN_CANCEL, productId);
            Crouton.makeText(this, R.string.billing_purchase_cancel, Style.ALERT).show();
        }
        else if (!BillingData.verifyDeveloperPayload(info))
        {
            trackerHelper.callEnhancedTracker(getScreenname(), TrackerSection.BILLING_RETURN_CANCEL, productId);
            Crouton.makeText(this, R.string.billing_purchase_invalid, Style.ALERT).show();
        }
        else
        {
            // item successfully purchased
            trackerHelper.callEnhancedTracker(getScreenname(), TrackerSection.BILLING_RETURN_SUCCESS, productId);
            Crouton.makeText(this, R.string.billing_purchase_successful, Style.CONFIRM).show();

            // The SKU the store reports is mapped back to a BillingProduct and stored before
            // updateUI runs, so the thanks box appears right away.
            BillingProduct product = BillingProduct.createFromSKU(info.getSku());
            BillingUserInventory userInventory = new BillingUserInventory(this);
            userInventory.addProduct(product);
            updateUI();
        }
    }

    @Override
    public String getScreenname()
    {
        // Used as the screen name for every tracking call here except the first one in onCreate,
        // which passes null.
        return "upselling";
    }
}
