/*
 * Wraps the repository's generic-order persistence in a three-argument function type, so it can be
 * passed wherever such a callback is expected.
 */
package com.meltarix.portal.android.mail.trackandtrace

import com.meltarix.portal.android.mail.trackandtrace.network.responses.GenericOrdersListResponse

internal class GenericOrdersPersister(private val repo: TrackAndTraceRepo) :
    (String, GenericOrdersListResponse, Boolean) -> Unit {
    override fun invoke(
        accountUid: String,
        genericOrdersListResponse: GenericOrdersListResponse,
        deleteStaleOrders: Boolean
    ) {
        // The deleteStaleOrders flag is passed through unchanged, and the repository decides what
        // it removes.
        repo.persistGenericOrders(accountUid, genericOrdersListResponse, deleteStaleOrders);
    }
}
