/*
 * Sends one log document to a remote endpoint and turns the HTTP reply into a result. A String
 * document goes out as a plain-text body. Any other object is first converted by Jackson into a
 * map and sent through the map overload of the REST interface. formatResponse counts a reply as
 * success only when the status is 201 and the body's result is "created".
 */
package com.meltarix.portal.android.remotelogger

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Response

internal class RemoteLoggerBackend(private val backendInterface: RemoteLoggerRestInterface, private val endPointUrl: String) {

    private val mapper: ObjectMapper = ObjectMapper().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES).enable(
        DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE
    ).registerKotlinModule()

    @Throws(IOException::class)
    fun <DOCUMENT> preformRequest(document: DOCUMENT) = if (document is String) {
        val requestBody =
            RequestBody.create("text/plain; charset=UTF-8".toMediaTypeOrNull(), document)
        backendInterface.preformRemoteLoggerRequest(
            endPointUrl,
            requestBody
        ).execute()!!
    } else {
        // convertValue copies the object's properties into map keys. An object Jackson cannot turn
        // into a map throws IllegalArgumentException here.
        val documentAsJsonObject = mapper.convertValue(document, Map::class.java) as Map<String, Any>
        // execute blocks the calling thread until the reply arrives, and throws IOException when
        // the network fails.
        backendInterface.preformRemoteLoggerRequest(
            endPointUrl,
            documentAsJsonObject
        ).execute()!!
    }

    fun formatResponse(response: Response<RemoteLoggerResponse>): RemoteLoggerResult {
        // Kept when the status is not 201 or the body is null, so the message then holds the whole
        // Response's toString.
        var errorMessage = "something went wrong: $response"
        if (response.code() == 201) {
            val remoteLoggerResponse = response.body()
            if (remoteLoggerResponse != null) {
                if (remoteLoggerResponse.result == "created") {
                    return RemoteLoggerResult.Success(response)
                }
                // Reached for a 201 whose result is anything else, for example "updated".
                errorMessage = "Request executed successfully but the document was not written to the index"
            }
        }
        val remoteLoggerException = RemoteLoggerException(errorMessage)
        return RemoteLoggerResult.Error(remoteLoggerException)
    }
}
