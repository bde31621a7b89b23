/*
 * Contract for syncing one folder of an account: preSync suspends and returns a Boolean, while
 * sync and loadMore suspend without a result.
 */
package com.meltarix.portal.android.mail.mailsync.sync

import com.meltarix.portal.model.Folder

interface FolderSync {
    suspend fun preSync(account: MailSyncAccount, folder: Folder): Boolean

    suspend fun sync(account: MailSyncAccount, folder: Folder): Unit

    suspend fun loadMore(account: MailSyncAccount, folder: Folder): Unit
}
