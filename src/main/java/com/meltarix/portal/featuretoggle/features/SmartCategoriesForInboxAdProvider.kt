/*
 * Builds the set of Smart Inbox category names for which inbox ads may be shown, read from the
 * advertisement config block on each call.
 */
package com.meltarix.portal.featuretoggle.features

import android.content.Context
import android.content.SharedPreferences
import com.meltarix.portal.android.mail.advertising.data.preferences.AdvertisementConfigBlock

/**
 * Provide smart categories allowed to display ads,
 * taken from the advertisement config
 */
class SmartCategoriesForInboxAdProvider(
    private val advertisementConfigBlock: AdvertisementConfigBlock,
    private val context: Context
) {
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(
            "debug_inbox_ads_smart_categories",
            Context.MODE_PRIVATE
        )
    }

    fun getSmartCategoriesAllowedToDisplayAds(): Set<String> {
        // A set, so a category listed twice in config appears once.
        val categories = mutableSetOf<String>()

        // listOfNotNull turns a null config value into an empty list, and flatten unwraps the
        // single list. Null or empty names are then dropped, e.g. ["news", "", null] gives
        // {"news"}.
        categories.addAll(
            listOfNotNull(advertisementConfigBlock.getEnabledSmartCategoriesForInboxAds())
                .flatten()
                .filter { !it.isNullOrEmpty() }
        )

        return categories
    }
}
