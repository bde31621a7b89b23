/*
 * Builds a Type.RESPONSE message that returns the validated interface list, always tagged RESOLVE
 * because no reject path is built here.
 */
package com.meltarix.portal.chimera.model.response

import com.meltarix.portal.chimera.model.Type
import com.meltarix.portal.chimera.model.request.InterfaceModel

const val RESPONSE_TYPE_INTERFACE_LIST = "INTERFACE_LIST"

fun createValidatedInterfacesResponse(id: String, validatedInterfacesList: List<InterfaceModel>):
        ResponseMessage<List<InterfaceModel>> {
    return ResponseMessage(Type.RESPONSE, id, ResponsePayload(PAYLOAD_RESOLVE_TYPE, validatedInterfacesList))
}
