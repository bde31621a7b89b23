/*
 * Exposes the repo's generic-order persistence as a three-argument function, passing the account
 * id, response and stale-deletion flag through unchanged.
 */
package com.meltarix.portal.android.mail.trackandtrace

import com.meltarix.portal.android.mail.trackandtrace.network.responses.GenericOrdersListResponse

internal class TrackAndTraceRepoGetGenericOrdersClosure(val repo: TrackAndTraceRepo) :
    (String, GenericOrdersListResponse, Boolean) -> Unit {

    override fun invoke(
        accountUid: String,
        genericOrdersListResponse: GenericOrdersListResponse,
        deleteStaleOrders: Boolean
    ) {
        // Any failure from persistGenericOrders propagates to whoever invokes this function.
        repo.persistGenericOrders(accountUid, genericOrdersListResponse, deleteStaleOrders)
    }
}
