/*
 * Makes the outbox-sync library's repository and sending-event dispatcher injectable. Each is
 * fetched from OutboxSyncModule's component on every unscoped request, so instance sharing is
 * decided by that component.
 */
package com.meltarix.portal.injection.modules

import com.meltarix.portal.android.mail.outboxsync.OutboxRepo
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncModule
import com.meltarix.portal.android.mail.outboxsync.event.MailSendingEventDispatcher
import dagger.Module
import dagger.Provides

@Module
class OutboxSyncDaggerModule {

    @Provides
    fun provideOutboxRepo(): OutboxRepo {
        return OutboxSyncModule.getOutboxSyncComponent().getOutboxRepo()
    }

    @Provides
    fun provideMailSendingEventDispatcher(): MailSendingEventDispatcher {
        return OutboxSyncModule.getOutboxSyncComponent().getMailSendingEventDispatcher()
    }
}
