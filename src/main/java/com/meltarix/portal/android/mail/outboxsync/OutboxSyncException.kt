/*
 * Wraps any throwable in one outbox sync exception type for crash reporting.
 */
package com.meltarix.portal.android.mail.outboxsync

class OutboxSyncException(throwable: Throwable) : Exception(throwable)
