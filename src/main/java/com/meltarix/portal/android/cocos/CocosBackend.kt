/*
 * Sends one lookup request synchronously through CocosRestInterface and reports the result to a
 * CocosCallback. The response must have HTTP 200, a non-null body and merge status SUCCESS. It is
 * then read with the Jackson type from CocosType, and the first payload document is returned.
 * CocosException failures go to onError directly, while IOExceptions, including Jackson parse
 * errors, are wrapped first.
 */
package com.meltarix.portal.android.cocos

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.meltarix.portal.android.cocos.configurationtypes.ConfigurationType
import com.meltarix.portal.android.cocos.model.CocosRestResponse
import com.meltarix.portal.android.cocos.model.context.CocosContext
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Response

class CocosBackend<DOCUMENT>(
    private val backendInterface: CocosRestInterface,
    private val configType: ConfigurationType,
    private val bundleId: String,
    private val useDraftCocos: Boolean,
    private val callback: CocosCallback<DOCUMENT>,
    private val cocosType: CocosType
) {

    /**
     * Tolerates unknown JSON fields and maps unknown enum values to their declared default, so new
     * server fields do not break parsing.
     */
    private val mapper: ObjectMapper =
        ObjectMapper()
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
            .enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE)
            .registerKotlinModule()

    internal fun executeCocosRequest(cocosContext: CocosContext) {
        try {
            executeCocosRequestInternal(cocosContext)
        } catch (e: CocosException) {
            callback.onError(e)
        } catch (e: IOException) {
            callback.onError(CocosException("Request to cocos failed", e))
        }
    }

    private fun executeCocosRequestInternal(cocosContext: CocosContext) {
        // The draft flag selects the /lookUp/draft endpoint. execute() runs on the calling thread.
        val response = if (useDraftCocos) {
            backendInterface.executeCocosRequestDraft(
                configType.typeValue,
                bundleId,
                cocosContext
            )
        } else {
            backendInterface.executeCocosRequest(
                configType.typeValue,
                bundleId,
                cocosContext
            )
        }.execute()

        // A CocosException thrown by onSuccess itself is also caught above and reported through
        // onError.
        callback.onSuccess(parseResponse(response))
    }

    private fun parseResponse(response: Response<ResponseBody>): DOCUMENT {
        // Only exactly 200 passes. Other 2xx codes such as 204 are treated as failures.
        if (response.code() != 200) {
            throw CocosException("The CoCos request failed, HTTP status: ${response.code()}")
        }

        // string() reads the whole body and closes it.
        val body = response.body()?.string()
            ?: throw CocosException("The CoCos request failed, BODY is null")

        return serializeResponse(body)
    }

    private fun serializeResponse(body: String): DOCUMENT {
        // The unchecked result relies on cocosType describing a CocosRestResponse, as
        // TypeConstructor builds it.
        val fullDocument: CocosRestResponse<DOCUMENT> = mapper.readValue(body, cocosType.javaType)

        if (fullDocument.mergeStatus != "SUCCESS") {
            throw CocosException("The CoCos request failed, merge status not SUCCESS")
        }

        // Only the first payload entry is used. An empty payload list or a null document fails.
        return fullDocument
            .lookupPayload
            .firstOrNull()
            ?.document
            ?: throw CocosException("The CoCos request failed, invalid response")
    }
}
