/*
 * Implements NavigationDrawerManagerInterface with methods that do nothing and with flows that are
 * supplied through the constructor. The default flows are a StateFlow holding null and flows that
 * complete without emitting.
 */
package com.meltarix.portal.navigationDrawer

import com.meltarix.portal.account.Account
import com.meltarix.portal.model.Folder
import com.meltarix.portal.navigationDrawer.ui.CategoriesMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

class NavigationDrawerManagerForPreview(
    override val selectedAccountFlow: StateFlow<Account?> = MutableStateFlow(null),
    override val categoriesModeFlow: Flow<CategoriesMode?> = flow { },
    override val selectedFolderFlow: Flow<Folder> = flow { },
) : NavigationDrawerManagerInterface {
    // Each setter ignores its argument, so selection calls never update the exposed flows.
    override fun setSelectedAccount(accountId: Long) {
    }

    override fun setSelectedAccountByUuid(accountUuid: String) {
    }

    override fun setSelectedFolder(folder: Folder) {
    }

    override fun clearNavDrawer() {
    }

    override suspend fun determineCategoriesMode(
        currentAccountId: Long,
        ignoreInvalidFolder: Boolean,
    ) {
    }
}
