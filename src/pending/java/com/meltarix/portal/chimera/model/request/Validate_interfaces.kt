/*
 * Builds a Type.REQUEST message tagged VALIDATE_INTERFACES that carries the given interface list
 * under the caller's id.
 */
package com.meltarix.portal.chimera.model.request

import com.meltarix.portal.chimera.model.Type

const val VALIDATE_INTERFACES = "VALIDATE_INTERFACES"

fun createInterfacesRequest(id: String, interfaces: List<InterfaceModel>):
        RequestMessage<ValidateInterfacesParameters> {
    val payload = RequestPayload(VALIDATE_INTERFACES, ValidateInterfacesParameters(interfaces))
    return RequestMessage(Type.REQUEST, id, payload)
}
