/*
 * Builds Type.RESPONSE messages with a string payload, tagged RESOLVE for a value or REJECT for a
 * rejection message.
 */
package com.meltarix.portal.chimera.model.response

import com.meltarix.portal.chimera.model.Type

const val RESPONSE_TYPE_STRING = "STRING"

fun createStringResponseResolvePayload(id: String, value: String): ResponseMessage<String> {
    return createResponse(id, value, PAYLOAD_RESOLVE_TYPE)
}

fun createResponseRejectPayload(id: String, rejectionMessage: String): ResponseMessage<String> {
    return createResponse(id, rejectionMessage, PAYLOAD_REJECT_TYPE)
}

/**
 * Both public builders go through this helper, so the two outcomes share one envelope and differ
 * only in payloadType.
 */
private fun createResponse(id: String, valueJson: String, payloadType: String): ResponseMessage<String> {
    return ResponseMessage(
            type = Type.RESPONSE,
            id = id,
            payload = ResponsePayload(payloadType, valueJson)
    )
}
