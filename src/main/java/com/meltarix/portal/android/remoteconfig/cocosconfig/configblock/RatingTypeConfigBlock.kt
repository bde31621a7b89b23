package com.meltarix.portal.android.remoteconfig.cocosconfig.configblock

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.RatingType
import dagger.Lazy
import dagger.Reusable
import timber.log.Timber

private const val RATING_TYPE = "rating.type"
private const val DEBUG_OVERRIDE_ENABLED = "rating.debug_override_enabled"
private const val DEBUG_RATING_TYPE = "rating.debug_rating_type"

/**
 * Rating type of the remote configuration (the document's ratingDialog block; IN_APP when the
 * document has none). The debug drawer can override it with a type of its own.
 */
@SuppressLint("ApplySharedPref")
@Reusable
class RatingTypeConfigBlock(
    @ConfigurationSharedPrefs val preferences: Lazy<SharedPreferences>
) : ConfigBlock<ConfigDocument> {

    /**
     * The type in effect: the debug type while the override is on, otherwise the configured one.
     */
    val ratingType: RatingType
        get() = runCatching {
            RatingType.valueOf(
                if (isDebugOverrideEnabled()) getDebugRatingType()
                else preferences.get().getString(RATING_TYPE, null) ?: RatingType.IN_APP.name
            )
        }.getOrDefault(RatingType.IN_APP)

    val isRatingDialogAllowed: Boolean
        get() = ratingType != RatingType.NONE

    fun shouldStartInAppFlow(): Boolean = ratingType == RatingType.IN_APP

    fun isDebugOverrideEnabled(): Boolean = preferences.get().getBoolean(DEBUG_OVERRIDE_ENABLED, false)

    fun setDebugOverride(enabled: Boolean) {
        preferences.get().edit().putBoolean(DEBUG_OVERRIDE_ENABLED, enabled).commit()
    }

    fun getDebugRatingType(): String = preferences.get().getString(DEBUG_RATING_TYPE, null) ?: RatingType.IN_APP.name

    fun setDebugRatingType(ratingType: String) {
        preferences.get().edit().putString(DEBUG_RATING_TYPE, ratingType).commit()
    }

    override fun persistConfiguration(configDocument: ConfigDocument) {
        val ratingType = configDocument.ratingDialog?.ratingType ?: RatingType.IN_APP
        Timber.d("Got rating type: %s", ratingType)
        preferences.get().edit().putString(RATING_TYPE, ratingType.name).commit()
    }

    override fun postConfigHook() {
        // not needed
    }
}
