/*
 * Contributes four singleton AnaActionResolver objects into a multibound set and binds
 * SharedLoginUrlProvider to its implementation. The providers sit in a companion object because
 * Dagger needs static-style providers when the module itself is an interface.
 */
package com.meltarix.portal.injection.modules

import com.meltarix.portal.account.ottjump.SharedLoginUrlProviderImpl
import com.meltarix.portal.android.inapppurchase.ana.InAppPurchaseActionResolver
import com.meltarix.portal.android.mail.ana.fallback.SharedLoginUrlProvider
import com.meltarix.portal.android.mail.ana.resolver.AnaActionResolver
import com.meltarix.portal.android.mail.uppnative.ana.UppNativeActionResolver
import com.meltarix.portal.android.onlinestorage.module.cloudcore.deeplink.CloudActionResolver
import com.meltarix.portal.ui.hostactivity.StartPageActionResolver

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import javax.inject.Singleton

@Module
interface AnaBindModule {
    companion object {
        /**
         * Each resolver is returned without a constructor call, so Singleton adds no extra
         * sharing, and the set gets one entry per provider.
         */
        @Singleton
        @IntoSet
        @Provides
        fun provideCloudResolver(): AnaActionResolver {
            return CloudActionResolver
        }

        @Singleton
        @IntoSet
        @Provides
        fun provideInAppPurchaseResolver(): AnaActionResolver {
            return InAppPurchaseActionResolver
        }

        @Singleton
        @IntoSet
        @Provides
        fun provideUppActionResolver(): AnaActionResolver {
            return UppNativeActionResolver
        }

        @Singleton
        @IntoSet
        @Provides
        fun provideStartPageResolver(): AnaActionResolver {
            return StartPageActionResolver
        }

        /**
         * Hands back the injected SharedLoginUrlProviderImpl, so that implementation's own
         * constructor dependencies come from the graph.
         */
        @Singleton
        @Provides
        fun provideAnaSharedLoginUrlProvider(impl: SharedLoginUrlProviderImpl): SharedLoginUrlProvider {
            return impl
        }

    }
}
