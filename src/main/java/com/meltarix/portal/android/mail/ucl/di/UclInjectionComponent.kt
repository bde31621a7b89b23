/*
 * Dagger root component that assembles five modules and hands the repository, premium result
 * listener, quota image provider and use case to outside callers. The builder must receive a crash
 * manager, app context and quota provider before build(), and the generated builder throws if any
 * of these @BindsInstance values was not set.
 */
package com.meltarix.portal.android.mail.ucl.di

import android.content.Context
import com.meltarix.portal.android.mail.premium.result.PremiumResultListener
import com.meltarix.portal.android.mail.ucl.data.UclRepository
import com.meltarix.portal.android.mail.ucl.domain.UclUseCase
import com.meltarix.portal.android.mail.ucl.providers.QuotaImageProvider
import com.meltarix.portal.android.mail.ucl.quota.QuotaProvider
import com.meltarix.portal.trackingcrashes.CrashManager
import dagger.BindsInstance
import dagger.Component

@Component(modules = [UclInjectionModule::class, UclBindingModule::class, UclPclFactoryModule::class, UclValidatorModule::class, UclActionEnricherModule::class])
interface UclInjectionComponent {

    fun provideRepository(): UclRepository

    fun provideUclPremiumResultListener(): PremiumResultListener

    fun quotaImageProvider(): QuotaImageProvider

    fun provideUclUseCase(): UclUseCase

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun crashManager(crashManager: CrashManager): Builder

        @BindsInstance
        fun appContext(appContext: Context): Builder

        /**
         * Each bound instance becomes injectable into any class in this graph.
         */
        @BindsInstance
        fun quotaProvider(quotaProvider: QuotaProvider):Builder

        fun build(): UclInjectionComponent
    }
}
