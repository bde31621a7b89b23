/*
 * Builds the ResponseMessage for a given id, always typed Type.RESPONSE. Resolve builders wrap a
 * string, a string map or a list of InterfaceModel as the payload value. The reject builder wraps
 * a rejection message. String results go through createResponse, while map and list results build
 * the message directly.
 */
package com.meltarix.portal.chimera.model.response

import com.meltarix.portal.chimera.model.Type
import com.meltarix.portal.chimera.model.request.InterfaceModel

@Suppress("TooManyFunctions")
object ResponseCreator {

    const val RESPONSE_TYPE_STRING = "STRING"
    const val RESPONSE_TYPE_INTERFACE_LIST = "INTERFACE_LIST"

    fun createStringResponseResolvePayload(id: String, value: String): ResponseMessage<String> {
        return createResponse(id, value, PAYLOAD_RESOLVE_TYPE)
    }

    fun createStringMapResponseResolvePayload(id: String, stringMap: Map<String, String>): ResponseMessage<Map<String, String>> {
        return ResponseMessage(Type.RESPONSE, id, ResponsePayload(PAYLOAD_RESOLVE_TYPE, stringMap))
    }

    /**
     * Resolves with an empty string as the value, because ResponsePayload requires a non-null
     * value.
     */
    fun createVoidResponseResolvePayload(id: String): ResponseMessage<String> {
        return createStringResponseResolvePayload(id, "")
    }

    fun createValidatedInterfacesResponse(id: String, validatedInterfacesList: List<InterfaceModel>): ResponseMessage<List<InterfaceModel>> {
        return ResponseMessage(Type.RESPONSE, id, ResponsePayload(PAYLOAD_RESOLVE_TYPE, validatedInterfacesList))
    }


    /**
     * A reject has the same shape as a resolve. Only the REJECT type tag tells them apart.
     */
    fun createResponseRejectPayload(id: String, rejectionMessage: String): ResponseMessage<String> {
        return createResponse(id, rejectionMessage, PAYLOAD_REJECT_TYPE)
    }

    /**
     * valueJson is stored as given, with no parsing or escaping here.
     */
    private fun createResponse(id: String, valueJson: String, payloadType: String): ResponseMessage<String> {
        return ResponseMessage(Type.RESPONSE, id, ResponsePayload(payloadType, valueJson))
    }
}
