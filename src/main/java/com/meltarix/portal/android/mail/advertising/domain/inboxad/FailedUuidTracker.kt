package com.meltarix.portal.android.mail.advertising.domain.inboxad

import androidx.annotation.VisibleForTesting
import java.util.concurrent.ConcurrentHashMap

/**
 * Thread-safe tracker for permanently failed ad UUIDs.
 * A failed UUID stays blocked until [allowRetry] or [resetForJob]
 * removes it from the failed set.
 */
class FailedUuidTracker {

    /**
     * Remembers which job recorded each failure so a job reset can clear only its own uuids.
     */
    @VisibleForTesting
    internal val failedUuidsPerKey = ConcurrentHashMap<String, MutableSet<String>>()

    @VisibleForTesting
    internal val permanentlyFailed: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /**
     * Resets all failed UUIDs that were recorded for the given job key,
     * allowing those UUIDs to be retried.
     */
    fun resetForJob(jobKey: String) {
        // A uuid also recorded by another job is unblocked here too, because permanentlyFailed is
        // a single shared set.
        failedUuidsPerKey.remove(jobKey)?.let { failedSet ->
            permanentlyFailed.removeAll(failedSet)
        }
    }

    /**
     * Allows a specific UUID to be retried by removing it from the permanently failed set.
     */
    fun allowRetry(uuid: String) {
        // Leaves the uuid in any per-job set, so a later resetForJob still sees it there.
        permanentlyFailed.remove(uuid)
    }

    /**
     * Marks a UUID as permanently failed and associates it with the given job key.
     */
    fun markFailed(uuid: String, jobKey: String?) {
        // A null job key still blocks the uuid, but only allowRetry can lift that block.
        permanentlyFailed.add(uuid)
        jobKey?.let { key ->
            failedUuidsPerKey.getOrPut(key) { ConcurrentHashMap.newKeySet() }.add(uuid)
        }
    }

    /**
     * Checks if a UUID has been permanently marked as failed.
     */
    fun isPermanentlyFailed(uuid: String): Boolean {
        return permanentlyFailed.contains(uuid)
    }

    /**
     * Returns the set of UUIDs that have been marked as failed for the given job key.
     */
    fun failedInJob(jobKey: String): Set<String> {
        // Returns the live concurrent set rather than a copy; an unknown key gives an empty set.
        return failedUuidsPerKey[jobKey].orEmpty()
    }
}
