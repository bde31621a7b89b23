/*
 * Keeps the swipe-to-upsell remote settings in SharedPreferences and reads them back through
 * Swipe2UpsellInterface. persistConfiguration writes the enabled flag, the variant and the swipe
 * count from a received config document. The three properties read those keys on every access, so
 * they always reflect the latest write. Until anything has been written, they return false, an
 * empty string and 0. The preferences are held as a Lazy, so they are first obtained when a value
 * is read or written.
 */
package com.meltarix.portal.ui.maillist.view.ads

import android.content.SharedPreferences

import androidx.core.content.edit

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import com.meltarix.portal.mail.maillist.view.ads.Swipe2UpsellInterface

import dagger.Lazy
import dagger.Reusable

import javax.inject.Inject

import timber.log.Timber

/**
 * This is a dagger component to provide the swipe2Upsell information initially to app.
 */
@Reusable
class Swipe2UpsellConfigBlock @Inject constructor(val preferences: Lazy<SharedPreferences>) : ConfigBlock<ConfigDocument>, Swipe2UpsellInterface {
    override val isSwipe2UpsellEnabled: Boolean
        get() = preferences.get().getBoolean(FEATURE_SWIPE_2_UPSELL_ENABLED, false)

    override val variant: String
        get() = preferences.get().getString(FEATURE_SWIPE_2_UPSELL_VARIANT, "")!!

    override val numberOfSwipes: Int
        get() = preferences.get().getInt(FEATURE_SWIPE_2_UPSELL_NUMBER_OF_SWIPES, 0)

    override fun persistConfiguration(configDocument: ConfigDocument) {
        // A document without a swipe2Upsell section leaves the values already stored unchanged.
        configDocument.swipe2Upsell?.let { swipe2Upsell ->
            Timber.d("Got Swipe2Upsell configuration: %s", swipe2Upsell.toString())
            // All three values are written in one synchronous commit, so a read right after this
            // returns the new values together.
            preferences.get().edit(commit = true) {
                putBoolean(FEATURE_SWIPE_2_UPSELL_ENABLED, swipe2Upsell.isEnabled)
                putString(FEATURE_SWIPE_2_UPSELL_VARIANT, swipe2Upsell.variant)
                putInt(FEATURE_SWIPE_2_UPSELL_NUMBER_OF_SWIPES, swipe2Upsell.numberOfSwipes)
            }
        }
    }

    /**
     * Nothing has to run once the configuration has been stored.
     */
    override fun postConfigHook() {}
}

private const val FEATURE_SWIPE_2_UPSELL_ENABLED = "feature.swipe2upsell.enabled"
private const val FEATURE_SWIPE_2_UPSELL_VARIANT = "feature.swipe2upsell.variant"
private const val FEATURE_SWIPE_2_UPSELL_NUMBER_OF_SWIPES = "feature.swipe2upsell.numberOfSwipes"
