/*
 * Makes app monitoring available to every account; whether it runs depends only on the
 * app-monitoring config block, since the override is fixed at false.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.AppMonConfigBlock
import com.meltarix.portal.featuretoggle.Feature

class AppMonFeature(private val appMonConfigBlock: AppMonConfigBlock) : Feature {

    override fun isAvailableForAccount(account: Account): Boolean {
        return true
    }

    override fun isEnabledByConfig(): Boolean =
        appMonConfigBlock.isAppMonEnabled()

    override fun isEnabledByOverride(): Boolean {
        return false
    }
}
