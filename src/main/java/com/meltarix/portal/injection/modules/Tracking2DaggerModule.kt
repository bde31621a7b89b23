/*
 * Makes the tracking library's adapter, collector and visit-id provider injectable. Each provider
 * forwards to Tracking2Module.getComponent() on every unscoped request, so whether instances are
 * shared depends on that component.
 */
package com.meltarix.portal.injection.modules

import com.meltarix.portal.android.mail.tracking2.Collector
import com.meltarix.portal.android.mail.tracking2.Tracking2Module
import com.meltarix.portal.android.mail.tracking2.Tracking2ModuleAdapter
import com.meltarix.portal.android.mail.tracking2.VisitIdProvider
import dagger.Module
import dagger.Provides

@Module
class Tracking2DaggerModule {

    @Provides
    fun provideTrackingModuleAdapter(): Tracking2ModuleAdapter {
        return Tracking2Module.getComponent().provideModuleAdapter()
    }

    @Provides
    fun provideCollector(): Collector {
        return Tracking2Module.getComponent().provideCollector()
    }

    @Provides
    fun provideVisitIdProvider(): VisitIdProvider {
        return Tracking2Module.getComponent().provideVisitIdProvider()
    }
}
