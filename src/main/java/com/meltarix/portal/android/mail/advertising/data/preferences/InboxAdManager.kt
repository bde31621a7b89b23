/*
 * Decides whether inbox ads may be shown in a folder for an account. It builds a set of allowed
 * folder types from the account's remote advertising config and from whether one inbox was chosen,
 * then tests whether the folder type is in that set. The set is rebuilt on every check, so config
 * changes apply from the next call.
 */
package com.meltarix.portal.android.mail.advertising.data.preferences

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.AdvertisingIdentityConfig

class InboxAdManager(
    private val remoteConfigsRepository: RemoteConfigsRepository,
    private val adDependencyProvider: AdDependencyProvider
) {

    // Folder types in which inbox ads may be shown for the given account
    private suspend fun buildDynamicFoldersSet(accountId: AccountId): Set<FolderType> {
        // The config is fetched by the account's uuid on every call.
        val config = remoteConfigsRepository.getUserConfig(
            accountId.uuid,
            AdvertisingIdentityConfig::class
        )

        val folders = mutableSetOf<FolderType>().apply {
            // Virtual folders and the Unknown IMAP type are included whatever the config says.
            addAll(FolderType.VirtualFolder.all)
            add(FolderType.ImapFolder.Unknown)

            // A unified account never gets Default custom folders, even if the config enables
            // them.
            if (!accountId.isUnified) {
                if (config.isAdsInCustomFoldersEnabled) {
                    add(FolderType.ImapFolder.Default)
                }
            }

            if (config.isUnifiedInboxAdsEnabled) {
                add(FolderType.Special.UnifiedInbox)
            }

            // This check is keyed by databaseId, while the config lookup uses the uuid.
            if (!adDependencyProvider.isOneInboxChosen(accountId.databaseId)) {
                add(FolderType.ImapFolder.Inbox)
            }
        }

        return folders
    }

    suspend fun isInboxAdAllowed(
        accountId: AccountId,
        folderType: FolderType
    ): Boolean {
        val dynamicFoldersSet = buildDynamicFoldersSet(accountId)
        // For example, a unified account with custom-folder ads enabled still gets false for
        // ImapFolder.Default.
        return dynamicFoldersSet.contains(folderType)
    }
}
