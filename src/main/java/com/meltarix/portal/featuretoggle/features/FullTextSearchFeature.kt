/*
 * Full-text search is toggled app-wide by the features config flag rather than per account, and no
 * override enables it.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.featuretoggle.Feature
import com.meltarix.portal.manager.FeaturesConfigBlock

class FullTextSearchFeature(
    private val featuresConfigBlock: FeaturesConfigBlock,
    @Suppress("UNUSED_PARAMETER") private val preferences: Preferences
) : Feature {

    /**
     * Asking per account is a caller error: this throws IllegalStateException, so callers must
     * rely on the config flag instead.
     */
    override fun isAvailableForAccount(account: Account): Boolean {
        throw IllegalStateException("Feature available not per account")
    }

    override fun isEnabledByConfig(): Boolean =
        featuresConfigBlock.isFullTextSearchEnabled

    override fun isEnabledByOverride(): Boolean {
        return false
    }
}
