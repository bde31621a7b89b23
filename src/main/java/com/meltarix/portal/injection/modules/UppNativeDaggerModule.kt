/*
 * Exposes the UppNative feature config by fetching it from UppNativeModule.component on every
 * unscoped request.
 */
package com.meltarix.portal.injection.modules

import com.meltarix.portal.android.mail.uppnative.UppNativeModule
import com.meltarix.portal.android.mail.uppnative.config.UppNativeFeatureConfig
import dagger.Module
import dagger.Provides

@Module
class UppNativeDaggerModule {

    @Provides
    fun provideUppNativeFeatureConfig(): UppNativeFeatureConfig {
        return UppNativeModule.component.provideUppNativeFeatureConfig()
    }
}
