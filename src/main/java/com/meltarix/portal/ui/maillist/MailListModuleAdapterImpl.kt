/*
 * Connects the mail list module to the host app by implementing MailListModuleAdapter. Its methods
 * hand out injected databases, repositories and trackers, and pass list actions such as refresh,
 * delete, star, move and menu clicks on to the folder manager, persistent command enqueuer, action
 * provider and action-mode menu helper. Most collaborators arrive as dagger Lazy and are only
 * resolved through get() when a method first needs them. Accounts are looked up in Preferences by
 * numeric id or uuid; some methods fall back to false, 0, null or an empty string when none
 * matches, while others force the result with !! and throw. Database-bound refresh, spam-setting
 * and count work runs on backgroundDispatcher, and the remaining methods build intents that start
 * settings, search, mail view, gallery, folder management and onboarding screens.
 */
package com.meltarix.portal.ui.maillist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.ConfigurationCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.android.pcl.persistance.PCLProvider
import com.meltarix.android.pcl.ui.PCLActionExecutor
import com.meltarix.portal.MailApplication
import com.meltarix.portal.MailUriHelper
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.account.shouldUseUnifiedPreview
import com.meltarix.portal.adapter.RestUiController
import com.meltarix.portal.ads.AdController
import com.meltarix.portal.ads.inboxad.InboxAdDbInserter
import com.meltarix.portal.ads.inboxad.toInboxAdAccount
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager
import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi
import com.meltarix.portal.android.lib.moduleintegrator.module.features.AutoUploadModuleFeature
import com.meltarix.portal.android.lib.moduleintegrator.module.features.CloudModuleFeatures
import com.meltarix.portal.android.lib.util.Optional
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase
import com.meltarix.portal.android.mail.advertising.data.preferences.AdPlacementManager
import com.meltarix.portal.android.mail.advertising.data.preferences.AdsPreferences
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository
import com.meltarix.portal.android.mail.advertising.domain.model.targeting.AdTargeting
import com.meltarix.portal.android.mail.advertising.domain.port.AdManagerBuilderExtensionInterface
import com.meltarix.portal.android.mail.advertising.domain.port.inboxad.EndlessIbaApi
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver
import com.meltarix.portal.android.mail.ana.uri.toTargetUri
import com.meltarix.portal.android.mail.commons.smartinbox.PermissionType
import com.meltarix.portal.android.mail.commons.util.OpenedFrom
import com.meltarix.portal.android.mail.draftsync.DraftRepo
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper
import com.meltarix.portal.android.mail.outboxsync.OutboxRepo
import com.meltarix.portal.android.mail.premium.EntryPoint
import com.meltarix.portal.android.mail.tracking.MailModuleTracker
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking2.model.MailListInfo
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.mail.userinfo.UserInfoModule
import com.meltarix.portal.android.mail.userinfo.model.UserInfo
import com.meltarix.portal.commands.mail.LoadMoreMailsCommand
import com.meltarix.portal.commands.mail.rest.GetSpamSettingCommand
import com.meltarix.portal.consents.ConsentStatusProvider
import com.meltarix.portal.consents.GooglePersonalizedAdsStatusProvider
import com.meltarix.portal.consents.TracoUserConsentStorage
import com.meltarix.portal.featuretoggle.FeatureEnum
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.featuretoggle.features.TrustedDialogPromotionProvider
import com.meltarix.portal.helper.AdvertisementHelperProvider
import com.meltarix.portal.helper.FolderManager
import com.meltarix.portal.helper.FolderUtils
import com.meltarix.portal.helper.refresh.MailRefresherProvider
import com.meltarix.portal.iap.IAPEntryPointDataCreator
import com.meltarix.portal.iap.IapWrapper
import com.meltarix.portal.mail.R
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import com.meltarix.portal.mail.maillist.iap.IapLauncher
import com.meltarix.portal.mail.maillist.ui.MailListMenuActionHandler
import com.meltarix.portal.mailview.ui.MailViewActivity
import com.meltarix.portal.manager.InAppRatingManager
import com.meltarix.portal.manager.PayMailManager
import com.meltarix.portal.model.Folder
import com.meltarix.portal.model.MailList
import com.meltarix.portal.modules.ModuleType
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager
import com.meltarix.portal.oneinbox.FolderLastVisitDateUpdater
import com.meltarix.portal.pcl.MailPclMessageProvider
import com.meltarix.portal.pcl.PclLocation
import com.meltarix.portal.pcl.RequestPCLWorker
import com.meltarix.portal.repository.SelectedStateRepository
import com.meltarix.portal.service.PersistentCommandEnqueuer
import com.meltarix.portal.trackandtrace.ui.onboarding.OnboardingActivity
import com.meltarix.portal.tracking.InboxAdTrackerHelper
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.ui.HostActivity
import com.meltarix.portal.ui.attachment.preview.AttachmentGalleryActivity
import com.meltarix.portal.ui.attachment.preview.MailFilePreviewActivity
import com.meltarix.portal.ui.dialog.DeleteNotUndoableSwipesPreferences
import com.meltarix.portal.ui.foldermanagement.FolderManagementActivity
import com.meltarix.portal.ui.maillist.oneinbox.MailListVirtualFolderItem
import com.meltarix.portal.ui.maillist.oneinbox.OneInboxMailListRepo
import com.meltarix.portal.ui.maillist.view.ActionModeMenuActions
import com.meltarix.portal.ui.maillist.view.MailListActionMode
import com.meltarix.portal.ui.maillist.view.MailSelectorInterface
import com.meltarix.portal.ui.maillist.viewmodel.MailFilter
import com.meltarix.portal.ui.main.FishyDomainModifier
import com.meltarix.portal.ui.main.MainFragment
import com.meltarix.portal.ui.preferences.AccountSettingsActivity
import com.meltarix.portal.ui.preferences.GeneralSettingsActivity
import com.meltarix.portal.ui.search.FolderNameExtractor
import com.meltarix.portal.ui.search.SearchMailActivity
import com.meltarix.portal.ui.smartinbox.PermissionStatus
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore
import com.meltarix.portal.ui.smartinbox.SmartInboxSettingsActivity
import com.meltarix.portal.worker.PacsRequestWorker
import dagger.Lazy
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import timber.log.Timber
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPoint as IapEntryPoint

/**
 * Takes every collaborator through its constructor; the Lazy ones are not created until a method
 * calls get() on them. backgroundDispatcher defaults to Dispatchers.IO but sits in the middle of
 * the parameter list, so callers that omit it must pass every parameter after it by name.
 */
class MailListModuleAdapterImpl(
    private val mailDatabase: Lazy<MailDatabase>,
    private val inboxAdRoomDatabase: Lazy<InboxAdRoomDatabase>,
    private val inboxAdsRepository: Lazy<InboxAdsRepository>,
    private val draftRepo: Lazy<DraftRepo>,
    private val outboxRepo: Lazy<OutboxRepo>,
    private val folderRepo: FolderRepository,
    private val oneInboxMailListRepo: Lazy<OneInboxMailListRepo>,
    private val tracker: Lazy<MailModuleTracker>,
    private val folderManager: FolderManager,
    private val mailRefresherProvider: Lazy<MailRefresherProvider>,
    private val preferences: Preferences,
    private val mailListActionProvider: Lazy<MailListActionProvider>,
    private val deleteNotUndoableSwipesPreferences: DeleteNotUndoableSwipesPreferences,
    private val mailComposeStarter: MailComposeStarter,
    private val connectivityManagerWrapper: ConnectivityManagerWrapper,
    private val context: Context,
    private val adsPreferences: AdsPreferences,
    private val featureManager: Lazy<FeatureManager>,
    private val inAppPurchaseApi: Lazy<IapWrapper>,
    private val entryPointManager: Lazy<EntryPointManager>,
    private val crashManager: CrashManager,
    private val inboxAdTrackerHelper: Lazy<InboxAdTrackerHelper>,
    private val persistentCommandEnqueuer: PersistentCommandEnqueuer,
    private val googlePersonalizedAdsStatusProvider: GooglePersonalizedAdsStatusProvider,
    private val inboxAdDbInserter: InboxAdDbInserter,
    private val restUiController: RestUiController,
    private val folderLastVisitDateUpdater: FolderLastVisitDateUpdater,
    private val ratingManager: InAppRatingManager,
    private val mailPclMessageProvider: Lazy<MailPclMessageProvider>,
    private val actionModeMenuActions: Lazy<ActionModeMenuActions>,
    private val loadMoreMailsCommand: Lazy<LoadMoreMailsCommand>,
    private val navigationDrawerManager: NavigationDrawerManager,
    private val virtualFolderRepo: Lazy<VirtualFolderRepository>,
    private val adManagerBuilderExtension: Lazy<AdManagerBuilderExtensionInterface>,
    private val trustedDialogPromotionProvider: TrustedDialogPromotionProvider,
    private val smartInboxPermissionStore: SmartInboxPermissionStore,
    private val addressParser: AddressParser,
    private val folderNameExtractor: FolderNameExtractor,
    private val mailApplication: MailApplication,
    private val backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val iapEntryPointDataCreator: IAPEntryPointDataCreator,
    private val selectedStateRepository: SelectedStateRepository,
    private val payMailManager: PayMailManager,
    private val adController: AdController,
    private val consentStatusProvider: ConsentStatusProvider,
    private val adPlacementManager: AdPlacementManager,
    private val endlessIbaApi: Lazy<EndlessIbaApi>,
    private val advertisementHelperProvider: AdvertisementHelperProvider,
    private val anaGeneralResolver: AnaGeneralResolver,
    private val anaDispatcher: AnaDispatcher,
) : MailListModuleAdapter {

    // Returns the Lazy wrapper itself without calling get(), so the database is only built once
    // the module resolves it; the other provide methods that return a Lazy work the same way.
    override fun provideMailDatabase(): Lazy<MailDatabase> = mailDatabase

    override fun provideInboxAdDatabase(): Lazy<InboxAdRoomDatabase> = inboxAdRoomDatabase

    override fun provideDraftRepo(): Lazy<DraftRepo> = draftRepo

    override fun provideOutboxRepo(): Lazy<OutboxRepo> = outboxRepo

    override fun provideInboxAdsRepository(): Lazy<InboxAdsRepository> = inboxAdsRepository

    // Fetches the user info provider from the UserInfoModule component on every call;
    // filterNotNull drops null emissions, so collectors only receive values once user info for the
    // account exists.
    override fun getUserInfoFlow(accountId: AccountId): Flow<UserInfo> =
        UserInfoModule.getComponent().provideUserInfoProvider().getUserInfoFlow(accountId).filterNotNull()

    // Unlike the provide methods above, this resolves the Lazy at once and returns the tracker
    // instance itself.
    override fun provideTracker(): MailModuleTracker = tracker.get()

    override fun provideEndlessIbaApi(): Lazy<EndlessIbaApi> = endlessIbaApi

    override fun provideAdManagerBuilderExtension() = adManagerBuilderExtension

    override fun provideSelectedStateRepository(): SelectedStateRepository = selectedStateRepository

    // Asks the folder manager for the service type of an IMAP folder; Folder.type() below uses
    // this for the IMAP case.
    override suspend fun getFolderTypeOfImapFolder(imapFolder: Folder.ImapFolder) =
        folderManager.getFolderServiceType(imapFolder)

    override suspend fun getFolderType(
        folder: Folder,
    ): FolderType = folderManager.getFolderType(folder)

    // Moves all work onto backgroundDispatcher. The folder type is resolved first because both the
    // refresher lookup and the refreshing flag depend on it.
    override suspend fun refreshFolder(accountId: Long, folder: Folder) {
        withContext(backgroundDispatcher) {
            val folderType = folder.type()
            // The refresher is requested with triggeredByPush false and showErrorToast true,
            // because this path is a user-started refresh from the list.
            val refresher = mailRefresherProvider.get()
                .getRefresher(accountId, folder, folderType, triggeredByPush = false, showErrorToast = true)
            val started = refresher.refresh()
            // The refreshing flag is set only when refresh() reports that it started, so a refresh
            // that never began leaves the stored flag unchanged.
            if (started) {
                updateFolderIsRefreshing(folder, folderType)
            }
        }
    }

    // Marks the folder as refreshing in whichever store owns it. This method only ever writes
    // true, so clearing the flag has to happen elsewhere.
    private suspend fun updateFolderIsRefreshing(folder: Folder, folderType: FolderType) {
        when (folder) {
            is Folder.VirtualFolder -> virtualFolderRepo.get().updateFolderIsRefreshing(folder, true)
            is Folder.ImapFolder -> if (folderType is FolderType.Special.UnifiedInbox) {
                // The unified inbox has a single shared flag in the folder repository instead of a
                // per-folder row, so it is set through its own call.
                folderRepo.updateUnifiedInboxRefreshing(true)
            } else {
                folderRepo.updateFolderIsRefreshing(folder, true)
            }
        }
    }

    // Loads the spam setting for the account on backgroundDispatcher and runs the command directly
    // instead of queueing it.
    override suspend fun updateSpamSetting(accountUuid: String) {
        withContext(backgroundDispatcher) {
            // Throws NullPointerException when no account matches the uuid, so callers must pass
            // the uuid of an existing account.
            val accountId = getAccountId(accountUuid)!!
            GetSpamSettingCommand(accountId, true).doCommand()
        }
    }

    // Virtual folders map straight to UndefinedSmartFolder without a lookup; IMAP folders go
    // through getFolderTypeOfImapFolder, which is why this extension has to suspend.
    private suspend fun Folder.type() = when (this) {
        is Folder.VirtualFolder -> FolderType.SmartFolder.UndefinedSmartFolder
        is Folder.ImapFolder -> getFolderTypeOfImapFolder(this)
    }

    override suspend fun loadMoreMails(accountId: Long, folder: Folder) {
        // Resolves the lazy command and lets it fetch the next page for the given account and
        // folder.
        loadMoreMailsCommand.get().loadMoreMails(accountId, folder)
    }

    override suspend fun deleteMails(folderType: FolderType, mailIds: Set<Long>, accountId: Long) {
        // The action provider chooses a delete handler from the folder type, so the same mail ids
        // can be handled differently depending on the folder they are deleted from.
        mailListActionProvider.get().provideMailDeleteActionHandler(folderType).deleteMails(mailIds, accountId)
    }

    override suspend fun undoDeletion(
        folderType: FolderType,
        folderId: Long,
        mailIds: List<Long>,
        starredMails: List<Long>,
    ) {
        // Asks for the handler with the same folder type as deleteMails, so the undo goes through
        // the same handler that did the deletion; the list of starred mails is passed along with
        // the ids.
        mailListActionProvider.get().provideMailDeleteActionHandler(folderType)
            .undoDeletion(mailIds, folderId, starredMails)
    }

    override fun setDirectlyDeleteNotUndoableSwipes(directlyDelete: Boolean) {
        // Writes the preference that directlyDeleteNotUndoableSwipes reads back below.
        deleteNotUndoableSwipesPreferences.directlyDeleteNotUndoableSwipes = directlyDelete
    }

    override suspend fun getDefaultFolder(accountId: Long): Folder {
        return folderManager.getDefaultFolder(accountId)
    }

    override fun isConnectedToInternet(): Boolean {
        return connectivityManagerWrapper.isConnectedToInternet()
    }

    override fun directlyDeleteNotUndoableSwipes(): Boolean {
        return deleteNotUndoableSwipesPreferences.directlyDeleteNotUndoableSwipes
    }

    // Hands the activity and account id to the compose starter, which launches the compose screen.
    override fun startMailCompose(activity: Activity, accountId: Long) {
        mailComposeStarter.startCompose(activity, accountId)
    }

    override fun startAccountSettings(
        activity: Activity,
        accountUuid: String,
    ) {
        // The uuid travels to AccountSettingsActivity under the "ACCOUNT_UUID" extra key.
        accountUuid?.let {
            Intent(activity, AccountSettingsActivity::class.java).let {
                it.putExtra("ACCOUNT_UUID", accountUuid)
                activity.startActivity(it)
            }
        }
    }

    override fun startGeneralSettings(activity: Activity) {
        val intent = Intent(activity, GeneralSettingsActivity::class.java)
        activity.startActivity(intent)
    }

    override fun isCategoryNavigationExpanded(accountId: Long): Boolean {
        // Returns false when no account has this id, so an unknown account shows the category
        // navigation collapsed.
        return preferences.getAccount(accountId)?.isCategoryNavigationExpanded ?: false
    }

    override fun setCategoryNavigationExpanded(accountUuid: String, isExpanded: Boolean) {
        // Nothing happens for an unknown uuid. save writes the changed account back to
        // preferences, and without it the new expansion state would not be persisted.
        preferences.getAccount(accountUuid)?.apply {
            setCategoryNavigationExpanded(isExpanded)
            save(preferences)
        }
    }

    override fun getAttachmentGalleryIntent(attachmentId: Long, mailId: Long, currentAccountId: Long): Intent {

        // This preference decides between the unified file preview screen and the older attachment
        // gallery.
        val shouldUseAttachmentPreview = preferences.shouldUseUnifiedPreview()

        if (shouldUseAttachmentPreview) {
            // Both intents are built from the injected context rather than from a calling
            // activity.
            return MailFilePreviewActivity.getIntent(context, mailId, currentAccountId, attachmentId)
        } else {
            // The gallery receives the mail id, account id and selected attachment id as long
            // extras in one Bundle.
            val mExtras = Bundle()
            mExtras.putLong("mail_id", mailId)
            mExtras.putLong("account_id", currentAccountId)
            mExtras.putLong("selected_attachment_id", attachmentId)

            val gallery = Intent(context, AttachmentGalleryActivity::class.java)
            gallery.putExtras(mExtras)
            return gallery
        }
    }

    override suspend fun enableListInsertionTimeout(currentAccountId: Long, folderType: String) {
        // Hands the account id and folder type string over to the ads preferences unchanged.
        adsPreferences.enableListInsertionTimeout(currentAccountId, folderType)
    }

    override fun isGMXCom(accountId: Long): Boolean {
        // Returns false when no account has this id.
        return preferences.getAccount(accountId)?.isGMXCom ?: false
    }

    // Picks one of three paths. When the personalized entry point toggle is off, or when the new
    // swipe-to-upsell entry point is not supported, it falls back to the blocking purchase check
    // for the account-specific swipe-to-delete entry point. Otherwise it uses the entry point
    // manager.
    override suspend fun isEntryPointAvailable(accountUuid: String, isGMXCom: Boolean): Boolean {
        if (!featureManager.get().isFeatureEnabled(FeatureEnum.PERSONALIZED_ENTRY_POINTS)) {
            return inAppPurchaseApi.get().isEntryPointAvailableBlocking(
                EntryPoint.getEntryPointForAccount(isGMXCom, EntryPoint.MAIL_SWIPE_TO_DELETE),
            )
        }

        val entryPointForDeleteOption = IapEntryPoint.MAIL_SWIPE_TO_UPSELL

        if (!IapEntryPoint.isEntryPointSupported(entryPointForDeleteOption)) {
            return inAppPurchaseApi.get().isEntryPointAvailableBlocking(
                EntryPoint.getEntryPointForAccount(isGMXCom, EntryPoint.MAIL_SWIPE_TO_DELETE),
            )
        }

        // first() suspends until the flow emits and throws NoSuchElementException if the flow
        // completes without emitting; a null info or a null display value makes the result false.
        return entryPointManager.get().infoForEntryPoint(
            entryPoint = entryPointForDeleteOption,
            accountUuid = accountUuid,
        ).first()?.display ?: false
    }

    override fun submitHandledCrash(e: Exception, message: String) {
        crashManager.submitHandledCrash(e, message)
    }

    override fun getAccountUUID(accountId: Long): String {
        // Returns an empty string for an unknown id, unlike getAccountUuid further down, which
        // throws.
        return preferences.getAccount(accountId)?.uuid ?: ""
    }

    override fun toggleStar(accountId: Long, mailId: Long, starred: Boolean) {
        // Star changes go through the persistent command enqueuer, so they are queued as commands
        // rather than applied here.
        persistentCommandEnqueuer.toggleStar(accountId, mailId, starred)
    }

    override fun getListOfSupportedActions(folderType: FolderType, accountId: Long): List<String> {
        // Action values are reduced to their enum names, so the module only ever sees plain
        // strings.
        return mailListActionProvider.get().getListOfSupportedActions(folderType, accountId).map { it.name }
    }

    override fun onFolderListItemClick(
        mailListContentItem: MailListContentItem,
        folderType: FolderType,
        activity: Activity,
        filters: Set<MailFilter>,
        iapLauncher: IapLauncher,
    ) {
        // Passes the clicked item, folder type, active filters and purchase launcher to the action
        // provider, which decides what opening the item does.
        mailListActionProvider.get().executeMailItemClickAction(
            mailListContentItem,
            folderType,
            activity,
            filters,
            iapLauncher,
        )
    }

    // Search results carry their own folder id, so an ImapFolder is built from it; the query and
    // result uuids are passed on, and openedFrom keeps its SEARCH default.
    override fun onSearchListItemClick(
        activity: Activity,
        accountId: Long,
        mailListMailItem: MailListContentItem,
        mailUuids: List<String>,
        searchQuery: String,
    ) = startMailViewActivity(activity, accountId, mailListMailItem, Folder.ImapFolder(mailListMailItem.folderId), searchQuery, mailUuids)

    override fun onSmartSearchListItemClick(
        activity: Activity,
        mailListMailItem: MailListContentItem,
        remoteMailUids: List<String>,
    ) {
        // Smart search results are opened in the IMAP folder stored on the item, with the account
        // id also taken from the item.
        val folder = Folder.ImapFolder(mailListMailItem.folderId)
        // Passes no search query; the remote uids take the place of the search uuids and
        // openedFrom is set to SMART_SEARCH.
        startMailViewActivity(
            activity = activity,
            accountId = mailListMailItem.accountId,
            mailListMailItem = mailListMailItem,
            folder = folder,
            searchQuery = null,
            searchMailUuids = remoteMailUids,
            openedFrom = OpenedFrom.SMART_SEARCH,
        )
    }

    // Suspends because the Orders smart folder of the item's account is looked up through the
    // folder manager before the mail view opens, with no search query and the default SEARCH
    // origin.
    override suspend fun onGroupedOrdersListItemClick(
        activity: Activity,
        mailListMailItem: MailListContentItem,
        mailUuids: List<String>,
    ) = startMailViewActivity(
        activity,
        mailListMailItem.accountId,
        mailListMailItem,
        folderManager.getFolderForType(FolderType.SmartFolder.Orders, mailListMailItem.accountId),
        null,
        mailUuids,
    )

    private fun startMailViewActivity(
        activity: Activity,
        accountId: Long,
        mailListMailItem: MailListContentItem,
        folder: Folder,
        searchQuery: String?,
        searchMailUuids: List<String>,
        openedFrom: OpenedFrom = OpenedFrom.SEARCH,
    ) {
        // Starts the mail view for a result with mailFilters always null. It uses the same request
        // code as startSearchActivity, so the calling activity receives both results under one
        // code.
        activity.startActivityForResult(
            MailViewActivity.createIntent(
                context = activity,
                accountId = accountId,
                mailId = mailListMailItem.id,
                folder = folder,
                mailFilters = null,
                searchQuery = searchQuery,
                searchMailUuids = searchMailUuids,
                openedFrom = openedFrom,
            ),
            1234,
        )
    }

    override fun emptyFolder(accountId: Long, folderType: FolderType.ImapFolder) {
        // Emptying a folder is queued as a persistent command for the account and IMAP folder
        // type.
        persistentCommandEnqueuer.emptyFolder(accountId, folderType)
    }

    override fun getAccountUuid(accountId: Long): String {
        // Throws NullPointerException for an unknown id, so callers must only pass ids of existing
        // accounts.
        return preferences.getAccount(accountId)!!.uuid
    }

    override fun handleAdClick(
        mailListInboxAdItem: MailListContentItem,
        folderType: FolderType,
        activity: FragmentActivity,
        iapLauncher: IapLauncher,
    ) {
        // Ad items go through the same click action as normal list items, but always with an empty
        // filter set.
        mailListActionProvider.get().executeMailItemClickAction(
            mailListInboxAdItem,
            folderType,
            activity,
            emptySet(),
            iapLauncher,
        )
    }

    override fun trackSwipe2Upsell(
        accountId: Long,
        trackerSection: TrackerSection,
        mediaCode: String?,
        mailListInfo: MailListInfo?,
    ) {
        // Passes the account, section, media code and list info to the inbox ad tracker helper;
        // the last two may be null.
        inboxAdTrackerHelper.get().trackSwipe2Upsell(accountId, trackerSection, mediaCode, mailListInfo)
    }

    override suspend fun trackCustomUrl(url: String) {
        // Resolves the lazy tracker and records the url with it.
        tracker.get().trackCustomUrl(url)
    }

    override fun getFolderManagementActivityIntent(
        activity: Activity,
        accountId: Long,
        folder: Folder,
    ): Intent {
        // Throws IllegalArgumentException for virtual folders, so only IMAP folders can be opened
        // for management.
        require(!folder.isVirtual)
        // The account id and the folder id to edit are passed as extras with prefixed key names.
        return Intent(activity, FolderManagementActivity::class.java)
            .putExtra("FolderManagementActivity.accountId", accountId)
            .putExtra("FolderManagementActivity.editFolderId", folder.folderId)
    }

    override fun getAccountEmail(accountId: Long): String {
        // Throws NullPointerException for an unknown id.
        return preferences.getAccount(accountId)!!.email
    }

    // For a known account, builds the purchase entry point data from the account-specific
    // swipe-to-delete entry point and its media code string resource. When no account has the id,
    // it returns a failed Result with AccountUnavailableException instead of throwing.
    override fun getSwipeToUpsellEntryPointData(accountId: Long) =
        preferences.getAccount(accountId)?.let { account ->
            iapEntryPointDataCreator.createEntryPointData(
                account = account,
                entryPointId = EntryPoint.getEntryPointForAccount(account.isGMXCom, EntryPoint.MAIL_SWIPE_TO_DELETE),
                mediaCode = R.string.mc_mail_swipeToDelete,
            )
        } ?: Result.failure(AccountUnavailableException("Account not found!"))

    override fun onUpsellingSuccess(accountId: Long) {
        // After a purchase, this schedules two pieces of background work: a PACS request for the
        // account, passed the flag true, and a delayed PCL request.
        PacsRequestWorker.Enqueuer(context).enqueue(accountId, true)
        RequestPCLWorker.Enqueuer(context).enqueueDelayed()
    }

    override fun getPersonalizedAdsBundle(): Bundle {
        // Returns the bundle the personalized ads status provider builds.
        return googlePersonalizedAdsStatusProvider.getPersonalizedAdsBundle()
    }

    override suspend fun refreshInboxAds(accountUuid: String) {
        // Converts the account into an inbox ad account and refreshes its ads; for an unknown
        // uuid, nothing is refreshed.
        preferences.getAccount(accountUuid)?.toInboxAdAccount()?.let {
            inboxAdDbInserter.refreshInboxAds(it)
        }
    }

    override suspend fun refreshUnifiedInboxInboxAdsInMailDb(accountUuid: String) {
        // Same account conversion as refreshInboxAds, but it refreshes the unified inbox ad rows
        // stored in the mail database.
        preferences.getAccount(accountUuid)?.toInboxAdAccount()?.let {
            inboxAdDbInserter.refreshUnifiedInboxInboxAdsInMailDB(it)
        }
    }

    override fun getAccountId(accountUuid: String): Long? {
        // Returns null when no account matches, which is why updateSpamSetting forces the result
        // with !!.
        return preferences.getAccount(accountUuid)?.id
    }

    override fun shouldStartInAppFlow(): Boolean {
        // Returns whether the rating manager allows the in-app review flow to be requested.
        return ratingManager.canRequestInAppReviewFlow()
    }

    override fun getSmartInboxMailListFolders(selectedAccountId: Long): Flow<List<MailListVirtualFolderItem>> {
        // Resolves the lazy repository and returns its flow of virtual folder items for the
        // selected account.
        return oneInboxMailListRepo.get().getMailListFoldersFlow(selectedAccountId)
    }

    override fun setComingFrom(hostActivity: HostActivityApi, shouldShowBackArrow: Boolean) {
        // The hamburger is only hidden when a back arrow should show; it is never shown again from
        // here.
        if (shouldShowBackArrow) {
            hostActivity.showHamburger(false)
        }
        (hostActivity as? HostActivity)?.setComingFrom(
            if (shouldShowBackArrow) "HostActivity.COMING_FROM_ONE_INBOX" else "HostActivity.COMING_FROM_OTHER",
        )
    }

    override suspend fun updateLastVisitDateOfFolder(accountId: Long, folder: Folder) {
        // Records the visit date for the folder of this account.
        folderLastVisitDateUpdater.update(accountId, folder)
    }

    override fun getPclProvider(): PCLProvider {
        // A dagger Lazy returns the same instance on every get(), so repeated calls share one
        // provider.
        return mailPclMessageProvider.get().pclProvider
    }

    override fun getMailPclActionExecutor(): PCLActionExecutor {
        return mailPclMessageProvider.get().mailPclActionExecutor
    }

    override suspend fun loadMailListPclFromLocalDatabase(accountId: Long): Optional<PCLMessage> {
        // Reads the stored PCL message for the mail list location of the account, without a
        // network request.
        return mailPclMessageProvider.get().loadPclFromLocalDatabase(accountId, PclLocation.MAIL_LIST)
    }

    override fun startSearchActivity(activity: Activity, accountId: Long) {
        // Uses the same request code as startMailViewActivity.
        activity?.startActivityForResult(
            SearchMailActivity.createIntentForManualSearch(activity, accountId),
            1234,
        )
    }

    override suspend fun prepareMenu(
        mailSelector: MailSelectorInterface?,
        accountId: Long,
        folderType: FolderType,
        menu: Menu,
    ) {
        // Throws NullPointerException when no mail selector is passed, so it must only be called
        // while a selection exists.
        actionModeMenuActions.get().prepareMenu(mailSelector!!, accountId, folderType, menu)
    }

    // Both the action handler and the mail selector must be non-null; a null value for either
    // throws NullPointerException.
    override fun onActionItemClicked(
        actionHandler: MailListMenuActionHandler?,
        mailSelector: MailSelectorInterface?,
        accountId: Long,
        folder: Folder,
        folderType: FolderType,
        item: MenuItem,
    ) = actionModeMenuActions.get().onActionItemClicked(actionHandler!!, mailSelector!!, accountId, folder, item)

    // The mail selector must be non-null here as well.
    override fun onSearchActionItemClicked(
        fragmentActivity: FragmentActivity,
        mailSelector: MailSelectorInterface?,
        mailListActionMode: MailListActionMode,
        accountId: Long,
        item: MenuItem,
    ) = actionModeMenuActions.get().onSearchActionItemClicked(
        fragmentActivity,
        mailSelector!!,
        mailListActionMode,
        accountId,
        item,
    )

    // Goes through the same onSearchActionItemClicked call as the search list, and the mail
    // selector must be non-null.
    override fun onOrderActionItemClicked(
        fragmentActivity: FragmentActivity,
        mailSelector: MailSelectorInterface?,
        mailListActionMode: MailListActionMode,
        accountId: Long,
        item: MenuItem,
    ) = actionModeMenuActions.get().onSearchActionItemClicked(
        fragmentActivity,
        mailSelector!!,
        mailListActionMode,
        accountId,
        item,
    )

    override fun moveMessages(selectedIds: Set<Long>, targetFolderId: Long) {
        // Moving is queued as a persistent command for every selected id at once.
        persistentCommandEnqueuer.moveMessages(selectedIds, targetFolderId)
    }

    override suspend fun selectCorrectFolderInDrawer(accountId: Long) {
        // Lets the drawer manager work out the categories mode for the account.
        navigationDrawerManager.determineCategoriesMode(accountId)
    }

    override fun isAccountNewsletterPermission(accountId: Long): Boolean {
        // Each of these permission checks returns false when no account has the id.
        return preferences.getAccount(accountId)?.isSmartInboxNewsletterActive ?: false
    }

    override fun isAccountShoppingPermission(accountId: Long): Boolean {
        return preferences.getAccount(accountId)?.isOrdersCategoryActive ?: false
    }

    override fun isAccountSocialMediaPermission(accountId: Long): Boolean {
        return preferences.getAccount(accountId)?.isSocialMediaCategoryActive ?: false
    }

    override fun isCurrentFragmentMailMainFragment(fragment: Fragment): Boolean {
        // Checks the fragment's runtime type against MainFragment.
        return fragment is MainFragment
    }

    override suspend fun getAdTargeting(
        adTrackerSource: String,
        tagId: String,
        categoryType: String,
        accountId: Long,
    ): AdTargeting {
        // Throws NullPointerException for an unknown id. The advertisement helper is obtained per
        // account uuid and then builds the targeting from the source, tag and category.
        return preferences.getAccount(accountId)!!.uuid.let {
            advertisementHelperProvider.provideAdvertisementHelper(it).getAdTargeting(
                adTrackerSource,
                tagId,
                categoryType,
            )
        }
    }

    override suspend fun isTrashFolder(folder: Folder): Boolean = folderManager.isTrashFolder(folder)

    override suspend fun isSpamFolder(folder: Folder): Boolean = folderManager.isSpamFolder(folder)

    override fun getWebDe3WayCheckedFolderName(accountId: Long, folderType: FolderType): String {
        // The account may be null here; it is passed on to the lookup unchanged.
        val account = preferences.getAccount(accountId)
        // Uses the first locale of the current configuration, so the name follows the device
        // language; when no name is found, the result is an empty string.
        return FolderUtils.getFolderNameByType(
            context,
            folderType,
            account,
            ConfigurationCompat.getLocales(context.resources.configuration).get(0),
        ) ?: ""
    }

    override suspend fun shouldShowTrustedImageInFolder(folderName: String) =
        trustedDialogPromotionProvider.shouldShowTrustedImageInFolder(folderName)

    override suspend fun shouldShowTrustedDiscountOffersInFolder(folderName: String) =
        trustedDialogPromotionProvider.shouldShowTrustedDiscountOffersInFolder(folderName)

    override suspend fun getMinDistanceBetweenTrustedImageMails(): Int =
        trustedDialogPromotionProvider.getMinDistance()

    override suspend fun getMaxAgeInDaysTrustedImageMails(): Int =
        trustedDialogPromotionProvider.getMaxAgeInDays()

    override fun parseMailId(uuid: String): String = MailUriHelper.parseMailId(uuid)

    // Returns null when no default account is set.
    override fun getDefaultAccountId(): Long? {
        return preferences.defaultAccount?.id
    }

    override fun startOnBoardingForSmartPermission(context: Context, accountUUid: String) {
        // Starts the settings screen from the context the caller passes, not from the injected
        // one.
        context.startActivity(SmartInboxSettingsActivity.getIntent(context, accountUUid))
    }

    // Counts every account stored in preferences.
    override fun getCurrentAccountsCount(): Int = preferences.accounts.size

    override suspend fun extractFolderNameFromId(accountId: Long, imapFolder: Folder.ImapFolder): String? =
        folderNameExtractor.extractFromIds(accountId, imapFolder)

    override fun modifyAddressListDomainsIfNeeded(addressList: String): String {
        // Parses the list without decoding, rewrites each address's domain and serializes it
        // again. If the rewritten address cannot be serialized, the original one is used, and
        // entries where both fail are dropped. For example, two parsed addresses produce two parts
        // joined by a comma and a space.
        return addressParser.parseUnencoded(addressList, false)
            .mapNotNull {
                addressParser.parseToString(it.copy(address = FishyDomainModifier.modifyEmailDomainIfNeeded(it.address)))
                    ?: addressParser.parseToString(it)
            }
            .joinToString(", ")
    }

    // Modifies suspicious domains in the found address and puts the search highlight tags back around the searched parts
    override fun modifySearchedAddressDomainIfNeeded(address: String): String {
        // Non-greedy group, so each highlighted fragment is captured separately. For example,
        // "<ftsHighlight>bob</ftsHighlight>@<ftsHighlight>mail</ftsHighlight>.com" yields "bob"
        // and "mail".
        val getTagsRegex = Regex("<ftsHighlight>(.*?)</ftsHighlight>")
        // Matches both opening and closing tags so they can be stripped before parsing.
        val removeTagsRegex = Regex("</?ftsHighlight>")

        if (address == null) return ""

        // Highlighted fragments in the order they appear; these are the strings that get tags
        // again at the end.
        val searchedStrings = getTagsRegex.findAll(address).map { it.groupValues[1] }.toMutableList()
        // A fragment counts as part of the domain when it contains "@" or appears in the tagged
        // text after the first "@". In the example above, the text after "@" contains "mail" but
        // not "bob", so only "mail" matches.
        val matchingDomainStrings = searchedStrings.filter { searchedEntry ->
            searchedEntry.contains("@") || address.substringAfter("@", "").contains(searchedEntry)
        }
        // Parses the untagged text, because the parser would not understand the highlight tags.
        val addresses = addressParser.parseUnencoded(removeTagsRegex.replace(address, ""), false)

        // The domain path runs only when some highlighted fragment lies in the domain and the
        // first parsed address does not begin with '@'; in every other case the simpler path below
        // runs.
        if (matchingDomainStrings.isNotEmpty() && addresses.firstOrNull()?.address?.startsWith('@') != true) {
            // firstNotNullOf takes the first address whose rewritten form can be serialized and
            // throws NoSuchElementException if none can.
            val result = addresses.firstNotNullOf { modifiedAddress ->
                addressParser.parseToString(
                    modifiedAddress.copy(address = FishyDomainModifier.modifyEmailDomainIfNeeded(modifiedAddress.address)),
                )?.let {
                    // Domain fragments are rewritten the same way as the domain, so they can still
                    // be found in the modified address.
                    val modifiedSearchedDomain =
                        matchingDomainStrings.map { domainString -> FishyDomainModifier.modifyDomainIfNeeded(domainString) }
                    (searchedStrings.subtract(matchingDomainStrings) + modifiedSearchedDomain).fold(it) {
                            acc,
                            searchString,
                        ->
                        acc.replaceFirst(searchString, "<ftsHighlight>$searchString</ftsHighlight>")
                    }
                }
            }
            return result
        } else {
            // No domain fragment matched, so the first address that serializes after its domain
            // rewrite is used as it is.
            return addresses.firstNotNullOf { addressParser.parseToString(it.copy(address = FishyDomainModifier.modifyEmailDomainIfNeeded(it.address))) }
                .let {
                    // Unlike the domain path, replace wraps every occurrence of each fragment, so
                    // a fragment that appears twice is highlighted twice.
                    return searchedStrings.fold(it) { acc, searchedString ->
                        acc.replace(searchedString, "<ftsHighlight>$searchedString</ftsHighlight>")
                    }
                }
        }
    }

    override suspend fun removeNewFlagsFor(accountId: Long, virtualFolder: Folder.VirtualFolder) {
        // Clears the new-mail count in the local virtual folder store first, then queues the
        // command that clears the new flags for that folder id.
        virtualFolderRepo.get().clearFolderNewMessagesCount(virtualFolder)
        persistentCommandEnqueuer.clearNewMails(accountId, virtualFolder.folderId)
    }

    // Uses the same lookup as getWebDe3WayCheckedFolderName but fixes the locale to English, so
    // the name does not depend on the device language; it returns an empty string when no name is
    // found.
    override fun getFolderEnglishName(folderType: FolderType, accountUuid: String): String =
        FolderUtils.getFolderNameByType(
            context,
            folderType,
            preferences.getAccount(accountUuid),
            Locale.ENGLISH,
        ) ?: ""

    // Returns true only when the account exists, its stored permission for SI_SMART_INBOX exists,
    // has that type and is VALID; in every other case it returns false.
    override suspend fun isSmartFolderFeatureActivatedForAccount(accountUuid: String): Boolean {
        val account = preferences.getAccount(accountUuid)

        if (account != null) {
            // account.uuid!! throws NullPointerException if the account has no uuid.
            val newsletter = smartInboxPermissionStore.readPermission(
                account.uuid!!,
                PermissionType.SI_SMART_INBOX,
            )

            return newsletter != null && newsletter.type == PermissionType.SI_SMART_INBOX &&
                newsletter.state == PermissionStatus.VALID
        }

        return false
    }

    override fun provideAutoUploadModuleFeature(): AutoUploadModuleFeature {
        // Looks up the online storage module only among enabled modules, then takes its AUTOUPLOAD
        // feature.
        val onlineStorageModule = mailApplication.getModulesManager().getEnabledModule(ModuleType.ONLINE_STORAGE)
        val autoUploadFeature = onlineStorageModule?.moduleFeatures?.get(CloudModuleFeatures.AUTOUPLOAD)

        // The cast throws when the module is not enabled or has no such feature, so callers may
        // only ask for it while online storage is on.
        return autoUploadFeature as AutoUploadModuleFeature
    }

    // Walks the accounts in order and stops at the first one that is premium or has not opted into
    // all advertisement consent flags. For example, a free account with all flags followed by a
    // premium account returns true at the second. An empty account list returns false.
    private fun isTherePremiumAccountOrWithoutConsent(): Boolean {
        for (account in preferences.accounts) {
            val premium = isAccountPremium(account.id)
            if (premium || !consentStatusProvider.areAllFlagsOptedIn(account.uuid, *TracoUserConsentStorage.advertisementFlags)) {
                Timber.d("apPlacement: isTherePremiumAccountOrWithoutConsent true")
                return true
            }
        }

        Timber.d("apPlacement: isTherePremiumAccountOrWithoutConsent false")
        return false
    }

    // Reports "oneinbox" only when the folder's name equals the General smart folder name and
    // one-inbox folders exist; General without them, and every other folder, keep their own name.
    override suspend fun getFolderTrackingName(folder: Folder, hasOneInboxFolders: Boolean): String {
        val folderName = folderManager.getFolderName(folder)
        val unifiedInboxName = FolderType.SmartFolder.General.name
        return if (folderName == unifiedInboxName && hasOneInboxFolders) {
            "oneinbox"
        } else {
            folderName
        }
    }

    override suspend fun getMailItemCount(mailList: MailList): Int {
        // Passes this adapter to the count extension so it can reach the private repositories; the
        // reads run on backgroundDispatcher.
        return withContext(backgroundDispatcher) {
            mailList.getItemCount(this@MailListModuleAdapterImpl)
        }
    }

    override suspend fun getUnreadMailCount(mailList: MailList): Int {
        // Same dispatch pattern as getMailItemCount, for the unread count.
        return withContext(backgroundDispatcher) {
            mailList.getUnreadMailCount(this@MailListModuleAdapterImpl)
        }
    }

    override suspend fun getFolderForType(folderType: FolderType, accountId: Long): Folder {
        return folderManager.getFolderForType(folderType, accountId)
    }

    /**
     * The mail count the database keeps for the list: per folder, or over every account's inbox
     * for the unified inbox; search results and orders have no stored count.
     */
    private suspend fun MailList.getItemCount(source: MailListModuleAdapterImpl): Int = when (this) {
        // Sums the stored inbox message count of every account as Long, counting a missing inbox
        // as 0, then converts to Int. For example, inboxes of 10 and 5 give 15.
        Folder.UnifiedInbox -> source.preferences.accounts.sumOf {
            source.folderRepo.getMailFolder(it.uuid, FolderType.ImapFolder.Inbox)?.messageCount ?: 0L
        }.toInt()
        is Folder.ImapFolder -> source.folderRepo.getMailFolder(this)?.messageCount?.toInt() ?: 0
        is Folder.VirtualFolder -> source.virtualFolderRepo.get().getVirtualFolder(this)?.totalMailCount ?: 0
        else -> 0
    }

    /**
     * The unread count the database keeps for the list, counted the same way as [getItemCount].
     */
    private suspend fun MailList.getUnreadMailCount(source: MailListModuleAdapterImpl): Int = when (this) {
        // Same per-account inbox sum as getItemCount, using the unread counts.
        Folder.UnifiedInbox -> source.preferences.accounts.sumOf {
            source.folderRepo.getMailFolder(it.uuid, FolderType.ImapFolder.Inbox)?.unreadCount ?: 0L
        }.toInt()
        is Folder.ImapFolder -> source.folderRepo.getMailFolder(this)?.unreadCount?.toInt() ?: 0
        is Folder.VirtualFolder -> source.virtualFolderRepo.get().getVirtualFolder(this)?.unreadCount ?: 0
        else -> 0
    }

    // Both overloads ask the pay mail manager, one by raw id and one by AccountId.
    override fun isAccountPremium(accountId: Long): Boolean {
        return payMailManager.isPayMailAccount(accountId)
    }

    override fun isAccountPremium(accountId: AccountId): Boolean {
        return payMailManager.isPayMailAccount(accountId)
    }

    override fun isAdFreeAccount(): Boolean {
        // Returns the ad controller's current ad-free state.
        return adController.isAdfree
    }

    override suspend fun getFolderId(accountId: Long, folderType: FolderType.ImapFolder): Long? {
        // Returns null when the account has no folder of this IMAP type.
        return folderRepo.getFolder(accountId, folderType)?.folderId
    }

    override fun getOnboardingIntent(
        context: Context,
        accountUid: String,
        pixelCampaignLabelValue: String,
    ): Intent {
        // Builds the onboarding intent with the flag true and adds the pixel campaign label as an
        // extra.
        val intent = OnboardingActivity.getIntent(context, accountUid, true)
        intent.putExtra("info.layer.pcl.campaign", pixelCampaignLabelValue)
        return intent
    }

    override suspend fun isAdPlacementFolder(accountUuid: String, folderType: String): Boolean {
        // Passes the uuid and folder type string to the placement manager.
        return adPlacementManager.isAdPlacementFolder(accountUuid, folderType)
    }

    override suspend fun isAdPlacementAllowed(accountUuid: String, folderType: String): Boolean {
        // Converts the string to a FolderType: the unified inbox name is checked first, then the
        // names of the IMAP folder types. A string that matches none of them passes null to the
        // placement manager.
        val folderTypeObj = if (folderType == FolderType.Special.UnifiedInbox.name) {
            FolderType.Special.UnifiedInbox
        } else {
            FolderType.ImapFolder.all.firstOrNull { it.name == folderType }
        }

        return adPlacementManager.isAdPlacementAllowed(accountUuid, folderTypeObj)
    }

    // Returns null when any account is premium or lacks advertisement consent; otherwise it
    // returns the default account uuid, or null when there is no default. The result is logged in
    // both cases.
    override fun getDefaultAccountUuidIfNoPremiumOrMissingConsent(): String? {
        return if (isTherePremiumAccountOrWithoutConsent()) {
            null
        } else {
            preferences.defaultAccount?.uuid
        }.also {
            Timber.d("apPlacement: getLastEnteredAccountUuidIfNoPremiumOrMissingConsent $it")
        }
    }

    // Returns null when the entry point is not supported, when the flow emits nothing or null, or
    // when the info has no configuration. firstOrNull does not throw on an empty flow, unlike
    // first() in isEntryPointAvailable.
    override suspend fun swipeToUpsellEntryPointInfo(accountUuid: String): MailListModuleAdapter.SwipeToUpsellEntryPointInfo? {
        val stu2EntryPoint = IapEntryPoint.MAIL_SWIPE_TO_UPSELL

        if (!IapEntryPoint.isEntryPointSupported(stu2EntryPoint)) return null

        val stu2EntryPointInfo = entryPointManager.get().infoForEntryPoint(entryPoint = stu2EntryPoint, accountUuid = accountUuid)

        // The swipe threshold comes from the configured event count converted to Int. A missing
        // count falls back to NUMBER_OF_SWIPES_THRESHOLD_DEFAULT, so a null eventCount gives 7.
        return stu2EntryPointInfo.firstOrNull()?.configuration?.let {
            MailListModuleAdapter.SwipeToUpsellEntryPointInfo(
                it.eventCount?.toInt() ?: NUMBER_OF_SWIPES_THRESHOLD_DEFAULT,
                it.anaUri,
            )
        }
    }

    override suspend fun dispatchAnaUri(
        accountId: Long,
        uri: String,
        context: Context,
        activityLaunchers: List<ActivityResultLauncher<Intent>>,
    ) {
        // Returns early with a warning log when the account is missing, so no resolution or
        // dispatch happens.
        val account = preferences.getAccount(accountId) ?: run {
            Timber.w("Selected account is null, cannot dispatch ANA uri: $uri")
            return
        }

        // The context params are built from the account and the parsed uri, and the resolver then
        // uses them for the target uri.
        val anaContext = iapEntryPointDataCreator.createAnaContextParams(
            account = account,
            uri = Uri.parse(uri),
        )

        val anaResolution = anaGeneralResolver.resolve(
            targetUri = uri.toTargetUri(),
            contextParams = anaContext,
        )
        // The dispatcher receives the caller's context and launchers, so any screen it starts can
        // report back through them.
        anaDispatcher.dispatch(anaResolution, context, activityLaunchers)
    }

    override fun getSubFoldersCountForFolder(folder: Folder.ImapFolder): Flow<Int> {
        // Emits the number of direct subfolders. distinctUntilChanged drops repeats, so lists of
        // sizes 3, 3 and 4 emit only 3 and 4.
        return folderRepo.getSubFoldersFlow(folder.folderId).map { it.size }.distinctUntilChanged()
    }

    companion object {
        /**
         * The swipe threshold used by swipeToUpsellEntryPointInfo when the configuration gives no
         * event count.
         */
        private const val NUMBER_OF_SWIPES_THRESHOLD_DEFAULT = 7
    }
}
