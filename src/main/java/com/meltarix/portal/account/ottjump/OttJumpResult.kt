/*
 * Outcome of an OTT jump: a Success carrying the url, or an Error with no details.
 */
package com.meltarix.portal.account.ottjump

sealed interface OttJumpResult {
    data class Success(
            val url: String
    ) : OttJumpResult

    object Error : OttJumpResult
}
