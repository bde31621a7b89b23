/*
 * Decides whether the tour shows the breaking news page. Three checks must all pass, and they are
 * evaluated left to right with short-circuiting.
 */
package com.meltarix.portal.welcometour.eligibility

import com.meltarix.portal.android.lib.brand.AppBrand
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.welcometour.ports.eligibility.ScreenEligible
import com.meltarix.portal.news.preferences.NewsPreferenceManager
import com.meltarix.portal.push.PlayStoreAvailabilityHelper

class BreakingNewsEligible(
    private val appBrand: AppBrand,
    private val playStoreAvailabilityHelper: PlayStoreAvailabilityHelper,
    private val newsPreferenceManagerLazy: dagger.Lazy<NewsPreferenceManager>,
): ScreenEligible {


    override fun isEligible(account: Account2): Boolean {
        // The news preference manager is only taken from its lazy once Play services are found to
        // be available.
        return playStoreAvailabilityHelper.isGooglePlayServiceAvailable()
                && newsPreferenceManagerLazy.get().isBreakingNewsNotificationEnabled.not()
                && isBrandSupported(account)
    }

    private fun isBrandSupported(account: Account2): Boolean {
        val appBrand = appBrand.appBrandValueInt
        val isDachBrand = account.capabilities.isDachBrand()
        // Example: brand value 1 with a Dach-brand account gives true, while brand value 2 gives
        // false whatever the account.
        return (appBrand == 0 || appBrand == 1) && isDachBrand
    }
}
