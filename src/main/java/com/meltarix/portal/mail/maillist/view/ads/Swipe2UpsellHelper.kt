/*
 * Decides whether the mail list should show an upsell item and which text resources it uses, based
 * on a stored count of swiped inbox ads. onInboxAdSwiped increments the counter in its own
 * preference file, and getUpsellConfig checks that counter against the swipe interval. The
 * interval comes from the debug settings when their enabled flag is set, and otherwise from the
 * regular settings. Both methods read the public isFeatureActiveForCurrentAccount on every call,
 * so changing it takes effect immediately.
 */
package com.meltarix.portal.mail.maillist.view.ads

import android.content.Context
import android.content.SharedPreferences

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.edit

import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.model.MessageType
import com.meltarix.portal.ui.maillist.view.ads.UpsellConfig

import timber.log.Timber

private const val SWIPE_2_UPSELL_HELPER_PREFS = "Swipe2UpsellHelperPrefs"

private const val SWIPE_2_UPSELL_HELPER_COUNTER = "Swipe2UpsellHelperCounter"

@StabilityInferred(parameters = 0)
class Swipe2UpsellHelper(
    context: Context,
    var isFeatureActiveForCurrentAccount: Boolean,
    private val swipe2UpsellPreferences: Swipe2UpsellInterface,
    private val swipe2UpsellDebugPreferences: Swipe2UpsellInterface
) {

    private val swipeCounterPreferences: SharedPreferences by lazy {
        context.getSharedPreferences(SWIPE_2_UPSELL_HELPER_PREFS, Context.MODE_PRIVATE)
    }

    /**
     * The upsell item is shown on every n-th swipe (n = number of swipes from the preferences),
     * if the feature is active for the current account.
     */
    fun getUpsellConfig(mailType: String): UpsellConfig {
        val swipesCount = getSwipesCount()
        val numberOfSwipes = getPreferences().getNumberOfSwipes()
        // With an interval of 3, counts 3, 6 and 9 show the item and 1, 2 and 4 do not. A count of
        // 0 never shows it, and neither does an interval of 0 or below, which also keeps the
        // modulo from dividing by zero.
        val isTimeToShow = swipesCount > 0 && numberOfSwipes > 0 && swipesCount % numberOfSwipes == 0
        val isEnabled = isFeatureActiveForCurrentAccount && isTimeToShow

        Timber.v("getUpsellConfig: isEnabledForAccount %s, swipesCount %s, isTimeToShow %s", isFeatureActiveForCurrentAccount, swipesCount, isTimeToShow)
        // Title and body resources are resolved even when the item is disabled.
        return UpsellConfig(isEnabled, getUpsellTitleRes(mailType), getUpsellBodyRes())
    }

    fun onInboxAdSwiped() {
        // Swipes are not counted while the feature is off for the account.
        if (isFeatureActiveForCurrentAccount) {
            Timber.d("onInboxAdSwiped: old swipe count = %s", getSwipesCount())
            swipeCounterPreferences.edit {
                // Read-modify-write of the stored count. The asynchronous apply still updates the
                // in-memory SharedPreferences at once, so the log below already sees the new
                // value.
                putInt(SWIPE_2_UPSELL_HELPER_COUNTER, getSwipesCount() + 1)
            }
            Timber.d("onInboxAdSwiped: new swipe count = %s", getSwipesCount())
        }
    }

    private fun getSwipesCount(): Int {
        return swipeCounterPreferences.getInt(SWIPE_2_UPSELL_HELPER_COUNTER, 0)
    }

    private fun getPreferences(): Swipe2UpsellInterface {
        // The debug settings win only when their enabled flag is true.
        if (swipe2UpsellDebugPreferences.isSwipe2UpsellEnabled()) {
            return swipe2UpsellDebugPreferences
        }
        return swipe2UpsellPreferences
    }

    private fun getUpsellTitleRes(mailType: String): Int {
        // News mails get the news title; any other type string gets the ads title.
        return if (MessageType.isNews(mailType)) {
            R.string.mail_list_upsell_item_news_title_text
        } else {
            R.string.mail_list_upsell_item_ads_title_text
        }
    }

    private fun getUpsellBodyRes(): Int {
        return R.string.mail_list_upsell_item_preview_text
    }
}
