/*
 * Lets ViewModelProvider build a SettingsViewModel from four dependencies that it holds and passes
 * on unchanged.
 */
package com.meltarix.portal.android.onlinestorage.preferences.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.config.DevelopmentConfig

class SettingsViewModelFactory(
    private val developmentConfig: DevelopmentConfig,
    private val analyticsHelper: SettingsAnalyticsHelper,
    private val hostApi: HostApi,
    private val accountManager: OnlineStorageAccountManager,
) : ViewModelProvider.Factory {

    /**
     * The unchecked cast is only reached after the assignability check has passed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes for SettingsViewModel itself or any supertype of it, such as ViewModel.
        // Any other class leads to an IllegalStateException that names that class.
        return if (modelClass.isAssignableFrom(SettingsViewModel::class.java)) {
            SettingsViewModel(developmentConfig, analyticsHelper, hostApi, accountManager) as T
        } else {
            error(modelClass.canonicalName + " is not assignable from SettingsViewModel")
        }
    }
}
