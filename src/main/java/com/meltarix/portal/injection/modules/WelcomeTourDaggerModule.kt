/*
 * Exposes the welcome-tour library's WelcomeTourDataStoreApi by fetching it from
 * WelcomeTourModule.publicComponent on every unscoped request.
 */
package com.meltarix.portal.injection.modules

import com.meltarix.portal.android.mail.welcometour.WelcomeTourModule
import com.meltarix.portal.android.mail.welcometour.data.store.WelcomeTourDataStoreApi
import dagger.Module
import dagger.Provides

@Module
class WelcomeTourDaggerModule {

    @Provides
    fun provideOnBoardingFlavourDataStoreApi(): WelcomeTourDataStoreApi {
        return WelcomeTourModule.publicComponent.onBoardingFlavourDataStoreApi()
    }
}
