/*
 * Maps a mail folder type to an ad section path such as "app_and/inbox", or to null when that
 * folder should show no ads. Fixed IMAP and special folders get constant paths. Smart folders take
 * their path from the VirtualFolder name and are then checked per account through
 * adDependencyProvider. Anything unmatched is logged as an error and yields null.
 */
package com.meltarix.portal.ads.inboxad

import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.mail.types.FolderType.ImapFolder
import com.meltarix.portal.android.mail.types.FolderType.SmartFolder
import com.meltarix.portal.android.mail.types.FolderType.Special
import com.meltarix.portal.android.mail.types.FolderType.VirtualFolder
import timber.log.Timber

class TargetSectionProvider(private val adDependencyProvider: AdDependencyProvider) {

    /**
     * The when picks the first matching branch, so the order matters. Unread and Favorites are
     * matched before the SmartFolder set, which means they never go through the capability check,
     * even if that set contains them.
     */
    suspend fun getTargetSection(folderType: FolderType, accountUuid: String): String? =
        when {
            folderType == ImapFolder.Inbox -> "app_and/inbox"
            folderType == ImapFolder.Unknown -> "app_and/unknown"
            folderType == ImapFolder.Sent -> "app_and/sent"
            folderType == ImapFolder.Outbox -> "app_and/outbox"
            folderType == ImapFolder.Drafts -> "app_and/drafts"
            folderType == Special.UnifiedInbox -> "app_and/unified"
            folderType == Special.MailView -> "app_and/mail"
            // Smart Folders
            folderType == FolderType.Filter.Unread -> "app_and/${(folderType as? VirtualFolder)?.name}"
            folderType == FolderType.Filter.Favorites -> "app_and/${(folderType as? VirtualFolder)?.name}"
            // Every smart folder except UndefinedSmartFolder lands here. UndefinedSmartFolder
            // falls through to the else branch and yields null.
            folderType in SmartFolder.all - SmartFolder.UndefinedSmartFolder -> {
                // Handle smart folder types
                val folderName = (folderType as? VirtualFolder)?.name ?: run {
                    Timber.e("Unknown smart folder type: $folderType")
                    // This return leaves getTargetSection itself, not just the run block, so a
                    // smart folder without a VirtualFolder name gives null without asking
                    // adDependencyProvider.
                    return null // Early return for unknown smart folders
                }

                // The result depends on both the account and the category. For a capable folder
                // named "travel" the method returns "app_and/travel"; otherwise it returns null.
                val isShowAdsCapable = adDependencyProvider.isSmartCategoryCapableToShowAds(
                    accountUuid,
                    folderName,
                )

                if (isShowAdsCapable) {
                    "app_and/$folderName"
                } else {
                    Timber.d("Smart category $folderName is not allowed to display ads")
                    null
                }
            }
            // Custom Folders
            folderType == ImapFolder.Default -> "app_and/custom"
            else -> {
                // Invalid folder type
                Timber.e("Unsupported folder type for ads: $folderType")
                null
            }
        }
}
