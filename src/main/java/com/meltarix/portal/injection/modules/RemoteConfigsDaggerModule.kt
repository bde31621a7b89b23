/*
 * Pulls the remote-config repository and app lifecycle observers from the remote-config and
 * premium library components. It also builds a ConfixRequestParametersProvider from dependencies
 * in this graph. Apart from that last provider, every object comes from another component on each
 * unscoped request.
 */
package com.meltarix.portal.injection.modules

import androidx.lifecycle.LifecycleObserver
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.premium.PremiumModule
import com.meltarix.portal.android.remoteconfig.ConfixRequestParametersProvider
import com.meltarix.portal.android.remoteconfig.RemoteConfigModule
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.cocosconfig.CocosBucketProvider
import com.meltarix.portal.remoteconfig.ConfixRequestParametersProviderImpl
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/**
 * Two providers contribute LifecycleObserver instances into a set of app lifecycle observers.
 */
@Module
class RemoteConfigsDaggerModule {

    @Provides
    fun provideRemoteConfigsRepository(): RemoteConfigsRepository {
        return RemoteConfigModule.getComponent().provideRemoteConfigsRepository()
    }

    /**
     * This observer comes from the premium library's advertisement-status component, not the
     * remote-config one, yet it lands in the same observer set.
     */
    @Provides
    @IntoSet
    fun provideAdvertisementStatusAppLifecycleObserver(): LifecycleObserver {
        return PremiumModule.advertisementStatusComponent.provideLifecycleObserver()
    }

    @Provides
    @IntoSet
    fun provideRemoteConfigurationAppLifecycleObserver(): LifecycleObserver {
        return RemoteConfigModule.getComponent().provideLifecycleObserver()
    }

    /**
     * The accounts are passed as a lambda, so each time the provider invokes it, it gets a fresh
     * list copied from preferences.accounts, not a snapshot taken at injection time.
     */
    @Provides
    fun provideConfixRequestParametersProvider(
        cocosBucketProvider: CocosBucketProvider,
        preferences: Preferences
    ): ConfixRequestParametersProvider {
        return ConfixRequestParametersProviderImpl(cocosBucketProvider, { preferences.accounts.toList() })
    }
}
