/*
 * Backs the detail screen for a single mail. It follows the mail with the given id from the
 * repository and turns each version into view items. It loads or downloads the body and decides
 * whether to show external content and the content hint. It also runs PGP decryption and key
 * import through two delegates, and saves attachments to the device or the cloud. Most results
 * reach the UI through LiveData fields, with single-shot messages carried by SingleLiveData or
 * Event wrappers. currentMail and accountId are set by initMail and read by nearly every action,
 * and many of those actions use currentMail!!, so they throw until a mail has arrived. Flags such
 * as loadedBody and inlineAttachmentsLoaded decide whether later reloads display the body again.
 */
package com.meltarix.portal.ui.maildetails

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao
import com.meltarix.portal.android.lib.architecture.SingleLiveData
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import com.meltarix.portal.android.lib.string.StringUtils
import com.meltarix.portal.android.mail.mailsync.response.Loading
import com.meltarix.portal.android.mail.mailsync.response.MailUriHelper
import com.meltarix.portal.android.mail.mailsync.response.NotLoaded
import com.meltarix.portal.android.mail.mailsync.response.SmartActionsLoadingState
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper
import com.meltarix.portal.android.mail.tracking.DisplayedMailState
import com.meltarix.portal.android.mail.tracking.MailModuleTracker
import com.meltarix.portal.android.mail.tracking.data.TrackingAccountInfo
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.Tracking2ListType
import com.meltarix.portal.cloud.SmartDriveCredentials
import com.meltarix.portal.core.SmartActionsService
import com.meltarix.portal.database.MailListItemTypeHelper
import com.meltarix.portal.database.orm.Mail
import com.meltarix.portal.database.orm.MailFolder
import com.meltarix.portal.database.providers.clients.MailProviderClient
import com.meltarix.portal.database.repositories.AttachmentRepository
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.event.PublicKeyAttachmentEvent
import com.meltarix.portal.helper.FolderHelper
import com.meltarix.portal.helper.FolderHelperWrapper
import com.meltarix.portal.helper.InlineAttachmentDownloader
import com.meltarix.portal.html.HtmlSanitizer
import com.meltarix.portal.model.Folder
import com.meltarix.portal.service.PersistentCommandEnqueuer
import com.meltarix.portal.smartinbox.SmartHeaderType
import com.meltarix.portal.tracking.MailTrackerSections
import com.meltarix.portal.tracking.TrackingModulePlugin
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.ui.attachment.Attachment
import com.meltarix.portal.ui.attachment.bottomview.AttachmentListItemRepresentation
import com.meltarix.portal.ui.attachment.preview.AttachmentSaveStatus
import com.meltarix.portal.ui.attachment.preview.AttachmentSaveToCloudEvent
import com.meltarix.portal.ui.attachment.preview.AttachmentStatusWrapper
import com.meltarix.portal.ui.attachment.preview.SaveAttachmentToFile
import com.meltarix.portal.ui.maildetails.viewitem.AskForPasswordViewItem
import com.meltarix.portal.ui.maildetails.viewitem.DecryptionErrorViewItem
import com.meltarix.portal.ui.maildetails.viewitem.InboxAdViewItem
import com.meltarix.portal.ui.maildetails.viewitem.LoadingViewItem
import com.meltarix.portal.ui.maildetails.viewitem.MailBodyItem
import com.meltarix.portal.ui.maildetails.viewitem.MailViewItem
import com.meltarix.portal.ui.maildetails.viewitem.PgpSignatureViewItem
import com.meltarix.portal.ui.maildetails.viewitem.PublicKeyImportWidgetItem
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore
import com.meltarix.portal.util.OpenedFrom
import com.meltarix.portal.util.viewmodel.Event
import de.alritor.mobile.android.mail.R
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.awaitSingle
import org.apache.commons.collections4.set.UnmodifiableSet
import timber.log.Timber

/**
 * The constructor takes the mail id, the repositories, helpers and delegates it uses, an optional
 * folder the screen was opened from, and a background dispatcher that defaults to
 * Dispatchers.Default. The folder parameter drives tracking and list-type decisions and is
 * separate from the mail's own folder, which is loaded into _currentMailFolderLiveData.
 */
@SuppressLint("CheckResult")
class MailViewFragmentViewModel(
    private val mailId: Long,
    private val trackerHelper: MailModuleTracker,
    private val persistentCommandEnqueuer: PersistentCommandEnqueuer,
    internal val mailProviderClient: MailProviderClient,
    private val inboxAdDao: InboxAdDao,
    internal val mailViewItemConverter: MailViewItemConverter,
    private val preferences: Preferences,
    private val messageBodyDownloader: MailBodyDownloader,
    private val externalContentManager: ExternalContentManager,
    private val connectivityManagerWrapper: ConnectivityManagerWrapper,
    private val inlineResourceConverter: InlineResourceConverter,
    internal val pgpInviteDelegate: PgpInviteDelegate?,
    internal val pgpBodyDelegate: PgpBodyDelegate,
    private val inlineAttachmentDownloader: InlineAttachmentDownloader,
    private val folderHelperWrapper: FolderHelperWrapper,
    private val mailPrinter: MailPrinter,
    private val newsletterUnsubscribeCommandProvider: NewsletterUnsubscribeCommandProvider,
    internal val attachmentRepository: AttachmentRepository,
    private val smartInboxPermissionStore: SmartInboxPermissionStore,
    private val folder: Folder?,
    private val mailRepository: MailRepository,
    private val trackingModulePlugin: TrackingModulePlugin,
    private val saveAttachmentToFile: SaveAttachmentToFile,
    private val crashManager: CrashManager,
    private val smartActionsService: SmartActionsService,
    private val folderRepository: FolderRepository,
    private val backgroundDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ViewModel() {
    // Stays 0 until initMail copies it from the first non-null mail. The account getter and any
    // command sent before then use 0.
    var accountId: Long = 0
        private set
    // Makes markMailAsRead enqueue the read command at most once for the life of this view model,
    // even though it may be called on every display.
    private var alreadyMarkedAsRead: Boolean = false
    // Null until the mail flow or loadMail delivers a mail. Methods that dereference it with !!
    // throw a NullPointerException before that.
    var currentMail: Mail? = null
        private set
    // Carries mail ids for reloads. With no replay, one extra buffer slot and DROP_OLDEST, tryEmit
    // in reloadMail never fails. If two reloads arrive before the collector takes them, only the
    // newer id is kept.
    private val processor = MutableSharedFlow<Long>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private var isMenuOpened: Boolean = false

    // Guards loadMailBody so the body is displayed once. The inline attachment download clears it
    // so the next load displays the body again with the converted resources.
    private var loadedBody: Boolean = false

    // Passed into SmartHeaderFragmentData when the smart header data is posted.
    internal var isFragmentVisible: Boolean = false
    var isInboxAd: Boolean = false
        private set
    var isMailEncrypted: Boolean = false
        private set
    // Set when a decrypted body arrives, and copied into every view item that processMail
    // converts, so reloads after decryption keep the decrypted state.
    private var isSuccessfulDecrypted: Boolean = false
    // Ensures the offline preview message in showBodyCouldNotBeDownloaded is posted only once.
    private var previewErrorShown: Boolean = false
    // Set by the user's choice to load external content, so later runs of handleExternalContent
    // keep the hint hidden.
    private var showExternalContentForMail: Boolean = false
    // Once true, it blocks further inline downloads and lets displayMail rewrite inline resources
    // in the body URI.
    private var inlineAttachmentsLoaded: Boolean = false

    var pendingAttachmentDetails: PendingAttachmentDetail? = null

    // Holds the last converted mail item. trackMailBodyLinkClick reads its current value to decide
    // whether a link click is tracked.
    internal val _mailLiveData = MutableLiveData<MailViewItem>()

    internal val _inboxAdLiveData = MutableLiveData<InboxAdViewItem>()
    private val _keyImportWidgetLiveData = MutableLiveData<PublicKeyImportWidgetItem>()
    // Holds string resource ids for one-off messages. showLastError re-posts whatever value it
    // holds.
    private val _messageLiveData = SingleLiveData<Int>()
    private val _pgpSignatureLiveData = MutableLiveData<PgpSignatureViewItem>()
    internal val _mailBodyItem = MutableLiveData<MailBodyItem>()
    private val _loadExternalContent = MutableLiveData<Boolean>()
    private val _loadExternalContentView = MutableLiveData<Int>()
    private val _dispositionNotification = SingleLiveData<Boolean>()
    internal val _dispositionNotificationHandledLiveData = SingleLiveData<Boolean>()
    // Starts with the loading view hidden, so the UI shows no spinner until a download or
    // decryption posts one.
    internal val _loadingViewLiveData = MutableLiveData(LoadingViewItem(false, 0))
    private val _decryptionErrorLiveData = MutableLiveData<DecryptionErrorViewItem>()
    private val _askForPasswordViewItemLiveData = SingleLiveData<AskForPasswordViewItem>()
    private val _askForPgpActivationView = SingleLiveData<Boolean>()
    private val _unsubscribeUriEvent = MutableLiveData<Event<String>>()
    internal val _saveAttachmentToFileStatusLiveData = MutableLiveData<Event<AttachmentStatusAndPosition>>()
    private val _attachmentErrorLiveData = MutableLiveData<Event<Int>>()
    private val _saveToCloudLiveData = MutableLiveData<Event<AttachmentSaveToCloudEvent>>()
    private val _attachmentsLiveData = MutableLiveData<List<AttachmentListItemRepresentation>>()
    private val _pgpKeyImportLiveData = MutableLiveData<Event<PublicKeyAttachmentEvent>>()
    private val _smartHeaderInfoLiveData = MutableLiveData<Event<SmartHeaderFragmentData>>()
    // Mirrors currentMail for observers and starts out null.
    private val _currentMailLiveData = MutableLiveData<Mail?>(null)
    // Filled by updateMailFolder for each mail. folderTypeLiveData maps each value posted here to
    // a folder type.
    private val _currentMailFolderLiveData = MutableLiveData<MailFolder?>()

    // 16 is used as folder type while no folder is known
    val folderTypeLiveData: LiveData<Int> = _currentMailFolderLiveData.map { folder ->
        folder?.let { getFolderType(it) } ?: 16
    }

    // downloadEmailBody claims this flag with compareAndSet, so a call made while it is already
    // true returns without starting a second download.
    internal val bodyDownloadRunning = AtomicBoolean(false)

    // Ensures the download processor of the invite delegate gets a collector only once, however
    // often a key is opened or imported.
    private val publicKeyAttachmentDownloadSubscribed = AtomicBoolean(false)

    // Read by folderNameAndListType to choose the tracking list type.
    var folderOfOrigin: OpenedFrom = OpenedFrom.UNKNOWN

    // Throws if no mail has been loaded yet.
    val folderId: Long
        get() = currentMail!!.folderId

    val isStarred: Boolean
        get() = currentMail?.isStarred == true

    // Is false without an account, or when the spam folder name equals "-NONE-" ignoring case. For
    // example, "-none-" gives false and "Spam" gives true.
    val isSpamFolderAvailable: Boolean
        get() {
            val account = account
            return if (account != null) {
                val spamFolderName = account.spamFolderName
                // A null spamFolderName does not match "-NONE-", so it counts as available.
                !"-NONE-".equals(spamFolderName, ignoreCase = true)
            } else {
                false
            }
        }

    // Requires a loaded mail and is true when the mail has a non-empty unsubscribe URI.
    val isUnsubscribeableNewsletter: Boolean
        get() = !StringUtils.isEmpty(currentMail!!.newsletterUnsubscribeUri)

    val mailBodyItem: LiveData<MailBodyItem>
        get() = _mailBodyItem

    val pgpSignatureLiveData: LiveData<PgpSignatureViewItem>
        get() = _pgpSignatureLiveData

    val loadExternalContent: LiveData<Boolean>
        get() = _loadExternalContent

    val loadExternalContentView: LiveData<Int>
        get() = _loadExternalContentView

    val dispositionNotification: LiveData<Boolean>
        get() = _dispositionNotification

    val dispositionNotificationHandledLiveData: LiveData<Boolean>
        get() = _dispositionNotificationHandledLiveData

    val loadingViewLiveData: LiveData<LoadingViewItem>
        get() = _loadingViewLiveData

    val decryptionErrorLiveData: LiveData<DecryptionErrorViewItem>
        get() = _decryptionErrorLiveData

    val askForPasswordViewItemLiveData: LiveData<AskForPasswordViewItem>
        get() = _askForPasswordViewItemLiveData

    val attachmentErrorLiveData: LiveData<Event<Int>>
        get() = _attachmentErrorLiveData

    val askForPgpActivationView: LiveData<Boolean>
        get() = _askForPgpActivationView

    val unsubscribeUriEvent: LiveData<Event<String>>
        get() = _unsubscribeUriEvent

    val mailLiveData: LiveData<MailViewItem>
        get() = _mailLiveData

    val attachmentsLiveData: LiveData<List<AttachmentListItemRepresentation>>
        get() = _attachmentsLiveData

    val saveAttachmentToFileStatusLiveData: LiveData<Event<AttachmentStatusAndPosition>>
        get() = _saveAttachmentToFileStatusLiveData

    val saveToCloudLiveData: LiveData<Event<AttachmentSaveToCloudEvent>>
        get() = _saveToCloudLiveData

    val inboxAdLiveData: LiveData<InboxAdViewItem>
        get() = _inboxAdLiveData

    val keyImportWidgetLiveData: LiveData<PublicKeyImportWidgetItem>
        get() = _keyImportWidgetLiveData

    val messageLiveData: LiveData<Int>
        get() = _messageLiveData

    val pgpKeyImportLiveData: LiveData<Event<PublicKeyAttachmentEvent>>
        get() = _pgpKeyImportLiveData

    val smartHeaderInfoLiveData: LiveData<Event<SmartHeaderFragmentData>>
        get() = _smartHeaderInfoLiveData

    val currentMailLiveData: LiveData<Mail?>
        get() = _currentMailLiveData

    // The four calls start coroutines in viewModelScope. initPgpInviteDelegate dereferences
    // pgpInviteDelegate with !!, so a null delegate makes construction throw.
    init {
        initProcessor()
        initPgpInviteDelegate()
        initPgpBodyDelegate()
        subscribeToMailUpdates(mailId)
    }

    private fun subscribeToPublicKeyAttachmentDownloadProcessor() {
        // Only the first caller wins the flag. Later calls return, so attachments are never
        // imported twice by duplicate collectors.
        if (!publicKeyAttachmentDownloadSubscribed.compareAndSet(false, true)) {
            return
        }
        // Collects the invite delegate's download processor through the filtering wrapper and
        // hands each emitted attachment to importPublicPgpKey.
        MailViewFragmentViewModelSubscribeToPublicKeyAttachmentDownloadProcessorInlinedFilterClosure(
            pgpInviteDelegate!!.publicKeyAttachmentDownloadProcessor.asFlow(), this
        ).safeCollect { attachment ->
            importPublicPgpKey(attachment)
        }
    }

    private fun initPgpInviteDelegate() {
        // Forwards the invite delegate's widget items and message ids into the matching LiveData.
        pgpInviteDelegate!!.importWidgetItemProcessor.asFlow().safeCollect { item ->
            _keyImportWidgetLiveData.postValue(item)
        }
        pgpInviteDelegate.messageProcessor.asFlow().safeCollect { integer ->
            _messageLiveData.postValue(integer)
        }
    }

    private fun initPgpBodyDelegate() {
        // Each stream of the body delegate is bridged to its own LiveData, so the delegate never
        // touches UI state directly.
        pgpBodyDelegate.askForPasswordViewItemProcessor.asFlow().safeCollect { item ->
            _askForPasswordViewItemLiveData.postValue(item)
        }
        pgpBodyDelegate.decryptionErrorViewItemProcessor.asFlow().safeCollect { item ->
            _decryptionErrorLiveData.postValue(item)
        }
        pgpBodyDelegate.loadingViewItemProcessor.asFlow().safeCollect { item ->
            _loadingViewLiveData.postValue(item)
        }
        // A decrypted body is posted and tracked, then the flag is set and reloadMail runs. This
        // reconverts the mail so the new view item carries isSuccessFullyDecrypted = true.
        pgpBodyDelegate.mailBodyViewItemProcessor.asFlow().safeCollect { item ->
            _mailBodyItem.postValue(item)
            trackerHelper.callTracker(accountId, MailTrackerSections.PGP_MAIL_DECRYPTED)
            isSuccessfulDecrypted = true
            reloadMail()
        }
        pgpBodyDelegate.pgpSignatureViewItemProcessor.asFlow().safeCollect { item ->
            _pgpSignatureLiveData.postValue(item)
        }
    }

    private fun initProcessor() {
        // Runs for the life of the scope on the background dispatcher. Each id is mapped through
        // the closure, nulls are dropped and errors go to the catch closure. collectLatest cancels
        // work for an older id when a newer one arrives.
        viewModelScope.launch(backgroundDispatcher) {
            MailViewFragmentViewModelInitProcessorInvokeSuspendInlinedMapClosure1x1(
                processor, this@MailViewFragmentViewModel
            ).filterNotNull()
                .catch(MailViewFragmentViewModelInitProcessorClosure1x2())
                .collectLatest(MailViewFragmentViewModelInitProcessorClosure1x3(this@MailViewFragmentViewModel))
        }
    }

    private fun subscribeToMailUpdates(mailId: Long) {
        // Every emission of the repository flow, including later database changes, runs through
        // initMail again.
        mailRepository.getMailFlow(mailId).safeCollect { mail -> initMail(mail) }
    }

    // Stores the mail, mirrors it to LiveData, refreshes its folder, then sends inbox ads and
    // ordinary mails down separate paths. A null mail clears currentMail but leaves accountId at
    // its previous value.
    internal fun initMail(mail: Mail?) {
        Timber.d("MailId: ${currentMail?.id} Loaded new Mail: : $mail")
        currentMail = mail
        _currentMailLiveData.postValue(mail)
        updateMailFolder(mail)
        mail?.let {
            accountId = it.accountId
            if (MailListItemTypeHelper.isInboxAd(it)) {
                processInboxAd(it)
            } else {
                processMail(it)
            }
        }
    }

    private fun processMail(mail: Mail) {
        isInboxAd = false
        // Converts on the background dispatcher. If conversion throws, the crash is reported and
        // the coroutine returns, so no new item is posted and the screen keeps its previous state.
        viewModelScope.launch(backgroundDispatcher) {
            val mailViewItem = try {
                mailViewItemConverter.fromMailToMailViewItem(mail, folder)
            } catch (e: Exception) {
                crashManager.submitHandledCrash(e, "Failure in processMail")
                return@launch
            }
            // The decryption flag lives in the view model, so it has to be copied onto each
            // freshly converted item.
            mailViewItem.isSuccessFullyDecrypted = isSuccessfulDecrypted
            isMailEncrypted = mailViewItem.isEncrypted
            // UI work for the converted item is switched to the main thread through the closure.
            launch(
                Dispatchers.Main,
                block = MailViewFragmentViewModelProcessMailClosure1x1(this@MailViewFragmentViewModel, mailViewItem, mail)
            )
        }
    }

    // Marks the screen as showing an ad and looks the ad up by the mail's uid on the background
    // dispatcher.
    private fun processInboxAd(mail: Mail) {
        isInboxAd = true
        safeLaunch(backgroundDispatcher, errorBody = MailViewFragmentViewModelProcessInboxAdClosure) {
            inboxAdDao.getInboxAdByUuidBlocking(mail.uid)?.run {
                launch(
                    Dispatchers.Main,
                    block = MailViewFragmentViewModelProcessInboxAdClosure2x1x1(
                        this@MailViewFragmentViewModel, mail, this@run
                    )
                )
            } ?: launch(Dispatchers.Main) { showBodyCouldNotBeDownloaded(null) }
        }
    }

    fun trackTrustedMail() {
        // The observer removes itself on its first value, so tracking fires once. The first value
        // waits until a folder has been posted, and is 16 if the folder lookup returned null.
        folderTypeLiveData.observeForever(object : Observer<Int> {
            override fun onChanged(value: Int) {
                folderTypeLiveData.removeObserver(this)
                with(currentMail!!) {
                    // Only trusted mails that have a logo id are tracked. A missing check id is
                    // sent as an empty string.
                    if (isTrusted == true && trustedLogoId != null) {
                        trackerHelper.trackingTrustedMail(
                            trustedLogoId,
                            trustedCheckId ?: "",
                            MailTrackerSections.TRUSTED_MAILDETAIL,
                            value,
                            accountId
                        )
                    }
                }
            }
        })
    }

    fun trackPGAMail(pgaMailIdComeFromMailListForTrack: Long) {
        // Tracks only when the given id matches the loaded mail and both trust fields are
        // non-null. Any exception, including the one thrown when no mail is loaded, is logged
        // instead of propagating.
        try {
            currentMail!!.let {
                Timber.d("currentMail.getId(): %s", it.id)
                if (pgaMailIdComeFromMailListForTrack == it.id && it.isTrusted != null && it.trustedLogoId != null) {
                    trackerHelper.trackingPGAMail(
                        pgaMailIdComeFromMailListForTrack, MailTrackerSections.PGA_MAILDETAIL
                    )
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Error tracking PGA mail")
        }
    }

    // @JvmOverloads lets Java callers omit the trailing default arguments.
    @JvmOverloads
    fun trackMailAction(
        trackerSection: HostTrackerSection,
        additionalLabels: String = "",
        tracking2Info: List<AdditionalTracking2Info> = emptyList()
    ) {
        // The folder type comes from the constructor folder, not the mail's loaded folder.
        // getMailId runs inside the coroutine, so a missing mail fails there rather than at the
        // call site.
        safeLaunch(backgroundDispatcher, errorBody = MailViewFragmentViewModelTrackMailActionClosure) {
            val folderServiceType = FolderHelper.getFolderType(folder)
            trackerHelper.trackSingleMailAction(
                trackerSection, folderServiceType.value, getMailId(), accountId, additionalLabels, tracking2Info
            )
        }
    }

    // Physical folder only when the screen was opened from the mail list with a known, non-virtual
    // folder. For example, MAIL_LIST with a virtual folder, or UNKNOWN, both give VIRTUAL_FOLDER,
    // while SEARCH gives SEARCH.
    val folderNameAndListType: Pair<String?, Tracking2ListType?>
        get() {
            val folderName = folderHelperWrapper.getFolderName(folder)
            val listType: Tracking2ListType =
                if (folderOfOrigin == OpenedFrom.MAIL_LIST && folder != null && !folder.isVirtual) {
                    Tracking2ListType.PHYSICAL_FOLDER
                } else if (folderOfOrigin == OpenedFrom.SEARCH) {
                    Tracking2ListType.SEARCH
                } else {
                    Tracking2ListType.VIRTUAL_FOLDER
                }
            return Pair(folderName, listType)
        }

    fun trackMailBodyLinkClick(openedFrom: OpenedFrom) {
        // account!! throws if there is no account for accountId. The method returns early when the
        // tracking info is missing or doesn't allow this tracking.
        if (!accountAllowsTracking(account!!.id, trackingModulePlugin)) {
            return
        }
        val mailViewItem = _mailLiveData.value
        // Only smart mails, meaning those whose header type is neither NONE nor IMPORTANT, are
        // tracked, and only when the screen has a folder.
        if (mailViewItem != null && isSmartMail(mailViewItem) && folder != null) {
            safeLaunch(backgroundDispatcher) {
                trackerHelper.trackSingleMailAction(
                    MailTrackerSections.MAILVIEW_CLICK_BODY_LINK,
                    folderHelperWrapper.getFolderServiceType(folder).value,
                    getMailId(),
                    accountId
                )
            }
            val trustedLogoId = mailViewItem.trustedLogoId
            val trustedCheckId = mailViewItem.trustedCheckId
            // replace removes every occurrence of the "../../Mail/" segment, so a uid like
            // "../../Mail/42" becomes "42".
            val mailUid = mailViewItem.mailUid.replace("../../Mail/", "")
            // The link click tracking for trusted mails needs both trust ids. Otherwise only the
            // generic click action is tracked.
            if (trustedLogoId != null && trustedCheckId != null) {
                safeLaunch(backgroundDispatcher, errorBody = MailViewFragmentViewModelTrackMailBodyLinkClickClosure2) {
                    trackerHelper.trackingPGAMailLinkClick(trustedLogoId, trustedCheckId, mailUid, accountId)
                }
            }
        }
    }

    public override fun onCleared() {
        // Stops any running decryption, deletes a temporary inlined body file, disposes the invite
        // delegate's subscriptions and releases the shared displayed-mail state if it belongs to
        // this mail.
        pgpBodyDelegate.cancelDecryption()
        cleanTempBodyFile()
        pgpInviteDelegate?.clearDisposables()
        currentMail?.let {
            invalidateDisplayedMailStateFor(it.id)
        }
    }

    /**
     * Only nullify if the view model references the current [mailId]; If [MailModuleTracker.displayedMailState] mailId does not match, another view model with a
     * different [mailId] holds a reference on the "shared" [MailModuleTracker] and we must not nullify [MailModuleTracker.displayedMailState].
     */
    private fun invalidateDisplayedMailStateFor(mailId: Long) {
        trackerHelper.displayedMailState?.let {
            if (it.mailId == mailId) {
                trackerHelper.setDisplayedMailState(null)
            }
        }
    }

    // Deletes only files whose name starts with "inlined_body_", so other body files are left
    // alone. The delete result is logged, not checked.
    private fun cleanTempBodyFile() {
        mailBodyItem.value?.let {
            if (it.bodyUri.isPresent) {
                val filePath = Uri.parse(it.bodyUri.value!!).path
                if (filePath != null) {
                    val file = File(filePath)
                    if (file.name.startsWith("inlined_body_")) {
                        Timber.d("Clean up file: %s - %s", file, file.delete())
                    }
                }
            }
        }
    }

    fun setFragmentVisible(fragmentVisible: Boolean) {
        isFragmentVisible = fragmentVisible
    }

    fun getMailId(): Long {
        // Throws if no mail has been loaded yet.
        return currentMail!!.id
    }

    private fun updateMailFolder(mail: Mail?) {
        // Reads the folder on the scope's default context and posts it, which recomputes
        // folderTypeLiveData.
        safeLaunch {
            _currentMailFolderLiveData.postValue(
                folderRepository.getMailFolder(Folder.ImapFolder(mail!!.folderId))
            )
        }
    }

    private fun getFolderType(mailFolder: MailFolder): Int {
        // Wraps the folder id as an IMAP folder and passes it to folderHelperWrapper along with
        // the folder itself. The result's value is returned as the type.
        return folderHelperWrapper.getFolderServiceType(Folder.ImapFolder(mailFolder.id), mailFolder).value
    }

    fun printMail(subject: String, from: String, to: String, timeStamp: String, context: Context) {
        val item = mailBodyItem.value
        // Printing needs a body URI. Encrypted mails are refused with a message, and only
        // successful print starts are tracked.
        if (item != null && item.bodyUri.isPresent) {
            if (!isMailEncrypted) {
                mailPrinter.startPrintJob(
                    item.bodyUri.value!!, subject, from, to, timeStamp, context
                )
                trackMailAction(MailTrackerSections.MAILVIEW_PRINT)
            } else {
                _messageLiveData.postValue(R.string.mail_view_encrypted_printing_not_supported)
            }
        } else {
            _messageLiveData.postValue(R.string.mail_view_printing_not_possible)
        }
    }

    fun toggleStar() {
        currentMail!!.apply {
            // The local mail is flipped first so isStarred reflects the change at once. The
            // persistent command then carries the same new value, and the tracking section matches
            // the direction.
            val newValue = !isStarred
            setStarred(newValue)
            persistentCommandEnqueuer.toggleStar(accountId, id, newValue)
            val trackingKey = if (newValue) MailTrackerSections.MAILVIEW_FAVORITE_ENABLE
            else MailTrackerSections.MAILVIEW_FAVORITE_DISABLE
            trackMailAction(trackingKey)
        }
    }

    fun deleteMail() {
        persistentCommandEnqueuer.deleteMessageById(accountId, currentMail!!.id)
    }

    // Uses the mail already held or loads it by the constructor id. initMail can also run from the
    // mail flow, and loadedBody keeps the body from being displayed twice.
    fun loadMail() = safeLaunch {
        val mail = currentMail?.let {
            Timber.d("Starting to load new mail %s", it.id)
            it
        } ?: run {
            Timber.d("Starting to load new mail %s", mailId)
            mailRepository.getMail(mailId)
        }

        initMail(mail)
        loadAttachments()
    }

    private fun reloadMail() {
        // Only the id goes through the processor, where a pending older reload is replaced.
        // Attachments are reloaded alongside.
        Timber.d("Reload mail %s", currentMail!!.id)
        processor.tryEmit(currentMail!!.id)
        loadAttachments()
    }

    fun triggerInlineAttachmentDownload() {
        // Skips the download once inline attachments have been loaded.
        if (!inlineAttachmentsLoaded) {
            safeLaunch {
                inlineAttachmentDownloader.downloadInlineAttachments(currentMail!!.id, { optional ->
                    if (optional.isPresent) {
                        Timber.d("Downloaded attachment %s", optional.value!!.cid)
                    }
                }, {
                    // On completion, clearing loadedBody and setting inlineAttachmentsLoaded lets
                    // the reload display the body again with the inline resources converted by
                    // displayMail.
                    loadedBody = false
                    inlineAttachmentsLoaded = true
                    reloadMail()
                }, { e ->
                    _messageLiveData.postValue(R.string.mailview_inline_attachments_download_failed)
                })
            }
        }
    }

    fun setLoadExternalContentForMail() {
        showExternalContentForMail = true
        // setValue needs the main thread, so this must be called from the UI. The show-pictures
        // flag is then stored for the mail on the background dispatcher.
        _loadExternalContentView.setValue(View.GONE)
        safeLaunch(backgroundDispatcher) {
            mailProviderClient.setShowPicturesForMail(currentMail!!.id, true)
        }
    }

    internal fun loadMailBody(mail: Mail) {
        // Once a body has been displayed, later reloads skip it unless something clears
        // loadedBody.
        if (loadedBody) {
            return
        }

        Timber.d("Loading mail body for id: %s ", mail.id)

        // Values 1, 2, 4 and 5 display the mail. 0 posts an empty body item and hides loading. 3
        // posts an empty item but leaves loadedBody false, so the next call checks again. Any
        // other value, or null, does nothing.
        when (mail.bodyDownloaded) {
            1, 2, 5, 4 -> {
                displayMail(mail)
                loadedBody = true
                Timber.d("Loaded mail body for id: %s ", mail.id)
            }

            0 -> {
                _loadingViewLiveData.postValue(LoadingViewItem(false, 0))
                _mailBodyItem.postValue(MailBodyItem(null, null, mail.bodyDownloaded))
                loadedBody = true
                Timber.d("Loaded mail body for id: %s ", mail.id)
            }

            3 -> {
                _mailBodyItem.postValue(MailBodyItem(null, null, mail.bodyDownloaded))
                Timber.d("Still downloading mail body for id: %s ", mail.id)
            }
        }
    }

    fun downloadEmailBody() {
        // Only one body download runs at a time. A concurrent call returns immediately.
        if (!bodyDownloadRunning.compareAndSet(false, true)) {
            return
        }

        // The spinner is shown only if no body is displayed yet, so a refresh over an existing
        // body doesn't cover it.
        if (!loadedBody) {
            _loadingViewLiveData.postValue(LoadingViewItem(true, 0))
        }
        Timber.d("Downloading mail body for id: %s ", currentMail!!.id)
        viewModelScope.launch {
            // The downloader's Rx result is collected as a flow, with errors and results handled
            // by the two closures.
            messageBodyDownloader.download(currentMail!!.id).asFlow()
                .catch(MailViewFragmentViewModelDownloadEmailBodyClosure1x1(this@MailViewFragmentViewModel))
                .collect(MailViewFragmentViewModelDownloadEmailBodyClosure1x2(this@MailViewFragmentViewModel))
        }
    }

    /**
     * Shows the user that the mail body could not be downloaded.
     *
     * @param currentMail used to fetch the text body
     */
    fun showBodyCouldNotBeDownloaded(currentMail: Mail?) {
        // A non-null mail falls back to its stored text body, loaded asynchronously. A null mail
        // gets an empty item with state 4 set synchronously, which must happen on the main thread.
        if (currentMail != null) {
            fetchTextBodyAndSetMailBodyItem(currentMail)
        } else {
            _mailBodyItem.value = MailBodyItem(null, null, 4)
        }

        // When online, the load error is posted every time. When offline, the preview message is
        // posted only once per view model.
        if (connectivityManagerWrapper.isConnectedToInternet) {
            _messageLiveData.postValue(R.string.error_mail_body_loading)
        } else if (!previewErrorShown) {
            previewErrorShown = true
            _messageLiveData.postValue(R.string.error_mail_body_preview_shown)
        }

        _loadingViewLiveData.postValue(LoadingViewItem(false, 0))
    }

    /**
     * Tries to get the text body of the given mail and pass it to [_mailBodyItem];
     * if the text body is blank, an item without body is passed instead.
     *
     * @param currentMail The passed mail is used to check the stored value for [Mail.getTextBodyDownloaded]
     */
    private fun fetchTextBodyAndSetMailBodyItem(currentMail: Mail) {
        // Characters up to the space character count as blank in the trim, so a body like " \n\t"
        // is treated as empty. A non-empty text is htmlified with state 2. An empty one gives
        // state 0 if the text body state is 3, and state 4 otherwise.
        viewModelScope.launch(backgroundDispatcher) {
            val mailTextBody = mailProviderClient.getMailTextBody(currentMail.id) ?: ""
            val mailBodyItem = if (mailTextBody.trim { it <= ' ' }.isNotEmpty()) {
                val html = HtmlSanitizer.htmlify(mailTextBody)
                MailBodyItem(null, html, 2)
            } else if (currentMail.textBodyDownloaded == 3) {
                MailBodyItem(null, null, 0)
            } else {
                MailBodyItem(null, null, 4)
            }

            _mailBodyItem.postValue(mailBodyItem)
        }
    }

    private fun displayMail(mail: Mail) {
        // For bodies not in state 1, the text part is read from the provider. State 1 keeps the
        // local URI, rewritten to point at inline resources only after they were downloaded and
        // when the mail has attachments and images.
        var uri = mail.localBodyUri
        val text: String?

        if (mail.bodyDownloaded != 1) {
            text = mailProviderClient.getMailTextBody(currentMail!!.id)
        } else {
            if (mail.hasAttachments && mail.hasImages && inlineAttachmentsLoaded) {
                // A null result from the converter leaves the original URI unchanged.
                inlineResourceConverter.convertInlineResources(accountId, mail.id, Uri.parse(uri))?.let {
                    uri = it.toString()
                }
            }

            text = ""
        }

        // An HTML part shows the URI alone, display parts show URI and text, and a mail with
        // neither gets an empty item with state 0. bodyDownloaded!! holds because loadMailBody
        // calls this only for states 1, 2, 4 and 5.
        val mailBodyItem: MailBodyItem = if (mail.hasHtmlDisplayPart) {
            MailBodyItem(uri, null, mail.bodyDownloaded!!)
        } else if (mail.hasDisplayParts) {
            MailBodyItem(uri, text, mail.bodyDownloaded!!)
        } else {
            MailBodyItem(null, "", 0)
        }

        handleExternalContent(mail)
        _mailBodyItem.postValue(mailBodyItem)
        // The spinner stays up while the posted item still reports loading.
        if (!mailBodyItem.isLoading) {
            _loadingViewLiveData.postValue(LoadingViewItem(false, 0))
        }
    }

    private fun handleExternalContent(mail: Mail) {
        // Runs on the scope's default context. It posts whether images may load, starts the inline
        // download when they may and the mail has attachments, and sets the hint's visibility.
        viewModelScope.launch {
            val isAllowedToLoadContentAutomatically =
                externalContentManager.isAllowedToLoadContentAutomatically(mail, accountId)
            val shouldShowImages = shouldShowImages(mail, mail.shouldShowPictures, isAllowedToLoadContentAutomatically)

            _loadExternalContent.postValue(shouldShowImages)
            if (shouldShowImages && mail.hasAttachments) {
                triggerInlineAttachmentDownload()
            }

            // The hint is hidden when content loads automatically or isn't needed. If the mail
            // already shows pictures, nothing is posted and the earlier value stays. For example,
            // an untrusted mail with images and no auto-load shows the hint until the user opts
            // in.
            if (isAllowedToLoadContentAutomatically || !needsToShowHint(mail)) {
                _loadExternalContentView.postValue(View.GONE)
            } else if (!mail.shouldShowPictures) {
                if (showExternalContentForMail) {
                    _loadExternalContentView.postValue(View.GONE)
                } else {
                    _loadExternalContentView.postValue(View.VISIBLE)
                }
            }
        }
    }

    private fun needsToShowHint(mail: Mail): Boolean {
        // A null isTrusted counts as not trusted.
        if (mail.hasImages && mail.isTrusted != true) {
            return true
        }

        return false
    }

    // Images load if any one of trust, the mail's own show-pictures flag or the automatic
    // permission holds.
    private fun shouldShowImages(
        mail: Mail, showPicturesForMail: Boolean, isAllowedToLoadContentAutomatically: Boolean
    ): Boolean {
        // A null isTrusted counts as not trusted.
        return mail.isTrusted == true || showPicturesForMail || isAllowedToLoadContentAutomatically
    }

    internal fun handleDispositionPart(mail: Mail) {
        // The one-shot observer waits for the first folder type and then removes itself, so the
        // dialog is considered once per call.
        folderTypeLiveData.observeForever(object : Observer<Int> {
            override fun onChanged(value: Int) {
                folderTypeLiveData.removeObserver(this)
                if (shouldShowDispositionDialog(mail, value)) {
                    _dispositionNotification.postValue(true)
                }
            }
        })
    }

    private fun shouldShowDispositionDialog(mail: Mail, folderServiceType: Int): Boolean {
        // A null expectation counts as false, and the check also needs a connection. For example,
        // a mail in a folder of type 16 that expects a notification shows the dialog when online.
        val isDispositionNotificationExpected = true == mail.dispositionNotificationExpected
        return folderSupportsDispositionNotification(folderServiceType) && isDispositionNotificationExpected && connectivityManagerWrapper.isConnectedToInternet
    }

    fun showSmartInboxTeaser(accountUid: String?, mailViewItem: MailViewItem) {
        // A null or empty account uid logs an error and returns without posting anything.
        if (accountUid.isNullOrEmpty()) {
            Timber.e("accountUid is $accountUid. Don't showSmartInboxTeaser()")
            return
        }

        safeLaunch(
            backgroundDispatcher,
            debugMessage = "Error accessing the shouldShowSmartInboxOnBoardingWizard permission"
        ) {
            val showSmartInboxTeaserForNewsletterMail: Boolean =
                smartInboxPermissionStore.shouldShowSmartInboxTeaserForNewsletterMail(accountUid)

            // Stays NotLoaded when smart actions aren't available, or when the service returns
            // null.
            var smartActionsLoadingState: SmartActionsLoadingState = NotLoaded
            // When smart actions are available, a Loading state is posted first so the header can
            // render at once, then the final state follows in the second post.
            if (smartActionsService.isSmartActionsAvailableFor(account, mailViewItem.smartHeaderType)) {
                _smartHeaderInfoLiveData.postValue(
                    Event(
                        SmartHeaderFragmentData(
                            mailViewItem, showSmartInboxTeaserForNewsletterMail, isFragmentVisible, Loading
                        )
                    )
                )
                // Smart actions are requested in the device's default language, with the mail id
                // parsed out of the view item's uid.
                val languageCode = Locale.getDefault().language
                val mailId = MailUriHelper.parseMailId(mailViewItem.mailUid)
                smartActionsService.getSmartActions(accountUid, mailId, languageCode)?.let {
                    smartActionsLoadingState = it
                }
            }
            _smartHeaderInfoLiveData.postValue(
                Event(
                    SmartHeaderFragmentData(
                        mailViewItem,
                        showSmartInboxTeaserForNewsletterMail,
                        isFragmentVisible,
                        smartActionsLoadingState
                    )
                )
            )
        }
    }

    fun denyDispositionNotification() {
        // Nothing happens without an account. The request and its error handling run in the
        // closures on the background dispatcher.
        account?.let {
            safeLaunch(
                backgroundDispatcher,
                errorBody = MailViewFragmentViewModelDenyDispositionNotificationClosure1x1(it),
                launchBody = MailViewFragmentViewModelDenyDispositionNotificationClosure1x2(it, this)
            )
        }
    }

    fun sendDispositionNotification() {
        account?.let {
            safeLaunch(
                backgroundDispatcher,
                errorBody = MailViewFragmentViewModelSendDispositionNotificationClosure1x1(it),
                launchBody = MailViewFragmentViewModelSendDispositionNotificationClosure1x2(it, this)
            )
        }
    }

    fun downloadAndImportPublicKey() = safeLaunch {
        // The download collector is attached before the invite is accepted. Accounts without PGP
        // get the activation prompt instead.
        if (account?.isPgpEnabled == true) {
            subscribeToPublicKeyAttachmentDownloadProcessor()
            pgpInviteDelegate!!.acceptInvite()
        } else {
            _askForPgpActivationView.postValue(true)
        }
    }

    fun cancelDecryption() {
        pgpBodyDelegate.cancelDecryption()
    }

    fun startDecrypting(password: String, shouldSavePassword: Boolean) {
        // The result comes back through the body delegate's processors that initPgpBodyDelegate
        // forwards to LiveData.
        pgpBodyDelegate.startDecrypting(currentMail!!.id, accountId, password, shouldSavePassword)
    }

    fun markMailAsRead() {
        // The read state is recorded before the mail is marked, so the tracker sees whether it was
        // unread when first displayed.
        rememberReadStateBeforeMailIsDisplayedAndMarked()
        if (!alreadyMarkedAsRead) {
            Timber.v("Mark mail as read %s", currentMail!!.id)
            persistentCommandEnqueuer.toggleUnread(accountId, currentMail!!.id, false)
            alreadyMarkedAsRead = true
        }
    }

    private fun rememberReadStateBeforeMailIsDisplayedAndMarked() {
        // If the shared state already belongs to this mail, it is kept, so a later call can't
        // overwrite the original unread flag with the read state.
        val existingDisplayedMailState = trackerHelper.displayedMailState
        if (existingDisplayedMailState != null) {
            if (currentMail!!.id == existingDisplayedMailState.mailId) {
                return
            }
        }
        trackerHelper.setDisplayedMailState(DisplayedMailState(currentMail!!.id, currentMail!!.isUnread))
    }

    fun moveMail(targetFolderId: Long) {
        // The move command takes a set, here an unmodifiable set holding just this mail's id.
        persistentCommandEnqueuer.moveMessages(
            UnmodifiableSet.unmodifiableSet(hashSetOf(currentMail!!.id)), targetFolderId
        )
    }

    fun markAsSpam() {
        persistentCommandEnqueuer.setSpam(accountId, currentMail!!.id, true)
    }

    fun markAsNoSpam() {
        persistentCommandEnqueuer.setSpam(accountId, currentMail!!.id, false)
    }

    fun markAsUnread() {
        persistentCommandEnqueuer.toggleUnread(accountId, currentMail!!.id, true)
    }

    fun unsubscribeFromNewsletter() {
        // Nothing happens without an unsubscribe URI. One-click newsletters are unsubscribed in
        // the background with a success or failure message, and others hand the URI to the UI as
        // an event.
        val newsletterUnsubscribeUri = currentMail!!.newsletterUnsubscribeUri
        if (newsletterUnsubscribeUri != null) {
            if (currentMail!!.isOneClickNewsletterUnsubscription) {
                safeLaunch(backgroundDispatcher) {
                    val unsubscribed = newsletterUnsubscribeCommandProvider.getNewsletterOneClickUnsubscribeCommand(
                        newsletterUnsubscribeUri
                    ).doCommand()
                    if (unsubscribed) {
                        _messageLiveData.postValue(R.string.success_one_click_unsubscribe)
                    } else {
                        _messageLiveData.postValue(R.string.error_one_click_unsubscribe)
                    }
                }
            } else {
                _unsubscribeUriEvent.postValue(Event(newsletterUnsubscribeUri))
            }
        }
    }

    fun saveAttachmentOnDevice(attachmentId: Long, position: Int) {
        // Offline, only an error event is posted. Online, the observable is built on the calling
        // thread and IN_PROGRESS is posted before the launched work runs.
        if (connectivityManagerWrapper.isConnectedToInternet) {
            val saveAttachmentOnDeviceObservable = saveAttachmentToFile.getSaveAttachmentOnDeviceObservable(attachmentId)

            _saveAttachmentToFileStatusLiveData.postValue(
                Event(
                    AttachmentStatusAndPosition(
                        AttachmentStatusWrapper(null, AttachmentSaveStatus.IN_PROGRESS), position
                    )
                )
            )

            // A failure posts both an error message and a FAILURE status for the same list
            // position.
            safeLaunch(
                backgroundDispatcher,
                errorBody = { throwable ->
                    Timber.e(throwable)
                    _attachmentErrorLiveData.postValue(Event(R.string.msgAttachmentsCouldNotBeLoaded))
                    _saveAttachmentToFileStatusLiveData.postValue(
                        Event(
                            AttachmentStatusAndPosition(
                                AttachmentStatusWrapper(null, AttachmentSaveStatus.FAILURE), position
                            )
                        )
                    )

                    // No crash is reported when the cause is an IOException.
                    if (throwable.cause !is IOException) {
                        crashManager.submitHandledCrash(throwable, "Failure in saveAttachmentOnDevice()")
                    }
                },
                launchBody = MailViewFragmentViewModelSaveAttachmentOnDeviceClosure2(
                    saveAttachmentOnDeviceObservable, this, position
                )
            )
        } else {
            _attachmentErrorLiveData.postValue(Event(R.string.toast_no_connection))
        }
    }

    fun saveToCloud(attachmentId: Long, attachmentUri: String?, attachmentName: String?, temporaryUri: String?) {
        // The online check comes first. All three strings must be non-empty before the request is
        // made, otherwise an extraction error is posted.
        if (hasActiveNetworkConnection()) {
            if (StringUtils.isEmpty(temporaryUri) || StringUtils.isEmpty(attachmentUri) || StringUtils.isEmpty(
                    attachmentName
                )
            ) {
                Timber.w(
                    "Cannot upload attachment to SD, because attachment.androidStoreData is null or empty: %s",
                    attachmentName
                )
                _attachmentErrorLiveData.postValue(Event(R.string.tus_upload_error_cant_extract_temp_url))
            } else {
                // On the background dispatcher, it awaits the API name for the attachment and
                // builds the cloud event from the account's credentials. Any throwable goes to
                // handleErrorDuringRequestingCloudUploadUri.
                safeLaunch(backgroundDispatcher, errorBody = ::handleErrorDuringRequestingCloudUploadUri) {
                    val apiName = attachmentRepository
                        .getSaveToCloudObservable(getMailId(), attachmentUri!!, accountId)
                        .awaitSingle()

                    val account = account!!
                    val smartDriveCredentials = SmartDriveCredentials(
                        account.uuid, account.androidAccount, account.mobileContextEndpoint
                    )

                    val cloudEvent = AttachmentSaveToCloudEvent(
                        smartDriveCredentials, attachmentName!!, attachmentId, apiName
                    )

                    _saveToCloudLiveData.postValue(Event(cloudEvent))
                }
            }
        } else {
            _attachmentErrorLiveData.postValue(Event(R.string.toast_no_connection))
        }
    }

    private fun importPublicPgpKey(attachment: Attachment) {
        safeLaunch {
            // A null import result posts nothing.
            val publicKeyAttachmentEvent = attachmentRepository.triggerPgpKeyImport(attachment).awaitSingle()
            publicKeyAttachmentEvent?.let {
                _pgpKeyImportLiveData.postValue(Event(it))
            }
        }
    }

    val isCloudFeatureAvailable: Boolean
        get() = with(account) {
            // False without an account, and false for brand 3.
            this != null && brand != 3
        }

    private fun loadAttachments() {
        safeLaunch(backgroundDispatcher, debugMessage = "Error fetching attachments") {
            // Inline attachments are dropped, so the list shows only regular attachments.
            // getMailId throws inside the coroutine if no mail is loaded.
            val listAttachmentReps = attachmentRepository.getAttachmentsBlocking(
                getMailId()
            ).filterNot { it.inline }.let { AttachmentListItemRepresentation.Converter.fromAttachmentList(it) }

            _attachmentsLiveData.postValue(listAttachmentReps.toMutableList())
        }
    }

    internal val account: Account?
        get() = preferences.getAccount(accountId)

    private fun handleErrorDuringRequestingCloudUploadUri(throwable: Throwable) {
        Timber.e(throwable, "Error while uploading attachment to cloud")
        _attachmentErrorLiveData.postValue(Event(R.string.tus_upload_error_transfer_general))
    }

    fun hasActiveNetworkConnection(): Boolean {
        return connectivityManagerWrapper.isConnectedToInternet
    }

    fun openPublicKeyAttachment(attachmentId: Long) {
        safeLaunch(debugMessage = "There was error downloading public key attachment file") {
            // account!! throws inside the coroutine if no account exists for accountId.
            if (account!!.isPgpEnabled) {
                // The collector of the download processor is only added on the first call.
                subscribeToPublicKeyAttachmentDownloadProcessor()
                downloadPublicKeyAttachment(attachmentId)
            } else {
                _askForPgpActivationView.postValue(true)
            }
        }
    }

    private fun downloadPublicKeyAttachment(attachmentId: Long) {
        // Nothing happens when the attachment is missing, PGP is off, or the file isn't a public
        // key. Otherwise the delegate starts the download, and its result reaches
        // importPublicPgpKey through the collector.
        safeLaunch(debugMessage = "There was error downloading public key attachment file") {
            attachmentRepository
                .getAttachmentBlocking(attachmentId)
                ?.takeIf {
                    account!!.isPgpEnabled && attachmentRepository.isAttachmentPublicKeyFile(it.contentType, it.name)
                }
                ?.run { pgpInviteDelegate!!.startAttachmentDownloadCommand(this, false) }
        }
    }

    fun isAttachmentPublicKeyFile(contentType: String, fileName: String) =
        attachmentRepository.isAttachmentPublicKeyFile(contentType, fileName)

    fun onMenuChange(state: Boolean) {
        isMenuOpened = state
    }

    fun wasMenuOpenedBefore(): Boolean {
        return isMenuOpened
    }

    fun showLastError() {
        // Re-posts the current message id, or null when no message was ever set.
        _messageLiveData.postValue(_messageLiveData.value)
    }

    // Launches the collector closure in viewModelScope with the given context, so collection ends
    // when the view model is cleared.
    private fun <T> Flow<T>.safeCollect(
        coroutineContext: CoroutineContext = viewModelScope.coroutineContext, onCollect: (T) -> Unit
    ) {
        viewModelScope.launch(
            coroutineContext,
            block = MailViewFragmentViewModelSafeCollectClosure(this@safeCollect, onCollect)
        )
    }

    // Launches the body in viewModelScope with the given context, passing the optional debug
    // message and error handler to the wrapping closure.
    private fun safeLaunch(
        coroutineContext: CoroutineContext = viewModelScope.coroutineContext,
        debugMessage: String? = null,
        errorBody: ((Throwable) -> Unit)? = null,
        launchBody: suspend CoroutineScope.() -> Unit
    ) {
        viewModelScope.launch(
            coroutineContext,
            block = MailViewFragmentViewModelSafeLaunchClosure(launchBody, debugMessage, errorBody)
        )
    }

    private fun folderSupportsDispositionNotification(folderType: Int): Boolean {
        // Folder types 1, 2 and 4 are excluded. Any other type, including 16 when no folder is
        // known, allows the notification.
        return folderType != 2 && folderType != 1 && folderType != 4
    }

    object BodyDownloadedMismatchException : Exception() {
        const val MESSAGE = "Mismatch in loadMailBody() due to getBodyDownloaded(), possible blank screen"
    }

    companion object {
        private fun isSmartMail(mailViewItem: MailViewItem): Boolean {
            // Mails with header type NONE or IMPORTANT are not counted as smart mails.
            return mailViewItem.smartHeaderType != SmartHeaderType.NONE && mailViewItem.smartHeaderType != SmartHeaderType.IMPORTANT
        }

        private fun accountAllowsTracking(accountId: Long, trackingPlugin: TrackingModulePlugin): Boolean {
            val trackingAccountInfo: TrackingAccountInfo? = trackingPlugin.getTrackingAccountInfo(accountId)
            // A missing tracking info counts as not allowed.
            return trackingAccountInfo != null && trackingAccountInfo.trackingPermissions.isBrainTrackingAllowed
        }
    }
}
