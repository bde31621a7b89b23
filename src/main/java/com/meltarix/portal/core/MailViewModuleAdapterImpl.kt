/*
 * Bridges the mail-view module's MailViewModuleAdapter interface to the app's own repositories,
 * command objects, trackers, activities and dialogs, so the module reaches them only through this
 * one object. Nearly every method hands its arguments to one injected collaborator and returns the
 * result. Along the way it converts attachment types through MailViewModuleConverterHelper and
 * casts AccountInterfaceJava to Account where the app API needs it. Suspend methods that run
 * commands or account checks switch to the injected IO dispatcher first. The only value it writes
 * directly is the tracker's displayedMailState, which the two read-state methods near the end set
 * and clear in step, while dagger Lazy wrappers defer building the tracker and the delegates until
 * first use.
 */
package com.meltarix.portal.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.meltarix.portal.mail.R
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.account.shouldUseUnifiedPreview
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import com.meltarix.portal.android.lib.util.Optional
import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleInboxAdLoaderHelper
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.AdData
import com.meltarix.portal.android.mail.advertising.presentation.ui.smartheaderad.SmartHeaderAdFragment
import com.meltarix.portal.android.mail.commons.AccountAwareActivityDelegate
import com.meltarix.portal.android.mail.commons.EventBusDelegate
import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.android.mail.commons.smartinbox.SmartHeaderType
import com.meltarix.portal.android.mail.commons.ui.AttachmentStatusWrapper
import com.meltarix.portal.android.mail.commons.ui.pinlock.PinLockManagerModuleAdapter
import com.meltarix.portal.android.mail.mailsync.exception.NoNetworkCommandException
import com.meltarix.portal.android.mail.mailsync.response.SmartActionsResponse
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper
import com.meltarix.portal.android.mail.tracking.DisplayedMailState
import com.meltarix.portal.android.mail.tracking.MailModuleTracker
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.cloud.CloudPlugin
import com.meltarix.portal.cloud.SlimErrorType
import com.meltarix.portal.cloud.SmartDriveActivityHelper
import com.meltarix.portal.cloud.SmartDriveCredentials
import com.meltarix.portal.commands.mail.CommandFactory
import com.meltarix.portal.commands.mail.rest.OneClickUnsubscribeCommand
import com.meltarix.portal.commands.mail.rest.SendDenyDispositionNotificationRestCommand
import com.meltarix.portal.commands.mail.rest.SendDispositionNotificationRestCommand
import com.meltarix.portal.core.MailViewModuleConverterHelper.toAttachment
import com.meltarix.portal.core.MailViewModuleConverterHelper.toMailViewAttachment
import com.meltarix.portal.core.MailViewModuleConverterHelper.toMailViewAttachmentOptional
import com.meltarix.portal.core.controller.rest.CommandsProvider
import com.meltarix.portal.database.providers.clients.MailProviderClient
import com.meltarix.portal.database.repositories.AttachmentRepository
import com.meltarix.portal.event.AttachmentDownloadStartedEvent
import com.meltarix.portal.event.AttachmentDownloadedEvent
import com.meltarix.portal.helper.FolderManager
import com.meltarix.portal.helper.InlineAttachmentDownloader
import com.meltarix.portal.helper.IntentHelper
import com.meltarix.portal.html.HtmlSanitizer
import com.meltarix.portal.mailview.MailViewModuleAdapter
import com.meltarix.portal.mailview.helper.AttachmentRecyclerViewAdapterWrapper
import com.meltarix.portal.mailview.helper.WebViewDayNightHandlerWrapper
import com.meltarix.portal.mailview.model.AttachmentEvent
import com.meltarix.portal.mailview.model.AttachmentSaveToCloudEventData
import com.meltarix.portal.mailview.model.Event
import com.meltarix.portal.mailview.model.MailViewAttachment
import com.meltarix.portal.mailview.ui.SmartHeaderFragmentData
import com.meltarix.portal.mailview.ui.UnsubscribeConsentDialogFragment
import com.meltarix.portal.model.Folder
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager
import com.meltarix.portal.repository.MailListRepository
import com.meltarix.portal.service.PersistentCommandEnqueuer
import com.meltarix.portal.smartinbox.SmartHeaderTypeProvider
import com.meltarix.portal.tracking.InboxAdTrackerHelper
import com.meltarix.portal.tracking.TrackingModulePlugin
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.ui.attachment.AttachmentActionEvent
import com.meltarix.portal.ui.attachment.AttachmentErrorEvent
import com.meltarix.portal.ui.attachment.bottomview.AttachmentItemDecorator
import com.meltarix.portal.ui.attachment.preview.AttachmentGalleryActivity
import com.meltarix.portal.ui.attachment.preview.MailFilePreviewActivity
import com.meltarix.portal.ui.attachment.preview.SaveAttachmentToFile
import com.meltarix.portal.ui.dialog.AskToSendDispositionConfirmationDialogFragment
import com.meltarix.portal.ui.maildetails.EncryptedMailDecider
import com.meltarix.portal.ui.maildetails.MailBodyDownloader
import com.meltarix.portal.ui.maildetails.SmartInboxViewFragmentFactory
import com.meltarix.portal.ui.maillist.MailComposeStarter
import com.meltarix.portal.ui.search.SearchMailActivity
import com.meltarix.portal.ui.search.SearchRepo
import com.meltarix.portal.ui.utils.WebviewDayNightHandler

import dagger.Lazy

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx2.awaitSingle
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

import java.util.Objects

/**
 * Every dependency arrives through the constructor and none is reassigned, so one instance can
 * serve all calls. The qualifier on ioDispatcher selects the IO coroutine context. The dagger Lazy
 * parameters are resolved with get() at call time, which builds the object on the first call and
 * returns that same object on every later call.
 */
class MailViewModuleAdapterImpl(private val commandsProvider: CommandsProvider,
                                private val folderManager: FolderManager,
                                private val attachmentRepository: AttachmentRepository,
                                private val smartHeaderTypeProvider: SmartHeaderTypeProvider,
                                private val crashManager: CrashManager,
                                private val messageBodyDownloader: MailBodyDownloader,
                                private val connectivityManagerWrapper: ConnectivityManagerWrapper,
                                private val trackingModulePlugin: TrackingModulePlugin,
                                private val smartActionsService: SmartActionsService,
                                private val encryptedMailDecider: EncryptedMailDecider,
                                private val searchRepo: SearchRepo,
                                private val mailRepository: MailRepository,
                                private val mailProviderClient: MailProviderClient,
                                private val inlineAttachmentDownloader: InlineAttachmentDownloader,
                                private val smartInboxViewFragmentFactory: SmartInboxViewFragmentFactory,
                                private val navigationDrawerManager: NavigationDrawerManager,
                                private val commandFactory: CommandFactory,
                                private val saveAttachmentToFile: SaveAttachmentToFile,
                                private val persistentCommandEnqueuer: PersistentCommandEnqueuer,
                                private val mailComposeStarter: MailComposeStarter,
                                private val webviewDayNightHandler: WebviewDayNightHandler,
                                private val trackerHelper: Lazy<MailModuleTracker>,
                                private val inboxAdTrackerHelper: Lazy<InboxAdTrackerHelper>,
                                private val accountAwareActivityDelegate: Lazy<AccountAwareActivityDelegate>,
                                private val eventBusDelegate: Lazy<EventBusDelegate>,
                                private val pinLockManagerModuleAdapter: PinLockManagerModuleAdapter,
                                private val mailListDatabase: MailDatabase,
                                private val mailListRepository: MailListRepository,
                                private val inboxAdsRepository: InboxAdsRepository,
                                private val googleInboxAdLoaderHelper: GoogleInboxAdLoaderHelper,
                                @Dispatcher(uipDispatcher = UipDispatchers.IO) private val ioDispatcher: CoroutineContext,
                                private val preferences: Preferences,
                                private val cloudPlugin: CloudPlugin) : MailViewModuleAdapter {
    
    // COMMANDS
    override suspend fun getDownloadMessageRfcHeaders(accountId: Long, mailId: Long): Map<String, List<String>> {
        // The header command runs on the IO dispatcher, so its doCommand call does not run on the
        // caller's coroutine context. The !! turns a null result into a NullPointerException
        // rather than an empty map.
        return withContext(ioDispatcher) {
            commandsProvider.getDownloadMessageRFCHeaderCommand(accountId, mailId).doCommand()!!
        }
    }
    
    // Folder
    override suspend fun getFolderType(folder: Folder): FolderType {
        // Any null from FolderManager becomes a NullPointerException here, so callers always get a
        // FolderType or an exception. The service-type and folder-name methods below follow the
        // same rule.
        return folderManager.getFolderType(folder)!!
    }

    override suspend fun getFolderServiceType(folder: Folder): FolderType {
        return folderManager.getFolderServiceType(folder)!!
    }

    override suspend fun getFolderName(folder: Folder): String {
        return folderManager.getFolderName(folder)!!
    }

    // Attachment
    override suspend fun getNonInlineAttachmentsCount(mailId: Long): Int {
        return attachmentRepository.getNonInlineAttachmentsCount(mailId)
    }

    override suspend fun getSmartHeaderTypeByMail(mail: Mail): SmartHeaderType {
        return smartHeaderTypeProvider.byMail(mail)
    }
    
    // Crash Manager
    override fun submitHandledCrash(throwable: Throwable, description: String?) {
        crashManager.submitHandledCrash(throwable, description)
    }
    
    // Downloader
    @Throws(NoNetworkCommandException::class)
    override suspend fun downloadMailBody(mailId: Long): Boolean {
        // The @Throws annotation lets Java callers catch NoNetworkCommandException coming from the
        // downloader. The Boolean result is passed through unchanged.
        return messageBodyDownloader.download(mailId)
    }
    
    // Connection Manager
    override fun isConnectedToInternet(): Boolean {
        return connectivityManagerWrapper.isConnectedToInternet()
    }

    // Smart inbox, supported for brands 0 and 1 only
    override fun isSmartInboxSupported(): Boolean {
        // detectBrand is asked about one fixed package name and returns a number. The let block
        // turns that number into the answer: true for the two accepted values and false for any
        // other.
        return BrandHelper.detectBrand("de.alritor.mobile.android.mail").let {
            it == 0 || it == 1
        }
    }

    override suspend fun isBrainTrackingAllowed(accountId: Long): Boolean {
        // Each step of the chain is nullable, so missing tracking account info or missing
        // permissions yields false. Brain tracking is off unless a permission object says
        // otherwise.
        return trackingModulePlugin.getTrackingAccountInfo(accountId)?.trackingPermissions?.isBrainTrackingAllowed ?: false
    }

    override fun getSmartActions(accountUuid: String, remoteMailId: String, language: String): SmartActionsResponse {
        // The !! means a null response from the service reaches the caller as a
        // NullPointerException, never as a null SmartActionsResponse. The method does not suspend,
        // so the service runs on the caller's thread.
        return smartActionsService.getSmartActions(accountUuid, remoteMailId, language)!!
    }

    override suspend fun isSmartActionsAvailableFor(account: AccountInterfaceJava, smartHeaderType: SmartHeaderType): Boolean {
        // The cast requires the app's Account implementation; any other AccountInterfaceJava
        // throws ClassCastException before the service is asked.
        return smartActionsService.isSmartActionsAvailableFor(account as Account, smartHeaderType)
    }

    override suspend fun isSmartFolderFeatureActivatedForAccount(account: AccountInterfaceJava): Boolean {
        // Unlike isSmartActionsAvailableFor above, this check is moved onto the IO dispatcher
        // before it reaches the service, and it uses the same Account cast.
        return withContext(ioDispatcher) {
            smartActionsService.isSmartFolderFeatureActivatedForAccount(account as Account)
        }
    }

    // PGP
    override fun isEncryptedMail(pgpType: String?, bodyUriString: String?): Boolean {
        return encryptedMailDecider.isEncryptedMail(pgpType, bodyUriString)
    }

    // Inline attachment
    override fun getInlineAttachmentLocalPathUri(mailId: Long, contentId: String): String? {
        return attachmentRepository.getInlineAttachmentLocalPathUri(mailId, contentId = contentId)
    }

    override fun isFullTextSearchFeatureEnabled(accountId: Long): Boolean {
        return searchRepo.isFullTextSearchFeatureEnabled(accountId)
    }

    override fun getSearchMailActivityIntent(context: Context): Intent {
        // Builds an explicit intent for SearchMailActivity with no extras attached.
        return Intent(context, SearchMailActivity::class.java)
    }

    // Mail data
    override suspend fun getMail(mailId: Long): Mail? {
        // getMail returns the current mail once, or null. getMailFlow below returns a Flow of the
        // same mail from the same repository for the caller to collect.
        return mailRepository.getMail(mailId)
    }
    
    override fun getMailFlow(mailId: Long): Flow<Mail?> {
        return mailRepository.getMailFlow(mailId)
    }
    
    override fun setShowPicturesForMail(mailId: Long, showPictures: Boolean) {
        mailProviderClient.setShowPicturesForMail(mailId, showPictures)
    }

    override fun getMailTextBody(mailId: Long): String {
        return mailProviderClient.getMailTextBody(mailId)
    }
    
    // Download inline attachments
    override fun downloadInlineAttachments(
            mailId: Long,
            onSuccess: (Optional<MailViewAttachment>) -> Unit,
            onComplete: () -> Unit,
            onError: (Throwable) -> Unit) {
        
        // Each success result is converted from the app attachment type to MailViewAttachment
        // while keeping its Optional wrapper, so the module never sees the app type. onComplete
        // and onError are handed over unchanged.
        inlineAttachmentDownloader.downloadInlineAttachments(
                mailId,
                { onSuccess(it.toMailViewAttachmentOptional())},
                onComplete,
                onError)
    }

    override suspend fun createSmartInboxHeaderFragment(smartHeaderFragmentData: SmartHeaderFragmentData, callingFolder: Folder): Fragment {
        // A null fragment from the factory becomes a NullPointerException here, so the caller
        // always receives a Fragment or an exception.
        return smartInboxViewFragmentFactory.createFragment(smartHeaderFragmentData, callingFolder)!!
    }

    // Newsletter
    override fun executeNewsletterOneClickUnsubscribeCommand(unsubscribeUri: String): Boolean {
        // The command is built from the URI alone and doCommand runs right away on the calling
        // thread, since this method does not suspend. Its Boolean result is returned directly.
        return OneClickUnsubscribeCommand(unsubscribeUri).doCommand()
    }

    // Navigation drawer
    override suspend fun mapToGeneralFolderIfOneInbox(accountId: Long, folderIntentFolder: Folder): Folder {
        return navigationDrawerManager.mapToGeneralFolderIfOneInbox(accountId, folderIntentFolder)
    }

    override fun arrangeOpeningAppFromOutside(folder: Folder, accountId: Long, setSelectedAccountIdOnDrawer: Boolean) {
        navigationDrawerManager.arrangeOpeningAppFromOutside(folder, accountId, setSelectedAccountIdOnDrawer)
    }

    // All attachments to view
    @Throws(InterruptedException::class)
    override fun getAllAttachmentsToView(mailId: Long): List<MailViewAttachment> {
        // The repository reads the attachments with a blocking call, which is why
        // InterruptedException is declared. The mapped list keeps the repository's order,
        // converting one element at a time.
        return attachmentRepository.getAllAttachmentsToViewBlocking(mailId).map { it.toMailViewAttachment() }
    }

    override fun postEventToEventBus(event: Event) {
        // Translates each module attachment event into the app's matching event class. Action and
        // DownloadError carry a converted attachment, while the two download events carry only the
        // attachment id and the mail id. Any other Event subtype throws
        // NoWhenBranchMatchedException before anything is posted.
        val attachmentEvent = when(event){
            is AttachmentEvent.Action -> AttachmentActionEvent(event.attachment.toAttachment())
            is AttachmentEvent.DownloadError -> AttachmentErrorEvent(2, event.attachment.toAttachment())
            is AttachmentEvent.DownloadStarted -> AttachmentDownloadStartedEvent(event.attachment.attachmentId, event.attachment.mailId)
            is AttachmentEvent.Downloaded -> AttachmentDownloadedEvent(event.attachment.attachmentId, event.attachment.mailId)
            else -> throw NoWhenBranchMatchedException()
        }
        // The event goes to the process-wide default EventBus, so any app subscriber registered
        // there receives it.
        EventBus.getDefault().post(attachmentEvent)
    }

    override fun isSpamFolderAvailable(account: AccountInterfaceJava?): Boolean {
        // A null account never has a spam folder. Otherwise the folder counts as available unless
        // its name equals "-NONE-" in any letter case, so "-none-" also means unavailable. A null
        // spamFolderName makes this equals call return false, so it counts as available.
        return account != null && !"-NONE-".equals(account.spamFolderName, ignoreCase = true)
    }

    override fun sendDenyDispositionNotificationRestCommand(account: AccountInterfaceJava?, mailId: Long, mailBodyUri: String?) {
        // Both disposition methods take a nullable account but cast it to Account. A null or a
        // foreign implementation therefore fails with an exception before any command is built.
        // The command then runs synchronously on the calling thread.
        SendDenyDispositionNotificationRestCommand(account as Account, mailId, mailBodyUri).doCommand()
    }

    override fun sendDispositionNotificationRestCommand(account: AccountInterfaceJava?, mailId: Long) {
        SendDispositionNotificationRestCommand(account as Account, mailId).doCommand()
    }

    override fun htmlify(nonHtml: String): String {
        return HtmlSanitizer.htmlify(nonHtml)
    }

    override suspend fun getCloudUploadUri(mailId: Long, attachmentUri: String, accountId: Long): String {
        // checkNotNull turns a missing upload URL into an IllegalStateException, so callers get
        // either a non-null String or an exception.
        return checkNotNull(attachmentRepository.getCloudUploadUrl(mailId, attachmentUri, accountId))
    }

    override suspend fun getAttachments(mailId: Long): List<MailViewAttachment> {
        return attachmentRepository.getAttachments(mailId).map { it.toMailViewAttachment() }
    }

    @Throws(InterruptedException::class)
    override fun getAttachmentBlocking(attachmentId: Long): MailViewAttachment {
        // The lookup blocks the calling thread, hence the declared InterruptedException. The !!
        // fails with a NullPointerException when no attachment matches the id.
        return attachmentRepository.getAttachmentBlocking(attachmentId)!!.toMailViewAttachment()
    }

    override suspend fun saveAttachmentOnDevice(attachmentId: Long): AttachmentStatusWrapper {
        // awaitSingle suspends until the Rx Single emits its one status. If the Single fails, its
        // error is rethrown here instead.
        return saveAttachmentToFile.getSaveAttachmentOnDeviceObservable(attachmentId).awaitSingle()!!
    }

    // persistentCommandEnqueuer
    override fun enqueueToggleStarCommand(accountId: Long, mailId: Long, newStarState: Boolean) {
        // The enqueue methods below forward their arguments to PersistentCommandEnqueuer unchanged
        // and return Unit, so the caller learns nothing about the outcome of the command.
        persistentCommandEnqueuer.toggleStar(accountId, mailId, newStarState)
    }

    override fun enqueueDeleteMessageByIdCommand(accountId: Long, messageId: Long) {
        persistentCommandEnqueuer.deleteMessageById(accountId, messageId)
    }

    override fun enqueueToggleUnreadCommand(accountId: Long, mailId: Long, newUnreadState: Boolean) {
        persistentCommandEnqueuer.toggleUnread(accountId, mailId, newUnreadState)
    }

    override fun enqueueMoveMessagesCommand(accountIdMailIdsMap: Set<Long>, targetFolderId: Long) {
        persistentCommandEnqueuer.moveMessages(accountIdMailIdsMap, targetFolderId)
    }

    override fun enqueueSetSpamCommand(accountId: Long, mailId: Long, spam: Boolean) {
        persistentCommandEnqueuer.setSpam(accountId, mailId, spam)
    }

    // MailComposeStarter
    override fun startReplyMessage(activity: Activity, mailId: Long) {
        // Each compose starter takes the Activity to start from and the id of the mail being
        // replied to, forwarded or resent.
        mailComposeStarter.startReplyMessage(activity, mailId)
    }

    override fun startReplyAllMessage(activity: Activity, mailId: Long) {
        mailComposeStarter.startReplyAllMessage(activity, mailId)
    }

    override fun startForwardMessage(activity: Activity, mailId: Long) {
        mailComposeStarter.startForwardMessage(activity, mailId)
    }

    override fun startResendMessage(activity: Activity, mailId: Long) {
        mailComposeStarter.startResendMessage(activity, mailId)
    }

    override fun getAttachmentRecyclerViewAdapterWrapper(
            isSaveToCloudFeatureAvailable: Boolean,
            onItemClicked: (Long, Long, Long) -> Unit,
            onSaveToFileClicked: (Long, Int) -> Unit,
            onSaveToCloudClicked: (Long, String, String, String, Int) -> Unit
    ): AttachmentRecyclerViewAdapterWrapper {
        // A new wrapper is built on every call, sharing the injected CommandFactory. The three
        // click callbacks and the save-to-cloud flag are passed on exactly as given.
        return AttachmentRecyclerViewAdapterWrapperImpl(
                commandFactory,
                isSaveToCloudFeatureAvailable,
                onItemClicked,
                onSaveToFileClicked,
                onSaveToCloudClicked
        )
    }

    override suspend fun hasCloudAccess(accountUuid: String): Boolean {
        // first() suspends until the cloud access flow emits, takes that one value and stops
        // collecting. Later changes in access are not seen by this call.
        return cloudPlugin.cloudAccessFlow(accountUuid).first()
    }

    override fun getCloudAccessUpsellIntent(): Intent {
        return cloudPlugin.getCloudAccessUpsellIntent()
    }

    override fun startActivitySafely(view: View?, intent: Intent) {
        IntentHelper.startActivitySafely(view, intent)
    }

    override fun canHandleShowOrCreateContact(context: Context): Boolean {
        return IntentHelper.canHandleShowOrCreateContact(context)
    }

    override fun getWebViewDayNightHandlerWrapper(): WebViewDayNightHandlerWrapper {
        // A fresh anonymous wrapper is created on each call. Its three methods forward to the
        // injected WebviewDayNightHandler, so the module depends only on the wrapper interface.
        return object : WebViewDayNightHandlerWrapper{
            override fun applyDayAndNightSettingFromConfiguration(resources: Resources, webSettings: WebSettings) {
                webviewDayNightHandler.applyDayAndNightSettingFromConfiguration(resources, webSettings)
            }

            override fun canForceLightMode(resources: Resources, webSettings: WebSettings): Boolean {
                return webviewDayNightHandler.canForceLightMode(resources, webSettings)
            }

            override fun forceLightMode(webSettings: WebSettings) {
                webviewDayNightHandler.forceLightMode(webSettings)
            }
        }
    }

    override fun getAttachmentItemDecorator(context: Context, dividerColor: Int, leftPaddingResId: Int, dividerHeightResId: Int): RecyclerView.ItemDecoration {
        return AttachmentItemDecorator(context, dividerColor, leftPaddingResId, dividerHeightResId)
    }

    override fun createUnsubscribeConsentDialogFragment(accountId: Long, mailId: Long, hasMarkAsSpamButton: Boolean): DialogFragment {
        return UnsubscribeConsentDialogFragment.newInstance(accountId, mailId, hasMarkAsSpamButton)
    }

    override fun createAskToSendDispositionConfirmationDialogFragment(context: Context): DialogFragment {
        return AskToSendDispositionConfirmationDialogFragment.newInstance(context)
    }

    override fun getCloudErrorMessage(data: Intent): Int {
        // The error code is read from the "key_result_error" extra, and a missing extra is read as
        // 0 and goes through the same mapping. Four listed types map to specific upload messages,
        // the network type to a connection message, and any type not listed to the general
        // transfer error.
        return when (SlimErrorType.fromInt(data.getIntExtra("key_result_error", 0))) {
            SlimErrorType.FILE_NAME_CONFLICT -> R.string.tus_upload_error_file_exists
            SlimErrorType.QUOTA_EXCEEDED -> R.string.tus_upload_error_insufficient_storage
            SlimErrorType.NAME_NOT_VALID -> R.string.tus_upload_error_filename_not_valid
            SlimErrorType.NAME_TOO_LONG -> R.string.tus_upload_error_filename_too_long
            // This message is a string resource from the login logic module's R, not from this
            // module's R.
            SlimErrorType.NETWORK -> com.meltarix.android.loginlogic.R.string.alert_text_connection_unsuccessful
            else -> R.string.tus_upload_error_transfer_general
        }
    }

    override fun getAttachmentGalleryForInlineImageIntent(context: Context, mailId: Long, accountId: Long, attachmentCidKey: String?): Intent {
        // Both overloads pick the screen from the same preference: the unified preview activity
        // when it is on, the gallery activity otherwise. This overload selects the image by its
        // content id, which may be null.
        return if (preferences.shouldUseUnifiedPreview()) {
            MailFilePreviewActivity.getIntentByCid(context, mailId, accountId, attachmentCidKey)
        } else{
            // The gallery receives the mail id, account id and selected content id as Bundle
            // extras under fixed keys. The other overload stores a numeric attachment id under a
            // different key.
            Intent(context, AttachmentGalleryActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putLong("mail_id", mailId)
                    putLong("account_id", accountId)
                    putString("selected_attachment_cid", attachmentCidKey)
                })
            }
        }
    }

    // Makes the same preference choice as the overload above, but the image is chosen by its
    // numeric attachment id, which cannot be null.
    override fun getAttachmentGalleryForInlineImageIntent(context: Context, mailId: Long, accountId: Long, attachmentIdKey: Long): Intent {
        return if(preferences.shouldUseUnifiedPreview()) {
            MailFilePreviewActivity.getIntent(context, mailId, accountId, attachmentIdKey)
        } else {
            Intent(context, AttachmentGalleryActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putLong("mail_id", mailId)
                    putLong("account_id", accountId)
                    putLong("selected_attachment_id", attachmentIdKey)
                })
            }
        }
    }

    override fun startSmartDriveActivityInInsertMode(fragment: Fragment, eventData: AttachmentSaveToCloudEventData) {
        // The cast requires the event's account to be the app Account. requireNonNull then throws
        // a NullPointerException before the activity starts if the uuid, Android account or
        // endpoint is null.
        val account = eventData.account as Account
        SmartDriveActivityHelper.startSmartDriveActivityInInsertMode(
            fragment,
            SmartDriveCredentials(
                Objects.requireNonNull(account.uuid),
                Objects.requireNonNull(account.androidAccount),
                Objects.requireNonNull(account.mobileContextEndpoint)),
            eventData.attachmentName,
            eventData.attachmentId,
            eventData.attachmentUri)
    }

    override fun callTracker(accountId: Long, trackerSection: TrackerSection) {
        // trackerHelper.get() builds the tracker on first use and returns that same instance
        // afterwards. The tracking methods below and the displayed-mail-state methods therefore
        // all work on one tracker.
        trackerHelper.get().callTracker(accountId, trackerSection)
    }

    override fun trackingTrustedMail(trustedLogoId: String, trustedSenderCheckId: String, section: HostTrackerSection, folderType: FolderType, accountId: Long) {
        trackerHelper.get().trackingTrustedMail(trustedLogoId, trustedSenderCheckId, section, folderType, accountId)
    }

    override fun trackingPGAMail(mailId: Long, section: TrackerSection) {
        trackerHelper.get().trackingPGAMail(mailId, section)
    }

    override fun trackSingleMailAction(
            trackerSection: HostTrackerSection,
            folderType: FolderType,
            mailId: Long,
            accountId: Long,
            additionalLabels: String,
            tracking2Info: List<AdditionalTracking2Info>
    ) {
        trackerHelper.get().trackSingleMailAction(trackerSection, folderType, mailId, accountId, additionalLabels, tracking2Info)
    }

    /**
     * Clears the remembered [DisplayedMailState] of [MailModuleTracker] if it belongs to the given [mailId].
     */
    override fun invalidateDisplayedMailStateFor(mailId: Long) {
        // Example: with state for mail 7 remembered, calling this for mail 7 clears it. Calling it
        // for mail 8 leaves the state as it is, and with nothing remembered nothing changes.
        val displayedMailState = this.trackerHelper.get().displayedMailState
        displayedMailState?.takeIf { displayedMailState?.mailId == mailId }?.let {
            this.trackerHelper.get().displayedMailState = null
        }
    }

    override fun rememberReadStateBeforeMailIsDisplayedAndMarked(mailId: Long, isUnread: Boolean) {
        val displayedMailState = trackerHelper.get().displayedMailState
        // Keeping existing state for the same mail preserves the unread flag seen at first open.
        // Example: opening mail 7 while unread stores (7, true). A second call for mail 7 with
        // isUnread false, after it was marked read, leaves (7, true). A call for mail 8 replaces
        // the state with (8, isUnread).
        if (displayedMailState != null && mailId == displayedMailState.mailId) {
            return
        }
        trackerHelper.get().displayedMailState = DisplayedMailState(mailId = mailId, wasUnreadBeforeOpened = isUnread)
    }

    override suspend fun getInboxAdByUuid(uuid: String?): AdData? {
        // Regular inbox ads are looked up first. Only when none matches is the endless inbox-ad
        // lookup tried; a null uuid matches no ad.
        uuid ?: return null
        return inboxAdsRepository.getInboxAdByUuid(uuid) ?: inboxAdsRepository.getEndlessIbaByUuid(uuid)
    }

    override fun provideAccountAwareActivityDelegate(): AccountAwareActivityDelegate {
        // Resolved through dagger Lazy, so the delegate is created only when the module first asks
        // for it; the event bus delegate below works the same way.
        return accountAwareActivityDelegate.get()
    }

    override fun provideEventBusDelegate(): EventBusDelegate {
        return eventBusDelegate.get()
    }

    override fun providePinLockManagerModuleAdapter(): PinLockManagerModuleAdapter {
        // This and the provide methods below return the injected instances themselves, so the
        // module and the app share the same pin lock adapter, database and repositories.
        return pinLockManagerModuleAdapter
    }

    override fun provideMailDatabase(): MailDatabase {
        return mailListDatabase
    }

    override fun provideInboxAdsRepository(): InboxAdsRepository {
        return inboxAdsRepository
    }

    override suspend fun registerGoogleAdsWebView(webView: WebView) {
        // Suspends while the helper registers the WebView. No dispatcher switch happens here, so
        // the call runs on the caller's coroutine context.
        googleInboxAdLoaderHelper.registerWebView(webView)
    }

    override fun provideMailListRepository(): MailListRepository {
        return mailListRepository
    }

    override fun provideCustomTabsLauncher(): CustomTabsLauncher {
        // A new launcher is built on each call, with a toolbar color attribute from the looks
        // module, an error message resource from the login module and a fresh ExternalUrlLauncher.
        return CustomTabsLauncher(
            colorAttr = com.meltarix.portal.looks.R.attr.colorCustomTabToolbar,
            errorMessage = com.meltarix.portal.android.mail.login.R.string.error_no_browser,
            externalUrlLauncher = ExternalUrlLauncher(),
        )
    }

    override suspend fun deleteMailById(mailId: Long) {
        // The repository deletes by a list of ids, so the single id is wrapped in a one-element
        // list.
        mailRepository.deleteMailsByIds(listOf(mailId))
    }

    override fun createSmartHeaderAdFragment(mailSenderId: String): Fragment {
        return SmartHeaderAdFragment.newInstance(mailSenderId = mailSenderId)
    }
}
