/*
 * Exposes the all-mails tab to every account, with its on/off state read straight from the
 * features config block and the override always off.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.featuretoggle.Feature
import com.meltarix.portal.manager.FeaturesConfigBlock

class AllMailsTabFeature(private val configBlock: FeaturesConfigBlock) : Feature {
    override fun isAvailableForAccount(account: Account): Boolean {
        return true
    }

    override fun isEnabledByConfig(): Boolean =
        configBlock.isAllMailsTabEnabled

    override fun isEnabledByOverride(): Boolean {
        return false
    }
}
