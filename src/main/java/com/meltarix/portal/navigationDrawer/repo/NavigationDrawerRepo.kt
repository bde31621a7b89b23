/*
 * Supplies navigation drawer folder lists as flows, for the unified inbox or for one account, plus
 * a per-account new-message total.
 */
package com.meltarix.portal.navigationDrawer.repo

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.navigationDrawer.data.DrawerFolder
import kotlinx.coroutines.flow.Flow

interface NavigationDrawerRepo {
    fun observeUnifiedInboxFoldersFlow(): Flow<List<DrawerFolder>>
    /**
     * Suspending, so even obtaining this flow needs a coroutine.
     */
    suspend fun observeFoldersFlow(
        accountUuid: String,
        oneInboxActive: Boolean,
        allowedSmartFolders: Set<FolderType.SmartFolder>,
    ): Flow<List<DrawerFolder>>
    suspend fun sumOfNewMessagesInAllCategories(accountUuid: String): Int
}
