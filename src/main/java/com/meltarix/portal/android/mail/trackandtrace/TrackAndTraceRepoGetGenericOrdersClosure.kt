package com.meltarix.portal.android.mail.trackandtrace

import com.meltarix.portal.android.mail.trackandtrace.network.responses.GenericOrdersListResponse

internal class TrackAndTraceRepoGetGenericOrdersClosure(val repo: TrackAndTraceRepo) :
    (String, GenericOrdersListResponse, Boolean) -> Unit {

    /**
     * Forwards the account uid, response and flag unchanged to persistGenericOrders, so that
     * method's rules apply.
     */
    override fun invoke(p0: String, p1: GenericOrdersListResponse, p2: Boolean) {
        repo.persistGenericOrders(p0, p1, p2)
    }
}
