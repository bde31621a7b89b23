/*
 * Stores the post-avise status timeout from remote config in shared preferences and enqueues the
 * post-avise worker when that value changes. persistConfiguration notes the old value, wipes the
 * preferences, writes the new rate if the document has timeouts, and sets postAviseTimeoutChanged;
 * postConfigHook must run after it, since it reads that flag. A companion helper reads the timeout
 * from the "timeout-config" file via a Context, defaulting to three hours.
 */
package com.meltarix.portal.manager

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import com.meltarix.portal.worker.PostAviseUserStateUpdateWorker
import dagger.Lazy
import dagger.Reusable
import java.util.concurrent.TimeUnit
import timber.log.Timber

@Reusable
@SuppressLint("ApplySharedPref")
internal class TimeoutConfigBlock(
    val preferences: Lazy<SharedPreferences>,
    private val postAviseUserStateUpdateWorkerEnqueuer: PostAviseUserStateUpdateWorker.Enqueuer
) : ConfigBlock<ConfigDocument> {

    companion object {
        const val PREFS = "timeout-config"
        const val SETTING_TIMEOUT_POST_AVISE_STATUS = "postavise.status.timeout"

        /**
         * If nothing is stored, this returns three hours, which is 10,800,000 ms.
         */
        fun getPostAviseTimeout(context: Context): Long =
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getLong(SETTING_TIMEOUT_POST_AVISE_STATUS, TimeUnit.HOURS.toMillis(3))
    }

    /**
     * Set in persistConfiguration and read in postConfigHook. A document without timeouts counts as
     * a change only when a rate was stored before.
     */
    var postAviseTimeoutChanged = false

    private fun clearSharedPreferences() {
        // commit = true writes synchronously before returning; this is why the ApplySharedPref
        // lint check is suppressed.
        preferences.get().edit(commit = true) {
            clear()
        }
    }

    override fun persistConfiguration(configDocument: ConfigDocument) {
        val timeouts = configDocument.timeouts
        // Read before the clear below wipes it; a missing key becomes -1.
        val prevTimeout = preferences.get().getLong(SETTING_TIMEOUT_POST_AVISE_STATUS, -1L)
        // Clears every key in these preferences, not only the timeout, so a document without
        // timeouts leaves the file empty.
        clearSharedPreferences()
        // Both sides use -1 for "absent": stored 60000 with rate 60000 gives false, stored 60000
        // with no timeouts gives true, and nothing stored with no timeouts gives false.
        postAviseTimeoutChanged = prevTimeout != (timeouts?.postAviseStatusUpdateRate ?: -1L)
        timeouts?.let { timeouts ->
            preferences.get().edit(commit = true) {
                Timber.d("Got Timeout configuration: %s", this.toString())
                putLong(SETTING_TIMEOUT_POST_AVISE_STATUS, timeouts.postAviseStatusUpdateRate)
            }
        }
    }

    override fun postConfigHook() {
        // The worker is enqueued only when the value changed or was added or removed.
        if (postAviseTimeoutChanged) {
            postAviseUserStateUpdateWorkerEnqueuer.enqueue(true)
        }
    }
}
