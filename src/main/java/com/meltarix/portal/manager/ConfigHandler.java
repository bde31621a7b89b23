/*
 * Reads app settings from one private SharedPreferences file and combines some of them with
 * resource defaults and account data. Every lookup gets the application context through
 * ComponentProvider on each call, so the application component must already exist. Nothing is
 * cached, so each call sees the value stored at that moment. Typed private helpers return the
 * given default when a key is absent. isNewsEnabled combines a resource default, an optional
 * stored override and a check on the user's accounts.
 */
package com.meltarix.portal.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport;
import com.meltarix.portal.android.remoteconfig.cocosconfig.cloudname.CloudNameConfigVariant;
import com.meltarix.portal.core.store.CloudNameABTestStore;
import com.meltarix.portal.injection.ComponentProvider;

import dagger.Reusable;

import de.alritor.mobile.android.mail.R;

import timber.log.Timber;

@Reusable
public class ConfigHandler {
    /**
     * This class only reads this file and never writes to it.
     */
    private static final String PREFS_FILE_NAME = "ForceUpdateLibTools.AppSpecificConfig";

    @ExcludeFromJacocoGeneratedReport
    public static CloudNameConfigVariant getCloudNameConfig() {
        // Creates a new CloudNameABTestStore on every call instead of using an injected one.
        return new CloudNameABTestStore(ComponentProvider.getApplicationComponent().getApplicationContext()).getCloudNameVariantBlocking();
    }

    public static int getInterstitialFrequency() {
        // Falls back to 2 when the key has not been stored.
        return getInt("adition.interstitial.messagelist.frequency", 2);
    }

    /**
     * Each typed helper opens the same file and returns defValue when the key is missing. A key
     * stored with a different type makes SharedPreferences throw ClassCastException.
     */
    private static boolean getBoolean(
            @NonNull final String key,
            final boolean defValue) {
        return ComponentProvider.getApplicationComponent().getApplicationContext()
                .getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    private static int getInt(
            @NonNull final String key,
            final int defValue) {
        return ComponentProvider.getApplicationComponent().getApplicationContext()
                .getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    private static long getLong(
            @NonNull final String key,
            final long defValue) {
        return ComponentProvider.getApplicationComponent().getApplicationContext()
                .getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE).getLong(key, defValue);
    }

    private static String getString(
            @NonNull final String key,
            final String defValue) {
        return ComponentProvider.getApplicationComponent().getApplicationContext()
                .getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static boolean isCloudEnabled() {
        return getBoolean("cloud.enabled", true);
    }

    private static boolean isDachUser() {
        final Context context = ComponentProvider.getApplicationComponent().getApplicationContext();

        final Account[] accounts = ComponentProvider.getApplicationComponent().getPreferences().getAccounts();
        boolean defaultValue = false;

        // The resource flag counts only when there are no accounts. With one or more accounts it
        // is never read, so two non-DACH accounts give false even if the resource is true.
        if (accounts.length == 0) {
            defaultValue = context.getResources().getBoolean(R.bool.isDachLocation);
        }

        // The loop stops at the first DACH account, and a single one is enough to return true.
        for (final Account account : accounts) {
            if (account.isDach()) {
                return true;
            }
        }

        return defaultValue;
    }

    public static boolean isInboxAdEnabled() {
        return getBoolean("nma.messagelist.enabled", false);
    }

    public static boolean isNewsEnabled() {
        Context applicationContext = ComponentProvider.getApplicationComponent().getApplicationContext();
        boolean enabledInConfig = applicationContext.getResources().getBoolean(R.bool.magazin_enabled);
        // A stored value overrides the resource default. With no key, the resource value stands,
        // so a resource value of true and no key give true.
        enabledInConfig = getBoolean("magazine.enabled", enabledInConfig);
        boolean dachUser = isDachUser();
        Timber.d("isNewsEnabled + isDachUser: %s", dachUser);
        Timber.d("isNewsEnabled + enabledInConfig: %s", enabledInConfig);

        // Both conditions must hold: a DACH user with magazine.enabled stored as false gets false.
        return dachUser && enabledInConfig;
    }

    /**
     * Unlike the static getters, the last three methods need a ConfigHandler instance, yet they
     * read the same shared file.
     */
    public long getNextConfigCheckTime() {
        // Returns 0 when no recheck time has been stored.
        return getLong("recheckConfigTime", 0);
    }

    public int getInterstitialFrequencyPeriod() {
        // The period defaults to 168 when unset.
        return getInt("adition.interstitial.messagelist.frequency.period", 168);
    }

    public boolean isInterstitialEnabled() {
        return getBoolean("adition.interstitial.messagelist.enabled", false);
    }
}
