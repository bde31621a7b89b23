/*
 * Converts between version names and integer version codes, encoding major, minor and patch as
 * major*100000 + minor*1000 + patch*10.
 */
package com.meltarix.portal.ads

import timber.log.Timber

class ApplicationHelper {

    /**
     * Any failure is logged and returns -1; this includes a non-numeric part and more than three
     * parts. Text after the first hyphen is dropped, and missing parts count as 0, so "3" gives
     * 300000.
     */
    fun generateVersionCodeInt(versionName: String): Int {
        try {
            val parts = versionName
                .substringBefore("-") // 1.0.0-dev -> 1.0.0
                .split(".")
            // <major>.<minor>.<patch>
            require(parts.size in 1..3)

            val (major, minor, patch) = (0..2).map { parts.getOrElse(it) { "0" }.toInt() }
            return major * 100000 + minor * 1000 + patch * 10 // 2.1.0-dev -> 201000
        } catch (e: Exception) {
            Timber.e(e, "Error creating version code from name")
            return -1
        }
    }

    /**
     * Codes of zero or below, including the -1 failure value, become "unknown".
     */
    fun generateVersionCodeString(versionName: String): String {
        val versionCode = generateVersionCodeInt(versionName)
            .takeIf { it > 0 }
        return versionCode?.toString() ?: "unknown"
    }

    fun generateVersionName(versionCode: Int): String? {
        return when {
            versionCode % 10 != 0 -> null // Not a multiple of 10 -> thats not valid.
            else -> {
                // For example, 201000 first gives "2.1.0", and trailing ".0" groups are then
                // removed, giving "2.1".
                val maxVersionName = "${versionCode / 100000}.${versionCode / 1000 % 100}.${versionCode / 10 % 100}"
                generateSequence(maxVersionName) { it.dropLast(2) }.first { !it.endsWith(".0") }
            }
        }
    }
}
