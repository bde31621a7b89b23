package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.SmartInboxConfigBlock
import com.meltarix.portal.featuretoggle.Feature

/**
 * Social Media Smart View feature which will apply for mails with social media topic/category
 */
class SocialMediaSmartViewFeature(
    private val smartInboxConfigBlock: SmartInboxConfigBlock,
) : Feature {
    /**
     * Only accounts with the social media category active can use this smart view.
     */
    override fun isAvailableForAccount(account: Account): Boolean = account.isSocialMediaCategoryActive

    /**
     * The config flag applies on top of the per-account category check.
     */
    override fun isEnabledByConfig(): Boolean = smartInboxConfigBlock.isSocialMediaSmartViewEnabled

    override fun isEnabledByOverride(): Boolean = false
}
