/*
 * Enables this feature only through the lazily injected config's remote check, never by local
 * override, and refuses any per-account query.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.mail.ucl.config.UclFeatureConfig
import com.meltarix.portal.featuretoggle.Feature
import dagger.Lazy

class UclFeature(
    private val uclConfig: Lazy<UclFeatureConfig>,
) : Feature {

    /**
     * Dagger builds the config on the first get() call, not when this feature is constructed.
     */
    override fun isEnabledByConfig(): Boolean =
        uclConfig.get().isEnabledByRemoteBlocking()

    override fun isEnabledByOverride(): Boolean =
        false

    override fun isAvailableForAccount(account: Account): Boolean {
        // error() throws IllegalStateException, so callers must not query this feature per
        // account.
        error(message = "This feature is not available for account")
    }
}
