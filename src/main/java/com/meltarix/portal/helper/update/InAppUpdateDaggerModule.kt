/*
 * Supplies Dagger with the Preferences DataStore holding in-app update debug overrides, marked
 * with a qualifier so injection sites request this particular store.
 */
package com.meltarix.portal.helper.update

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import dagger.Module
import dagger.Provides

@Module
class InAppUpdateDaggerModule {

    @InAppUpdateDebugOverridesDataStore
    @Provides
    fun provideInAppUpdateDebugOverridesDataStore(context: Context): DataStore<Preferences> {
        // Going through the application context keeps every caller on one DataStore instance for
        // this file name.
        return context.applicationContext.inAppUpdateDebugOverridesDataStore
    }
}

private const val IN_APP_UPDATE_DEBUG_OVERRIDES_NAME = "in_app_update_debug_overrides"

internal val Context.inAppUpdateDebugOverridesDataStore: DataStore<Preferences> by preferencesDataStore(
    name = IN_APP_UPDATE_DEBUG_OVERRIDES_NAME
)
