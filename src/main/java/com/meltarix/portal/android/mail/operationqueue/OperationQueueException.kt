/*
 * Exception for queue failures; its underlying cause is optional and defaults to null.
 */
package com.meltarix.portal.android.mail.operationqueue

class OperationQueueException(
    message: String,
    cause: Throwable? = null,
) : Exception(message, cause)
