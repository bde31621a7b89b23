package com.meltarix.portal.android.mail.outboxsync.di

import javax.inject.Scope

/**
 * Scope of the outbox sync component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class OutboxSyncScope
