/*
 * Builds a Type.REQUEST message whose payload is tagged CALL_METHOD and names an interface, a
 * method and its parameters.
 */
package com.meltarix.portal.chimera.model.request

import com.meltarix.portal.chimera.model.Type

const val CALL_METHOD = "CALL_METHOD"

/**
 * The parameters map may be null and is passed into CallMethodParameters as given.
 */
fun createCallMethodRequest(id: String, interfaceName: String, method: String, parameters: Map<String, String>?):
        RequestMessage<CallMethodParameters> {
    val payload = RequestPayload(CALL_METHOD, CallMethodParameters(interfaceName, method, parameters))
    return RequestMessage(Type.REQUEST, id, payload)
}
