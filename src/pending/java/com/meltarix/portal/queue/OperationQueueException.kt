/*
 * Exception type the queue uses to wrap operation crashes and default result errors.
 */
package com.meltarix.portal.queue

@Suppress("MemberVisibilityCanBePrivate")
class OperationQueueException(message: String, cause: Throwable? = null) : Exception(message, cause)
