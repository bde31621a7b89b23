package com.meltarix.portal.android.onlinestorage.activity

/**
 * Result of loading the user info for the account info screen.
 */
sealed interface GetUserInfoResult {
    data class Success(val totalGb: String, val availableGb: String, val usedPercent: Int) : GetUserInfoResult
}
