/*
 * Builds ShareSettingsViewModel from the four dependencies it was given, for use with
 * ViewModelProvider.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.onlinestorage.shares.SharesRepository
import com.meltarix.portal.android.onlinestorage.shares.settings.data.ShareExpirationPeriodManager
import com.meltarix.portal.android.onlinestorage.shares.settings.data.SharePasswordManager
import com.meltarix.portal.android.onlinestorage.shares.settings.data.SharePermissionManager

class ShareSettingsViewModelFactory(
    private val permissionManager: SharePermissionManager,
    private val passwordManager: SharePasswordManager,
    val expirationPeriodManager: ShareExpirationPeriodManager,
    private val sharesRepository: SharesRepository,
) : ViewModelProvider.Factory {
    /**
     * The requested modelClass is ignored and the result is always a ShareSettingsViewModel, so
     * asking for any other class fails only where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ShareSettingsViewModel(
            permissionManager = permissionManager,
            passwordManager = passwordManager,
            expirationPeriodManager = expirationPeriodManager,
            sharesRepository = sharesRepository,
        ) as T
    }
}
