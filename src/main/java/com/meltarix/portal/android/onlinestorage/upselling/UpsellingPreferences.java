package com.meltarix.portal.android.onlinestorage.upselling;

import android.content.SharedPreferences;

import com.meltarix.portal.android.onlinestorage.config.UpsellingConfig;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;

import javax.inject.Inject;

/**
 * Helper for storing, per account, the next percentage of used storage at which the upselling
 * notification is due.
 */
public class UpsellingPreferences {

    /**
     * Both fields are filled by the constructor's inject call, so they must not be read before
     * construction finishes.
     */
    @Inject
    SharedPreferences preferences;

    @Inject
    UpsellingConfig upsellingConfig;

    /**
     * The account id value is appended to this prefix, giving one stored threshold per account.
     */
    private static final String PREF_LAST_NOTIFIED_PERCENTAGE = "UpsellingPreferences.PREF_LAST_NOTIFIED_PERCENTAGE_";

    public UpsellingPreferences() {
        ComponentProvider.getApplicationComponent().inject(this);
    }

    /**
     * Returns the next percentage for which the upselling dialog should be shown, defaulting to the
     * configured upselling percentage.
     */
    public int getNextPercentageToNotify(final AccountId accountId) {
        // An account with no stored value falls back to the configured base percentage.
        return preferences.getInt(PREF_LAST_NOTIFIED_PERCENTAGE + accountId.getValue(), upsellingConfig.getUpsellingPercentage());
    }

    /**
     * Removing the key returns the account to the configured base percentage on the next read.
     */
    public void resetPercentage(final AccountId accountId) {
        preferences.edit()
                .remove(PREF_LAST_NOTIFIED_PERCENTAGE + accountId.getValue())
                .apply();
    }

    private void setNextPercentageToNotify(final AccountId accountId, final int percentage) {
        preferences.edit()
                .putInt(PREF_LAST_NOTIFIED_PERCENTAGE + accountId.getValue(), percentage)
                .apply();
    }

    /**
     * Sets the nearest percentage which should be notified for storage usage.
     * This matches to the next possible percentage value of storage increments set as on {@link #upsellingConfig}
     */
    public void setNearestPossiblePercentage(final AccountId accountId, final int currentPercentage) {
        // Steps start at the base percentage and rise by the configured increment. Example: base
        // 80, increment 10, current 93 gives 80, 90, then 100 is stored.
        int percentage = upsellingConfig.getUpsellingPercentage();

        // Find the first step above the current percentage
        while (percentage < 106
                && percentage <= currentPercentage) {
            percentage += upsellingConfig.getUpsellingPercentageIncrement();
        }

        setNextPercentageToNotify(accountId, percentage);
    }
}
