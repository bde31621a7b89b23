/*
 * Decides whether the welcome tour's breaking-news page is shown. It requires Google Play
 * services, breaking-news notifications that are still off, and a brand check on both the app and
 * the account.
 */
package com.meltarix.portal.welcome_tour

import androidx.compose.runtime.internal.StabilityInferred
import com.meltarix.portal.android.lib.brand.AppBrand
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.welcometour.ports.eligibility.ScreenEligible
import com.meltarix.portal.news.preferences.NewsPreferenceManager
import com.meltarix.portal.push.PlayStoreAvailabilityHelper
import dagger.Lazy

@StabilityInferred(parameters = 0)
class BreakingNewsEligible(
    private val appBrand: AppBrand,
    private val playStoreAvailabilityHelper: PlayStoreAvailabilityHelper,
    private val newsPreferenceManagerLazy: Lazy<NewsPreferenceManager>
) : ScreenEligible {

    override fun isEligible(account: Account2): Boolean {
        // The && chain short-circuits, so the lazily provided preference manager is only fetched
        // once Play services are known to be available.
        return playStoreAvailabilityHelper.isGooglePlayServiceAvailable
            && !newsPreferenceManagerLazy.get().isBreakingNewsNotificationEnabled
            && isBrandSupported(account)
    }

    private fun isBrandSupported(account: Account2): Boolean {
        val appBrandValue = appBrand.appBrandValueInt

        // Both conditions must hold: the app brand value must be 0 or 1, and the account must
        // report isDachBrand.
        return (appBrandValue == 0 || appBrandValue == 1) && account.capabilities.isDachBrand
    }
}
