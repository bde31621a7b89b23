/*
 * Exposes the OutboxSyncModuleAdapter from the outbox-sync scoped graph, on top of
 * OutboxSyncComponent.
 */
package com.meltarix.portal.android.mail.outboxsync.di

import com.meltarix.portal.android.mail.outboxsync.OutboxSyncComponent
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncModuleAdapter

@OutboxSyncScope
interface OutboxSyncInjectionComponent : OutboxSyncComponent {
    val outboxSyncModuleAdapter: OutboxSyncModuleAdapter
}
