/*
 * Creates a ShareDetailViewModel from the five dependencies given to the constructor, whatever
 * class is requested.
 */
package com.meltarix.portal.android.onlinestorage.shares.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogEventBus
import com.meltarix.portal.android.onlinestorage.shares.ShareExpirityDecider
import com.meltarix.portal.android.onlinestorage.shares.ShareUrlConstructor
import com.meltarix.portal.android.onlinestorage.shares.SharesRepository

class ShareDetailViewModelFactory(
    private val shareUrlConstructor: ShareUrlConstructor,
    private val sharesRepository: SharesRepository,
    private val shareExpirityDecider: ShareExpirityDecider,
    private val confirmationDialogEventBus: ConfirmationDialogEventBus,
    private val appSettingsPreferences: AppSettingsPreferences
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The unchecked cast means that asking for any other ViewModel type still returns a
        // ShareDetailViewModel, which fails at the caller's use. The repository is passed before
        // the URL constructor, the reverse of this class's parameter order.
        return ShareDetailViewModel(
            sharesRepository,
            shareUrlConstructor,
            shareExpirityDecider,
            confirmationDialogEventBus,
            appSettingsPreferences
        ) as T
    }
}
