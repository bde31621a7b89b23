/*
 * Suspending block that hands one account's order-list response and its ETag header to the
 * repository for storage.
 */
package com.meltarix.portal.android.mail.trackandtrace

import com.meltarix.portal.android.mail.trackandtrace.network.responses.GenericOrdersListResponse
import kotlinx.coroutines.CoroutineScope
import okhttp3.Headers

internal class TrackAndTraceRepoStoreOrdersAndEtagClosure2(
    private val headers: Headers,
    private val trackAndTraceRepo: TrackAndTraceRepo,
    private val accountUid: String,
    private val orderResponse: GenericOrdersListResponse
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Header lookup ignores case; a missing ETag gives null, which is passed on unchanged.
        val etag = headers["ETag"]

        trackAndTraceRepo.persistGenericOrders(accountUid, orderResponse, true, etag)
    }
}
