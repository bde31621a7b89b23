/*
 * Stores the single app-monitoring switch from a config document in shared preferences and exposes
 * it through isAppMonEnabled.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.configblock

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import dagger.Lazy
import dagger.Reusable
import timber.log.Timber

private const val APPMON_ENABLED = "appmon.enabled"

@SuppressLint("ApplySharedPref")
@Reusable
class AppMonConfigBlock(val preferences: Lazy<SharedPreferences>) : ConfigBlock<ConfigDocument> {

    override fun persistConfiguration(configDocument: ConfigDocument) {
        Timber.i("Will persist MailAppMonProxy config")
        // When the document has no appMon section nothing is written, so the previously stored
        // flag survives; before any write, the getter returns false.
        configDocument.appMon?.let { config ->
            val editor = preferences.get().edit()
            editor.putBoolean(APPMON_ENABLED, config.isEnabled)
            editor.commit()
        }
    }

    override fun postConfigHook() {
        // Nothing to do here
    }

    fun isAppMonEnabled(): Boolean {
        return preferences.get().getBoolean(APPMON_ENABLED, false)
    }
}
