package com.meltarix.portal.android.remoteconfig.cocosconfig.configblock

import android.content.SharedPreferences
import dagger.Lazy

/**
 * Never reads remote config; the flag lives only in the local preferences.
 */
class EndlessIbaManager(val preferences: Lazy<SharedPreferences>) {

    /**
     * For test purposes, endless in-app bidding can be enabled in debug builds regardless of the client config.
     */
    fun isEndlessIbaEnabled(isDebug: Boolean) =
        if (isDebug) {
            // Only debug builds consult this key; it defaults to false when unset.
            preferences.get().getBoolean("iba_debug_endless_iba_enabled", false)
        } else {
            // Release builds always report false, whatever is stored.
            false
        }
}
