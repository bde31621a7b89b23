/*
 * Mirrors the analytics section of a fetched config document into shared preferences and reads the
 * two tracking flags back from there. persistConfiguration writes both flags when the section is
 * present and deletes both keys when it is absent, so the getters then fall back to false;
 * postConfigHook does nothing.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.configblock

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import dagger.Lazy
import timber.log.Timber

class AnalyticsConfigBlock(val preferences: Lazy<SharedPreferences>) : ConfigBlock<ConfigDocument> {

    @SuppressLint("ApplySharedPref")
    override fun persistConfiguration(configDocument: ConfigDocument) {
        val analytics = configDocument.analytics
        Timber.d("Got analytics settings configuration: %s", analytics.toString())

        val editor = preferences.get().edit()

        if (analytics != null) {
            editor.putBoolean(SCREEN_TIME_TRACKING_ENABELD, analytics.screenTimeTrackingEnabled)
            editor.putBoolean(MAIL_SYNC_ERROR_TRACKING_ENABLED, analytics.mailSyncErrorTrackingEnabled)
        } else {
            // Removing the keys rather than writing false makes a missing section revert both
            // flags to the getters' default.
            editor.remove(SCREEN_TIME_TRACKING_ENABELD)
            editor.remove(MAIL_SYNC_ERROR_TRACKING_ENABLED)
        }

        // commit writes synchronously, so the getters see the new flags as soon as
        // persistConfiguration returns.
        editor.commit()
    }

    override fun postConfigHook() {
        // Nothing to do here
    }

    fun isScreenTimeTrackingEnabled() = preferences.get().getBoolean(SCREEN_TIME_TRACKING_ENABELD, false)

    fun isMailSyncErrorTrackingEnabled() = preferences.get().getBoolean(MAIL_SYNC_ERROR_TRACKING_ENABLED, false)

    companion object {
        private const val SCREEN_TIME_TRACKING_ENABELD: String = "screen_time_tracking.enabled"
        private const val MAIL_SYNC_ERROR_TRACKING_ENABLED: String = "mail_sync_error_tracking.enabled"
    }
}
