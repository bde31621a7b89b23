/*
 * Pairs an optional textual response with a list of mail header responses.
 */
package com.meltarix.portal.network.response

import com.meltarix.portal.android.mail.mailsync.response.RestMessageHeaderResponse

data class SearchResult(
    val textualResponse: String?,
    val mails: List<RestMessageHeaderResponse>
)
