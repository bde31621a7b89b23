/*
 * Lets ViewModelProvider build MobileBundleDrawerViewModel, passing on the manager and avatar
 * repository this factory was constructed with.
 */
package com.meltarix.portal.ui.mobilebundle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager

class MobileBundleDrawerViewModelFactory(
    private val navigationDrawerManager: NavigationDrawerManager,
    private val accountAvatarRepository: AccountAvatarRepository
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored, so every request gets a MobileBundleDrawerViewModel cast unchecked to
     * T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MobileBundleDrawerViewModel(
        navigationDrawerManager = navigationDrawerManager,
        accountAvatarRepository = accountAvatarRepository
    ) as T
}
