/*
 * Pairs a status code (HTTP, or -1 without a status line) with an enhanced status string.
 */
package com.meltarix.portal.android.mail.outboxsync.operation.network

data class ResponseStatus(val code: Int, val status: String)
