package com.meltarix.portal.android.mail.tracking

import com.meltarix.portal.android.mail.tracking.endpoints.TrackerEndpoint

interface ReachTracker {
    val trackerEndpoint: TrackerEndpoint

    /**
     * Terminates the tracking sessions of accounts whose user rejected reach tracking.
     *
     * @param accountUuids list of accounts uuids whose user rejected reach tracking.
     */
    suspend fun terminateRejectedSessions(accountUuids: List<String>)
}
