/*
 * Declares the navigation drawer's contract: commands that select an account by id or uuid, select
 * a folder or clear the drawer, plus flows that expose the current state.
 */
package com.meltarix.portal.navigationDrawer

import com.meltarix.portal.account.Account
import com.meltarix.portal.model.Folder
import com.meltarix.portal.navigationDrawer.ui.CategoriesMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface NavigationDrawerManagerInterface {
    fun setSelectedAccount(accountId: Long)

    fun setSelectedAccountByUuid(accountUuid: String)

    fun setSelectedFolder(folder: Folder)

    fun clearNavDrawer()

    /**
     * Callers may omit ignoreInvalidFolder; it is false when left out.
     */
    suspend fun determineCategoriesMode(
        currentAccountId: Long,
        ignoreInvalidFolder: Boolean = false,
    )

    /**
     * Because this is a StateFlow, it always holds a current value, and that value is null when no
     * account is set.
     */
    val selectedAccountFlow: StateFlow<Account?>

    val categoriesModeFlow: Flow<CategoriesMode?>

    val selectedFolderFlow: Flow<Folder>
}
