/*
 * Treats a device as high performing only when it is not flagged as low-RAM and meets the minimum
 * core count, per-app memory class and total RAM thresholds in the companion object.
 */
package com.meltarix.portal.android.onlinestorage.utils.deviceinfo

import android.app.ActivityManager
import android.content.Context

class DevicePerformanceIndicator(
    private val context: Context
) {
    fun isHighPerformingDevice(): Boolean {
        val activityManager: ActivityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        val lowRamDevice = activityManager.isLowRamDevice
        val availableProcessors = Runtime.getRuntime().availableProcessors()
        // memoryClass is the per-app heap limit in megabytes, checked against 192.
        val memoryClassMB = activityManager.memoryClass
        val totalMemoryMB = getTotalMemoryMB(activityManager)

        return !lowRamDevice &&
            availableProcessors >= HIGH_END_NUMBER_OF_CORES &&
            memoryClassMB >= HIGH_END_MEMORY_CLASS &&
            totalMemoryMB >= HIGH_END_TOTAL_SMARTPHONE_MEMORY
    }

    private fun getTotalMemoryMB(activityManager: ActivityManager): Long {
        val memInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memInfo)
        // Divides by 1000×1000 (decimal megabytes), so 3,000,000,000 bytes gives 3000, which just
        // meets the 3000 threshold.
        return memInfo.totalMem / (1000L * 1000L)
    }

    companion object {
        private const val HIGH_END_NUMBER_OF_CORES = 4
        private const val HIGH_END_MEMORY_CLASS = 192
        private const val HIGH_END_TOTAL_SMARTPHONE_MEMORY = 3000
    }
}
