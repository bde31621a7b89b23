/*
 * Builds the drawer's account list on the injected background dispatcher. Each stored account
 * becomes an AccountWithUnreadCount with its id, uuid, display name, email and the unread total
 * that the folder repository sums over its IMAP folders.
 */
package com.meltarix.portal.navigationDrawer.repo

import android.content.Context
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.navigationDrawer.data.AccountWithUnreadCount
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * The accounts the drawer lists, in the stored account order, each with the unread mails of its IMAP folders.
 */
class DrawerAccountListRepo @Inject constructor(
    private val backgroundDispatcher: CoroutineDispatcher,
    private val preferences: Preferences,
    private val folderRepository: FolderRepository,
    private val context: Context,
) {

    suspend fun getDisplayAccounts(): List<AccountWithUnreadCount> = withContext(backgroundDispatcher) {
        preferences.accounts.mapNotNull { account ->
            val uuid = account.uuid ?: return@mapNotNull null
            AccountWithUnreadCount(
                accountId = account.id,
                accountUuid = uuid,
                name = "${account.firstName.orEmpty()} ${account.lastName.orEmpty()}".trim(),
                email = account.email.orEmpty(),
                unreadCount = folderRepository.getSumOfAllUnreadCountsForImapFolders(uuid),
            )
        }
    }
}
