/*
 * Starts one child coroutine per virtual folder so the item loads run concurrently, then awaits
 * them in input order. The result keeps the order of virtualFolders, and an empty input gives an
 * empty list.
 */
package com.meltarix.portal.ui.maillist.oneinbox

import com.meltarix.portal.android.database.room.entities.VirtualFolderEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.loadMailListFolders(
    virtualFolders: List<VirtualFolderEntity>,
    repo: OneInboxMailListRepo,
    isOneInboxVisible: Boolean,
    accountId: Long,
): List<MailListVirtualFolderItem> {
    return virtualFolders.map { virtualFolder ->
        async {
            loadVirtualFolderItem(
                repo = repo,
                virtualFolder = virtualFolder,
                isOneInboxVisible = isOneInboxVisible,
                accountId = accountId,
            )
        }
    }.mapNotNull { it.await() }
}
