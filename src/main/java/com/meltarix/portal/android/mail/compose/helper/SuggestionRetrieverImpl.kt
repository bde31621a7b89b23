/*
 * Fetches recipient suggestions for a search text from SuggestionCommunicator and parses the JSON
 * body into SuggestionResponse objects with Jackson. Only EMAIL and GROUP entries are kept. Any
 * failure gives null rather than an exception.
 */
package com.meltarix.portal.android.mail.compose.helper

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.meltarix.portal.android.chips.SuggestionResponse
import com.meltarix.portal.android.chips.SuggestionRetriever
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.mail.outboxsync.operation.network.SuggestionCommunicator

import java.io.IOException

import timber.log.Timber

class SuggestionRetrieverImpl(private val suggestionCommunicator: SuggestionCommunicator) :
    SuggestionRetriever {

    override fun retrieveSuggestions(searchText: String): List<SuggestionResponse>? {
        try {
            val response = suggestionCommunicator.getSuggestion(searchText)
            // A non-successful response falls through to the null return without logging.
            if (response.isSuccessful) {
                // Entries with any other cepType, or none, are dropped. For example, an entry with
                // cepType "OTHER" is filtered out.
                return ObjectMapper().readValue<List<SuggestionResponse>>(
                    response.body()?.byteStream(),
                    object : TypeReference<List<SuggestionResponse>>() {}
                ).filter { listOf("EMAIL", "GROUP").contains(it.cepType) }
            }
        } catch (e: RequestException) {
            // RequestException and IOException are caught first for distinct log text. The last
            // catch takes every other Exception, and all of them end in null.
            Timber.w("RequestException during retrieveSuggestions : ${e.localizedMessage}")
        } catch (e: IOException) {
            Timber.w("IOException during retrieveSuggestions : ${e.localizedMessage}")
        } catch (e: Exception) {
            Timber.w("Exception during retrieveSuggestions : ${e.localizedMessage}")
        }

        return null
    }
}
