/*
 * Links the mail list to account lookup, mail settings sync and the one-inbox choice. Settings
 * sync runs only for accounts that preferences can resolve. For the inbox and the general smart
 * folder, synchronizeMailSettings starts that sync and then reports the stored one-inbox choice
 * through the callback.
 */
package com.meltarix.portal.ui.maillist

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.OneInboxModuleAdapter
import com.meltarix.portal.mail.maillist.OneInboxRepository
import com.meltarix.portal.mail.maillist.view.OneInboxSyncState
import com.meltarix.portal.repository.MailSettingsRepository
import java.util.Objects

class OneInboxModuleAdapterImpl(
    private val preferences: Preferences,
    private val mailSettingsRepository: MailSettingsRepository,
    private val oneInboxRepository: OneInboxRepository,
) : OneInboxModuleAdapter {

    private val folderTypesWithOneInboxSwitch: Set<FolderType> =
        setOf(FolderType.ImapFolder.Inbox, FolderType.SmartFolder.General)

    override suspend fun synchronizeMailSettingsIfNecessary(accountId: Long, onFinished: suspend () -> Unit) {
        // For an unknown account id nothing is synchronized and onFinished is never called.
        preferences.getAccount(accountId)?.let {
            mailSettingsRepository.synchronizeIfNecessary(it, onFinished)
        }
    }

    override suspend fun synchronizeMailSettings(
        accountId: Long,
        folderType: FolderType,
        onFinish: (OneInboxSyncState) -> Unit,
    ) {
        // Other folder types return at once, so onFinish is not called for them.
        if (folderType !in folderTypesWithOneInboxSwitch) {
            return
        }
        val isOneInboxChosen = oneInboxRepository.isOneInboxChosen(accountId)
        synchronizeMailSettingsIfNecessary(accountId) {
            // The choice is read again after the sync, and requireNonNull throws if the account's
            // uuid is null.
            preferences.getAccount(accountId)?.let { account ->
                onFinish(
                    OneInboxSyncState(
                        oneInboxChosen = oneInboxRepository.isOneInboxChosen(accountId),
                        changedByUser = false,
                        accountUUid = Objects.requireNonNull(account.uuid),
                    ),
                )
            }
        }
    }
}
