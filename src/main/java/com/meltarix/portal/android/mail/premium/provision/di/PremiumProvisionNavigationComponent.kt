/*
 * Exposes the navigation factory to other modules, built from a RemoteConfigsRepository that the
 * caller supplies.
 */
package com.meltarix.portal.android.mail.premium.provision.di

import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactoryImpl
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository

import dagger.Binds
import dagger.BindsInstance
import dagger.Component

@Component(modules = [PremiumProvisionNavigationComponent.Module::class])
interface PremiumProvisionNavigationComponent {

    fun navigationFactory(): PremiumProvisionNavigationFactory

    @dagger.Module
    abstract class Module {

        @Binds
        internal abstract fun provideFactory(
            impl: PremiumProvisionNavigationFactoryImpl
        ): PremiumProvisionNavigationFactory
    }

    /**
     * Each create call returns a new component, and because the implementation is unscoped,
     * navigationFactory() builds a new instance every time.
     */
    @Component.Factory
    interface Factory {
        fun create(
            @BindsInstance remoteConfigsRepository: RemoteConfigsRepository
        ): PremiumProvisionNavigationComponent
    }
}
