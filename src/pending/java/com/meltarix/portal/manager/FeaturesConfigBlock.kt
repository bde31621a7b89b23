package com.meltarix.portal.manager

import android.content.SharedPreferences
import androidx.core.content.edit
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import dagger.Lazy
import timber.log.Timber

private const val FEATURE_HIGHLIGHT_MODULE = "feature.highlight.module"
private const val FEATURE_BREAKING_NEWS_ALWAYS_SUBSCRIBED = "feature.breaking.news.always.subscribed"
private const val FEDCM_ENABLED = "feature.fedcm.enabled"

class FeaturesConfigBlock(
    val preferences: Lazy<SharedPreferences>
) : ConfigBlock<ConfigDocument> {

    /**
     * A document without a features section leaves all stored flags untouched, so earlier values
     * stay in effect.
     */
    override fun persistConfiguration(configDocument: ConfigDocument) {
        val configuration = configDocument.features
        if (configuration != null) {
            preferences.get().edit {
                // toString() here is the block's own, not the configuration's.
                Timber.d("Got features settings configuration: %s", toString())
                putBoolean(FEATURE_HIGHLIGHT_MODULE, configuration.highlightModule)
                putBoolean(
                    FEATURE_BREAKING_NEWS_ALWAYS_SUBSCRIBED,
                    configuration.breakingNewsAlwaysSubscribed
                )
                putBoolean(FEDCM_ENABLED, configuration.fedCMEnabled)
            }
        }
    }

    /**
     * Each flag reads false until a configuration has been persisted.
     */
    fun isHighlightModuleEnabled(): Boolean {
        return preferences.get().getBoolean(FEATURE_HIGHLIGHT_MODULE, false)
    }

    fun isBreakingNewsAlwaysSubscribed(): Boolean {
        return preferences.get().getBoolean(FEATURE_BREAKING_NEWS_ALWAYS_SUBSCRIBED, false)
    }

    fun isFedCMEnabled(): Boolean {
        return preferences.get().getBoolean(FEDCM_ENABLED, false)
    }

    /**
     * Check if confix is available for this device.
     */
    fun isConfixEnabled(): Boolean {
        return true
    }

    /**
     * Nothing to do after persisting; flags are read lazily from preferences.
     */
    override fun postConfigHook() {}
}
