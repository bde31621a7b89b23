/*
 * Reports JVM heap limits and system-wide memory as DigitalStorage values built from byte counts,
 * plus the system low-memory flag. Each of the three system-memory methods fetches a fresh
 * ActivityManager.MemoryInfo, and falls back to ZERO or false when that lookup throws.
 */
package com.meltarix.portal.trackingcrashes.sentry.provider

import android.app.ActivityManager
import android.content.Context

import com.meltarix.portal.android.lib.digitalstorage.DigitalStorage
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageUnit.BYTES
import com.meltarix.portal.android.lib.digitalstorage.toStorageSize

import timber.log.Timber

class MemoryInformationProvider(
    private val context: Context
) {

    fun getMaxHeapSize(): DigitalStorage = Runtime.getRuntime().maxMemory().toStorageSize(BYTES)

    /**
     * Counts both unallocated heap headroom and free space inside the current heap. For example,
     * max 256 MB, total 64 MB and free 16 MB give 48 MB used, so 208 MB is available.
     */
    fun getAvailableHeapSize(): DigitalStorage = with(Runtime.getRuntime()) {
        val used = totalMemory().toStorageSize(BYTES) - freeMemory().toStorageSize(BYTES)
        maxMemory().toStorageSize(BYTES) - used
    }

    fun getTotalMemory(): DigitalStorage {
        return getMemInfo()?.totalMem?.toStorageSize(BYTES) ?: DigitalStorage.ZERO
    }

    fun getAvailableMemory(): DigitalStorage {
        return getMemInfo()?.availMem?.toStorageSize(BYTES) ?: DigitalStorage.ZERO
    }

    fun getLowMemory(): Boolean = getMemInfo()?.lowMemory ?: false

    /**
     * If the service is not an ActivityManager, the safe cast gives null and an unfilled
     * MemoryInfo is returned, not null. Callers then see its default field values instead of their
     * fallback.
     */
    private fun getMemInfo(): ActivityManager.MemoryInfo? {
        return try {
            val activityManager =
                (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
            val memInfo = ActivityManager.MemoryInfo()
            activityManager?.getMemoryInfo(memInfo)
            memInfo
        } catch (ex: Exception) {
            Timber.e(ex, "Unable to request MemoryInfo from ActivityManager.")
            null
        }
    }
}
