/*
 * Pairs an optional mail quota and an optional cloud quota (null when absent), and derives a usage
 * percentage for each quota.
 */
package com.meltarix.portal.android.lib.moduleintegrator.module.model

data class CombinedQuota(
    val mail: Quota? = null,
    val cloud: Quota? = null
) {
    data class Quota(val used: Long, val total: Long) {
        val percentage: Int
            get() {
                // Truncates toward zero, so used 1 of total 3 gives 33; a zero or negative total
                // returns 0 instead of dividing.
                return if (total > 0) {
                    ((used.toDouble() / total.toDouble()) * 100).toInt()
                } else {
                    0
                }
            }
    }
}
