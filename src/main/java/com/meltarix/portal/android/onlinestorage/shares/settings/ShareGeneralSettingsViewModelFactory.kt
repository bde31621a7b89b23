/*
 * Supplies the share general settings view model with the repository, URL constructor, permission
 * and expiration managers, analytics helper, icon helper, account manager and file utilities given
 * to this factory. Each create call makes a new view model, but all of them receive the same held
 * instances.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.shares.ShareUrlConstructor
import com.meltarix.portal.android.onlinestorage.shares.SharesRepository
import com.meltarix.portal.android.onlinestorage.shares.settings.analytics.ShareSettingsAnalyticsHelper
import com.meltarix.portal.android.onlinestorage.shares.settings.data.ShareExpirationPeriodManager
import com.meltarix.portal.android.onlinestorage.shares.settings.data.SharePermissionManager
import com.meltarix.portal.android.onlinestorage.utils.FileUtilsWrapper
import com.meltarix.portal.android.onlinestorage.utils.ui.IconHelper

internal class ShareGeneralSettingsViewModelFactory(
    private val sharesRepository: SharesRepository,
    private val shareUrlConstructor: ShareUrlConstructor,
    private val permissionManager: SharePermissionManager,
    private val expirationPeriodManager: ShareExpirationPeriodManager,
    private var shareSettingsAnalyticsHelper: ShareSettingsAnalyticsHelper,
    private val iconHelper: IconHelper,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val fileUtils: FileUtilsWrapper
) : ViewModelProvider.Factory {
    /**
     * modelClass is not checked; any request yields a ShareGeneralSettingsViewModel cast to T
     * without a check, so the factory must only be asked for that type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ShareGeneralSettingsViewModel(
            sharesRepository,
            shareUrlConstructor,
            permissionManager,
            expirationPeriodManager,
            shareSettingsAnalyticsHelper,
            iconHelper,
            onlineStorageAccountManager,
            fileUtils
        ) as T
    }
}
