/*
 * Stores the upselling URL from the remote config document in SharedPreferences and returns it
 * with a caller-supplied fallback. A missing section or an empty URL leaves any earlier stored URL
 * unchanged.
 */
package com.meltarix.portal.manager

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import dagger.Lazy
import dagger.Reusable
import de.alritor.mobile.android.mail.R
import timber.log.Timber

/**
 * Preference key for the upselling url.
 */
private const val UPSELLING_URL : String = "upselling.url"

@Reusable
@SuppressLint("ApplySharedPref")
class UpsellingConfigBlock(val preferences: Lazy<SharedPreferences>) :
    ConfigBlock<ConfigDocument> {

    override fun persistConfiguration(configDocument: ConfigDocument) {
        val upsellingConfig = configDocument.upselling

        upsellingConfig?.let { config ->
            Timber.d("Got upselling configuration: %s", config.toString())

            if (config.url.isNotEmpty()) {
                val editor = preferences.get().edit()
                editor.putString(UPSELLING_URL, config.url)
                // commit() writes synchronously on the calling thread; the SuppressLint annotation
                // on the class silences the lint warning for this.
                editor.commit()
            }
        }

    }

    /**
     * Takes its fallback from the upselling_url string resource.
     */
    fun getUpsellingUrl(context: Context): String? {
        val default = context.getString(R.string.upselling_url)
        return getUpsellingUrl(default)
    }

    fun getUpsellingUrl(defaultUrlString: String): String? {
        // Returns the fallback only when no URL has ever been stored.
        return preferences.get().getString(UPSELLING_URL, defaultUrlString)
    }

    override fun postConfigHook() {
    }
}
