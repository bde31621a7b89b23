/*
 * Outcome of running an operation. RETRY and FAILED wrap their message in an
 * OperationQueueException by default. RETRY waits for internet unless told otherwise. SUCCESS
 * carries no exception.
 */
package com.meltarix.portal.android.mail.operationqueue

sealed class OperationResult(val exception: Exception? = null, val waitForInternet: Boolean = false) {
    class RETRY(
        message: String = "",
        exception: Exception? = OperationQueueException(message),
        waitForInternet: Boolean = true
    ) : OperationResult(exception, waitForInternet)

    class FAILED(
        message: String = "",
        exception: Exception? = OperationQueueException(message)
    ) : OperationResult(exception)

    class SUCCESS : OperationResult()
}
