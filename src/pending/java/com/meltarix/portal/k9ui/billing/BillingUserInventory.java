/*
 * Persists, in a private SharedPreferences file, which billing products the user owns and when the
 * inventory was last queried. Ownership is one key per product identifier, and only whether that
 * key exists counts. needsUpdate compares the stored query time against a one-hour window, which
 * setUpdatedNow restarts.
 */
package com.meltarix.portal.k9ui.billing;

import android.content.Context;
import android.content.SharedPreferences;

public class BillingUserInventory {

    private static final String SETTING_NAME = "billing_user_inventory";
    private static final String KEY_LAST_QUERY_TIME = "last_query_time";
    private static final String PRODUCT_PREFIX = "product_";
    private static final int UPDATE_TIMEOUT = 1000 * 60 * 60; // 1 hour

    private final SharedPreferences preferences;

    public BillingUserInventory(Context context) {
        this.preferences = context.getSharedPreferences(SETTING_NAME, Context.MODE_PRIVATE);
    }

    public boolean needsUpdate() {
        long lastQueryTime = preferences.getLong(KEY_LAST_QUERY_TIME, 0);
        // With no stored time the default 0 makes this true; a query stored at time t answers
        // false until the clock passes t + 3,600,000 ms.
        return (lastQueryTime + UPDATE_TIMEOUT) < System.currentTimeMillis();
    }

    public void setUpdatedNow() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(KEY_LAST_QUERY_TIME, System.currentTimeMillis());
        editor.commit();
    }

    public boolean hasProduct(BillingProduct product) {
        // Only the key's presence is checked, and the stored timestamp is not read.
        return preferences.contains(PRODUCT_PREFIX + product.getIdentifier());
    }

    public void addProduct(BillingProduct product) {
        // The guard keeps the time of the first add rather than overwriting it on later adds.
        if (!hasProduct(product)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(PRODUCT_PREFIX + product.getIdentifier(), System.currentTimeMillis());
            editor.commit();
        }
    }

    public void removeProduct(BillingProduct product) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(PRODUCT_PREFIX + product.getIdentifier());
        editor.commit();
    }

    public void removeAllProducts() {
        SharedPreferences.Editor editor = preferences.edit();
        // clear() also drops the last query time, so needsUpdate returns true afterwards.
        editor.clear();
        editor.commit();
    }
}
