/*
 * Three outcomes an operation returns from onExecute. The worker removes the node on SUCCESS or
 * FAILED and keeps it for another attempt on RETRY.
 */
package com.meltarix.portal.queue

@Suppress("MemberVisibilityCanBePrivate")
sealed class OperationResult(val message: String = "", val exception: Exception? = null, val waitForInternet: Boolean = false) {
    class SUCCESS(message: String = "") : OperationResult(message = message, waitForInternet = false)
    /**
     * By default, RETRY waits for internet and carries an exception built from its message.
     */
    class RETRY(message: String = "", exception: Exception? = OperationQueueException(message), waitForInternet: Boolean = true) : OperationResult(message = message, exception = exception, waitForInternet = waitForInternet)
    class FAILED(message: String = "", exception: Exception? = OperationQueueException(message)) : OperationResult(message = message, exception = exception, waitForInternet = false)
}
