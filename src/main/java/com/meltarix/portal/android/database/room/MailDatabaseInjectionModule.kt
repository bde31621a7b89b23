/*
 * Dagger module that supplies back the context and database adapter it was built with, and builds
 * the Room MailDatabase named DATABASE_NAME.
 */
package com.meltarix.portal.android.database.room

import android.content.Context
import androidx.room.Room
import com.meltarix.portal.android.database.DatabaseModuleAdapter
import dagger.Module
import dagger.Provides

/**
 * Provides the mail Room database and what its providers need.
 */
@Module
class MailDatabaseInjectionModule(
    private val context: Context,
    private val databaseModuleAdapter: DatabaseModuleAdapter
) {
    @Provides
    fun provideContext(): Context = context

    @Provides
    fun provideDatabaseModuleAdapter(): DatabaseModuleAdapter = databaseModuleAdapter

    /**
     * DBScope keeps one database per component of that scope instead of building a new one for
     * each injection.
     */
    @DBScope
    @Provides
    fun provideMailDatabase(context: Context): MailDatabase =
        Room.databaseBuilder(context, MailDatabase::class.java, DATABASE_NAME).build()
}
