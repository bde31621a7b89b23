/*
 * Defines the social media category toggle: the smart inbox config block switches it on, an
 * account qualifies through its social media category flag, and the override path stays off.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.featuretoggle.Feature
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.SmartInboxConfigBlock

class SocialMediaCategoryFeature(
    private val smartInboxConfigBlock: SmartInboxConfigBlock
) : Feature {
    override fun isEnabledByConfig(): Boolean =
            smartInboxConfigBlock.isSocialCategoryEnabled()

    override fun isAvailableForAccount(account: Account): Boolean =
            account.isSocialMediaCategoryActive

    /**
     * Constant false, so no override route exists for this feature.
     */
    override fun isEnabledByOverride(): Boolean = false
}
