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

/**
 * Two providers return LifecycleObserver without qualifiers; Dagger rejects duplicate bindings
 * unless they are used in separate components.
 */
@Module
class RemoteConfigsDaggerModule {

    @Provides
    fun provideRemoteConfigsRepository(): RemoteConfigsRepository {
        return RemoteConfigModule.getComponent().provideRemoteConfigsRepository()
    }

    @Provides
    fun provideAdvertisementStatusAppLifecycleObserver(): LifecycleObserver {
        return PremiumModule.advertisementStatusComponent.provideLifecycleObserver()
    }

    @Provides
    fun provideRemoteConfigurationAppLifecycleObserver(): LifecycleObserver {
        return RemoteConfigModule.getComponent().provideLifecycleObserver()
    }

    /**
     * Accounts are read lazily through the lambda, and toList takes a snapshot at each call.
     */
    @Provides
    fun provideConfixRequestParametersProvider(
        cocosBucketProvider: CocosBucketProvider,
        preferences: Preferences
    ): ConfixRequestParametersProvider {
        return ConfixRequestParametersProviderImpl(cocosBucketProvider, { preferences.accounts.toList() })
    }
}
