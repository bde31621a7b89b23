/*
 * Outcomes of a flexible update check: an available update with both version codes, none
 * available, inconclusive, or a failure carrying its exception.
 */
package com.meltarix.portal.android.mail.commons.appupdate

sealed interface FlexibleUpdateCheckResult {
    data class Available(val installedVersionCode: Int, val availableVersionCode: Int) :
        FlexibleUpdateCheckResult

    data object NoUpdateAvailable : FlexibleUpdateCheckResult
    data object Inconclusive : FlexibleUpdateCheckResult
    data class Failed(val exception: Exception) : FlexibleUpdateCheckResult
}
