/*
 * Copies the CardDav switch from a config document into shared preferences and reads it back
 * through isCardDavEnabled.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.configblock

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import dagger.Lazy
import dagger.Reusable
import timber.log.Timber

private const val SETTING_CARDDAV_ENABLED = "carddav.enabled"

@Reusable
@SuppressLint("ApplySharedPref")
class CardDavConfigBlock(val preferences: Lazy<SharedPreferences>) : ConfigBlock<ConfigDocument> {

    override fun persistConfiguration(configDocument: ConfigDocument) {
        // Without a cardDav section the stored flag is left as it was.
        configDocument.cardDav?.let { config ->
            val editor = preferences.get().edit()
            Timber.d("Got CardDav configuration: %s", config.toString())
            editor.putBoolean(SETTING_CARDDAV_ENABLED, config.enabled)
            editor.commit()
        }
    }

    override fun postConfigHook() {
        // Nothing to do here
    }

    fun isCardDavEnabled(): Boolean {
        // Unlike the AppMon and CalDav flags, the fallback here is true, so CardDav counts as
        // enabled until a config says otherwise.
        return preferences.get().getBoolean(SETTING_CARDDAV_ENABLED, true)
    }
}
