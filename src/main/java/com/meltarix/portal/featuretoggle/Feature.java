package com.meltarix.portal.featuretoggle;

import com.meltarix.portal.account.Account;

/**
 * @deprecated Check different means like {@link com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository} or {@link com.meltarix.portal.android.onboarding.featuregate.FeatureGate}
 */
@Deprecated
public interface Feature {

    /**
     * FeatureManager treats a feature as enabled when either this or isEnabledByOverride returns
     * true.
     */
    boolean isEnabledByConfig();

    boolean isEnabledByOverride();

    /**
     * Checked only after the feature is known and enabled, and only with a non-null account.
     */
    boolean isAvailableForAccount(Account account);

}
