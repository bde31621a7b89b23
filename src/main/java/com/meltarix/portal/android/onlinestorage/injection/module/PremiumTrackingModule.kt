/*
 * Exposes PremiumTrackerAdapterImpl as the PremiumTrackerAdapter interface through a Dagger
 * provider that returns the injected instance unchanged.
 */
package com.meltarix.portal.android.onlinestorage.injection.module

import com.meltarix.portal.android.inapppurchase.analytics.PremiumTrackerAdapter
import com.meltarix.portal.android.onlinestorage.inapppurchase.analytics.PremiumTrackerAdapterImpl

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmStatic

@Module
object PremiumTrackingModule {

    @Provides
    @JvmStatic
    fun providePremiumTrackerAdapterAppCorePremiumTrackingDebug(premiumTrackerAdapterImpl: PremiumTrackerAdapterImpl): PremiumTrackerAdapter {
        return premiumTrackerAdapterImpl
    }
}
