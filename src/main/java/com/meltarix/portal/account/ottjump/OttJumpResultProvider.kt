package com.meltarix.portal.account.ottjump

/**
 * Failures may be thrown instead of returned as Error.
 */
interface OttJumpResultProvider {
    /**
     * Provide a [OttJumpResult]
     * @param accountId The unique ID of the account for which the [OttJumpResult] should be provided.
     * @return an [OttJumpResult].
     * @throws Exception when something goes wrong.
     */
    suspend fun getResult(accountId: Long): OttJumpResult
}
