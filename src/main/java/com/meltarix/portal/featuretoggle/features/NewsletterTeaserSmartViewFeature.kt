/*
 * Gates the newsletter teaser smart view from the smart inbox config block; the override is fixed
 * at false.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.SmartInboxConfigBlock
import com.meltarix.portal.featuretoggle.Feature

class NewsletterTeaserSmartViewFeature(
    private val smartInboxConfigBlock: SmartInboxConfigBlock
) : Feature {

    override fun isAvailableForAccount(account: Account): Boolean {
        // Negated: an account gets the teaser exactly when it lacks the full newsletter view.
        return !account.isSmartInboxNewsletterActive()
    }

    override fun isEnabledByConfig(): Boolean {
        return smartInboxConfigBlock.isNewsletterTeaserSmartViewEnabled()
    }

    override fun isEnabledByOverride(): Boolean {
        return false
    }
}
