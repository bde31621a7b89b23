/*
 * Static billing helpers: the billing key is read from the app's string resources through the
 * application component, and each developer payload is a fresh random UUID string.
 */
package com.meltarix.portal.k9ui.billing;

import com.android.vending.billing.Purchase;
import com.melletix.k9.R;
import com.meltarix.portal.injection.ComponentProvider;

import java.util.UUID;

public class BillingData {

    private BillingData() {
    }

    public static String getBillingKey() {
        return ComponentProvider.getApplicationComponent().getApplicationContext().getString(R.string.billing_key);
    }

    public static String generateDeveloperPayload() {
        return UUID.randomUUID().toString();
    }

    public static boolean verifyDeveloperPayload(Purchase purchase) {
        return true;
    }
}
