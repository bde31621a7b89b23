/*
 * Maps the drawer manager's selected account to a drawer-ready account state for the news
 * navigation drawer, and exposes the fixed news category list. Each account becomes an
 * AccountWithUnreadCount with an unread count of zero. It is then paired with an avatar URI looked
 * up by e-mail and converted into a DrawerAccountRepresentation.
 */
package com.meltarix.portal.news.navdrawer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager
import com.meltarix.portal.navigationDrawer.data.AccountWithUnreadCount
import com.meltarix.portal.navigationDrawer.data.DrawerAccountRepresentation
import com.meltarix.portal.navigationDrawer.data.toDrawerAccountRepresentation
import com.meltarix.portal.news.categories.NewsCategory
import com.meltarix.portal.news.categories.NewsCategoryProvider

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class NewsDrawerViewModel(
    val navigationDrawerManager: NavigationDrawerManager,
    private val accountAvatarRepository: AccountAvatarRepository
) : ViewModel() {

    /**
     * Null emissions are dropped, so once an account has arrived the state never goes back to
     * null. The flow is started eagerly in viewModelScope with a null initial value, so collectors
     * see null until the first account is mapped. The display name is trimmed, so a first name
     * "Max" with an empty last name gives "Max".
     */
    private val _selectedAccount = navigationDrawerManager.selectedAccountFlow
        .filterNotNull()
        .map { account ->
            val accountWithUnreadCount = AccountWithUnreadCount(
                account.id,
                account.uuid,
                "${account.firstName} ${account.lastName}".trim(),
                account.email ?: "",
                0
            )
            // An account without an e-mail skips the avatar lookup and gets a null photo URI, and
            // its e-mail field above becomes an empty string.
            val accountPhotoUri = account.email?.let { accountAvatarRepository.getUri(it) }
            accountWithUnreadCount.toDrawerAccountRepresentation(account.id, accountPhotoUri)
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = null
        )

    val selectedAccount: StateFlow<DrawerAccountRepresentation?> = _selectedAccount
    val newsCategories: List<NewsCategory> = NewsCategoryProvider.getNewsCategories()
}
