/*
 * Supplies the Room database and its DAO to the graph.
 */
package com.meltarix.portal.android.mail.ucl.di

import android.content.Context
import androidx.room.Room
import com.meltarix.portal.android.mail.ucl.database.UclDao
import com.meltarix.portal.android.mail.ucl.database.UclDatabase
import dagger.Module
import dagger.Provides

@Module
internal class UclInjectionModule {

    /**
     * Unscoped, so each injection of the database or DAO builds a new database object over the
     * same file name.
     */
    @Provides
    fun provideUclDatabaseBinding(appContext: Context): UclDatabase = Room.databaseBuilder(
        appContext,
        UclDatabase::class.java, "ucl_database"
    ).build()

    @Provides
    fun provideUclDaoBinding(uclDatabase: UclDatabase): UclDao = uclDatabase.uclDao()

}
