/*
 * Gates the newsletter smart view: offered only to accounts whose smart inbox newsletter is
 * active, switched by the smart inbox config block, and never forced on by override.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.SmartInboxConfigBlock
import com.meltarix.portal.featuretoggle.Feature

class NewsletterSmartViewFeature(
    private val smartInboxConfigBlock: SmartInboxConfigBlock
) : Feature {

    override fun isAvailableForAccount(account: Account): Boolean {
        // Mirrors the teaser feature's check with the opposite sign.
        return account.isSmartInboxNewsletterActive()
    }

    override fun isEnabledByConfig(): Boolean {
        return smartInboxConfigBlock.isNewsletterSmartViewEnabled()
    }

    override fun isEnabledByOverride(): Boolean {
        return false
    }
}
