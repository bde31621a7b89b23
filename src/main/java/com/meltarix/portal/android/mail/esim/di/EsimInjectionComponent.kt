/*
 * Declares the eSIM-scoped Dagger graph built from EsimInjectionModule, exposing only the
 * repository to callers.
 */
package com.meltarix.portal.android.mail.esim.di

import com.meltarix.portal.android.mail.commons.esim.ESimRepository
import dagger.Component

@EsimScope
@Component(modules = [EsimInjectionModule::class])
interface EsimInjectionComponent {

    fun provideEsimRepository(): ESimRepository
}
