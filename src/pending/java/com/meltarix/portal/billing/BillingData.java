/*
 * Static billing helpers: the billing key is read from an app string resource through the
 * application component's context, and each developer payload is a fresh random UUID string.
 */
package com.meltarix.portal.billing;

import com.android.vending.billing.Purchase;
import com.meltarix.portal.injection.ComponentProvider;

import de.alritor.mobile.android.mail.R;

import java.util.UUID;

public class BillingData {

    private BillingData() {
        // Prevent instantiation
    }

    public static String getBillingKey() {
        return ComponentProvider.getApplicationComponent().getApplicationContext()
                .getString(R.string.billing_key);
    }

    public static String generateDeveloperPayload() {
        return UUID.randomUUID().toString();
    }

    public static boolean verifyDeveloperPayload(Purchase purchase) {
        return true;
    }
}
