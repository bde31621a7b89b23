/*
 * Parses a batch mail response into a map from status code to mail paths. Each JSON key is a mail
 * id whose object carries a status, and entries are grouped by that status. For example, a:200,
 * b:404, c:200 yields 200 → [../../Mail/a, ../../Mail/c] and 404 → [../../Mail/b].
 */
package com.meltarix.portal.commands.mail.rest

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException
import okhttp3.ResponseBody

class MailBatchResponseHandler {

    @Throws(IOException::class)
    fun handleResponseBody(body: ResponseBody): Map<Int, List<String>> {

        // Malformed JSON surfaces as an IOException from Jackson.
        val mailBatchItems: Map<String, MailBatchResponseObject> =
            ObjectMapper()
                .readValue(
                    body.byteStream(),
                    object : TypeReference<Map<String, MailBatchResponseObject>>() {}
                )

        return mailBatchItems
            .entries
            .map { (id, responseObject) ->

                responseObject.status to "../../Mail/$id"
            }
            .groupBy({ it.first }, { it.second })
    }
}
