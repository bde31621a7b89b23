/*
 * Persists order ads for an account by delegating to the module adapter.
 */
package com.meltarix.portal.android.mail.trackandtrace

internal suspend fun TrackAndTraceRepo.persistOrderAds(accountUid: String) =
    moduleAdapter.handleOrderAds(accountUid)
