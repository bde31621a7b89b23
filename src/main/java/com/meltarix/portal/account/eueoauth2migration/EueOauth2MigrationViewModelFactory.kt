/*
 * Builds EueOauth2MigrationViewModel from the three dependencies held by the factory, so a view
 * model provider can create it with constructor arguments.
 */
package com.meltarix.portal.account.eueoauth2migration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

import com.meltarix.portal.account.EueLegacyAccountCleanupUseCase
import com.meltarix.portal.trackingcrashes.CrashManager

import kotlinx.coroutines.CoroutineDispatcher

class EueOauth2MigrationViewModelFactory(
    private val eueLegacyAccountCleanupUseCase: EueLegacyAccountCleanupUseCase,
    private val crashManager: CrashManager,
    private val backgroundDispatcher: CoroutineDispatcher,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // isAssignableFrom is true when the requested class is the view model class itself or a
        // supertype such as ViewModel, which makes the unchecked cast valid.
        if (modelClass.isAssignableFrom(EueOauth2MigrationViewModel::class.java)) {
            return EueOauth2MigrationViewModel(
                eueLegacyAccountCleanupUseCase = eueLegacyAccountCleanupUseCase,
                crashManager = crashManager,
                backgroundDispatcher = backgroundDispatcher,
            ) as T
        }

        // Any other requested class fails with IllegalStateException instead of returning a wrong
        // type.
        error("Unknown ViewModel class: ${modelClass.name}")
    }
}
