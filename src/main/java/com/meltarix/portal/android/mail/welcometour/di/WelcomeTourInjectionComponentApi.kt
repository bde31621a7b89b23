/*
 * Exposes the data store API outside the internal component through a public interface.
 */
package com.meltarix.portal.android.mail.welcometour.di

import com.meltarix.portal.android.mail.welcometour.data.store.WelcomeTourDataStoreApi

interface WelcomeTourInjectionComponentApi {
    fun onBoardingFlavourDataStoreApi(): WelcomeTourDataStoreApi
}
