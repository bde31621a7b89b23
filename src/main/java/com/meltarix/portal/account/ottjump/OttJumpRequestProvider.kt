package com.meltarix.portal.account.ottjump

import com.meltarix.portal.android.lib.ott.OttRequest

/**
 * Implementations may throw, so callers must handle failures themselves.
 */
interface OttJumpRequestProvider {
    /**
     * Provide a [OttRequest]
     * @param accountId The unique ID of the account for which the [OttRequest] should be build.
     *
     * @return an [OttRequest].
     * @throws Exception when something goes wrong.
     */
    suspend fun provideOttJumpRequest(accountId: Long): OttRequest
}
