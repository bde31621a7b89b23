/*
 * Decides whether an upsell item should appear in the mail list after ad swipes, and counts those
 * swipes. onInboxAdSwiped adds one to a counter in a private SharedPreferences file, but only
 * while the SWIPE_2_UPSELL feature is active for the current accountId. getUpsellConfig later
 * reads that counter together with the configured swipe interval and target URL. Settings come
 * from the override interface when it reports itself enabled and otherwise from the regular one,
 * chosen anew on each call. accountId is mutable, so both feature checks follow whichever account
 * is set at call time.
 */
package com.meltarix.portal.ui.maillist.view.ads

import android.content.Context
import android.content.SharedPreferences
import com.meltarix.portal.featuretoggle.FeatureEnum
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.featuretoggle.Swipe2UpsellInterface
import de.alritor.mobile.android.mail.R
import timber.log.Timber

/**
 * Only target URLs beginning with this prefix let getUpsellConfig enable the upsell.
 */
private const val OTTJUMP_SCHEMA = "ottjump://"

private const val SWIPE_2_UPSELL_HELPER_PREFS = "Swipe2UpsellHelperPrefs"

private const val SWIPE_2_UPSELL_HELPER_COUNTER = "Swipe2UpsellHelperCounter"

class Swipe2UpsellHelper constructor(
    context: Context,
    var accountId: Long,
    private val featureManager: FeatureManager,
    private val swipe2UpsellPreferences: Swipe2UpsellInterface,
    private val swipe2UpsellDebugPreferences: Swipe2UpsellInterface
) {

    /**
     * The counter key does not include accountId, so every account adds to one shared count.
     */
    private val swipeCounterPreferences: SharedPreferences =
        context.getSharedPreferences(SWIPE_2_UPSELL_HELPER_PREFS, Context.MODE_PRIVATE)

    // The debug override wins whenever it is switched on.
    private fun getPreferences(): Swipe2UpsellInterface {
        return if (swipe2UpsellDebugPreferences.isSwipe2UpsellEnabled()) {
            swipe2UpsellDebugPreferences
        } else {
            swipe2UpsellPreferences
        }
    }

    fun getTargetUrl(): String {
        return getPreferences().getTargetUrl()
    }

    fun getVariant(): String {
        return getPreferences().getVariant()
    }

    fun getUpsellConfig(viewType: Int): UpsellConfig {
        val isEnabledForAccount =
            featureManager.isFeatureActivatedForAccount(accountId, FeatureEnum.SWIPE_2_UPSELL)

        val swipesCount = getSwipesCount()
        val numberOfSwipes = getPreferences().getNumberOfSwipes()
        // With numberOfSwipes 3, counts 3, 6 and 9 give true while 4 gives false; a count of 0, or
        // an interval of 0 or less, always gives false, which also keeps the modulo from dividing
        // by zero.
        val shouldBeShown =
            swipesCount > 0 && numberOfSwipes > 0 && swipesCount % numberOfSwipes == 0

        // Any other scheme, such as an http URL, leaves isEnabled false.
        val differentUri =
            getPreferences().getTargetUrl().startsWith(OTTJUMP_SCHEMA)

        val isEnabled = isEnabledForAccount && shouldBeShown && differentUri

        Timber.v(
            "getUpsellConfig: isEnabledForAccount %s, swipesCount %s, isTimeToShow %s, upselling for type possible %s ",
            isEnabledForAccount,
            swipesCount,
            shouldBeShown,
            differentUri
        )

        // Title and body resources are filled in even when isEnabled is false.
        return UpsellConfig(
            isEnabled,
            getUpsellTitleRes(viewType),
            getUpsellBodyRes()
        )
    }

    fun onInboxAdSwiped() {
        val isEnabledForAccount = featureManager.isFeatureActivatedForAccount(
            accountId, FeatureEnum.SWIPE_2_UPSELL
        )

        // When the feature is off for the account, the swipe is not counted at all.
        if (isEnabledForAccount) {
            Timber.d("onInboxAdSwiped: old swipe count = %s", getSwipesCount())

            val edit = swipeCounterPreferences.edit()

            // A missing counter reads as 0, so the first counted swipe stores 1.
            edit.putInt(SWIPE_2_UPSELL_HELPER_COUNTER, getSwipesCount() + 1)

            // apply() updates the in-memory value at once, so the next log line already shows the
            // new count.
            edit.apply()

            Timber.d("onInboxAdSwiped: new swipe count = %s", getSwipesCount())
        }
    }

    private fun getSwipesCount(): Int {
        return swipeCounterPreferences.getInt(SWIPE_2_UPSELL_HELPER_COUNTER, 0)
    }

    private fun getUpsellBodyRes(): Int {
        return R.string.mail_list_upsell_item_preview_text
    }

    private fun getUpsellTitleRes(viewType: Int): Int {
        // Only viewType 4 gets the news title resource; every other value gets the ads title.
        return if (viewType == 4) {
            R.string.mail_list_upsell_item_news_title_text
        } else {
            R.string.mail_list_upsell_item_ads_title_text
        }
    }
}
