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

/**
 * View model behind the mail view screen: it keeps the mail's state and
 * live data, exposes flows for the UI, and handles body display and scroll events.
 */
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

    private var loadedBody = false
    private var showExternalContentForMail = false
    private var requestedSmartHeaderAd: Pair<Long, String>? = null

    private var alreadyMarkedAsRead = false

    private var inlineAttachmentsLoaded = false

    var accountId: Long = 0L
        private set

    var isInboxAd = false
        private set

    var pendingAttachmentDetails: PendingAttachmentDetail? = null

    private var pendingCloudAttachmentSave: PendingCloudAttachmentSave? = null

    var currentMail: Mail? = null
        private set

    private var isFragmentVisible = false

    private val _mailLiveData = MutableLiveData<MailViewItem>()

    private val _inboxAdLiveData = MutableLiveData<InboxAdViewItem>()

    private val _messageLiveData = SingleLiveData<Int>()

    private val _mailBodyItem = MutableLiveData<MailBodyItem>()

    private val _loadExternalContent = MutableLiveData<Boolean>()

    private val _loadExternalContentView = MutableLiveData<Int>()

    private val _dispositionNotification = SingleLiveData<Boolean>()

    private val _dispositionNotificationHandledLiveData = SingleLiveData<Boolean>()

    private val _loadingViewLiveData = MutableLiveData<LoadingViewItem>(LoadingViewItem(false, 0))

    private val _unsubscribeUriEvent = MutableLiveData<Event<String>>()

    private val _saveAttachmentToFileStatusLiveData = MutableLiveData<Event<AttachmentStatusAndPosition>>()

    private val _attachmentErrorLiveData = MutableLiveData<Event<Int>>()

    private val _saveToCloudLiveData = MutableLiveData<Event<AttachmentSaveToCloudEventData>>()

    private val _attachmentsLiveData: MutableLiveData<List<MailViewAttachmentListItemRepresentation>> = MutableLiveData()

    private val _currentMailStateFlow = MutableStateFlow<Mail?>(null)

    private val _folderTypeLiveData = MutableLiveData<FolderType>()

    private val _loadingDialogFlow = MutableStateFlow(false)

    private val _notifierScrollFlow = MutableSharedFlow<Unit>()

    private val _mailFabState = MutableStateFlow(MailViewFabState())

    val mailFabState = _mailFabState.asStateFlow()

    private val _mailSnackbarState =
        MutableStateFlow<MailViewSnackbarState>(MailViewSnackbarState.None)
    val mailSnackbarState = _mailSnackbarState.asStateFlow()

    /**
     * Only the first scroll of a burst passes; scrolls less than
     * MILLISECONDS_BETWEEN_DISTINCT_SCROLLS (200 ms) apart count as one burst.
     */
    private val startedScrollsFlow = _notifierScrollFlow.asSharedFlow().invertedDebounce(
        MILLISECONDS_BETWEEN_DISTINCT_SCROLLS
    )

    val loadingDialogFlow: Flow<Boolean> = _loadingDialogFlow.asStateFlow()

    val folderTypeLiveData: LiveData<FolderType> = _folderTypeLiveData

    val pageState =
        getMailWithFolderType().stateIn(
            viewModelScope,
            // Start while the UI is subscribed + 5 seconds of subscription after the last
            // observer unsubscribes.
            SharingStarted.WhileSubscribed(5.seconds.inWholeMilliseconds),
            MailAndFolderType()
        )

    /**
     * Atomic so that concurrent callers can test and set the download flag without starting the
     * body download twice.
     */
    private val bodyDownloadRunning = AtomicBoolean(false)

    var folderOfOrigin: OpenedFrom = OpenedFrom.UNKNOWN

    val recategorizationState: SharedFlow<RecategorizationState> = recategorizationProvider.getRecategorizationState()

    val newSmartFolderTypeFlow: Flow<RecategorizationResult> = recategorizationProvider.getNewSmartFolderTypeFlow()

    private val _launchAnaNavigate = MutableSharedFlow<Resolution>()
    val launchAnaNavigate = _launchAnaNavigate.asSharedFlow()

    private var previewErrorShown = false

    /**
     * Scroll collection starts here, so its upstream flow must already be initialised; it is
     * declared above this block, while properties declared below are set up only after this block
     * runs.
     */
    init {
        initScrollEventCollection()
        subscribeToMailUpdates(mailId)
    }

    val launchAustriaLevyExitUpsell = MutableSharedFlow<Intent>()

    /**
     * Holds one pending value and drops the oldest, so an emit never suspends and a late collector
     * sees only the newest header data.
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
        val mailBodyItem = _mailBodyItem.value
        if (mailBodyItem != null && mailBodyItem.bodyUri.isPresent) {
            // bodyUri is checked with isPresent just above, so the non-null assertion holds here;
            // a URI without a path part is skipped and nothing is deleted.
            mailBodyItem.bodyUri.value!!.let {
                Uri.parse(it).path?.let { path ->
                    val file = File(path)
                    // Only files carrying the converter's prefix are deleted, so a body URI that
                    // points at the mail's own stored body is never removed by this cleanup.
                    if (file.name.startsWith(TEMP_FILE_PREFIX)) {
                        val isDeleted = file.delete()
                        Timber.d("Clean up file: %s - %s", file, isDeleted)
                    }
                }
            }
        }
    }

    private fun displayMail(mail: Mail) {
        var uri = mail.localBodyUri
        var bodyContent = ""
        // Any value other than 1, including null, takes the text-body path; this reads currentMail
        // rather than the mail argument, so it throws if currentMail has not been set yet.
        if (mail.bodyDownloaded != 1) {
            bodyContent = moduleAdapter.getMailTextBody(currentMail!!.id)
        } else if (mail.hasAttachments && mail.hasImages) {
            // Inline resources are converted only once the inline attachments are marked loaded;
            // until then the original local body URI is shown unchanged.
            if (inlineAttachmentsLoaded) {
                val mailUri = inlineResourceConverter.convertInlineResources(
                    accountId,
                    mail.id,
                    mail.localBodyUri?.let { Uri.parse(it) }
                )
                // When the converter returns null, the mail's own localBodyUri stays in use
                // instead of clearing the body.
                if (mailUri != null) {
                    uri = mailUri.toString()
                }
            }
        }

        // An HTML part is always rendered from the URI and gets no text content; plain display
        // parts get both the URI and the text fetched above.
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
                // A mail with no display parts gets an empty body with status 0 instead of a
                // missing item.
                MailBodyItem(null, "", 0)
            }
        }
        // External content state is handled before the body item is posted, so observers of both
        // see values for the same mail.
        handleExternalContent(mail)
        _mailBodyItem.postValue(mailBodyItem)
        // The loading view is hidden only when the body item is no longer loading; otherwise the
        // previous loading state stays visible.
        if (!mailBodyItem.isLoading) {
            _loadingViewLiveData.postValue(LoadingViewItem(false, 0))
        }
    }

    private fun getMailWithFolderType(): Flow<MailAndFolderType> {
        // The folder type comes from the folder given at construction, not from the mail, so it
        // stays fixed for every emitted mail.
        return moduleAdapter.getMailFlow(mailId).map { mail ->
            MailAndFolderType(mail, folder.type)
        }
    }

    internal fun onSnackbarDisappear() {
        handleSnackbar(MailViewSnackbarState.None)
    }

    /**
     * Replaces the state unconditionally; the lambda ignores the previous value.
     */
    internal fun handleSnackbar(newState: MailViewSnackbarState) {
        _mailSnackbarState.update {
            newState
        }
    }

    // Reacts to the first scroll event of each burst of scroll events.
    private fun initScrollEventCollection() {
        // Runs for the lifetime of the view model on the background dispatcher, and each new burst
        // of scrolls dismisses any visible snackbar.
        viewModelScope.launch(backgroundDispatcher) {
            startedScrollsFlow.collect {
                handleSnackbar(MailViewSnackbarState.None)
            }
        }
    }

    companion object {
        const val MILLISECONDS_BETWEEN_DISTINCT_SCROLLS = 200L

        private const val TEMP_FILE_PREFIX: String = "inlined_body_"
    }
}
