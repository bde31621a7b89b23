/*
 * Dagger component that supplies the purchase API availability repository, backed by
 * PacsDownloaderImpl. A caller sets the IO coroutine scope, account manager and network
 * communicator provider on the builder, then calls build and asks the component for the
 * repository.
 */
package com.meltarix.portal.android.mail.premium.iap_availability.di

import com.meltarix.portal.android.inapppurchase.repository.PacsDownloaderRepo
import com.meltarix.portal.android.lib.di.async.CoroutineScopeQualifier
import com.meltarix.portal.android.lib.di.async.Scope
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.premium.iap_availability.pacs.PacsDownloaderImpl
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import dagger.Binds
import dagger.Component
import dagger.Module
import kotlinx.coroutines.CoroutineScope

@Component(modules = [InternalPremiumIapAvailabilityComponent.BindingModule::class])
internal interface InternalPremiumIapAvailabilityComponent : PremiumIapAvailabilityComponent {

    @Component.Builder
    interface Builder {
        /**
         * The qualifier marks this scope as the IO one, so it is kept apart from any other
         * CoroutineScope binding.
         */
        fun ioScope(@CoroutineScopeQualifier(Scope.IO) ioScope: CoroutineScope): Builder
        fun accountManager(accountManager: AccountManager): Builder
        fun networkCommunicatorProvider(networkCommunicatorProvider: NetworkCommunicatorProvider): Builder
        fun build(): InternalPremiumIapAvailabilityComponent
    }

    @Module interface BindingModule {
        @Binds fun bindPacsDownloaderImpl(repo: PacsDownloaderImpl): PacsDownloaderRepo
    }
}
