/*
 * Builds the view model for the share access settings screen from the permission, password and
 * expiration managers and the shares repository that this factory holds from construction.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.onlinestorage.shares.SharesRepository
import com.meltarix.portal.android.onlinestorage.shares.settings.data.SharePasswordManager
import com.meltarix.portal.android.onlinestorage.shares.settings.data.SharePermissionManager
import com.meltarix.portal.android.onlinestorage.shares.settings.data.ShareExpirationPeriodManager

internal class ShareAccessSettingsViewModelFactory(
    private val permissionManager: SharePermissionManager,
    private val passwordManager: SharePasswordManager,
    private val expirationPeriodManager: ShareExpirationPeriodManager,
    private val sharesRepository: SharesRepository
) : ViewModelProvider.Factory {

    /**
     * modelClass is never consulted: every call returns a new ShareAccessSettingsViewModel behind
     * an unchecked cast to T, so callers must request that type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ShareAccessSettingsViewModel(
            permissionManager,
            passwordManager,
            expirationPeriodManager,
            sharesRepository
        ) as T
    }
}
