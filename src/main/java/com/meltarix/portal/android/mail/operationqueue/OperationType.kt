/*
 * Wraps an operation name in a data class that compares by that name.
 */
package com.meltarix.portal.android.mail.operationqueue

data class OperationType(val operationName: String)
