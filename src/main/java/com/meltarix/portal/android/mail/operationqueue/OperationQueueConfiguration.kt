/*
 * Holds a single value, the queue's name, with data-class equality.
 */
package com.meltarix.portal.android.mail.operationqueue

data class OperationQueueConfiguration(val queueName: String)
