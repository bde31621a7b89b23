/*
 * Hotline access toggle, enabled by the help-and-feedback config, with no override, for accounts
 * whose brand matches one detected from a fixed identifier.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.featuretoggle.Feature
import com.meltarix.portal.helpandfeedback.db.HelpAndFeedbackConfig

internal class HotlineAccessFeature(private val helpAndFeedbackConfig: HelpAndFeedbackConfig) : Feature {

    override fun isEnabledByConfig(): Boolean {
        return helpAndFeedbackConfig.isHotlineEnabled
    }

    override fun isEnabledByOverride(): Boolean {
        return false
    }

    override fun isAvailableForAccount(account: Account): Boolean {
        // Detection runs on every call; the result is not cached.
        val detectBrand = BrandHelper.detectBrand("de.alritor.mobile.android.mail")
        return BrandHelper.isAppBrandMatchingBrand(account.brand, detectBrand)
    }
}
