/*
 * Supplies SharingPickerViewModel instances to ViewModelProvider. It passes on the eight
 * dependencies it received at construction. The requested modelClass is never checked: whatever
 * class is asked for, a SharingPickerViewModel is built and returned as T.
 */
package com.meltarix.portal.android.onlinestorage.shares.picker

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpenerDecider
import com.meltarix.portal.android.onlinestorage.shares.ShareExpirityDecider
import com.meltarix.portal.android.onlinestorage.shares.ShareUrlConstructor
import com.meltarix.portal.android.onlinestorage.shares.SharesRepository

class SharingPickerViewModelFactory(
    private val compatibleApps: CompatibleApps,
    private val shareUrlConstructor: ShareUrlConstructor,
    private val shareExpirityDecider: ShareExpirityDecider,
    private val sharesRepository: SharesRepository,
    private val resourceOpenerDecider: ResourceOpenerDecider,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val developerPreferences: DeveloperPreferences,
    private val hostApi: HostApi
) : ViewModelProvider.Factory {

    /**
     * Because T is erased, the cast does nothing inside this method. A wrong type only fails where
     * the caller uses the result as T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each call builds a new ViewModel, but every instance shares the same dependency objects
        // held by this factory.
        return SharingPickerViewModel(
            compatibleApps,
            shareUrlConstructor,
            shareExpirityDecider,
            sharesRepository,
            resourceOpenerDecider,
            onlineStorageAccountManager,
            developerPreferences,
            hostApi
        ) as T
    }
}
