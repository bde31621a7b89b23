/*
 * Keeps the user's purchase state in a private SharedPreferences file. It stores one timestamp
 * entry per owned product, the purchased SKU strings, the time of the last store query and an
 * open-acknowledgement flag. needsUpdate reads the query time and the flag together. setUpdatedNow
 * restarts the one-hour window and setAcknowledgementDone clears the flag. Every write goes
 * through apply, which persists in the background.
 */
package com.meltarix.portal.billing;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

public class BillingUserInventory {
    private static final String SETTING_NAME = "billing_user_inventory";
    private static final String KEY_PURCHASED_PRODUCT_ID = "purchased_sku";
    private static final String KEY_ALL_PURCHASED_PRODUCT_ID = "all_purchased_sku";
    private static final String PRODUCT_PREFIX = "product_";
    private static final String KEY_LAST_QUERY_TIME = "last_query_time";
    private static final String ACKNOWLEDGEMENT_OPEN = "acknowledgement_open";

    /**
     * One hour in milliseconds; this is how long a query started by setUpdatedNow stays fresh.
     */
    private final static long UPDATE_TIMEOUT = TimeUnit.MINUTES.toMillis(60);

    private final SharedPreferences preferences;

    public BillingUserInventory(final Context context) {
        this.preferences = context.getSharedPreferences(SETTING_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Ownership is stored as "product_" plus the identifier, for example "product_adfree", holding
     * the time of the first add. Adding an owned product again keeps that time and does not reopen
     * acknowledgement.
     */
    public void addProduct(final BillingProduct product) {
        if (!hasProduct(product)) {
            final SharedPreferences.Editor editor = this.preferences.edit();

            editor.putLong(PRODUCT_PREFIX + product.getIdentifier(), System.currentTimeMillis());
            editor.putBoolean(ACKNOWLEDGEMENT_OPEN, true);
            editor.apply();
        }
    }

    /**
     * clear removes every key in this file, including the query time and the flag, so needsUpdate
     * returns true right afterwards.
     */
    public void removeAllProducts() {
        final SharedPreferences.Editor editor = this.preferences.edit();
        editor.clear();
        editor.apply();
    }

    public void setAcknowledgementDone() {
        final SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean(ACKNOWLEDGEMENT_OPEN, false);
        editor.apply();
    }

    /**
     * Only the ownership key goes; the acknowledgement flag and the query time stay as they are.
     */
    public void removeProduct(final BillingProduct product) {
        final SharedPreferences.Editor editor = this.preferences.edit();
        editor.remove(PRODUCT_PREFIX + product.getIdentifier());
        editor.apply();
    }

    public void setPurchasedProductId(final String sku){
        final SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(KEY_PURCHASED_PRODUCT_ID, sku);
        editor.apply();
    }

    public void setAllPurchasedProductProductId(String listOfSkus){
        final SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(KEY_ALL_PURCHASED_PRODUCT_ID, listOfSkus);
        editor.apply();
    }

    public String getPurchasedProductId() {
        // Returns an empty string when no SKU has been stored.
        return this.preferences.getString(KEY_PURCHASED_PRODUCT_ID, "");
    }

    public String getAllPurchasedProductProductId() {
        return this.preferences.getString(KEY_ALL_PURCHASED_PRODUCT_ID, "");
    }


    /**
     * Ownership depends only on whether the key exists, not on the stored timestamp.
     */
    public boolean hasProduct(final BillingProduct product) {
        return this.preferences.contains(PRODUCT_PREFIX + product.getIdentifier());
    }

    public boolean needsUpdate() {
        // With no stored time the default 0 plus one hour lies far in the past, so the first check
        // returns true. An open acknowledgement forces true whatever the time.
        return this.preferences.getLong(KEY_LAST_QUERY_TIME, 0) + UPDATE_TIMEOUT < System.currentTimeMillis() || this.preferences.getBoolean(ACKNOWLEDGEMENT_OPEN,false);
    }

    public void setUpdatedNow() {
        final SharedPreferences.Editor editor = this.preferences.edit();
        editor.putLong(KEY_LAST_QUERY_TIME, System.currentTimeMillis());
        editor.apply();
    }
}
