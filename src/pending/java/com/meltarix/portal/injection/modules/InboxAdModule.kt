/*
 * Dagger module that supplies the inbox-ad Room database and its DAO. The database is built on the
 * first request and cached in this module instance. The DAO provider takes whichever database the
 * other provider returns.
 */
package com.meltarix.portal.injection.modules

import android.content.Context

import androidx.room.Room

import com.meltarix.portal.ads.inboxad.InboxAdDao
import com.meltarix.portal.ads.inboxad.InboxAdRoomDatabase

import dagger.Module
import dagger.Provides

@Module
class InboxAdModule {
    @Provides
    fun provideInboxAdDao(inboxAdRoomDatabase: InboxAdRoomDatabase): InboxAdDao {
        return inboxAdRoomDatabase.inboxAdDao()
    }

    private var database: InboxAdRoomDatabase? = null

    @Provides
    @Synchronized
    fun provideDraftsDatabase(context: Context): InboxAdRoomDatabase {
        // @Synchronized lets concurrent first calls build only one database.
        // fallbackToDestructiveMigration drops and recreates the tables when no migration path
        // exists.
        return database ?: Room.databaseBuilder(
                context,
                InboxAdRoomDatabase::class.java,
                "inboxads").fallbackToDestructiveMigration().build().also { database = it }
    }
}
