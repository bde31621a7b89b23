/*
 * Supplies the Dagger graph for known receivers. The Context and adapter passed to the constructor
 * are returned as they are. From that Context it builds one Room database file named
 * known_receivers, upgraded with MigrationOneToTwo, and takes the DAO from it. Database and DAO
 * are held once per KnownReceiversScope component, so every injection in that component shares
 * them.
 */
package com.meltarix.portal.android.mail.knownreceivers.di

import android.content.Context
import androidx.room.Room
import com.meltarix.portal.android.mail.knownreceivers.KnownReceiversModuleAdapter
import com.meltarix.portal.android.mail.knownreceivers.KnownReceiversScope
import com.meltarix.portal.android.mail.knownreceivers.room.KnownReceiversDao
import com.meltarix.portal.android.mail.knownreceivers.room.KnownReceiversDatabase
import com.meltarix.portal.android.mail.knownreceivers.room.migrations.MigrationOneToTwo
import dagger.Module
import dagger.Provides
import dagger.Reusable

@Module
class KnownReceiversInjectionModule(
    private val context: Context,
    private val knownReceiversModuleAdapter: KnownReceiversModuleAdapter
) {

    @Reusable
    @Provides
    fun provideContext(): Context {
        return context
    }

    @Reusable
    @Provides
    fun provideKnownReceiversModulesAdapter(): KnownReceiversModuleAdapter {
        return knownReceiversModuleAdapter
    }

    @KnownReceiversScope
    @Provides
    fun provideKnownReceiversDatabase(context: Context): KnownReceiversDatabase {
        // Without MigrationOneToTwo, an installed version-1 database could not be opened at the
        // version 2 declared on KnownReceiversDatabase.
        return Room.databaseBuilder(context, KnownReceiversDatabase::class.java, "known_receivers")
            .addMigrations(MigrationOneToTwo())
            .allowMainThreadQueries() // this allow the DAO methods to access the database on the main thread.
            .build()
    }

    @KnownReceiversScope
    @Provides
    fun provideKnownReceiversDao(db: KnownReceiversDatabase): KnownReceiversDao {
        return db.knownReceiversDao()
    }

}
