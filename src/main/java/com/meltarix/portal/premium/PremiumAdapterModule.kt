/*
 * Tells Dagger which implementation to use for each premium adapter interface. Each provider
 * returns the implementation instance Dagger passes in, so a request for either interface gets
 * that object.
 */
package com.meltarix.portal.premium

import com.meltarix.portal.android.inapppurchase.analytics.PremiumTrackerAdapter
import com.meltarix.portal.android.mail.premium.provision.PremiumFeatureToggleAdapter
import dagger.Module
import dagger.Provides

@Module
class PremiumAdapterModule {
    @Provides
    fun providePremiumTrackerAdapterBinding(
        adapter: PremiumTrackerAdapterImpl
    ): PremiumTrackerAdapter = adapter

    @Provides
    fun providePremiumFeatureToggleAdapterBinding(
        adapter: PremiumFeatureToggleAdapterImpl
    ): PremiumFeatureToggleAdapter = adapter
}
