/*
 * Three storage quota stages, each with a rescheduling timeout in days and a percentage range.
 */
package com.meltarix.portal.pcl.local

enum class StorageFullStage(
    val reschedulingTimeOutInDays: Long,
    val lowerLimitPercentage: Float,
    val upperLimitPercentage: Float
) {
    INFORMATIVE(30L, 80.0f, 90.0f),
    PUSHY(14L, 90.0f, 100.0f),
    STRICT( 0L, 100.0f, 200.0f)
}
