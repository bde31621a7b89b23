/*
 * Feature toggle for the newsletter web view. It reads the config flag from FeaturesConfigBlock
 * and never reports an override.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.featuretoggle.Feature
import com.meltarix.portal.manager.FeaturesConfigBlock

class NewsletterWebViewFeature(
    private val configBlock: FeaturesConfigBlock
) : Feature {
    override fun isEnabledByConfig(): Boolean {
        return configBlock.isNewsletterWebviewEnabled
    }

    override fun isEnabledByOverride(): Boolean {
        return false
    }

    override fun isAvailableForAccount(account: Account): Boolean {
        // An account qualifies only when both its active flag and its user-enabled flag are true.
        return account.isNewsletterWebViewActive && account.isNewsletterWebViewUserEnabled
    }
}
