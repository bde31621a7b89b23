/*
 * Builds exception messages so callers need to supply only an id and the error text.
 */
package com.meltarix.portal.chimera.model.exception

import com.meltarix.portal.chimera.model.Type

internal object ExceptionCreator {
    /**
     * Wraps the text in an ExceptionPayload, stamps Type.EXCEPTION and passes the id through
     * unchanged.
     */
    fun createResponseExceptionPayload(
        id: String,
        exceptionMessage: String
    ): CommunicationExceptionMessage {
        return CommunicationExceptionMessage(
            Type.EXCEPTION,
            id,
            ExceptionPayload(
                exceptionMessage
            )
        )
    }
}
