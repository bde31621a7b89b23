/*
 * Builds the request that asks for a list of interfaces to be validated.
 */
package com.meltarix.portal.chimera.model.request

import com.meltarix.portal.chimera.model.Type

internal object RequestCreator {
    /**
     * Nests the list in ValidateInterfacesParameters inside a RequestPayload named
     * VALIDATE_INTERFACES, then wraps that in a REQUEST message with the given id; an empty list
     * passes through as is.
     */
    fun createInterfacesRequest(
        id: String,
        interfaces: List<InterfaceModel>
    ): RequestMessage<ValidateInterfacesParameters> {
        return RequestMessage(
            Type.REQUEST,
            id,
            RequestPayload(
                VALIDATE_INTERFACES,
                ValidateInterfacesParameters(
                    interfaces
                )
            )
        )
    }
}
