package com.meltarix.portal.news.navdrawer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager

/**
 * Factory for [NewsDrawerViewModel].
 *
 * @property navigationDrawerManager Provides the navigation drawer data.
 * @property accountAvatarRepository Access to account avatars.
 * */
class NewsDrawerViewModelFactory(
    val navigationDrawerManager: NavigationDrawerManager,
    val accountAvatarRepository: AccountAvatarRepository,
) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked: it ignores modelClass and always returns a NewsDrawerViewModel, so
     * this factory must only serve that type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return NewsDrawerViewModel(
            navigationDrawerManager,
            accountAvatarRepository,
        ) as T
    }
}
