/*
 * Puts an externally created Context and DatabaseModuleAdapter into the Dagger graph, plus the
 * ContentResolver taken from that Context. The module has constructor arguments, so an instance
 * must be passed in when the component is built.
 */
package com.meltarix.portal.android.database.di

import android.content.ContentResolver
import android.content.Context
import com.meltarix.portal.android.database.DatabaseModuleAdapter
import dagger.Module
import dagger.Provides

/**
 * Dagger module used for injection.
 */
@Module
class DatabaseInjectionModule(
    private val context: Context,
    private val databaseModuleAdapter: DatabaseModuleAdapter
) {

    /**
     * Gives back the one context the module was built with.
     */
    @Provides
    fun provideContext(): Context = context

    /**
     * Reads the resolver from the context on each request instead of storing it.
     */
    @Provides
    fun provideContentResolver(): ContentResolver = context.contentResolver

    @Provides
    fun provideDatabaseModuleAdapter(): DatabaseModuleAdapter = databaseModuleAdapter
}
