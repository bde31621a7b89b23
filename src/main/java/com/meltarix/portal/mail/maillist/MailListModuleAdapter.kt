/*
 * Declares everything the mail list module needs from its host app: storage and repositories,
 * account and folder lookups, ad and upsell checks, tracking, menu handling and screen navigation.
 * The module depends only on this interface, and the host supplies the implementation. Suspend
 * members must be called from a coroutine. Flow members keep emitting new values for as long as
 * they are collected. Boolean click handlers follow Android's menu convention, where the return
 * value tells the caller whether the item was handled.
 */
package com.meltarix.portal.mail.maillist

import com.meltarix.portal.android.inapppurchase.ui.model.IapLaunchRequest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.android.pcl.persistance.PCLProvider
import com.meltarix.android.pcl.ui.PCLActionExecutor
import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi
import com.meltarix.portal.android.lib.moduleintegrator.module.features.AutoUploadModuleFeature
import com.meltarix.portal.android.lib.util.Optional
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository
import com.meltarix.portal.android.mail.advertising.domain.model.targeting.AdTargeting
import com.meltarix.portal.android.mail.advertising.domain.port.AdManagerBuilderExtensionInterface
import com.meltarix.portal.android.mail.advertising.domain.port.inboxad.EndlessIbaApi
import com.meltarix.portal.android.mail.draftsync.DraftRepo
import com.meltarix.portal.android.mail.outboxsync.OutboxRepo
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking2.model.MailListInfo
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.mail.userinfo.model.UserInfo
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import com.meltarix.portal.mail.maillist.iap.IapLauncher
import com.meltarix.portal.mail.maillist.ui.MailListMenuActionHandler
import com.meltarix.portal.model.Folder
import com.meltarix.portal.model.MailList
import com.meltarix.portal.repository.SelectedStateRepository
import com.meltarix.portal.ui.maillist.oneinbox.MailListVirtualFolderItem
import com.meltarix.portal.ui.maillist.view.MailListActionMode
import com.meltarix.portal.ui.maillist.view.MailSelectorInterface
import com.meltarix.portal.ui.maillist.viewmodel.MailFilter
import dagger.Lazy
import kotlinx.coroutines.flow.Flow

/**
 * Silences the static-analysis check that limits how many functions one type may declare, which
 * this interface far exceeds.
 */
@Suppress("TooManyFunctions")
interface MailListModuleAdapter {
    /**
     * Dagger Lazy defers creating the database until the first get(), and that Lazy instance hands
     * back the same object on every later get().
     */
    fun provideMailDatabase(): Lazy<MailDatabase>
    fun provideDraftRepo(): Lazy<DraftRepo>
    fun provideOutboxRepo(): Lazy<OutboxRepo>
    fun provideInboxAdDatabase(): Lazy<InboxAdRoomDatabase>
    fun provideEndlessIbaApi(): Lazy<EndlessIbaApi>
    fun provideInboxAdsRepository(): Lazy<InboxAdsRepository>
    fun provideAdManagerBuilderExtension(): Lazy<AdManagerBuilderExtensionInterface>
    /**
     * Unlike the providers above, this returns the repository directly instead of wrapping it in
     * Lazy.
     */
    fun provideSelectedStateRepository(): SelectedStateRepository

    /**
     * Writes the flag that directlyDeleteNotUndoableSwipes reads back.
     */
    fun setDirectlyDeleteNotUndoableSwipes(directlyDelete: Boolean)
    fun directlyDeleteNotUndoableSwipes(): Boolean

    fun shouldStartInAppFlow(): Boolean

    /**
     * Takes only the ImapFolder subtype of FolderType, so virtual folder types cannot be passed
     * here.
     */
    fun emptyFolder(accountId: Long, folderType: FolderType.ImapFolder)
    fun getPclProvider(): PCLProvider
    fun startMailCompose(activity: Activity, accountId: Long)
    /**
     * Unlike most members, the folder type here is a plain String rather than a FolderType.
     */
    suspend fun enableListInsertionTimeout(currentAccountId: Long, folderType: String)
    /**
     * Callers must use the returned string, because the argument itself is not changed.
     */
    fun modifyAddressListDomainsIfNeeded(addressList: String): String
    fun modifySearchedAddressDomainIfNeeded(address: String): String
    fun parseMailId(uuid: String): String
    fun submitHandledCrash(exception: Exception, message: String)
    fun moveMessages(selectedIds: Set<Long>, targetFolderId: Long)
    /**
     * The result is nullable, so callers must handle the case where no id comes back for that
     * account and folder type.
     */
    suspend fun getFolderId(accountId: Long, folderType: FolderType.ImapFolder): Long?
    fun getDefaultAccountId(): Long?
    fun getCurrentAccountsCount(): Int
    /**
     * Only builds the Intent, so the caller still has to start it.
     */
    fun getOnboardingIntent(context: Context, accountUid: String, pixelCampaignLabelValue: String): Intent
    /**
     * Emits a new count whenever the value changes while the flow is being collected, not just
     * once.
     */
    fun getSubFoldersCountForFolder(folder: Folder.ImapFolder): Flow<Int>
    suspend fun extractFolderNameFromId(accountId: Long, imapFolder: Folder.ImapFolder): String?
    fun getFolderEnglishName(folderType: FolderType, accountUuid: String): String
    /**
     * Collectors get the virtual folder list again each time it changes for the selected account.
     */
    fun getSmartInboxMailListFolders(selectedAccountId: Long): Flow<List<MailListVirtualFolderItem>>
    fun getAccountEmail(accountId: Long): String
    /**
     * Suspends, so it must not be called from the main thread outside a coroutine.
     */
    suspend fun getUnreadMailCount(mailList: MailList): Int
    fun getMailPclActionExecutor(): PCLActionExecutor
    suspend fun getFolderForType(folderType: FolderType, accountId: Long): Folder
    fun getUserInfoFlow(accountId: AccountId): Flow<UserInfo?>
    fun isConnectedToInternet(): Boolean
    fun isCategoryNavigationExpanded(accountId: Long): Boolean
    fun setCategoryNavigationExpanded(accountUuid: String, isExpanded: Boolean)
    fun isAdFreeAccount(): Boolean

    fun isCurrentFragmentMailMainFragment(fragment: Fragment): Boolean
    fun setComingFrom(hostActivity: HostActivityApi, shouldShowBackArrow: Boolean)
    /**
     * Overload resolution picks this version for a raw Long, which the deprecation warning flags.
     * Passing an AccountId selects the overload below.
     */
    @Deprecated("Use isAccountPremium(AccountId) instead")
    fun isAccountPremium(accountId: Long): Boolean
    fun isAccountPremium(accountId: AccountId): Boolean
    fun getPersonalizedAdsBundle(): Bundle
    /**
     * Suspends while it builds the targeting from the tracker source, tag id, category and
     * account.
     */
    suspend fun getAdTargeting(
        adTrackerSource: String,
        tagId: String,
        categoryType: String,
        accountId: Long
    ): AdTargeting

    /**
     * Nullable result: callers must handle getting no uuid back.
     */
    fun getDefaultAccountUuidIfNoPremiumOrMissingConsent(): String?
    fun onOrderActionItemClicked(
        fragmentActivity: FragmentActivity,
        mailSelector: MailSelectorInterface?,
        mailListActionMode: MailListActionMode,
        accountId: Long,
        item: MenuItem
    ): Boolean
    /**
     * Handles taps on an ad row in the list and gets the IapLauncher for flows that start a
     * purchase.
     */
    fun handleAdClick(
        mailListInboxAdItem: MailListContentItem,
        folderType: FolderType,
        activity: FragmentActivity,
        iapLauncher: IapLauncher
    )
    /**
     * Both checks take the folder type as a String and suspend, so they are evaluated off the main
     * thread.
     */
    suspend fun isAdPlacementAllowed(accountUuid: String, folderType: String): Boolean
    suspend fun isAdPlacementFolder(accountUuid: String, folderType: String): Boolean
    /**
     * Declares InterruptedException for Java callers, while Kotlin callers are not forced to catch
     * it.
     */
    @Throws(InterruptedException::class)
    suspend fun isEntryPointAvailable(accountUuid: String, isGMXCom: Boolean): Boolean
    fun isGMXCom(accountId: Long): Boolean
    suspend fun isSmartFolderFeatureActivatedForAccount(accountUuid: String): Boolean
    fun startOnBoardingForSmartPermission(context: Context, accountUUid: String)
    /**
     * Hands out the shared Tracker that the tracking methods below report through.
     */
    fun provideTracker(): Tracker
    suspend fun getFolderTrackingName(folder: Folder, hasOneInboxFolders: Boolean): String
    fun isAccountShoppingPermission(accountId: Long): Boolean
    fun isAccountNewsletterPermission(accountId: Long): Boolean
    fun isAccountSocialMediaPermission(accountId: Long): Boolean
    /**
     * Media code and list info are optional, so the event can be sent without them.
     */
    fun trackSwipe2Upsell(
        accountId: Long,
        trackerSection: TrackerSection,
        mediaCode: String?,
        mailListInfo: MailListInfo?
    )
    suspend fun trackCustomUrl(url: String)

    /**
     * Suspends while it mutates the given menu in place to fit the selection, account and folder
     * type.
     */
    suspend fun prepareMenu(
        mailSelector: MailSelectorInterface?,
        accountId: Long,
        folderType: FolderType,
        menu: Menu,
    )

    /**
     * Returns a total for the whole MailList, unlike getUnreadMailCount, which counts only unread
     * mails.
     */
    suspend fun getMailItemCount(mailList: MailList): Int

    /**
     * Each click handler gets the full list of ids alongside the tapped item. Smart search passes
     * remote uids, and the plain search also passes the query text.
     */
    fun onSmartSearchListItemClick(
        activity: Activity,
        mailListMailItem: MailListContentItem,
        remoteMailUids: List<String>
    )

    fun onSearchListItemClick(
        activity: Activity,
        accountId: Long,
        mailListMailItem: MailListContentItem,
        mailUuids: List<String>,
        searchQuery: String
    )

    /**
     * Unlike the other click handlers, this one suspends, so it must be launched from a coroutine.
     */
    suspend fun onGroupedOrdersListItemClick(
        activity: Activity,
        mailListMailItem: MailListContentItem,
        mailUuids: List<String>
    )

    /**
     * Only builds the Intent for folder management, and starting it is up to the caller.
     */
    fun getFolderManagementActivityIntent(activity: Activity, accountId: Long, folder: Folder): Intent

    /**
     * Receives the active filters and the IapLauncher so a tap can depend on filtering or lead
     * into a purchase flow.
     */
    fun onFolderListItemClick(
        mailListContentItem: MailListContentItem,
        folderType: FolderType,
        activity: Activity,
        filters: Set<MailFilter>,
        iapLauncher: IapLauncher
    )

    fun getAccountUuid(accountId: Long): String
    /**
     * Deletes by local mail id in the given folder type. undoDeletion takes the ids in list form
     * to restore them.
     */
    suspend fun deleteMails(folderType: FolderType, mailIds: Set<Long>, accountId: Long)
    suspend fun refreshUnifiedInboxInboxAdsInMailDb(accountUuid: String)
    suspend fun refreshInboxAds(accountUuid: String)
    suspend fun updateLastVisitDateOfFolder(accountId: Long, folder: Folder)
    suspend fun refreshFolder(accountId: Long, folder: Folder)
    suspend fun loadMoreMails(accountId: Long, folder: Folder)
    /**
     * Works only on virtual folders, as the parameter type enforces.
     */
    suspend fun removeNewFlagsFor(accountId: Long, virtualFolder: Folder.VirtualFolder)
    fun startSearchActivity(activity: Activity, accountId: Long)
    fun startGeneralSettings(activity: Activity)
    fun startAccountSettings(activity: Activity, accountUuid: String)
    suspend fun getFolderTypeOfImapFolder(imapFolder: Folder.ImapFolder): FolderType?
    suspend fun getFolderType(folder: Folder): FolderType
    /**
     * Uses the project's own Optional type, which is not java.util.Optional.
     */
    suspend fun loadMailListPclFromLocalDatabase(accountId: Long): Optional<PCLMessage>
    suspend fun getDefaultFolder(accountId: Long): Folder
    /**
     * The result is nullable, so there may be no name for that account and folder type.
     */
    fun getWebDe3WayCheckedFolderName(accountId: Long, folderType: FolderType): String?
    suspend fun updateSpamSetting(accountUuid: String)
    /**
     * The trusted-image limits below are nullable, so callers need defaults when no value is set.
     */
    suspend fun shouldShowTrustedImageInFolder(folderName: String): Boolean
    suspend fun getMinDistanceBetweenTrustedImageMails(): Int?
    suspend fun getMaxAgeInDaysTrustedImageMails(): Int?
    suspend fun shouldShowTrustedDiscountOffersInFolder(folderName: String): Boolean

    /**
     * Reverse lookup from uuid to id that may return null, unlike getAccountUuid, which always
     * returns a String.
     */
    fun getAccountId(accountUuid: String): Long?
    suspend fun selectCorrectFolderInDrawer(accountId: Long)
    /**
     * Returns true when the contextual action item was handled.
     */
    fun onActionItemClicked(
        actionHandler: MailListMenuActionHandler?,
        mailSelector: MailSelectorInterface?,
        accountId: Long,
        folder: Folder,
        folderType: FolderType,
        item: MenuItem
    ): Boolean

    fun onSearchActionItemClicked(
        fragmentActivity: FragmentActivity,
        mailSelector: MailSelectorInterface?,
        mailListActionMode: MailListActionMode,
        accountId: Long,
        item: MenuItem
    ): Boolean

    fun provideAutoUploadModuleFeature(): AutoUploadModuleFeature
    /**
     * Nullable result: callers must check for null before starting the Intent.
     */
    fun getAttachmentGalleryIntent(attachmentId: Long, mailId: Long, currentAccountId: Long): Intent?
    suspend fun dispatchAnaUri(accountId: Long, uri: String, context: Context, activityLaunchers: List<ActivityResultLauncher<Intent>>)
    fun toggleStar(accountId: Long, mailId: Long, starred: Boolean)

    fun getAccountUUID(accountId: Long): String
    suspend fun isSpamFolder(folder: Folder): Boolean
    suspend fun isTrashFolder(folder: Folder): Boolean

    /**
     * @return list of actions
     * @param folderType of an account
     */
    fun getListOfSupportedActions(folderType: FolderType, accountId: Long = AccountTypes.ACCOUNT_ID_INVALID): List<String>
    /**
     * Gets the starred mail ids separately from all restored ids, so the starred state can be
     * restored along with the mails.
     */
    suspend fun undoDeletion(
        folderType: FolderType,
        folderId: Long,
        mailIds: List<Long>,
        starredMails: List<Long>
    )

    /**
     * Wraps the launch request in kotlin.Result, so a failure comes back as a value to inspect
     * instead of being thrown.
     */
    fun getSwipeToUpsellEntryPointData(accountId: Long): Result<IapLaunchRequest>
    suspend fun swipeToUpsellEntryPointInfo(accountUuid: String): SwipeToUpsellEntryPointInfo?
    fun onUpsellingSuccess(accountId: Long)

    /**
     * Swipe count threshold plus an optional target Uri that swipeToUpsellEntryPointInfo returns,
     * or null when it has nothing.
     */
    data class SwipeToUpsellEntryPointInfo(
        val numberOfSwipesThreshold: Int,
        val targetUri: Uri?,
    )
}
