/*
 * A feature toggle that is on by config only when the crash tracking block selects SENTRY; it is
 * open to every account and is never forced on by override.
 */
package com.meltarix.portal.cocosconfig.feature;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.featuretoggle.Feature;
import com.meltarix.portal.trackingcrashes.CrashTrackingConfigBlock;
import com.meltarix.portal.trackingcrashes.CrashTrackingType;

public class SentryFeature implements Feature {

    private final CrashTrackingConfigBlock crashTrackingConfigBlock;

    public SentryFeature(final CrashTrackingConfigBlock crashTrackingConfigBlock) {
        this.crashTrackingConfigBlock = crashTrackingConfigBlock;
    }

    @Override
    public boolean isEnabledByConfig() {
        // The enum constant is compared by identity, so a CRASHLYTICS or HOCKEY setting yields
        // false here.
        return crashTrackingConfigBlock.getCrashTrackingType() == CrashTrackingType.SENTRY;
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
