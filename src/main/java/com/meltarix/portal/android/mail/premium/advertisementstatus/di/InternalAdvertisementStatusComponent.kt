/*
 * Internal Dagger component for the advertisement status feature, adding premium result registry
 * and handler accessors to the public component. Callers build it through the factory by passing
 * the mobile context listener, callback, remote config, user config updater, account manager and
 * dispatcher collaborators. They then read the observer, the registry or the handler from it.
 */
package com.meltarix.portal.android.mail.premium.advertisementstatus.di

import com.meltarix.portal.android.lib.di.async.DispatcherComponent
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.premium.advertisementstatus.AdvertisementStatusCallback
import com.meltarix.portal.android.mail.premium.result.PremiumResultHandler
import com.meltarix.portal.android.mail.premium.result.PremiumResultRegistry
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.UpdateUserConfig
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import dagger.Component

@Component(
    modules = [
        AdvertisementStatusModule::class
    ]
)
/**
 * Bindings marked with this scope are created once and reused for as long as this component
 * instance lives.
 */
@AdvertisementStatusScope
interface InternalAdvertisementStatusComponent : AdvertisementStatusComponent {
    fun providePremiumResultRegistry(): PremiumResultRegistry
    fun providePremiumResultHandler(): PremiumResultHandler

    @Component.Factory
    interface Factory {
        fun create(
            mobileContextListener: NetworkCommunicatorProvider.MobileContextListener,
            callback: AdvertisementStatusCallback,
            remoteConfigsRepo: RemoteConfigsRepository,
            updateUserConfig: UpdateUserConfig,
            accountManager: AccountManager,
            dispatcherComponent: DispatcherComponent
        ): InternalAdvertisementStatusComponent
    }
}
