/*
 * Builds AppUpdateViewModel for a ViewModelProvider, passing in the two repositories the factory
 * holds.
 */
package com.meltarix.portal.android.mail.commons.appupdate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository

class AppUpdateViewModelFactory internal constructor(
    private val remoteConfigsRepository: RemoteConfigsRepository,
    private val appUpdateRepository: AppUpdateRepository,
) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // Any requested class that AppUpdateViewModel can be assigned to is accepted, which makes
        // the unchecked cast hold, and every other class throws IllegalArgumentException.
        return if (modelClass.isAssignableFrom(AppUpdateViewModel::class.java)) {
            AppUpdateViewModel(appUpdateRepository, remoteConfigsRepository) as T
        } else {
            throw IllegalArgumentException("Only AboutPreferencesViewModel can be created by this factory")
        }
    }
}
