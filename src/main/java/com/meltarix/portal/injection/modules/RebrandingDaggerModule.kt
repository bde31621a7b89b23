/*
 * Supplies the rebranding preferences DataStore under its qualifier and exposes
 * RebrandingFeatureConfigDataStore as RebrandingFeatureConfig.
 */
package com.meltarix.portal.injection.modules

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.meltarix.portal.rebranding.RebrandingFeatureConfig
import com.meltarix.portal.rebranding.RebrandingFeatureConfigDataStore
import dagger.Module
import dagger.Provides

@Module
class RebrandingDaggerModule {
    /**
     * The qualifier keeps this DataStore<Preferences> apart from other Preferences stores. The
     * delegate behind the extension property hands back one shared instance.
     */
    @RebrandingDataStore
    @Provides
    fun provideRebrandingDataStore(appContext: Context): DataStore<Preferences> = appContext.rebrandingDataStore

    @Provides
    fun provideRebrandingFeatureConfig(
        impl: RebrandingFeatureConfigDataStore
    ): RebrandingFeatureConfig = impl
}
