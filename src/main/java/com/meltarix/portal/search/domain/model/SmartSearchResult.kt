/*
 * Turns a smart search API response into a success with mail URIs and optional text, or an error
 * with the server's problem type and detail. Found mails are checked first, then problem fields; a
 * response with neither becomes an empty success.
 */
package com.meltarix.portal.search.domain.model

import com.meltarix.portal.network.response.SmartSearchResponse
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Domain model for smart search result.
 */
sealed interface SmartSearchResult {
    data class Success(
        val remoteMailUids: ImmutableList<String>,
        val textualResponse: String?,
    ) : SmartSearchResult

    /**
     * The error case is derived from type when not given, so callers usually pass only type and
     * detail.
     */
    data class Error(
        val type: String?,
        val detail: String?,
        val error: SmartSearchError = SmartSearchError.fromType(type),
    ) : SmartSearchResult

    companion object {
        /**
         * Factory to convert API response to domain model.
         */
        fun fromResponse(response: SmartSearchResponse): SmartSearchResult {
            return when {
                // NO_CONTENT_DETECTED counts as success even with no mails, giving an empty UID
                // list instead of an error.
                response.searchResult
                    ?.mails
                    ?.isNotEmpty() == true ||
                    response.type == SmartSearchError.NO_CONTENT_DETECTED
                -> {
                    Success(
                        remoteMailUids = response.searchResult
                            ?.mails
                            ?.map { it.getMailURI() }
                            .orEmpty()
                            .toImmutableList(),
                        textualResponse = response.searchResult?.textualResponse,
                    )
                }

                // Only a non-blank type or detail, without mails, produces an error.
                !response.type.isNullOrBlank() || !response.detail.isNullOrBlank() -> {
                    Error(type = response.type, detail = response.detail)
                }

                else -> Success(
                    remoteMailUids = persistentListOf(),
                    textualResponse = response.searchResult?.textualResponse,
                )
            }
        }
    }
}
