/*
 * Copies the swipe2Upsell section of a fetched remote config document into shared preferences and
 * reads it back for callers of Swipe2UpsellInterface. persistConfiguration writes the three
 * values. The getters read the same keys, returning false, an empty string and zero until a
 * document with that section has been persisted. The preferences instance is resolved through the
 * Lazy on every access.
 */
package com.meltarix.portal.ui.maillist.upselling

import android.content.SharedPreferences
import androidx.core.content.edit
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import com.meltarix.portal.mail.maillist.upselling.Swipe2UpsellInterface
import dagger.Lazy
import timber.log.Timber

class Swipe2UpsellConfigBlock(
    val preferences: Lazy<SharedPreferences>,
) : ConfigBlock<ConfigDocument>, Swipe2UpsellInterface {
    override fun postConfigHook() {
        // Not needed here.
    }

    override fun persistConfiguration(configDocument: ConfigDocument) {
        val swipe2UpsellConfig = configDocument.swipe2Upsell
        // A document without this section leaves previously stored values in place rather than
        // clearing them.
        if (swipe2UpsellConfig == null) {
            return
        }

        Timber.d("Got Swipe2Upsell configuration: %s", swipe2UpsellConfig.toString())

        // commit = true writes all three values as one batch and blocks until the write finishes,
        // so they are stored together.
        preferences.get().edit(commit = true) {
            putBoolean(FEATURE_SWIPE_2_UPSELL_ENABLED, swipe2UpsellConfig.isEnabled)
            putString(FEATURE_SWIPE_2_UPSELL_VARIANT, swipe2UpsellConfig.variant)
            putInt(FEATURE_SWIPE_2_UPSELL_NUMBER_OF_SWIPES, swipe2UpsellConfig.numberOfSwipes)
        }
    }

    override fun isSwipe2UpsellEnabled(): Boolean {
        return preferences.get().getBoolean(FEATURE_SWIPE_2_UPSELL_ENABLED, false)
    }

    override fun getVariant(): String {
        // Yields an empty string until a variant has been persisted.
        return preferences.get().getString(FEATURE_SWIPE_2_UPSELL_VARIANT, "")!!
    }

    override fun getNumberOfSwipesNeededToEnableUpsell(): Int {
        // Zero until a config has been persisted, so callers see no swipe threshold before the
        // first successful fetch.
        return preferences.get().getInt(FEATURE_SWIPE_2_UPSELL_NUMBER_OF_SWIPES, 0)
    }

    companion object {
        private const val FEATURE_SWIPE_2_UPSELL_ENABLED = "feature.swipe2upsell.enabled"
        private const val FEATURE_SWIPE_2_UPSELL_VARIANT = "feature.swipe2upsell.variant"
        private const val FEATURE_SWIPE_2_UPSELL_NUMBER_OF_SWIPES = "feature.swipe2upsell.numberOfSwipes"
    }
}
