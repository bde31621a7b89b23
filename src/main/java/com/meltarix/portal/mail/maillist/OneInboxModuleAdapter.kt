/*
 * Lets callers trigger mail settings synchronization, either directly with a state callback or
 * only when needed with a suspending completion callback.
 */
package com.meltarix.portal.mail.maillist

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.view.OneInboxSyncState

interface OneInboxModuleAdapter {
     /**
      * The callback gets the resulting OneInboxSyncState instead of a return value.
      */
     suspend fun  synchronizeMailSettings(accountId: Long, folderType: FolderType, onFinish: (state: OneInboxSyncState)->Unit )
     /**
      * onFinished is itself a suspend lambda, so it may call other suspend functions.
      */
     suspend fun synchronizeMailSettingsIfNecessary(accountId: Long, onFinished: suspend () -> Unit)
}
