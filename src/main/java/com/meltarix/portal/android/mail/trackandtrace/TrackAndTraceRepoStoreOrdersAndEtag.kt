/*
 * Persists a full orders response on the IO dispatcher, wiping the account's stale orders first.
 * The response's ETag header is saved, and persistGenericOrders falls back to the stored ETag when
 * the header is absent.
 */
package com.meltarix.portal.android.mail.trackandtrace

import com.meltarix.portal.android.mail.trackandtrace.network.responses.GenericOrdersListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers

internal suspend fun TrackAndTraceRepo.storeOrdersAndEtag(
    headers: Headers,
    accountUid: String,
    orderResponse: GenericOrdersListResponse
) {
    withContext(Dispatchers.IO) {
        val eTag = headers["ETag"]
        persistGenericOrders(accountUid, orderResponse, true, eTag)
    }
}
