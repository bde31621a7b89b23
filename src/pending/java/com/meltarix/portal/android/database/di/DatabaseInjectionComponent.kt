/*
 * Dagger component built from DatabaseInjectionModule that also has to supply what
 * DatabaseComponent declares.
 */
package com.meltarix.portal.android.database.di

import com.meltarix.portal.android.database.DatabaseComponent
import com.meltarix.portal.android.database.DatabaseModuleAdapter
import dagger.Component

/**
 * Dagger component used for injection.
 */
@Component(modules = [DatabaseInjectionModule::class])
interface DatabaseInjectionComponent : DatabaseComponent {

    /**
     * Dagger fills this in with the adapter passed to the module.
     */
    val databaseModuleAdapter: DatabaseModuleAdapter
}
