/*
 * Stores the spam-settings refresh timeout from a downloaded ConfigDocument in SharedPreferences
 * and reads it back with a fallback. persistConfiguration writes the key only when the document
 * carries spam settings. getRefreshTimeout reads the same key, so callers see the six-hour default
 * until such a document has been persisted.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.configblock

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import dagger.Lazy
import dagger.Reusable
import timber.log.Timber

private const val SETTING_SPAM_SETTING_REFRESH_TIMEOUT_MS: String = "spam.setting.refresh.timeout.ms"
/**
 * 21600000 ms = 6 × 60 × 60 × 1000, returned whenever nothing is stored under the key.
 */
private const val DEFAULT_SPAM_SETTING_REFRESH_TIMEOUT: Long = 21600000 // 6 hours
private const val DEBUG_SPAM_SETTING_REFRESH_TIMEOUT: Long = (6 * 50 * 1000).toLong() // 5 minutes

@SuppressLint("ApplySharedPref")
@Reusable
class SpamSettingsConfigBlock(
    val preferences: Lazy<SharedPreferences>
) : ConfigBlock<ConfigDocument> {

    override fun persistConfiguration(configDocument: ConfigDocument) {
        // A document whose spamSettings is null keeps any timeout stored earlier, so the last
        // received value stays in effect.
        configDocument.spamSettings?.let { spamSettings ->
            val editor = preferences.get().edit()
            Timber.d("Got spam settings configuration: %s", spamSettings.toString())

            // commit() writes synchronously on the calling thread, so the value is on disk when
            // persistConfiguration returns.
            editor
                .putLong(
                    SETTING_SPAM_SETTING_REFRESH_TIMEOUT_MS,
                    spamSettings.refreshTimeout
                )
                .commit()
        }
    }

    override fun postConfigHook() = Unit

    fun getRefreshTimeout() =
        preferences.get().getLong(
            SETTING_SPAM_SETTING_REFRESH_TIMEOUT_MS,
            DEFAULT_SPAM_SETTING_REFRESH_TIMEOUT
        )
}
