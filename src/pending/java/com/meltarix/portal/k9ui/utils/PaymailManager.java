/*
 * Tracks, per account, whether advertising banners apply (RESTStore.AdvertisementShown), caching
 * each status in a static map and saving it in the "AndroidMail.Paymail" preferences file keyed by
 * account UUID. The account-wide queries walk every account listed by Preferences, read each
 * status through the cache, and combine them. Any NOBANNER wins, then SHOWBANNER, otherwise
 * UNKNOWN. isUpsellingPossible joins that paying-customer check with a feature flag and a brand
 * check. invalidateAccountList only empties the cache, so the next lookup reads preferences again.
 */
package com.meltarix.portal.k9ui.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.melletix.k9.Account;
import com.melletix.k9.MailApplication;
import com.melletix.k9.Preferences;
import com.meltarix.portal.android.lib.brand.BrandHelper;
import com.meltarix.portal.android.lib.feature.Feature;
import com.meltarix.portal.android.lib.feature.FeatureFlags;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.k9ui.restmail.RESTStore;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class PaymailManager {

    /**
     * PREFS_LASTCHECKED="$uuid"+".lastchecked" = long
     * PREFS_ADVERTISEMENTSHOWN="$uuid" = String
     */
    private static final String PREFS_LASTCHECKED = ".lastchecked";
    /**
     * Filled lazily by getPaymailStatus and directly by setPaymailStatus; only
     * invalidateAccountList clears it.
     */
    private static final Map<String, RESTStore.AdvertisementShown> cachedAdvertisementShown = new HashMap<>();

    private PaymailManager() {
    }

    /**
     * Collects the UUID of every account the Preferences instance currently lists, in its order.
     * No accounts gives an empty array.
     */
    private static String[] getAllAccountUUIDs() {
        Account[] k9accounts = Preferences.getPreferences(ComponentProvider.getApplicationComponent().getApplicationContext()).getAccounts();
        String[] uuids = new String[k9accounts.length];
        for (int i = 0; i < k9accounts.length; i++) {
            uuids[i] = k9accounts[i].getUuid();
        }
        return uuids;
    }

    /**
     * UNKNOWN is never written, so it cannot overwrite a known status. Any other value is cached
     * and stored under its enum name with a timestamp, committed synchronously.
     */
    public static void setPaymailStatus(String accountUUID, RESTStore.AdvertisementShown advertisementShown) {
        Timber.d("setPaymailStatus(" + accountUUID + ", " + advertisementShown + ")");
        if (RESTStore.AdvertisementShown.UNKNOWN != advertisementShown) {
            cachedAdvertisementShown.put(accountUUID, advertisementShown);
            SharedPreferences.Editor advertisementEdit = ComponentProvider.getApplicationComponent()
                    .getApplicationContext()
                    .getSharedPreferences("AndroidMail.Paymail", Context.MODE_PRIVATE)
                    .edit();
            advertisementEdit.putString(accountUUID, advertisementShown.toString());
            advertisementEdit.putLong(accountUUID + PREFS_LASTCHECKED, System.currentTimeMillis());
            advertisementEdit.commit();
        }
    }

    /**
     * A missing preference defaults to UNKNOWN's name, so valueOf finds a constant. The result is
     * cached even when it is UNKNOWN.
     */
    public static RESTStore.AdvertisementShown getPaymailStatus(String accountUUID) {
        RESTStore.AdvertisementShown advertisementShown;
        if (!cachedAdvertisementShown.containsKey(accountUUID)) {
            String temp = ComponentProvider.getApplicationComponent()
                    .getApplicationContext()
                    .getSharedPreferences("AndroidMail.Paymail", Context.MODE_PRIVATE)
                    .getString(accountUUID, RESTStore.AdvertisementShown.UNKNOWN.toString());
            advertisementShown = RESTStore.AdvertisementShown.valueOf(temp);
            cachedAdvertisementShown.put(accountUUID, advertisementShown);
        } else {
            advertisementShown = cachedAdvertisementShown.get(accountUUID);
        }
        return advertisementShown;
    }

    /**
     * Returns <b>NOBANNER</b> if any of the accounts is a paying customer,
     * otherwise <b>SHOWBANNER</b> if any of the accounts shows the banner,
     * otherwise <b>UNKNOWN</b>.
     */
    public static RESTStore.AdvertisementShown isAdvertisementShown() {
        // Example: statuses [SHOWBANNER, UNKNOWN, NOBANNER] return NOBANNER at the third account.
        // [UNKNOWN, SHOWBANNER, UNKNOWN] returns SHOWBANNER, because the later UNKNOWN does not
        // reset temp. With no accounts the result is UNKNOWN.
        String[] mobstatUUIDs = getAllAccountUUIDs();
        Timber.d("PaymailManager:isAdvertisementShown() #accounts=" + mobstatUUIDs.length);
        RESTStore.AdvertisementShown temp = RESTStore.AdvertisementShown.UNKNOWN;
        for (String accountUUID : mobstatUUIDs) {
            RESTStore.AdvertisementShown status = getPaymailStatus(accountUUID);
            if (status == RESTStore.AdvertisementShown.NOBANNER) {
                // exit early that we are a paying customer
                Timber.d("PaymailManager:isAdvertisementShown() " + accountUUID + "=>NOBANNER");
                temp = RESTStore.AdvertisementShown.NOBANNER;
                return temp;
            }
            if (status == RESTStore.AdvertisementShown.SHOWBANNER) {
                Timber.d("PaymailManager:isAdvertisementShown() " + accountUUID + "=>SHOWBANNER");
                temp = RESTStore.AdvertisementShown.SHOWBANNER;
            }
            else {
                Timber.d("PaymailManager:isAdvertisementShown() " + accountUUID + "=>UNKNOWN");
            }
        }
        Timber.d("PaymailManager:isAdvertisementShown() =>" + temp);
        return temp;
    }

    /**
     * Checks if <b>any</b> of the accounts is already a paying customer
     */
    public static boolean isPayingCustomer() {
        // Stops at the first NOBANNER; with no accounts the result stays false.
        boolean result = false;
        String[] accountUUIDs = getAllAccountUUIDs();
        for (String accountUUID : accountUUIDs) {
            RESTStore.AdvertisementShown status = getPaymailStatus(accountUUID);
            if (status == RESTStore.AdvertisementShown.NOBANNER) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Clears the upsell-cache for all accounts.
     */
    public static void invalidateAccountList() {
        cachedAdvertisementShown.clear();
    }

    /**
     *
     * @return true, if upselling can *theoretically* be done i.e. if the UAS jump feature is enabled,
     * the Brand is upsell-enabled and no account is already a paying customer.
     */
    public static boolean isUpsellingPossible() {
        // Evaluates left to right and stops early, so account statuses are read only when both the
        // feature flag and the brand check pass.
        return FeatureFlags.hasFeature(Feature.UAS_JUMP) && isUpsellingBrand() && !isPayingCustomer();
    }

    /**
     * @return true, if CURRENT BRAND <i>supports</i> upselling.
     */
    public static boolean isUpsellingBrand() {
        // True only when BrandHelper.detectBrand returns 1, 0 or 5. The call is repeated for each
        // comparison until one matches.
        MailApplication application = ComponentProvider.getApplicationComponent().getMailApplication();
        // brand ids that support upselling
        return BrandHelper.detectBrand(application) == 1
                || BrandHelper.detectBrand(application) == 0
                || BrandHelper.detectBrand(application) == 5;
    }

}
