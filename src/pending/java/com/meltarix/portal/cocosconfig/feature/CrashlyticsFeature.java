/*
 * A feature toggle that is on by config only when the crash tracking block selects CRASHLYTICS; it
 * is open to every account and is never forced on by override.
 */
package com.meltarix.portal.cocosconfig.feature;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.featuretoggle.Feature;
import com.meltarix.portal.trackingcrashes.CrashTrackingConfigBlock;
import com.meltarix.portal.trackingcrashes.CrashTrackingType;

public class CrashlyticsFeature implements Feature {

    private final CrashTrackingConfigBlock crashTrackingConfigBlock;

    public CrashlyticsFeature(final CrashTrackingConfigBlock crashTrackingConfigBlock) {
        this.crashTrackingConfigBlock = crashTrackingConfigBlock;
    }

    @Override
    public boolean isEnabledByConfig() {
        // The enum constant is compared by identity, so a HOCKEY or SENTRY setting yields false
        // here.
        return crashTrackingConfigBlock.getCrashTrackingType() == CrashTrackingType.CRASHLYTICS;
    }

    @Override
    public boolean isAvailableForAccount(final Account account) {
        return true;
    }

    @Override
    public boolean isEnabledByOverride() {
        return false;
    }
}
