/*
 * Dagger graph that injects PremiumProvisionActivity. Callers must hand every external dependency
 * to the builder, while the module supplies only a TimeProvider.
 */
package com.meltarix.portal.android.mail.premium.provision.di

import com.meltarix.portal.android.inapppurchase.repository.QuotaRefresher
import com.meltarix.portal.android.lib.util.TimeProvider
import com.meltarix.portal.android.mail.premium.provision.PremiumFeatureToggleAdapter
import com.meltarix.portal.android.mail.premium.provision.ui.PremiumProvisionActivity
import com.meltarix.portal.android.mail.premium.provision.ui.PremiumProvisionViewModel
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository

import dagger.BindsInstance
import dagger.Component
import dagger.Provides

@Component(modules = [PremiumProvisionComponent.Module::class])
internal interface PremiumProvisionComponent {

    fun inject(activity: PremiumProvisionActivity)

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun params(params: PremiumProvisionViewModel.Params): Builder

        @BindsInstance
        fun quotaRefresher(quotaRefresher: QuotaRefresher): Builder

        @BindsInstance
        fun remoteConfigsRepository(remoteConfigsRepository: RemoteConfigsRepository): Builder

        @BindsInstance
        fun provisionFeatureToggleAdapter(provisionFeatureToggleAdapter: PremiumFeatureToggleAdapter): Builder

        fun build(): PremiumProvisionComponent
    }

    @dagger.Module
    class Module {
        /**
         * Unscoped, so every injection point gets a fresh TimeProvider.
         */
        @Provides
        fun provideTimeProvider(): TimeProvider = TimeProvider()
    }
}
