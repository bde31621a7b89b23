/*
 * Copies the news section's allowNewWindows flag from a config document into shared preferences
 * and reads it back, so the value outlives the fetch. Both paths fall back to true, whether no
 * flag is stored or the document sends null.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.configblock

import android.content.SharedPreferences
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import dagger.Lazy
import timber.log.Timber

internal class NewsConfigBlock constructor(@ConfigurationSharedPrefs val preferences: Lazy<SharedPreferences>) :
    ConfigBlock<ConfigDocument> {

    fun allowNewWindows(): Boolean =
        preferences.get().getBoolean(NEWS_ALLOW_NEW_WINDOWS, DEFAULT_ALLOW_NEW_WINDOWS)

    override fun persistConfiguration(configDocument: ConfigDocument) {
        // A document without a news section leaves the previously stored flag unchanged.
        configDocument.news?.let {
            Timber.d("Got news configuration: %s", it.toString())
            val editor = preferences.get().edit()
            editor.putBoolean(NEWS_ALLOW_NEW_WINDOWS, it.allowNewWindows ?: DEFAULT_ALLOW_NEW_WINDOWS)
            // The in-memory preferences update at once, so allowNewWindows sees the new value
            // before the disk write ends.
            editor.apply()
        }
    }

    override fun postConfigHook() {
        // Not needed.
    }

    companion object {
        private const val NEWS_ALLOW_NEW_WINDOWS = "news.allowNewWindows"
        const val DEFAULT_ALLOW_NEW_WINDOWS = true
    }
}
