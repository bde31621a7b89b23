/*
 * Drives the detail screen of one mail. A mail flow from the module adapter feeds initMail, which
 * records the mail and its account, refreshes the folder type and FAB state, and then hands
 * ordinary e-mail to processMail and every other message type to processInboxAd. The body path
 * runs processMail → loadMailBody → displayMail, or downloadEmailBody when no body is stored yet,
 * and publishes results through LiveData such as mailBodyItem and loadingViewLiveData for the
 * fragment to observe. Shared flags such as loadedBody, inlineAttachmentsLoaded and
 * bodyDownloadRunning stop repeated work across these coroutines. Toolbar actions enqueue adapter
 * commands and report through trackMailAction, while attachment saves, newsletter jumps, Smart
 * Header ads and recategorization run as separate launched paths.
 */
package com.meltarix.portal.mailview.ui

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.ads.inboxad.InboxAdsRetriever
import com.meltarix.portal.android.lib.architecture.SingleLiveData
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository
import com.meltarix.portal.android.mail.advertising.domain.usecase.mark_ad_read.MarkInboxAdReadUseCase
import com.meltarix.portal.android.mail.ana.channel.Resolution
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver
import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.android.mail.commons.util.OpenedFrom
import com.meltarix.portal.android.mail.recategorization.RecategorizationProvider
import com.meltarix.portal.android.mail.recategorization.RecategorizationResult
import com.meltarix.portal.android.mail.recategorization.RecategorizationState
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.flow.invertedDebounce
import com.meltarix.portal.mailview.MailViewModuleAdapter
import com.meltarix.portal.mailview.model.AttachmentSaveToCloudEventData
import com.meltarix.portal.mailview.model.MailViewAttachmentListItemRepresentation
import com.meltarix.portal.mailview.newsletter.domain.NewsletterUrlJumpRepository
import com.meltarix.portal.mailview.ui.model.MailAndFolderType
import com.meltarix.portal.mailview.viewitem.InboxAdViewItem
import com.meltarix.portal.mailview.viewitem.LoadingViewItem
import com.meltarix.portal.mailview.viewitem.MailBodyItem
import com.meltarix.portal.mailview.viewitem.MailViewItem
import com.meltarix.portal.model.Folder
import com.meltarix.portal.util.viewmodel.Event
import dagger.Lazy
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import com.meltarix.portal.android.mail.account.data.toAccountId
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.InboxAdAccount
import com.meltarix.portal.model.MessageType
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Objects
import javax.inject.Inject
import javax.inject.Named
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.ReplyAll
import com.meltarix.portal.android.designsystem.icon.outlined.Reply
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections.MAILVIEW_DELETE
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections.MAILVIEW_FAVORITE_DISABLE
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections.MAILVIEW_FAVORITE_ENABLE
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections.MAILVIEW_FORWARD
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections.MAILVIEW_MARK_AS_NOT_SPAM
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections.MAILVIEW_MARK_AS_SPAM_TRACKING_2
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections.MAILVIEW_MARK_AS_UNREAD
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections.MAILVIEW_OVERFLOW_MENU_OPENED
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections.MAILVIEW_PRINT_TRACKING_2
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections.MAILVIEW_REPLY
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections.MAILVIEW_REPLY_ALL
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections.MAILVIEW_RESEND
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections.MAILVIEW_UNSUBSCRIBE_FROM_MENU
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections.MOVE_MAIL_CLICK_ACTION_MAIL_VIEW
import kotlinx.coroutines.flow.first
import android.content.Context
import com.meltarix.portal.android.lib.string.StringUtils
import com.meltarix.portal.android.mail.commons.smartinbox.SmartHeaderType
import com.meltarix.portal.android.mail.tracking2.model.Tracking2ListType
import com.meltarix.portal.mailview.R
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Observer
import com.meltarix.portal.MailUriHelper
import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava
import com.meltarix.portal.android.mail.mailsync.response.Loading
import com.meltarix.portal.android.mail.mailsync.response.NotLoaded
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.meltarix.portal.android.mail.commons.ui.AttachmentSaveStatus
import com.meltarix.portal.android.mail.commons.ui.AttachmentStatusWrapper
import com.meltarix.portal.mail.maillist.R as MailListR
import java.io.IOException
import com.meltarix.portal.android.lib.requestflow.AccessTokenProvider
import com.meltarix.portal.android.mail.account.data.AccountId
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import com.meltarix.portal.android.lib.ott.OttAuthenticatorException
import com.meltarix.portal.android.mail.ana.uri.TargetUri
import kotlinx.coroutines.Job

/**
 * View model behind the mail view screen: it keeps the mail's state and
 * live data, exposes flows for the UI, and handles body display and scroll events.
 */
@Suppress("TooManyFunctions")
class MailViewFragmentViewModel(
    private val mailId: Long,
    private val mailViewItemConverter: MailViewItemConverter,
    private val preferences: PreferencesInterface,
    private val externalContentManager: ExternalContentManager,
    private val inlineResourceConverter: InlineResourceConverter,
    private val mailPrinter: MailPrinter,
    private val folder: Folder,
    private val accountManager: AccountManager,
    private val moduleAdapter: MailViewModuleAdapter,
    private val newsletterUrlJumpRepository: NewsletterUrlJumpRepository,
    private val inboxAdsRepository: InboxAdsRepository,
    private val recategorizationProvider: RecategorizationProvider,
    private val anaGeneralResolver: AnaGeneralResolver,
    private val markInboxAdReadUseCase: MarkInboxAdReadUseCase,
    private val inboxAdsRetriever: Lazy<InboxAdsRetriever>,
    private val backgroundDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Set once loadMailBody has shown or settled a body, so later mail-flow emissions do not
     * redisplay it; triggerInlineAttachmentDownload clears it so the reload can show the body
     * again with inline images.
     */
    private var loadedBody = false
    /**
     * Set by setLoadExternalContentForMail; later handleExternalContent runs then keep the hint
     * overlay hidden for this view model's lifetime, even while the mail's stored picture flag has
     * not changed yet.
     */
    private var showExternalContentForMail = false
    /**
     * Key (mail id, sender id) of the last Smart Header ad evaluation. Only one key is kept, and
     * setFragmentVisible(false) clears it.
     */
    private var requestedSmartHeaderAd: Pair<Long, String>? = null

    /**
     * Set inside the background coroutine only after the unread toggle was enqueued, so only
     * markMailAsRead calls made after that point skip the enqueue.
     */
    private var alreadyMarkedAsRead = false

    /**
     * Once true, displayMail routes the body URI through InlineResourceConverter and
     * triggerInlineAttachmentDownload does nothing.
     */
    private var inlineAttachmentsLoaded = false

    /**
     * Copied from each non-null mail in initMail; it stays 0 until the first mail arrives, so
     * getAccount and adapter commands used before that look up account id 0.
     */
    var accountId: Long = 0L
        private set

    /**
     * True after processInboxAd and false after processMail, so it follows the type of the latest
     * mail passed to initMail.
     */
    var isInboxAd = false
        private set

    var pendingAttachmentDetails: PendingAttachmentDetail? = null

    // Cloud save that waits until the cloud access upsell has finished
    private var pendingCloudAttachmentSave: PendingCloudAttachmentSave? = null

    /**
     * Latest value passed to initMail; many actions dereference it with !!, so they require a
     * loaded mail.
     */
    var currentMail: Mail? = null
        private set

    /**
     * Written only by setFragmentVisible; it gates Smart Header ad requests and the disposition
     * check in processMail, and is copied into each SmartHeaderFragmentData.
     */
    private var isFragmentVisible = false

    private val _mailLiveData = MutableLiveData<MailViewItem>()

    private val _inboxAdLiveData = MutableLiveData<InboxAdViewItem>()

    /**
     * String resource ids for one-off messages; showLastError posts its current value again.
     */
    private val _messageLiveData = SingleLiveData<Int>()

    private val _mailBodyItem = MutableLiveData<MailBodyItem>()

    /**
     * Whether external images may load, posted by handleExternalContent from the trust, per-mail
     * and automatic-loading checks.
     */
    private val _loadExternalContent = MutableLiveData<Boolean>()

    /**
     * Holds View.VISIBLE or View.GONE for the external-content hint overlay.
     */
    private val _loadExternalContentView = MutableLiveData<Int>()

    /**
     * Receives true from handleDispositionPart when the read-receipt dialog should appear.
     */
    private val _dispositionNotification = SingleLiveData<Boolean>()

    /**
     * True after a receipt was sent, false after one was denied.
     */
    private val _dispositionNotificationHandledLiveData = SingleLiveData<Boolean>()

    /**
     * Starts hidden; downloadEmailBody posts a visible item, and the body, ad and error paths post
     * LoadingViewItem(false, 0) again.
     */
    private val _loadingViewLiveData = MutableLiveData<LoadingViewItem>(LoadingViewItem(false, 0))

    private val _unsubscribeUriEvent = MutableLiveData<Event<String>>()

    /**
     * Each event carries the list position so the UI can update the matching attachment row.
     */
    private val _saveAttachmentToFileStatusLiveData = MutableLiveData<Event<AttachmentStatusAndPosition>>()

    private val _attachmentErrorLiveData = MutableLiveData<Event<Int>>()

    private val _saveToCloudLiveData = MutableLiveData<Event<AttachmentSaveToCloudEventData>>()

    /**
     * Holds only non-inline attachments, converted by loadAttachments.
     */
    private val _attachmentsLiveData: MutableLiveData<List<MailViewAttachmentListItemRepresentation>> = MutableLiveData()

    /**
     * Mirrors currentMail; trackMailAction reads its value so that no tracking happens while it is
     * null.
     */
    private val _currentMailStateFlow = MutableStateFlow<Mail?>(null)

    /**
     * Posted by updateMailFolder for every non-null mail; handleDispositionPart observes it once.
     */
    private val _folderTypeLiveData = MutableLiveData<FolderType>()

    /**
     * True only while fetchOttLink is resolving a newsletter jump link.
     */
    private val _loadingDialogFlow = MutableStateFlow(false)

    /**
     * Created with no replay and no extra buffer, so a scroll notice emitted while nothing
     * collects is lost.
     */
    private val _notifierScrollFlow = MutableSharedFlow<Unit>()

    /**
     * Holds FAB visibility and icon together: processMail sets the icon, processInboxAd hides the
     * FAB, updateMailFolder shows it, and onNotifierScroll sets visibility from the sign of
     * scrollY.
     */
    private val _mailFabState = MutableStateFlow(MailViewFabState())

    val mailFabState = _mailFabState.asStateFlow()

    /**
     * Reset to None by onSnackbarDisappear and by initScrollEventCollection.
     */
    private val _mailSnackbarState =
        MutableStateFlow<MailViewSnackbarState>(MailViewSnackbarState.None)
    val mailSnackbarState = _mailSnackbarState.asStateFlow()

    /**
     * Scroll notices passed through invertedDebounce with MILLISECONDS_BETWEEN_DISTINCT_SCROLLS;
     * only initScrollEventCollection collects it.
     */
    private val startedScrollsFlow = _notifierScrollFlow.asSharedFlow().invertedDebounce(
        MILLISECONDS_BETWEEN_DISTINCT_SCROLLS
    )

    val loadingDialogFlow: Flow<Boolean> = _loadingDialogFlow.asStateFlow()

    val folderTypeLiveData: LiveData<FolderType> = _folderTypeLiveData

    /**
     * Maps each mail emission to MailAndFolderType with the folder type and a smart-folder flag
     * that is false whenever no account is found; until the first mail arrives it holds an empty
     * MailAndFolderType.
     */
    val pageState =
        getMailWithFolderType().stateIn(
            viewModelScope,
            // Start while the UI is subscribed + 5 seconds of subscription after the last
            // observer unsubscribes.
            SharingStarted.WhileSubscribed(5.seconds.inWholeMilliseconds),
            MailAndFolderType()
        )

    /**
     * Guard that lets only one downloadEmailBody run at a time; set on entry and cleared in its
     * finally block.
     */
    private val bodyDownloadRunning = AtomicBoolean(false)

    /**
     * Set by the caller; getFolderNameAndListType reads it to choose the tracking list type.
     */
    var folderOfOrigin: OpenedFrom = OpenedFrom.UNKNOWN

    val recategorizationState: SharedFlow<RecategorizationState> = recategorizationProvider.recategorizationState

    val newSmartFolderTypeFlow: Flow<RecategorizationResult> = recategorizationProvider.newSmartFolderTypeFlow

    /**
     * replay = 1 keeps the last resolution for a collector that subscribes after onLinkUri
     * emitted, and extraBufferCapacity = 1 adds one more slot before emit has to wait for a slow
     * collector.
     */
    private val _launchAnaNavigate = MutableSharedFlow<Resolution>(replay = 1, extraBufferCapacity = 1)
    val launchAnaNavigate = _launchAnaNavigate.asSharedFlow()

    /**
     * Limits the offline preview message in showBodyCouldNotBeDownloaded to one per view model.
     */
    private var previewErrorShown = false

    /**
     * Starts the scroll collector and the mail-flow subscription as soon as the view model is
     * built, before the fragment calls any method.
     */
    init {
        initScrollEventCollection()
        subscribeToMailUpdates(mailId)
    }

    /**
     * Has no replay or buffer; onSaveToCloudClicked emits the cloud-access upsell intent here, and
     * an intent emitted while nothing collects is dropped.
     */
    val launchAustriaLevyExitUpsell = MutableSharedFlow<Intent>()

    /**
     * One buffer slot that drops the oldest value, so showSmartInboxTeaser never suspends on emit,
     * and a lagging collector receives the final state instead of an earlier Loading item.
     */
    val smartHeaderInfoFlow = MutableSharedFlow<SmartHeaderFragmentData>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val currentMailFlow: StateFlow<Mail?> = _currentMailStateFlow.asStateFlow()

    /**
     * Cleans up downloaded files processed by InlineResourceConverter.
     */
    private fun cleanTempBodyFile() {
        // Only the item's body URI is considered, so a body that never went through inline
        // conversion leaves nothing to delete.
        val mailBodyItem = _mailBodyItem.value
        if (mailBodyItem != null && mailBodyItem.bodyUri.isPresent) {
            mailBodyItem.bodyUri.value!!.let {
                // The path part of the URI names the file; a URI without a path is skipped.
                Uri.parse(it).path?.let { path ->
                    val file = File(path)
                    // Only files named with TEMP_FILE_PREFIX are deleted: a path ending in
                    // inlined_body_42.html is removed, body_42.html stays. The delete result is
                    // only logged.
                    if (file.name.startsWith(TEMP_FILE_PREFIX)) {
                        val isDeleted = file.delete()
                        Timber.d("Clean up file: %s - %s", file, isDeleted)
                    }
                }
            }
        }
    }

    /**
     * Builds and posts the MailBodyItem for a mail. When bodyDownloaded is not 1 the plain text
     * body is read from the adapter; when it is 1 and the mail has both attachments and images,
     * the converted URI replaces the local one once inline attachments have been loaded. HTML
     * display parts get only the URI, other display parts get URI plus text, and a mail without
     * display parts gets an empty item with state 0.
     */
    private fun displayMail(mail: Mail) {
        var uri = mail.localBodyUri
        var bodyContent = ""
        if (mail.bodyDownloaded != 1) {
            // Reads the text through currentMail's id, not mail's; a null text becomes an empty
            // string.
            bodyContent = moduleAdapter.getMailTextBody(currentMail!!.id).orEmpty()
        } else if (mail.hasAttachments && mail.hasImages) {
            if (inlineAttachmentsLoaded) {
                // convertInlineResources returns a new URI or null; on null the local body URI is
                // kept.
                val mailUri = inlineResourceConverter.convertInlineResources(
                    accountId,
                    mail.id,
                    mail.localBodyUri?.let { Uri.parse(it) }
                )
                if (mailUri != null) {
                    uri = mailUri.toString()
                }
            }
        }

        // The HTML check wins over the plain display-part check, so a mail with both keeps a null
        // text and only its URI.
        val mailBodyItem = if (mail.hasHtmlDisplayPart) {
            MailBodyItem(
                uri, null,
                mail.bodyDownloaded!!
            )
        } else {
            if (mail.hasDisplayParts) {
                MailBodyItem(
                    uri, bodyContent,
                    mail.bodyDownloaded!!
                )
            } else {
                MailBodyItem(null, "", 0)
            }
        }
        // handleExternalContent launches its own coroutine, so the external-content values may
        // reach observers before or after this body item.
        handleExternalContent(mail)
        _mailBodyItem.postValue(mailBodyItem)
        // The loading view is hidden only when the item does not report loading; otherwise a later
        // post must hide it.
        if (!mailBodyItem.isLoading) {
            _loadingViewLiveData.postValue(LoadingViewItem(false, 0))
        }
    }

    /**
     * Every emission reads the folder type and the account again, so a mail update refreshes both
     * values too.
     */
    private fun getMailWithFolderType(): Flow<MailAndFolderType> {
        return moduleAdapter.getMailFlow(mailId).map { mail ->
            MailAndFolderType(mail, moduleAdapter.getFolderType(folder), getAccount()?.let { moduleAdapter.isSmartFolderFeatureActivatedForAccount(it) } == true)
        }
    }

    internal fun onSnackbarDisappear() {
        handleSnackbar(MailViewSnackbarState.None)
    }

    internal fun handleSnackbar(newState: MailViewSnackbarState) {
        // Replacing the state with an equal value does not reach collectors again, because
        // StateFlow skips equal values.
        _mailSnackbarState.update {
            newState
        }
    }

    // Reacts to the first scroll event of each burst of scroll events.
    private fun initScrollEventCollection() {
        // Runs on the background dispatcher for as long as viewModelScope lives.
        viewModelScope.launch(backgroundDispatcher) {
            startedScrollsFlow.collect {
                handleSnackbar(MailViewSnackbarState.None)
            }
        }
    }

    /**
     * Sends the scroll notice first, then makes the FAB visible only for a negative scrollY: -12
     * shows it, 0 or 30 hide it. Returns the launched Job.
     */
    fun onNotifierScroll(scrollY: Int) = viewModelScope.launch {
        _notifierScrollFlow.emit(Unit)
        _mailFabState.update { it.copy(isVisible = scrollY < 0) }
    }

    /**
     * A null mail leaves folder type and FAB untouched; otherwise the folder type is posted and
     * the FAB shown, which processMail later gives an icon and processInboxAd hides again.
     */
    private suspend fun updateMailFolder(mail: Mail?) {
        if (mail == null) return

        moduleAdapter.getFolderType(folder).let {
            _folderTypeLiveData.postValue(it)
        }

        _mailFabState.update { it.copy(isVisible = true) }
    }

    private fun subscribeToMailUpdates(mailId: Long) {
        // Each emission starts its own coroutine for initMail and loadAttachments, so updates are
        // not serialised and may interleave at suspension points. Errors in one of them are logged
        // by safeLaunch; an error thrown by the flow itself ends the collection.
        moduleAdapter.getMailFlow(mailId).safeCollect(backgroundDispatcher) { mail ->
            safeLaunch { initMail(mail); loadAttachments() }
        }
    }

    /**
     * Called from initMail and from setFragmentVisible(true), so an ad is considered when a
     * visible page receives a mail or when a page with a loaded mail becomes visible.
     */
    private suspend fun requestSmartHeaderAdIfVisible(uiMail: Mail) {
        if (!isFragmentVisible) {
            return
        }

        val request = getSmartHeaderAdRequest(uiMail) ?: return

        requestSmartHeaderAd(request)
    }

    private suspend fun getSmartHeaderAdRequest(uiMail: Mail): SmartHeaderAdRequest? {
        // An empty sender id counts as missing, so both null and "" skip the ad.
        val mailAddress = uiMail.mailSenderId?.takeIf { it.isNotEmpty() }
        if (mailAddress == null) {
            Timber.d("Skipping Smart Header ad: mailId=%s has no mailSenderId", uiMail.id)
            return null
        }

        // Uses the mail's own account id rather than the accountId property.
        val account = preferences.getAccount(uiMail.accountId)
        if (account == null) {
            Timber.w("Skipping Smart Header ad: mailId=%s accountId=%s is unavailable", uiMail.id, uiMail.accountId)
            return null
        }

        // each mail/sender pair is evaluated only once
        val requestKey = uiMail.id to mailAddress
        // Only the last key is remembered: if a page receives mail A, then B, then A again, A is
        // evaluated a second time.
        if (requestedSmartHeaderAd == requestKey) {
            Timber.d("Skipping Smart Header ad: mailId=%s was already evaluated", uiMail.id)
            return null
        }
        // The key is stored before the eligibility check, so a mail found ineligible is not
        // retried until the key changes or the page is hidden.
        requestedSmartHeaderAd = requestKey

        // requireNonNull throws when the account has no uuid; the exception reaches safeLaunch,
        // which logs it, and the key stays stored.
        val inboxAdAccount = InboxAdAccount(
            uuid = Objects.requireNonNull(account.uuid),
            accountId = account.toAccountId(),
            localId = account.id
        )
        // inboxAdsRetriever is a dagger Lazy, so the retriever is only created on the first get().
        val canRequest = inboxAdsRetriever.get().prepareSmartHeaderAd(inboxAdAccount, mailAddress)
        Timber.d("Smart Header ad eligibility: mailId=%s allowed=%s", uiMail.id, canRequest)
        if (!canRequest) {
            return null
        }

        return SmartHeaderAdRequest(
            account = inboxAdAccount,
            mailSenderId = mailAddress
        )
    }

    /**
     * Requests an on-demand placement for FolderType.Special.MailView, keyed by the sender;
     * nothing is returned to this class.
     */
    private suspend fun requestSmartHeaderAd(request: SmartHeaderAdRequest) {
        Timber.d("Requesting Smart Header ad placement")
        inboxAdsRetriever.get().retrieveAdPlacementForFolderTypeOnDemand(
            request.account,
            FolderType.Special.MailView,
            request.mailSenderId
        )
    }

    /**
     * Entry point for every mail update, whether from the flow, loadMail or reloadMail. accountId
     * is set before updateMailFolder and recategorizationProvider.initialize run, because
     * getAccountIdObject reads it. A null mail still replaces currentMail and is emitted, while
     * accountId keeps its previous value and no processing runs.
     */
    suspend fun initMail(mail: Mail?){
        Timber.d("Loaded new mailId: %s for current mailId: %s, isNull: %s, mailType: %s, bodyDownloadedState: %s",
            mail?.id, currentMail?.id, (mail == null), mail?.mailType, mail?.bodyDownloaded)

        mail?.let { accountId = it.accountId }
        currentMail = mail
        _currentMailStateFlow.emit(mail)

        updateMailFolder(mail)
        recategorizationProvider.initialize(currentMail, getAccountIdObject())
        mail?.also {
            // Case-insensitive match of mailType against MessageType.EMAIL.text; any other type,
            // null included, goes to processInboxAd.
            if (MessageType.EMAIL.text.equals(it.mailType, ignoreCase = true))
                processMail(it)
            else processInboxAd(it)
            // Launched separately so the ad eligibility work does not hold up initMail.
            safeLaunch { requestSmartHeaderAdIfVisible(it) }
        }
    }

    /**
     * Converts the mail on the background dispatcher, posts it, and picks the FAB icon from
     * isReplyAllPreferred. When the body is downloaded or a body state was already set, the body
     * is loaded (at most once, through loadedBody) and, if the page is visible, the disposition
     * check is armed; otherwise downloadEmailBody starts.
     */
    private fun processMail(mail: Mail) {
        isInboxAd = false
        viewModelScope.launch(backgroundDispatcher) {
            val mailViewItem = mailViewItemConverter.fromMailToMailViewItem(mail, folder)
            _mailLiveData.postValue(mailViewItem)

            if (mailViewItem.isReplyAllPreferred) {
                _mailFabState.update {
                    it.copy(icon = NovaIcons.Outlined.ReplyAll)
                }
            } else {
                _mailFabState.update {
                    it.copy(icon = NovaIcons.Outlined.Reply)
                }
            }

            // A non-null body item means an earlier pass already set a body state, so this path
            // does not start another download.
            if (mailViewItem.isBodyDownloaded || _mailBodyItem.value != null) {
                loadMailBody(mail)

                if (isFragmentVisible) {
                    handleDispositionPart(mail)
                }
            } else {
                downloadEmailBody()
            }
        }
    }

    /**
     * Looks up the ad by the mail's uid. If found, it posts the ad item, hides the FAB and hides
     * the loading view; if missing, showBodyCouldNotBeDownloaded(null) posts an item with state 4
     * and a message. Errors are only logged.
     */
    private fun processInboxAd(mail: Mail) {
        isInboxAd = true
        safeLaunch(backgroundDispatcher, errorBody = { Timber.e(it) }) {
            val adData = moduleAdapter.getInboxAdByUuid(mail.uid)
            if (adData != null) {
                val inboxAdViewItem = mailViewItemConverter.fromMailToInboxAdViewItem(mail, adData)
                _inboxAdLiveData.postValue(inboxAdViewItem)
                _mailFabState.update {
                    it.copy(isVisible = false)
                }
                _loadingViewLiveData.postValue(LoadingViewItem(false, 0))
            } else {
                showBodyCouldNotBeDownloaded(null)
            }
        }
    }

    /**
     * Joins the prefix and the suffix into the component path: suffix "reply" tapped in the
     * overflow menu gives "navigationbar.overflowmenu.reply", otherwise "navigationbar.reply".
     * listOfNotNull leaves out the mail's message info while no mail is loaded.
     */
    private fun trackTapMenuAction(
        section: HostTrackerSection,
        componentPathSuffix: String,
        userAction: String,
        isTriggeredInOverFlowMenu: Boolean
    ) {
        val componentPathPrefix = if (isTriggeredInOverFlowMenu) {
            "navigationbar.overflowmenu"
        } else {
            "navigationbar"
        }

        trackMailAction(
            trackerSection = section,
            tracking2Info = listOfNotNull(
                UserInteractionInfo(
                    componentPath = "$componentPathPrefix.$componentPathSuffix",
                    eventType = "tap",
                    userActionObject = "mail",
                    userAction = userAction
                ),
                currentMail?.toMailMessageInfo()
            )
        )
    }

    fun trackToolbarDelete(isTriggeredInOverFlowMenu: Boolean) {
        trackTapMenuAction(
            MAILVIEW_DELETE,
            componentPathSuffix = "bin-icon",
            userAction = "delete",
            isTriggeredInOverFlowMenu
        )
    }

    fun trackToolbarReply(isTriggeredInOverFlowMenu: Boolean) {
        trackTapMenuAction(
            MAILVIEW_REPLY,
            componentPathSuffix = "reply",
            userAction = "reply",
            isTriggeredInOverFlowMenu
        )
    }

    fun trackToolbarReplyAll(isTriggeredInOverFlowMenu: Boolean) {
        trackTapMenuAction(
            MAILVIEW_REPLY_ALL,
            componentPathSuffix = "replyall",
            userAction = "replyall",
            isTriggeredInOverFlowMenu
        )
    }

    fun trackToolbarForward(isTriggeredInOverFlowMenu: Boolean) {
        trackTapMenuAction(
            MAILVIEW_FORWARD,
            componentPathSuffix = "forward",
            userAction = "forward",
            isTriggeredInOverFlowMenu
        )
    }

    fun trackToolbarMove(isTriggeredInOverFlowMenu: Boolean) {
        trackTapMenuAction(
            MOVE_MAIL_CLICK_ACTION_MAIL_VIEW,
            componentPathSuffix = "movetofolder",
            userAction = "movetofolder",
            isTriggeredInOverFlowMenu
        )
    }

    fun trackToolbarMarkAsSpam(
        isUnsubscribableNewsletter: Boolean,
        isTriggeredInOverFlowMenu: Boolean
    ) {
        trackTapMenuAction(
            MAILVIEW_MARK_AS_SPAM_TRACKING_2,
            componentPathSuffix = "reportspam",
            userAction = "reportspam",
            isTriggeredInOverFlowMenu
        )
    }

    fun trackToolbarMarkAsNoSpam(isTriggeredInOverFlowMenu: Boolean) {
        trackTapMenuAction(
            MAILVIEW_MARK_AS_NOT_SPAM,
            componentPathSuffix = "nospam",
            userAction = "unmarkasspam",
            isTriggeredInOverFlowMenu
        )
    }

    fun trackToolbarUnsubscribeNewsletter(isTriggeredInOverFlowMenu: Boolean) {
        trackTapMenuAction(
            MAILVIEW_UNSUBSCRIBE_FROM_MENU,
            componentPathSuffix = "unsubscribe",
            userAction = "unsubscribe",
            isTriggeredInOverFlowMenu
        )
    }

    fun trackToolbarMarkAsUnread(isTriggeredInOverFlowMenu: Boolean) {
        trackTapMenuAction(
            MAILVIEW_MARK_AS_UNREAD,
            componentPathSuffix = "markunread",
            userAction = "markunread",
            isTriggeredInOverFlowMenu
        )
    }

    fun trackToolbarPrintMail(isTriggeredInOverFlowMenu: Boolean) {
        trackTapMenuAction(
            MAILVIEW_PRINT_TRACKING_2,
            componentPathSuffix = "print",
            userAction = "print",
            isTriggeredInOverFlowMenu
        )
    }

    /**
     * isStarred is the new state: true reports the favourite-enable section with "markasfavorite",
     * false the disable section with "unmarkasfavorite".
     */
    fun trackToolbarStar(isStarred: Boolean, isTriggeredInOverFlowMenu: Boolean) {
        trackTapMenuAction(
            if (isStarred) MAILVIEW_FAVORITE_ENABLE else MAILVIEW_FAVORITE_DISABLE,
            componentPathSuffix = "star-icon",
            userAction = if (isStarred) "markasfavorite" else "unmarkasfavorite",
            isTriggeredInOverFlowMenu
        )
    }

    fun trackToolbarResend(isTriggeredInOverFlowMenu: Boolean) {
        trackTapMenuAction(
            MAILVIEW_RESEND,
            componentPathSuffix = "resend",
            userAction = "resend",
            isTriggeredInOverFlowMenu
        )
    }

    /**
     * Uses the fixed path "navigationbar.more" and sets no user-action fields, unlike
     * trackTapMenuAction.
     */
    fun trackOverflowMenuOpened() {
        trackMailAction(
            trackerSection = MAILVIEW_OVERFLOW_MENU_OPENED,
            tracking2Info = listOfNotNull(
                UserInteractionInfo(
                    componentPath = "navigationbar.more",
                    eventType = "tap"
                ),
                currentMail?.toMailMessageInfo()
            )
        )
    }

    // Tracks the action for the mail currently shown; nothing is tracked while no mail is loaded.
    @JvmOverloads
    fun trackMailAction(
        trackerSection: HostTrackerSection,
        additionalLabels: String = "",
        tracking2Info: List<AdditionalTracking2Info> = emptyList()
    ) = viewModelScope.launch(backgroundDispatcher) {
        // Reads the state flow's current value when the coroutine runs, so the tracked mail is the
        // one shown at that moment, not necessarily at the moment of the call.
        val mail = (currentMailFlow.first() ?: return@launch)
        // accountId is read at the same time, and the folder type is looked up again for each
        // event.
        moduleAdapter.trackSingleMailAction(
            trackerSection,
            moduleAdapter.getFolderType(folder),
            mail.id,
            accountId,
            additionalLabels,
            tracking2Info
        )
    }

    /**
     * Deletes the temporary inlined body file and lets the adapter drop its displayed-state entry
     * for the last mail shown.
     */
    public override fun onCleared() {
        cleanTempBodyFile()
        currentMail?.let { mail -> moduleAdapter.invalidateDisplayedMailStateFor(mail.id) }
    }

    @Suppress("TopLevelSuspendableFunctionsNotAnnotated")
    suspend fun trackMailBodyLinkClick(url: String) {
        // Reads the converted view item, not currentMail, so nothing is tracked until processMail
        // has posted one.
        val mail = _mailLiveData.value ?: return
        // The URL is passed only for newsletter smart-header mails or trusted mails; for any other
        // mail the event is still sent, with a null URL.
        trackLinkClickForTracking2(url.takeIf { mail.smartHeaderType == SmartHeaderType.NEWSLETTER || mail.isTrusted })
    }

    /**
     * url may be null, as trackMailBodyLinkClick passes for mails that are neither newsletters nor
     * trusted.
     */
    fun trackLinkClickForTracking2(url: String?) {
        safeLaunch(backgroundDispatcher) {
            trackMailAction(
                MailViewTrackerSections.MAILVIEW_CLICK_BODY_LINK_TRACKING_2,
                tracking2Info = listOfNotNull(
                    UserInteractionInfo(
                        componentPath = "maildetail.link",
                        targetUrl = url,
                        eventType = "tap"
                    ),
                    currentMail?.toMailMessageInfo()
                )
            )
        }
    }

    /**
     * Hiding the page clears the Smart Header key, so the mail is evaluated again the next time it
     * is shown; showing the page requests an ad for the current mail, if one is loaded.
     */
    fun setFragmentVisible(fragmentVisible: Boolean) {
        isFragmentVisible = fragmentVisible

        if (!isFragmentVisible) {
            requestedSmartHeaderAd = null
            return
        }

        currentMail?.let { safeLaunch { requestSmartHeaderAdIfVisible(it) } }
    }

    fun getMailId(): Long = mailId

    /**
     * Requires a loaded mail.
     */
    fun getFolderId(): Long = currentMail!!.folderId

    fun isStarred(): Boolean = currentMail?.isStarred == true

    /**
     * getAccount may return null, and the adapter receives it as it is.
     */
    fun isSpamFolderAvailable(): Boolean = moduleAdapter.isSpamFolderAvailable(getAccount())

    fun isUnsubscribeableNewsletter(): Boolean = !StringUtils.isEmpty(currentMail?.newsletterUnsubscribeUri)

    val mailLiveData: LiveData<MailViewItem> get() = _mailLiveData

    /**
     * Only a non-virtual folder opened from the mail list counts as physical, and a search origin
     * counts as search; every other case, such as a virtual folder opened from the list or an
     * UNKNOWN origin, is reported as virtual.
     */
    @Suppress("TopLevelSuspendableFunctionsNotAnnotated")
    suspend fun getFolderNameAndListType(): Pair<String, Tracking2ListType> {
        val folderName = moduleAdapter.getFolderName(folder)
        val listType = if (
            folderOfOrigin == OpenedFrom.MAIL_LIST && folder.isVirtual.not()
        ) {
            Tracking2ListType.PHYSICAL_FOLDER
        } else if (folderOfOrigin == OpenedFrom.SEARCH) {
            Tracking2ListType.SEARCH
        } else {
            Tracking2ListType.VIRTUAL_FOLDER
        }
        return folderName to listType
    }

    val saveAttachmentToFileStatusLiveData: LiveData<Event<AttachmentStatusAndPosition>> get() =
        _saveAttachmentToFileStatusLiveData

    val saveToCloudLiveData: LiveData<Event<AttachmentSaveToCloudEventData>> get() =
        _saveToCloudLiveData

    val attachmentErrorLiveData: LiveData<Event<Int>> get() = _attachmentErrorLiveData

    val inboxAdLiveData: LiveData<InboxAdViewItem> get() = _inboxAdLiveData

    val messageLiveData: LiveData<Int> get() = _messageLiveData

    val mailBodyItem: LiveData<MailBodyItem> get() = _mailBodyItem

    val loadExternalContent: LiveData<Boolean> get() = _loadExternalContent

    val loadExternalContentView: LiveData<Int> get() = _loadExternalContentView

    val dispositionNotification: LiveData<Boolean> get() {
        return _dispositionNotification
    }

    val dispositionNotificationHandledLiveData: LiveData<Boolean> get() =
        _dispositionNotificationHandledLiveData

    /**
     * Printing needs a body URI. also returns its receiver, so the elvis branch runs only when the
     * body item is missing or has no URI, and then only the not-possible message is posted.
     */
    fun printMail(subject: String, from: String, to: String, timeStamp: String, context: Context) {
        _mailBodyItem
            .value
            ?.takeIf { it.bodyUri.isPresent }
            ?.also {
                mailPrinter.startPrintJob(it.bodyUri.value, subject, from, to, timeStamp, context)
            }
            ?: _messageLiveData.postValue(R.string.mail_view_printing_not_possible)
    }

    val loadingViewLiveData: LiveData<LoadingViewItem> get() = _loadingViewLiveData

    val unsubscribeUriEvent: LiveData<Event<String>> get() {
        return _unsubscribeUriEvent
    }

    /**
     * Flips the flag on the Mail object first, so isStarred() returns the new value at once, then
     * enqueues the command and reports the new state.
     */
    fun toggleStar(isTriggeredInOverFlowMenu: Boolean) {
        val mail = currentMail!!

        val newIsStarred = !mail.isStarred
        mail.isStarred = newIsStarred
        moduleAdapter.enqueueToggleStarCommand(mail.accountId, mail.id, newIsStarred)
        trackToolbarStar(newIsStarred, isTriggeredInOverFlowMenu)
    }

    fun deleteMail() {
        // Uses the accountId property together with the current mail's id, so a mail must be
        // loaded.
        moduleAdapter.enqueueDeleteMessageByIdCommand(accountId, currentMail!!.id)
    }

    /**
     * Reuses currentMail when present and fetches by mailId only when none is loaded yet, then
     * runs the same initMail and attachment steps as a flow update. The apply block only logs, and
     * the let after it ignores its receiver and fetches the mail.
     */
    fun loadMail() {
        safeLaunch {
            val mail =
                currentMail?.also {
                    Timber.d("Starting to load new mail %s", it.id)
                }

                    ?: apply {
                        Timber.d("Starting to load new mail %s", mailId)
                    }.let {

                        moduleAdapter.getMail(mailId)
                    }
            initMail(
                mail
            )
            loadAttachments()
        }
    }

    val attachmentsLiveData: LiveData<List<MailViewAttachmentListItemRepresentation>> get() =
        _attachmentsLiveData

    /**
     * Set the showExternalContentForMail flag to "true"
     * Hide the loadExternalContent overlay.
     */
    fun setLoadExternalContentForMail() {
        showExternalContentForMail = true
        // Uses value rather than postValue, so the call must happen on the main thread.
        _loadExternalContentView.value = View.GONE
        // Storing the choice runs in the background, while the overlay is hidden at once; it
        // requires a loaded mail.
        safeLaunch(coroutineContext = backgroundDispatcher) {
            moduleAdapter.setShowPicturesForMail(currentMail!!.id, true)
        }
    }

    /**
     * Reloads the current mail and its attachments.
     */
    private fun reloadMail() {
        Timber.d("Reload mail %s", currentMail!!.id)
        // Fetches the mail again by its id, so initMail sees the stored state after inline
        // attachments were downloaded; loadAttachments then runs as it does for a flow update.
        safeLaunch(launchBody = {
            val mail = moduleAdapter.getMail(currentMail!!.id)
            this@MailViewFragmentViewModel.initMail(mail)
            loadAttachments()
        })
    }

    /**
     * Downloads the inline attachments once and reloads the mail when all of them are downloaded.
     */
    fun triggerInlineAttachmentDownload() {
        if (!inlineAttachmentsLoaded) {
            safeLaunch {
                // onComplete clears loadedBody and sets inlineAttachmentsLoaded before reloading,
                // so the next loadMailBody displays again and displayMail uses the converted URI.
                // onError only posts a message and leaves the flag false, so a later call tries
                // again.
                moduleAdapter.downloadInlineAttachments(currentMail!!.id,
                    onSuccess = { image ->
                        if (image.isPresent) {
                            Timber.d("Downloaded attachment %s", image.value.cid)
                        }
                    },
                    onComplete = {
                        loadedBody = false
                        inlineAttachmentsLoaded = true
                        reloadMail()
                    },
                    onError = {
                        _messageLiveData.postValue(R.string.mailview_inline_attachments_download_failed)
                    })
            }
        }
    }

    /**
     * Routes on bodyDownloaded. States 1, 2, 4 and 5 display the body and mark it loaded; 0 hides
     * the loading view, posts an item without URI or text and marks it loaded; 3 posts the same
     * empty item but leaves loadedBody false, so a later update can still display the body. Any
     * other value, null included, does nothing.
     */
    private fun loadMailBody(mail: Mail) {
        if (!loadedBody) {
            Timber.d("Loading mail body for id: %s ", mail.id)
            val bodyMessageState = mail.bodyDownloaded
            when (bodyMessageState) {
                1, 2, 5, 4 -> {
                    displayMail(mail)
                    loadedBody = true
                    Timber.d("Loaded mail body for id: %s ", mail.id)
                }
                0 -> {
                    _loadingViewLiveData.postValue(LoadingViewItem(false, 0))
                    _mailBodyItem.postValue(MailBodyItem(null, null, mail.bodyDownloaded!!))
                    loadedBody = true
                    Timber.d("Loaded mail body for id: %s ", mail.id)
                }
                3 -> {
                    _mailBodyItem.postValue(MailBodyItem(null, null, mail.bodyDownloaded!!))
                    // no further setup needed
                    Timber.d("Still downloading mail body for id: %s ", mail.id)
                }
            }
        }
    }

    @VisibleForTesting
    suspend fun loadAttachments() {
        // Uses the constructor's mailId, not currentMail, so it works before a mail is loaded.
        val mailAttachments = moduleAdapter.getAttachments(mailId)
        val filterNotInlineAttachments = mailAttachments.filter { !it.inline }
        val convertedAttachments =
            MailViewAttachmentListItemRepresentation.Converter.fromAttachmentList(filterNotInlineAttachments)
        // Inline attachments are filtered out above, so only regular attachments reach the list.
        _attachmentsLiveData.postValue(convertedAttachments.toMutableList())
    }

    @VisibleForTesting
    internal suspend fun downloadEmailBody() {
        // synchronized plus getAndSet make check and set one step: a second caller finds true and
        // returns at once.
        synchronized(bodyDownloadRunning) {
            if (bodyDownloadRunning.getAndSet(true)) return
        }
        // show loading view only while the body is not loaded yet
        if (!loadedBody) {
            _loadingViewLiveData.postValue(LoadingViewItem(true, 0))
        }

        Timber.d("Downloading mail body for id: " + currentMail!!.id + " ")
        // Success runs loadMailBody with the current mail; a false result or any exception runs
        // the fallback. A CancellationException also posts the fallback before it is rethrown, so
        // the coroutine still cancels normally.
        try {
            val bodyDownloaded = moduleAdapter.downloadMailBody(currentMail!!.id)
            if (bodyDownloaded) {
                Timber.i("Downloaded mail body for id: " + currentMail!!.id + " ")
                loadMailBody(currentMail!!)
            } else {
                showBodyCouldNotBeDownloaded(currentMail)
            }
        } catch (exception: Exception) {
            Timber.e(exception, "Error loading mail body")
            showBodyCouldNotBeDownloaded(currentMail)
            if (exception is CancellationException) {
                throw exception
            }
        } finally {
            Timber.d("downloadEmailBody ended for: ${currentMail!!.id}")
            // precondition: the postValue()'s of loadingViewLiveData and the bodyLiveData have to be emitted before.
            bodyDownloadRunning.set(false)
        }
    }

    @VisibleForTesting
    fun showBodyCouldNotBeDownloaded(currentMail: Mail?) {
        if (currentMail != null) {
            fetchTextBodyAndSetMailBodyItem(currentMail)
        } else {
            _mailBodyItem.postValue(MailBodyItem(null, null, 4))
        }

        // The error message depends on the network state; the preview message is shown only once.
        if (hasActiveNetworkConnection()) {
            _messageLiveData.postValue(R.string.error_mail_body_loading)
        } else if (!previewErrorShown) {
            previewErrorShown = true
            _messageLiveData.postValue(R.string.error_mail_body_preview_shown)
        }
        _loadingViewLiveData.postValue(LoadingViewItem(false, 0))
    }

    /**
     * Text with visible characters is turned into HTML and posted with state 2, so "\n \t" counts
     * as empty. With no such text, a textBodyDownloaded of 3 yields state 0 and any other value
     * yields 4.
     */
    private fun fetchTextBodyAndSetMailBodyItem(mail: Mail) {
        viewModelScope.launch(backgroundDispatcher) {
            val mailTextBody = moduleAdapter.getMailTextBody(mail.id).orEmpty()
            // only control characters and spaces count as blank here
            if (mailTextBody.trim { it <= ' ' }.isNotEmpty()) {
                _mailBodyItem.postValue(MailBodyItem(null, moduleAdapter.htmlify(mailTextBody), 2))
            } else {
                if (mail.textBodyDownloaded == 3) {
                    _mailBodyItem.postValue(MailBodyItem(null, null, 0))
                } else {
                    _mailBodyItem.postValue(MailBodyItem(null, null, 4))
                }
            }
        }
    }

    /**
     * Images show when the mail is trusted, pictures were allowed for this mail, or automatic
     * loading is allowed; showing them on a mail with attachments also starts the inline download.
     * The overlay is visible only when automatic loading is not allowed, the mail has untrusted
     * images, has no picture permission and the user has not chosen to load content here. When the
     * mail already allows pictures inside that branch, no value is posted and the previous
     * visibility stays.
     */
    private fun handleExternalContent(mail: Mail) {
        viewModelScope.launch {
            val isAllowedToLoadContentAutomatically =
                externalContentManager.isAllowedToLoadContentAutomatically(mail, accountId)
            val showImages = shouldShowImages(mail, mail.shouldShowPictures, isAllowedToLoadContentAutomatically)
            _loadExternalContent.postValue(showImages)
            if (showImages && mail.hasAttachments) {
                triggerInlineAttachmentDownload()
            }
            if (!isAllowedToLoadContentAutomatically && needsToShowHint(mail)) {
                if (!mail.shouldShowPictures) {
                    if (showExternalContentForMail) {
                        _loadExternalContentView.postValue(View.GONE)
                    } else {
                        _loadExternalContentView.postValue(View.VISIBLE)
                    }
                }
            } else {
                _loadExternalContentView.postValue(View.GONE)
            }
        }
    }

    /**
     * Requires isTrusted to be non-null; shouldShowImages has the same precondition.
     */
    private fun needsToShowHint(mail: Mail): Boolean = mail.hasImages && !mail.isTrusted!!

    /**
     * isTrusted is checked first, so a trusted mail shows images whatever the other two values
     * are.
     */
    private fun shouldShowImages(
        mail: Mail,
        showPicturesForMail: Boolean,
        isAllowedToLoadContentAutomatically: Boolean
    ): Boolean = mail.isTrusted!! || showPicturesForMail || isAllowedToLoadContentAutomatically

    private suspend fun handleDispositionPart(mail: Mail) {
        // observeForever must be called on the main thread, hence the switch to Dispatchers.Main.
        withContext(Dispatchers.Main) {
            // A one-shot observer: it removes itself on the first folder type it receives, which
            // is the current value at once if one is set, and posts the dialog request only when
            // shouldShowDispositionDialog agrees.
            folderTypeLiveData.observeForever(object : Observer<FolderType> {
                override fun onChanged(value: FolderType) {
                    folderTypeLiveData.removeObserver(this)
                    if (shouldShowDispositionDialog(mail, value)) {
                        _dispositionNotification.postValue(true)
                    }
                }
            })
        }
    }

    /**
     * All three must hold: a folder other than Sent, Drafts or Outbox, an expectation flag that is
     * exactly true (null counts as false), and a network connection.
     */
    internal fun shouldShowDispositionDialog(mail: Mail, folderType: FolderType): Boolean {
        val isDispositionExpected = mail.dispositionNotificationExpected == true
        return folderSupportsDispositionNotification(folderType) &&
                isDispositionExpected &&
                hasActiveNetworkConnection()
    }

    private fun folderSupportsDispositionNotification(folderType: FolderType): Boolean {
        return when (folderType) {
            FolderType.ImapFolder.Sent, FolderType.ImapFolder.Drafts, FolderType.ImapFolder.Outbox -> false
            else -> true
        }
    }

    /**
     * Returns early on an empty account uid or an unsupported category. When smart actions are
     * available, a Loading item is emitted first, then the fetched actions, or NotLoaded if the
     * fetch returns null; otherwise only NotLoaded is emitted. Errors are logged with the given
     * message.
     */
    fun showSmartInboxTeaser(accountUid: String?, mailViewItem: MailViewItem) {
        if (accountUid.isNullOrEmpty()) {
            Timber.e("accountUid is ${if (accountUid != null) "empty" else accountUid}. Don't showSmartInboxTeaser()")
            return
        }
        if (!isSmartInboxSupportedForAccount(getAccount(), mailViewItem.smartHeaderType)) {
            Timber.d("SmartInbox teaser not supported. Don't showSmartInboxTeaser()")
            return
        }

        safeLaunch(
            backgroundDispatcher,
            "Error accessing the shouldShowSmartInboxOnBoardingWizard permission"
        ) {
            val smartActionsLoadingState =
                if (getAccount()?.let { moduleAdapter.isSmartActionsAvailableFor(it, mailViewItem.smartHeaderType) } == true) {
                    (smartHeaderInfoFlow as MutableSharedFlow).emit(
                        SmartHeaderFragmentData(
                            mailViewItem, isFragmentVisible, Loading
                        )
                    )

                    // The default locale's language code, such as "de" or "en", selects the
                    // language of the smart actions.
                    val language = Locale.getDefault().language

                    moduleAdapter.getSmartActions(
                        accountUid,
                        MailUriHelper.parseMailId(mailViewItem.mailUid),
                        language
                    ) ?: NotLoaded

                } else {
                    NotLoaded
                }
            (smartHeaderInfoFlow as MutableSharedFlow).emit(
                SmartHeaderFragmentData(
                    mailViewItem, isFragmentVisible, smartActionsLoadingState
                )
            )
        }
    }

    /**
     * Newsletter, social media and TNT need both global support and the matching account category,
     * and a null account fails all three; every other type passes even when smart inbox is not
     * supported.
     */
    private fun isSmartInboxSupportedForAccount(
        account: AccountInterfaceJava?,
        type: SmartHeaderType
    ): Boolean {
        val isSmartInboxSupported = moduleAdapter.isSmartInboxSupported()
        return when (type) {
            SmartHeaderType.NEWSLETTER -> (isSmartInboxSupported && account?.isSmartInboxNewsletterActive() == true)
            SmartHeaderType.SOCIAL_MEDIA -> (isSmartInboxSupported && account?.isSocialMediaCategoryActive() == true)
            SmartHeaderType.TNT -> (isSmartInboxSupported && account?.isOrdersCategoryActive() == true)
            else -> true
        }
    }

    /**
     * Runs only when an account exists. After the command succeeds it posts false and clears the
     * mail's expectation flag, so shouldShowDispositionDialog fails for this mail afterwards; if
     * the command throws, neither happens and the error is logged.
     */
    fun denyDispositionNotification() {
        getAccount()?.run {
            safeLaunch(backgroundDispatcher, errorBody = { e ->
                Timber.e(e, "Error during Command: %s", javaClass.toString())
            }) {
                moduleAdapter.sendDenyDispositionNotificationRestCommand(this@run, mailId, currentMail!!.mailBodyUri)
                _dispositionNotificationHandledLiveData.postValue(false)
                Timber.d("Read receipt denied.")
                currentMail!!.dispositionNotificationExpected = false
            }
        }
    }

    /**
     * Same steps as denyDispositionNotification, posting true on success; without an account no
     * command is sent.
     */
    fun sendDispositionNotification() {
        val account = getAccount()
            ?: return

        safeLaunch(backgroundDispatcher, errorBody = {
            Timber.e(it, "Error during Command: %s", account.javaClass.toString())
        }) {
            moduleAdapter.sendDispositionNotificationRestCommand(account, mailId)
            _dispositionNotificationHandledLiveData.postValue(true)
            Timber.d("Read receipt send.")
            currentMail!!.dispositionNotificationExpected = false
        }
    }

    fun markMailAsRead(mail: Mail) {
        // The read state before marking is recorded on every call, even when the unread toggle is
        // skipped.
        moduleAdapter.rememberReadStateBeforeMailIsDisplayedAndMarked(mail.id, mail.isUnread)
        if (!alreadyMarkedAsRead) {
            Timber.v("Mark mail as read " + mail.id)
            viewModelScope.launch(backgroundDispatcher) {
                moduleAdapter.enqueueToggleUnreadCommand(accountId, mail.id, false)
                alreadyMarkedAsRead = true
            }
        }
    }

    fun moveMail(targetFolderId: Long) {
        moduleAdapter.enqueueMoveMessagesCommand(setOf(currentMail!!.id), targetFolderId)
    }

    fun markAsSpam() {
        moduleAdapter.enqueueSetSpamCommand(accountId, currentMail!!.id, true)
    }

    fun markAsNoSpam() {
        moduleAdapter.enqueueSetSpamCommand(accountId, currentMail!!.id, false)
    }

    fun markAsUnread() {
        moduleAdapter.enqueueToggleUnreadCommand(accountId, currentMail!!.id, true)
    }

    /**
     * A mail without an unsubscribe URI does nothing. One-click unsubscriptions run in the
     * background and post a success or error message; other URIs go to the UI as an
     * unsubscribeUriEvent.
     */
    fun unsubscribeFromNewsletter() {
        val uri = currentMail!!.newsletterUnsubscribeUri
        if (uri != null) {
            if (currentMail!!.isOneClickNewsletterUnsubscription) {
                safeLaunch(backgroundDispatcher) {
                    val oneClickUnsubscribeSuccessful = moduleAdapter.executeNewsletterOneClickUnsubscribeCommand(uri)
                    if (oneClickUnsubscribeSuccessful) {
                        _messageLiveData.postValue(R.string.success_one_click_unsubscribe)
                    } else {
                        _messageLiveData.postValue(R.string.error_one_click_unsubscribe)
                    }
                }
            } else {
                _unsubscribeUriEvent.postValue(Event(uri))
            }
        }
    }

    /**
     * Offline, only a no-connection error is posted. Online, an IN_PROGRESS status for the list
     * position is posted first and then the adapter result; on failure an error and a FAILURE
     * status are posted, and the crash is reported unless the exception's cause is an IOException.
     */
    fun saveAttachmentOnDevice(attachmentId: Long, position: Int) {
        if (hasActiveNetworkConnection()) {
            _saveAttachmentToFileStatusLiveData.postValue(Event(
                AttachmentStatusAndPosition(
                    AttachmentStatusWrapper(null, AttachmentSaveStatus.IN_PROGRESS), position)))
            safeLaunch(backgroundDispatcher, errorBody = {
                Timber.e(it)
                _attachmentErrorLiveData.postValue(Event(R.string.msgAttachmentsCouldNotBeLoaded))
                _saveAttachmentToFileStatusLiveData.postValue(Event(
                    AttachmentStatusAndPosition(AttachmentStatusWrapper(
                        null, AttachmentSaveStatus.FAILURE), position)))
                if (it.cause !is IOException) {
                    moduleAdapter.submitHandledCrash(it, "Failure in saveAttachmentOnDevice()")
                }
            }) {
                val attachmentSaveResult = moduleAdapter.saveAttachmentOnDevice(attachmentId)
                _saveAttachmentToFileStatusLiveData.postValue(Event(
                    AttachmentStatusAndPosition(attachmentSaveResult, position)))
            }
        } else {
            _attachmentErrorLiveData.postValue(Event(MailListR.string.toast_no_connection))
        }
    }

    /**
     * With cloud access the save starts at once. Without it the request is kept in
     * pendingCloudAttachmentSave and the upsell intent is emitted, to be resumed by
     * onCloudAccessUpsellFinished; a second click before that replaces the kept request.
     */
    fun onSaveToCloudClicked(attachmentId: Long, attachmentUri: String, attachmentName: String, temporaryUri: String) {
        val pendingSave = PendingCloudAttachmentSave(attachmentId, attachmentUri, attachmentName, temporaryUri)

        viewModelScope.launch {
            // getAccountIdObject falls back to the account manager when preferences hold no
            // account.
            val hasCloudAccess = moduleAdapter.hasCloudAccess(getAccountIdObject().uuid)

            if (hasCloudAccess) {
                saveToCloud(
                    attachmentId = pendingSave.attachmentId,
                    attachmentUri = pendingSave.attachmentUri,
                    attachmentName = pendingSave.attachmentName,
                    temporaryUri = pendingSave.temporaryUri
                )
            } else {
                pendingCloudAttachmentSave = pendingSave
                (launchAustriaLevyExitUpsell as MutableSharedFlow<Intent>).emit(moduleAdapter.getCloudAccessUpsellIntent())
            }
        }
    }

    fun onCloudAccessUpsellFinished() {
        // The kept save is taken and cleared, so it resumes at most once; if access is still
        // missing after the upsell, the save is dropped without a message.
        val pendingSave = pendingCloudAttachmentSave ?: return
        pendingCloudAttachmentSave = null

        viewModelScope.launch {
            val hasCloudAccess = moduleAdapter.hasCloudAccess(getAccountIdObject().uuid)
            if (hasCloudAccess) {
                saveToCloud(
                    attachmentId = pendingSave.attachmentId,
                    attachmentUri = pendingSave.attachmentUri,
                    attachmentName = pendingSave.attachmentName,
                    temporaryUri = pendingSave.temporaryUri
                )
            }
        }
    }

    /**
     * Offline posts a no-connection error. Online, temporaryUri, attachmentUri and attachmentName
     * must all be non-empty; then the upload URI is fetched and an event with account, name, id
     * and URI is posted. Missing values post the temp-URL error instead.
     */
    fun saveToCloud(attachmentId: Long, attachmentUri: String?, attachmentName: String?, temporaryUri: String?) {
        if (hasActiveNetworkConnection()) {
            if (!StringUtils.isEmpty(temporaryUri) && !StringUtils.isEmpty(attachmentUri) &&
                !StringUtils.isEmpty(attachmentName)
            ) {
                // checkNotNull on the account throws when the account is gone, and the error
                // handler turns that into the general transfer error.
                safeLaunch(backgroundDispatcher, errorBody = { handleErrorDuringRequestingCloudUploadUri(it) }) {
                    val uploadUri = moduleAdapter.getCloudUploadUri(mailId, attachmentUri!!, accountId)
                    _saveToCloudLiveData.postValue(
                        Event(
                            AttachmentSaveToCloudEventData(
                                checkNotNull(getAccount()),
                                checkNotNull(attachmentName),
                                attachmentId,
                                uploadUri
                            )
                        )
                    )
                }
                return
            }
            Timber.w(
                "Cannot upload attachment to SD, because attachment.androidStoreData is null or empty: %s",
                attachmentName
            )
            _attachmentErrorLiveData.postValue(Event(R.string.tus_upload_error_cant_extract_temp_url))
            return
        }
        _attachmentErrorLiveData.postValue(
            Event(com.meltarix.portal.mail.maillist.R.string.toast_no_connection)
        )
    }

    private fun handleErrorDuringRequestingCloudUploadUri(error: Throwable) {
        Timber.e(error, "Error while uploading attachment to cloud")
        _attachmentErrorLiveData.postValue(Event(R.string.tus_upload_error_transfer_general))
    }

    /**
     * False without an account or when the account's brand is 3.
     */
    fun isCloudFeatureAvailable(): Boolean {
        val account = getAccount()
        return account != null && account.brand != 3
    }

    /**
     * Looks up by the accountId property, so before the first mail it asks for id 0.
     */
    internal fun getAccount(): AccountInterfaceJava? = preferences.getAccount(accountId)

    /**
     * Prefers the preferences account, whose uuid must be non-null; without that account, the
     * account manager is asked using the same id.
     */
    fun getAccountIdObject(): AccountId {
        return getAccount()?.let { account ->
            AccountId(checkNotNull(account.uuid), account.id)
        } ?: run {
            // No account in preferences -> fetch account info from account manager
            accountManager.getAccount(accountId).accountId
        }
    }

    fun hasActiveNetworkConnection(): Boolean {
        return moduleAdapter.isConnectedToInternet()
    }

    /**
     * Triggers [_messageLiveData] with last value.
     */
    fun showLastError() {
        // Posts the current value again so observers receive it once more; before any message the
        // posted value is null.
        _messageLiveData.postValue(_messageLiveData.value)
    }

    /**
     * Collects in its own coroutine. Cancellation is rethrown so viewModelScope can stop it; any
     * other exception is logged and ends only this collection.
     */
    private fun <T> Flow<T>.safeCollect(
        coroutineContext: CoroutineContext = viewModelScope.coroutineContext,
        onCollect: (T) -> Unit
    ) {
        viewModelScope.launch(coroutineContext) {
            try {
                collect { onCollect(it) }
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                Timber.e(exception, "Error while collecting flow")
            }
        }
    }

    /**
     * One-shot form of the same pattern. The default context is viewModelScope's own; errorBody
     * receives the exception after logging. Throwables that are not Exception subclasses are not
     * caught.
     */
    private fun safeLaunch(
        coroutineContext: CoroutineContext = viewModelScope.coroutineContext,
        debugMessage: String? = null,
        errorBody: ((Throwable) -> Unit)? = null,
        launchBody: suspend CoroutineScope.() -> Unit
    ) {
        viewModelScope.launch(coroutineContext) {
            try {
                launchBody()
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                Timber.e(exception, debugMessage)
                errorBody?.invoke(exception)
            }
        }
    }

    /**
     * False with no mail loaded or when the feature is off; otherwise the repository decides by
     * sender.
     */
    suspend fun isNewsletterJumpSupported(): Boolean {
        val mail = currentMail ?: return false
        if (!newsletterUrlJumpRepository.isNewsletterJumpEnabled()) return false
        return newsletterUrlJumpRepository.isSenderSupported(mail)
    }

    @Suppress("TooGenericExceptionCaught")
    suspend fun fetchOttLink(
        accessTokenProvider: AccessTokenProvider,
        url: String,
        openUrl: (String) -> Unit
    ) {
        Timber.d("NewsletterJump : url = $url")

        // An invalid source link opens the original url without showing the loading dialog.
        if (!newsletterUrlJumpRepository.isSourceLinkValid(url)) {
            Timber.d("NewsletterJump failed due to invalid source link : url = $url")
            return openUrl(url)
        }

        // Without an account the url opens directly and the dialog flag is never set.
        val account = getAccount() ?: return openUrl(url)
        // From here on the finally block resets the flag on every exit, thrown or not, so the
        // loading dialog never stays up; the early returns above return before it is set.
        _loadingDialogFlow.value = true
        try {
            val targetLink = newsletterUrlJumpRepository.getTargetLink(url)
            val partnerId = when {
                account.isWEBDE -> "03962470"
                account.isGMXNet -> "03962469"
                else -> ""
            }
            // An invalid target link also falls back to the original url, after the dialog was
            // shown.
            if (!newsletterUrlJumpRepository.isTargetLinkValid(targetLink)) {
                Timber.d("NewsletterJump failed due to invalid target link : url = $targetLink")
                openUrl(url)
                return
            }

            // An account without an OTT login URL falls back to the original url as well.
            val loginUrl = account.ottLoginUrl ?: return openUrl(url)
            val ottLink = performOttRequest(
                url,
                accessTokenProvider,
                loginUrl,
                targetLink,
                account.brand,
                account.loginName
            )
            openUrl(ottLink)
        } finally {
            _loadingDialogFlow.value = false
        }
    }

    // Falls back to the plain jump URL when no OTT link can be obtained
    private suspend fun performOttRequest(
        standardJumpUrl: String,
        accessTokenProvider: AccessTokenProvider,
        ottLinkLoginUrl: String,
        accountUuid: String,
        requestParts: Int,
        loginHint: String?
    ): String {
        // Only OttAuthenticatorException and IllegalArgumentException become the fallback; any
        // other exception reaches fetchOttLink, whose finally block still clears the loading flag.
        return try {
            newsletterUrlJumpRepository.getOttLink(
                accessTokenProvider,
                ottLinkLoginUrl,
                accountUuid,
                requestParts,
                loginHint
            )
        } catch (e: OttAuthenticatorException) {
            standardJumpUrl
        } catch (e: IllegalArgumentException) {
            standardJumpUrl
        }
    }

    fun trackInboxAdRead(uuid: String) {
        // Runs in viewModelScope and is cancelled along with it.
        viewModelScope.launch {
            markInboxAdReadUseCase(uuid)
        }
    }

    /**
     * Showing fetches the bottom sheet data first and then publishes it as Visible; hiding sets
     * NotVisible at once.
     */
    fun toggleRecategorizationBottomSheet(isVisible: Boolean) {
        if (isVisible) {
            viewModelScope.launch {
                recategorizationProvider.fetchRecategorizationBottomSheetData().let {
                    recategorizationProvider.updateRecategorizationState(RecategorizationState.Visible(it))
                }
            }
        } else {
            recategorizationProvider.updateRecategorizationState(RecategorizationState.NotVisible)
        }
    }

    /**
     * Recategorizes the mail into the chosen smart folder and passes the result on as the new
     * folder type; the returned Job lets callers wait for it or cancel it.
     */
    fun newCategorySelected(folderType: FolderType.SmartFolder): Job =
        viewModelScope.launch { recategorizationProvider.updateNewFolderType(recategorizationProvider.recategorizeMail(folderType)) }

    fun handleDeleteEndlessAd(inboxAdViewItem: InboxAdViewItem) {
        // The ad is marked deleted before the mail is removed; if marking throws, the mail stays
        // and the error is only logged.
        safeLaunch {
            inboxAdsRepository.markEndlessIbaAsDeletedByUuid(inboxAdViewItem.uuid)
            moduleAdapter.deleteMailById(inboxAdViewItem.mailId)
        }
    }

    /**
     * Because the flow replays one value, a collector that subscribes later still receives this
     * resolution.
     */
    fun onLinkUri(targetUri: TargetUri) {
        viewModelScope.launch {
            val resolution = anaGeneralResolver.resolve(targetUri)
            _launchAnaNavigate.emit(resolution)
        }
    }

    /**
     * Copy of saveToCloud's arguments, kept while the upsell is shown.
     */
    data class PendingCloudAttachmentSave(
        val attachmentId: Long,
        val attachmentUri: String?,
        val attachmentName: String?,
        val temporaryUri: String?
    )

    /**
     * Result of getSmartHeaderAdRequest: the eligible account and the non-empty sender id.
     */
    data class SmartHeaderAdRequest(
        val account: InboxAdAccount,
        val mailSenderId: String
    )

    companion object {
        /**
         * Millisecond interval passed to invertedDebounce for startedScrollsFlow.
         */
        const val MILLISECONDS_BETWEEN_DISTINCT_SCROLLS = 200L

        /**
         * Prefix of the temporary body files that cleanTempBodyFile may delete.
         */
        private const val TEMP_FILE_PREFIX: String = "inlined_body_"
    }
}
