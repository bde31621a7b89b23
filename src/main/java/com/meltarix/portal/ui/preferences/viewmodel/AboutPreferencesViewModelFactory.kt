/*
 * Builds AboutPreferencesViewModel for ViewModelProvider from the injected dependencies plus a
 * locale and a preferences store read from the Application once, at factory construction; any
 * other requested class throws.
 */
package com.meltarix.portal.ui.preferences.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.helpandfeedback.db.HelpAndFeedbackConfig
import com.meltarix.portal.trackingcrashes.sentry.SentryConfigStore

class AboutPreferencesViewModelFactory(
    application: Application,
    private val preferences: Preferences,
    private val helpAndFeedbackConfig: HelpAndFeedbackConfig,
    private val remoteConfigsRepository: RemoteConfigsRepository,
    private val sentryConfigStore: SentryConfigStore,
) : ViewModelProvider.Factory {

    /**
     * Taken once from the first configured locale, so view models from this factory do not see a
     * later locale change.
     */
    private val locale = application.resources.configuration.locales.get(0)
    private val sharedPreferences =
        application.getSharedPreferences("GeneralPreferencePreferences", Context.MODE_PRIVATE)
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes such as ViewModel, so the unchecked cast to T
        // cannot fail.
        return if (modelClass.isAssignableFrom(AboutPreferencesViewModel::class.java)) {
            AboutPreferencesViewModel(
                locale,
                preferences,
                helpAndFeedbackConfig,
                sharedPreferences,
                sentryConfigStore,
                remoteConfigsRepository,
            ) as T
        } else {
            // error throws IllegalStateException with this message.
            error("Only AboutPreferencesViewModel can be created by this factory")
        }
    }
}
