/*
 * Stores the magazine and cloud module switches from a config document in shared preferences. It
 * offers no getters, so other code reads the switches through the public key constants.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.configblock

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import dagger.Lazy
import dagger.Reusable
import timber.log.Timber

@Reusable
@SuppressLint("ApplySharedPref")
class ModulesConfigBlock(val preferences: Lazy<SharedPreferences>) : ConfigBlock<ConfigDocument> {

    override fun persistConfiguration(configDocument: ConfigDocument) {
        // A document without a modules section writes nothing, leaving both previously stored
        // switches in place.
        configDocument.modules?.let { modules ->
            val editor = preferences.get().edit()
            Timber.d("Got modules configuration: %s", modules.toString())

            editor.putBoolean(SETTING_NEWS_ENABLED, modules.magazineEnabled)
            editor.putBoolean(SETTING_CLOUD_ENABLED, modules.cloudEnabled)
            // Both switches go out in a single synchronous commit.
            editor.commit()
        }
    }

    override fun postConfigHook() {
        // Nothing to do here
    }

    companion object {
        const val SETTING_NEWS_ENABLED = "magazine.enabled"
        const val SETTING_CLOUD_ENABLED = "cloud.enabled"
    }
}
