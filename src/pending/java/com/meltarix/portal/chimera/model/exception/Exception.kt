/*
 * Wraps exception text in an ExceptionPayload and returns an ExceptionMessage tagged
 * Type.EXCEPTION under the given id.
 */
package com.meltarix.portal.chimera.model.exception

import com.meltarix.portal.chimera.model.Type

fun createResponseExceptionPayload(id: String, exceptionMessage: String): ExceptionMessage {
    val payload = ExceptionPayload(exceptionMessage)
    return ExceptionMessage(Type.EXCEPTION, id, payload)
}
