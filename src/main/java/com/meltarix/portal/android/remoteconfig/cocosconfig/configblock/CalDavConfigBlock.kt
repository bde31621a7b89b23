/*
 * Persists the CalDav switch from a config document into shared preferences and reads it back
 * through isCalDavEnabled, which defaults to false.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.configblock

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import dagger.Lazy
import dagger.Reusable

@Reusable
@SuppressLint("ApplySharedPref")
class CalDavConfigBlock(val preferences: Lazy<SharedPreferences>) : ConfigBlock<ConfigDocument> {

    override fun persistConfiguration(configDocument: ConfigDocument) {
        val editor = preferences.get().edit()
        // A missing calDav section stores false explicitly, replacing any earlier true value.
        editor.putBoolean(SETTING_CAL_DAV_ENABLED, configDocument.calDav?.enabled ?: false)
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply()
    }

    override fun postConfigHook() {
        // Nothing to do here
    }

    fun isCalDavEnabled(): Boolean {
        return preferences.get().getBoolean(SETTING_CAL_DAV_ENABLED, false)
    }

    companion object {
        private const val SETTING_CAL_DAV_ENABLED = "caldav.enabled"
    }
}
