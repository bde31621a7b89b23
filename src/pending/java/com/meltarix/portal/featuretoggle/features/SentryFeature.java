/*
 * Turns Sentry crash tracking on only when the crash tracking config selects SENTRY; every account
 * qualifies, and no override exists.
 */
package com.meltarix.portal.featuretoggle.features;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.featuretoggle.Feature;
import com.meltarix.portal.trackingcrashes.CrashTrackingConfigBlock;
import com.meltarix.portal.trackingcrashes.CrashTrackingType;

public class SentryFeature implements Feature {
    private final CrashTrackingConfigBlock crashTrackingConfigBlock;

    public SentryFeature(CrashTrackingConfigBlock crashTrackingConfigBlock) {
        this.crashTrackingConfigBlock = crashTrackingConfigBlock;
    }

    @Override
    public boolean isAvailableForAccount(Account account) {
        return true;
    }

    @Override
    public boolean isEnabledByConfig() {
        // Enum identity check, so any other tracking type, or a null one, leaves the feature
        // disabled by config.
        return crashTrackingConfigBlock.getCrashTrackingType() == CrashTrackingType.SENTRY;
    }

    @Override
    public boolean isEnabledByOverride() {
        return false;
    }
}
