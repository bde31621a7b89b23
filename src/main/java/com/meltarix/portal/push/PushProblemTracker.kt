/*
 * Counts, per folder id, the pushes that have not yet been followed by a folder refresh, using a
 * private SharedPreferences file. pushReceived increments a folder's counter and folderRefreshed
 * deletes it, so any entry left over means pushes arrived without a sync. trackPushProblems reads
 * all leftover counters on the IO dispatcher and logs them as one error line. Every operation
 * swallows its exceptions, so tracking never disturbs the push or sync path.
 */
package com.meltarix.portal.push

import android.content.Context
import android.content.SharedPreferences

import androidx.annotation.VisibleForTesting

import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

import timber.log.Timber

/**
 * Track push status, if push is not working properly.
 */
class PushProblemTracker(
    context: Context,
    @Dispatcher(uipDispatcher = UipDispatchers.IO) ioDispatcher: CoroutineContext
) {
    companion object {
        private const val PUSH_PROBLEM_TRACKER_PREFS = "PushProblemTrackerPrefs"
    }

    /**
     * SupervisorJob keeps the scope usable after one launched job fails.
     */
    private val ioScope = CoroutineScope(ioDispatcher + SupervisorJob())

    private val pushProblemTrackerPrefs: SharedPreferences by lazy {
        context.getSharedPreferences(PUSH_PROBLEM_TRACKER_PREFS, Context.MODE_PRIVATE)
    }

    fun pushReceived(folderId: String) {
        try {
            // A folder with no entry reads as 0, so its first push stores 1; the log below prints
            // the count from before the increment.
            val numberOfPushes = pushProblemTrackerPrefs.getInt(folderId, 0)
            pushProblemTrackerPrefs.edit().apply {
                putInt(folderId, numberOfPushes + 1)
                // apply() queues the write to disk and returns without waiting for it.
                apply()
                Timber.d("Stored $folderId in PushProblemTrackerPrefs")
                Timber.d("Current count of pushes: $numberOfPushes")
            }
        } catch (e: Throwable) {
            // FAIL SILENTLY
        }
    }

    fun folderRefreshed(folderId: String) {
        try {
            pushProblemTrackerPrefs.edit().apply {
                // Removing the key resets the folder, so its next push starts again at 1.
                remove(folderId)
                apply()
                Timber.d("Removed $folderId in PushProblemTrackerPrefs")
            }
        } catch (e: Throwable) {
            // FAIL SILENTLY
        }
    }

    fun trackPushProblems(): Job {
        return ioScope.launch {
            try {
                val folderIdSet = getFolderIdSet()

                // With no leftover counters, nothing is logged.
                if (folderIdSet.isEmpty()) {
                    return@launch
                }

                // For example, {a=2, b=1} becomes "folderId=a numberOfPushes=2;folderId=b
                // numberOfPushes=1"; the order follows the HashMap and is not fixed.
                folderIdSet.entries.joinToString(";") { (folderId, numberOfPushes) ->
                    "folderId=$folderId numberOfPushes=$numberOfPushes"
                }.let {
                    Timber.e("Pushes that did not trigger sync $it")
                }
            } catch (e: Throwable) {
                // FAIL SILENTLY
            }
        }
    }

    @VisibleForTesting
    internal fun getFolderIdSet(): Map<String, Int> {
        return hashMapOf<String, Int>().apply {
            // If a stored value is not an Int, the loop stops at that key and the map returns only
            // the entries read before it.
            runCatching {
                // This can throw ClassCastException (T could be smaller than what was put in) but we don't care
                pushProblemTrackerPrefs.all.keys.forEach {
                    put(it, pushProblemTrackerPrefs.getInt(it, 0))
                }
            }
        }
    }
}
