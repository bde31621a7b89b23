/*
 * Bridges the eSIM repository into another Dagger graph by fetching it from the component held by
 * EsimModule on each request.
 */
package com.meltarix.portal.android.mail.esim.di

import com.meltarix.portal.android.mail.commons.esim.ESimRepository
import com.meltarix.portal.android.mail.esim.EsimModule
import dagger.Module
import dagger.Provides

@Module
class EsimDaggerModule {

    @Provides
    fun provideEsimRepository(): ESimRepository = EsimModule.component.provideEsimRepository()
}
