/*
 * Declares how the onboarding flavour is read for an account, and provides the Preferences
 * DataStore file named welcome_tour_datastore.
 */
package com.meltarix.portal.android.mail.welcometour.data.store

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.meltarix.portal.android.lib.mobilecontext.services.OnboardingFlavor

interface WelcomeTourDataStore {

    suspend fun flavour(accountUuid: String): OnboardingFlavor
}

/**
 * The preferencesDataStore delegate keeps one DataStore per file name in a process.
 */
internal val Context.onBoardingFlavourDataStore: DataStore<Preferences>
    by preferencesDataStore(name = "welcome_tour_datastore")
