/*
 * Values passed in by the caller (context, adapter, tracker, mail database, monitoring) are handed
 * back unchanged. The outbox Room database is built from the Context, and both DAOs are taken from
 * that database.
 */
package com.meltarix.portal.android.mail.outboxsync.di

import android.content.Context
import androidx.room.Room
import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.lib.appmon.Monitoring
import com.meltarix.portal.android.mail.outboxsync.OutboxDatabase
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncModuleAdapter
import com.meltarix.portal.android.mail.outboxsync.dao.OutboxAttachmentDao
import com.meltarix.portal.android.mail.outboxsync.dao.OutboxDao
import com.meltarix.portal.android.mail.tracking.Tracker
import dagger.Module

/**
 * Provides the dependencies of the outbox sync component, including its database and DAOs.
 */
@Module
class OutboxSyncInjectionModule(
    private val context: Context,
    private val moduleAdapter: OutboxSyncModuleAdapter,
    private val tracker: Tracker,
    private val mailDatabase: MailDatabase,
    private val monitoring: Monitoring
) {

    fun provideOutboxSyncModulesAdapter(): OutboxSyncModuleAdapter {
        return moduleAdapter
    }

    fun provideContext(): Context {
        return context
    }

    fun provideMonitoring(): Monitoring = monitoring

    /**
     * The database is scoped so that one component keeps a single database instance, and both
     * scoped DAOs come from it.
     */
    @OutboxSyncScope
    fun provideOutboxDatabase(context: Context): OutboxDatabase {
        // The database file is named "outbox". When the schema version changes without a
        // migration, Room drops and recreates the tables, so queued mails and attachments are lost
        // on such an upgrade.
        return Room.databaseBuilder(context, OutboxDatabase::class.java, "outbox")
            .fallbackToDestructiveMigration()
            .build()
    }

    @OutboxSyncScope
    fun provideDatabaseDao(db: OutboxDatabase): OutboxDao {
        return db.outboxDao()
    }

    @OutboxSyncScope
    fun provideAttachmentDao(db: OutboxDatabase): OutboxAttachmentDao {
        return db.attachmentDao()
    }

    fun provideTracker(): Tracker {
        return tracker
    }

    fun provideMailDatabase(): MailDatabase {
        return mailDatabase
    }
}
