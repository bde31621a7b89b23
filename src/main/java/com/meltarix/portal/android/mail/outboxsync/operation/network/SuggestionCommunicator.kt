/*
 * Declares blocking calls that record sent addresses as suggestion events and search suggestions
 * by a string. Both return the raw HTTP response and may throw RequestException or IOException.
 */
package com.meltarix.portal.android.mail.outboxsync.operation.network

import com.meltarix.portal.android.lib.RequestException
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Response

interface SuggestionCommunicator {
    @Throws(RequestException::class, IOException::class)
    fun addSuggestion(requestBody: SuggestionRequestBody): Response<ResponseBody>

    @Throws(RequestException::class, IOException::class)
    fun getSuggestion(searchString: String): Response<ResponseBody>
}
