/*
 * Holds one compose screen's state: identity, To/Cc/Bcc strings, subject, priority, HTML body and
 * attachments, exposed as LiveData, StateFlows and Compose state. handleIntent stores
 * ComposeMailData behind mailData, whose getter throws until something is stored, then fills the
 * fields by intent action from a quoted, resent or draft mail, from share extras or from a mailto
 * URI. Loads run on RxJava schedulers or coroutine dispatchers and publish with postValue, while
 * setValue paths need the main thread. A send passes sendMailSuspend's maildrop and quota checks,
 * then goes through sendMailFlow into sendMailNormal, which validates recipients before MailSender
 * sends. Drafts go through DraftHandler, and shouldAutoSave is switched off around sends,
 * finishing saves and deletes.
 */
package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.PremiumEvents
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.inapppurchase.ui.model.IapLaunchRequest
import com.meltarix.portal.android.lib.util.TimeProvider
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.ana.channel.Resolution
import com.meltarix.portal.android.mail.compose.attachment.AttachmentHandler
import com.meltarix.portal.android.mail.compose.attachment.AttachmentIntentHelper
import com.meltarix.portal.android.mail.compose.data.AttachmentState
import com.meltarix.portal.android.mail.compose.data.BodyData
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.data.AttachmentCopyResult
import com.meltarix.portal.android.mail.compose.data.AttachmentCopyResultStatus
import com.meltarix.portal.android.mail.compose.data.ComposeMailData
import com.meltarix.portal.android.mail.compose.data.ComposeMailPriority
import com.meltarix.portal.android.mail.compose.data.DraftFocusPosition
import com.meltarix.portal.android.mail.compose.data.DraftState
import com.meltarix.portal.android.mail.compose.data.MailDropState
import com.meltarix.portal.android.mail.compose.data.QuotedMail
import com.meltarix.portal.android.mail.compose.data.SaveToCloudEvent
import com.meltarix.portal.android.mail.compose.data.SendMailState
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.compose.di.qualifier.MediaCode
import com.meltarix.portal.android.mail.compose.draft.ContactLoader
import com.meltarix.portal.android.mail.compose.draft.DraftHandler
import com.meltarix.portal.android.mail.compose.draft.DraftLoader
import com.meltarix.portal.android.mail.compose.draft.MailEntityToDraftConverter
import com.meltarix.portal.android.mail.compose.draft.MailLoader
import com.meltarix.portal.android.mail.compose.draft.MailSender
import com.meltarix.portal.android.mail.compose.draft.NO_QUOTED_MAIL
import com.meltarix.portal.android.mail.compose.draft.QuoteMailLoader
import com.meltarix.portal.android.mail.compose.draft.wrapper.MailToWrapper
import com.meltarix.portal.android.mail.compose.draft.wrapper.ResourceWrapper
import com.meltarix.portal.android.mail.compose.helper.EmailAddressValidator
import com.meltarix.portal.android.mail.compose.helper.FileWrapper
import com.meltarix.portal.android.mail.compose.helper.IdentityFilter
import com.meltarix.portal.android.mail.compose.helper.RecipientsValidation
import com.meltarix.portal.android.mail.compose.helper.SavedStateHandler
import com.meltarix.portal.android.mail.compose.identities.IdentityRepo
import com.meltarix.portal.android.mail.compose.network.ComposeCommunicatorProvider
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser
import com.meltarix.portal.android.mail.maildrop.config.MailDropEligibilityRepo
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.android.mail.types.MailSyncState
import com.meltarix.portal.model.Address
import com.meltarix.portal.util.viewmodel.Event
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.MutableState
import com.meltarix.portal.android.mail.compose.helper.MailToHelper
import java.util.concurrent.CancellationException
import kotlin.Pair
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.TimeoutCancellationException
import timber.log.Timber
import android.content.Intent
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageUnit
import com.meltarix.portal.android.lib.digitalstorage.toStorageSize
import com.meltarix.portal.android.mail.maildrop.config.MailDropEligible
import com.meltarix.portal.android.maildrop.MailDropUploadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList
import androidx.compose.runtime.State
import androidx.lifecycle.LiveData
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.mail.maildrop.ui.dialogs.DialogAction
import com.meltarix.portal.android.mail.maildrop.ui.dialogs.DialogButton
import com.meltarix.portal.android.mail.maildrop.ui.dialogs.MailDropDialogState
import kotlinx.coroutines.flow.update
import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.mail.compose.data.QuotedMailAction
import com.meltarix.portal.android.mail.compose.data.attachment.AttachmentSource
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.runBlocking
import java.util.Locale
import com.meltarix.portal.android.mail.compose.data.attachment.AttachmentStatus
import com.meltarix.portal.android.mail.draftsync.exceptions.DraftSyncException
import kotlinx.coroutines.launch
import java.io.FileNotFoundException
import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.lib.RequestException
import kotlinx.coroutines.Job
import java.io.IOException
import androidx.core.net.toFile
import com.meltarix.portal.android.mail.compose.MailComposeActivity.UiUserInput
import com.meltarix.portal.android.mail.compose.data.DraftState.SAVE_ERROR
import com.meltarix.portal.android.mail.compose.data.DraftState.SAVE_EXISTING_SUCCESS
import com.meltarix.portal.android.mail.compose.data.DraftState.SAVE_NEW_SUCCESS
import com.meltarix.portal.android.mail.compose.draft.DraftPersistenceException
import com.meltarix.portal.flow.invertedDebounce
import io.reactivex.Single
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.FlowPreview
import com.meltarix.portal.android.mail.compose.data.ComposeMailRepresentation
import com.meltarix.portal.android.mail.compose.data.attachment.AttachmentAction
import java.io.File
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import android.content.ClipData
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_SCAN_TO_CLOUD_SNACKBAR_CLOUD_ADD
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_EVENT_SCAN_TO_CLOUD_SNACKBAR_SHOW
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsUserActionType
import com.meltarix.portal.android.mail.compose.helper.InsertableHtmlContent
import com.meltarix.portal.android.mail.draftsync.enums.DraftSyncState
import java.net.URI
import kotlinx.coroutines.withContext
import com.meltarix.portal.android.mail.compose.data.ComposeIapEntryPoint
import com.meltarix.portal.android.mail.tracking.helper.AttachmentTrackerHelper
import java.util.Collections
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.withTimeoutOrNull
import com.meltarix.portal.android.chips.SuggestionsDataStore
import com.meltarix.portal.android.mail.compose.helper.SuggestionRetrieverImpl
import com.meltarix.portal.android.mail.tracking.TrackerSection

/**
 * Opening tag of the signature block. replaceSignatureInBody searches for and writes this same
 * literal, so a body keeps one recognizable signature div that a later identity change can swap.
 */
const val DIV_SIGNATURE_TAG = "<div class=\"signature\">"
/**
 * Funnel id sent with PremiumEvents for the mail-storage quota dialog events in
 * additionalTracking2Info.
 */
private const val MAIL_TO_LARGE_QUOTA_FUNNEL = "premium_mailstorage_newmailcompose"
/**
 * Funnel id sent with PremiumEvents for the attachment-size dialog events in
 * additionalTracking2Info.
 */
private const val MAIL_ATTACHMENT_TO_LARGE_QUOTA_FUNNEL = "mail_composeAttachmentSize"

/**
 * Builds the extra tracking payload for a quota or attachment-size dialog event. Exposure events
 * get a PremiumEvents entry with the matching funnel and media code, taps get a
 * UserInteractionInfo with a component path, and upgrade taps get both in that order. For example,
 * TapUpgradeMailQuotaLimitReached returns PremiumEvents with the storage funnel and storage media
 * code, followed by the upgrade-button tap. A null event, or any event not listed here, returns an
 * empty list.
 */
internal fun additionalTracking2Info(
    tracking2Event: Tracking2Event?,
    mailStorageToLargeMediaCode: String?,
    mailAttachmentToLargeMediaCode: String?,
): List<AdditionalTracking2Info> {
    val additionalTrackingInfo = mutableListOf<AdditionalTracking2Info>()
    when (tracking2Event) {
        // Storage dialog shown: only the funnel entry is added, carrying the storage media code as
        // passed in, which may be null.
        Tracking2Event.Mail.Compose.ExposeMailQuotaLimitReachedDialog -> {
            additionalTrackingInfo.add(
                PremiumEvents(
                    funnelId = MAIL_TO_LARGE_QUOTA_FUNNEL,
                    mediaCode = mailStorageToLargeMediaCode,
                ),
            )
        }

        // Upgrade tap on the storage dialog: the funnel entry comes first and the upgrade-button
        // tap second, and receivers see the list in that order.
        Tracking2Event.Mail.Compose.TapUpgradeMailQuotaLimitReached -> {
            additionalTrackingInfo.add(
                PremiumEvents(
                    funnelId = MAIL_TO_LARGE_QUOTA_FUNNEL,
                    mediaCode = mailStorageToLargeMediaCode,
                ),
            )
            additionalTrackingInfo.add(
                UserInteractionInfo(
                    componentPath = "mail-compose.mail-quota-layer.upgrade-button",
                    eventType = "tap",
                ),
            )
        }

        // The OK and dismiss taps of the storage dialog carry only the interaction entry, with no
        // funnel entry.
        Tracking2Event.Mail.Compose.TaOkMailQuotaLimitReached -> {
            additionalTrackingInfo.add(
                UserInteractionInfo(
                    componentPath = "mail-compose.mail-quota-layer.ok-button",
                    eventType = "tap",
                ),
            )
        }
        Tracking2Event.Mail.Compose.dismissMailQuotaLimitReached -> {
            additionalTrackingInfo.add(
                UserInteractionInfo(
                    componentPath = "mail-compose.mail-quota-layer.dismiss",
                    eventType = "tap",
                ),
            )
        }
        Tracking2Event.Mail.Compose.ExposeMailAttachmentSizeLimitReachedDialog -> {
            additionalTrackingInfo.add(
                PremiumEvents(
                    funnelId = MAIL_ATTACHMENT_TO_LARGE_QUOTA_FUNNEL,
                    mediaCode = mailAttachmentToLargeMediaCode,
                ),
            )
        }
        // Upgrade link on the attachment dialog follows the same two-entry pattern, with the
        // attachment funnel and the attachment media code.
        Tracking2Event.Mail.Compose.TapUpgradeMailAttachmentSizeLimitReached -> {
            additionalTrackingInfo.add(
                PremiumEvents(
                    funnelId = MAIL_ATTACHMENT_TO_LARGE_QUOTA_FUNNEL,
                    mediaCode = mailAttachmentToLargeMediaCode,
                ),
            )
            additionalTrackingInfo.add(
                UserInteractionInfo(
                    componentPath = "mail-compose.attachment-to-large-layer.upgrade-link",
                    eventType = "tap",
                ),
            )
        }
        Tracking2Event.Mail.Compose.TapOkMailAttachmentSizeLimitReached -> {
            additionalTrackingInfo.add(
                UserInteractionInfo(
                    componentPath = "mail-compose.attachment-to-large-layer.ok-link",
                    eventType = "tap",
                ),
            )
        }
        // This dismiss adds the attachment funnel entry before the dismiss tap entry, so it
        // returns two items, unlike the storage dialog's dismiss.
        Tracking2Event.Mail.Compose.dismissMailAttachmentSizeLimitReached -> {
            additionalTrackingInfo.add(
                PremiumEvents(
                    funnelId = MAIL_ATTACHMENT_TO_LARGE_QUOTA_FUNNEL,
                    mediaCode = mailAttachmentToLargeMediaCode,
                ),
            )
            additionalTrackingInfo.add(
                UserInteractionInfo(
                    componentPath = "mail-compose.attachment-to-large-layer.dismiss",
                    eventType = "tap",
                ),
            )
        }
        else -> {}
    }
    // Empty when no branch matched, so the tracker then receives only the event itself.
    return additionalTrackingInfo
}

/**
 * A single instance serves one compose screen. The two media codes arrive through the MediaCode
 * qualifier and are read only when trackQuotaUpsellDialog builds its tracking payload.
 * backgroundLoadingScheduler serves the RxJava chains and backgroundCoroutineDispatcher the
 * coroutine work.
 */
@Suppress("TooManyFunctions")
class MailComposeViewModel(
    private val savedStateHandle: SavedStateHandler,
    private val backgroundLoadingScheduler: Scheduler,
    private val addressParser: AddressParser,
    private val emailAddressValidator: EmailAddressValidator,
    private val mailSender: MailSender,
    private val quoteMailLoader: QuoteMailLoader,
    internal val mailDatabase: MailDatabase,
    private val resourceWrapper: ResourceWrapper,
    private val contactLoader: ContactLoader,
    private val attachmentHandler: AttachmentHandler,
    private val composeMailPlugin: ComposeModule.ComposeModulePlugin,
    private val inAppPurchaseModulePlugin: ComposeModule.InAppPurchaseModulePlugin,
    private val draftHandler: DraftHandler,
    private val attachmentIntentHelper: AttachmentIntentHelper,
    private val mailToWrapper: MailToWrapper,
    private val identityFilter: IdentityFilter,
    private val draftLoader: DraftLoader,
    private val composeRepo: ComposeRepo,
    private val fileWrapper: FileWrapper,
    private val backgroundCoroutineDispatcher: CoroutineDispatcher,
    private val tracker: Tracker,
    private val identityRepo: IdentityRepo,
    private val validationTimeOutWrapper: ValidationTimeOutWrapper,
    private val mailLoader: MailLoader,
    private val mailEntityToDraftConverter: MailEntityToDraftConverter,
    private val composeCommunicatorProvider: ComposeCommunicatorProvider,
    @MediaCode(type = MediaCode.Type.MailStorageToLarge) private val mailStorageToLargeMediaCode: String,
    @MediaCode(type = MediaCode.Type.MailAttachmentToLarge) private val mailAttachmentToLargeMediaCode: String,
    private val accountManager: AccountManager,
    private val mailDropEligibilityRepo: MailDropEligibilityRepo,
    private val timeProvider: TimeProvider
) : ViewModel() {
    // Seeded from any ComposeMailData already in the saved state, so a recreated ViewModel knows
    // its account before handleIntent runs. It starts at -333L when nothing is stored, which
    // accountIdOrDefaultFlow reads as no compose account. The mailData setter keeps it in step
    // afterwards.
    private val composeAccountIdFlow = MutableStateFlow(savedStateHandle.get<ComposeMailData?>("state_compose_mail_data")?.accountId ?: -333L)
    // Plain copy of the default account id, read synchronously by getAccountIdOrDefault and
    // validateRecipientsOnline. handleIntent sets it from the intent extra or from the plugin
    // default and then emits it into defaultAccountIdFlow.
    private var defaultAccountId = -333L
    // Starts at -333L and receives the default id in handleIntent. accountIdOrDefaultFlow uses it
    // only while the compose account is -333L.
    private val defaultAccountIdFlow = MutableStateFlow(-333L)
    // Current sender identity. It starts as an empty ComposeIdentity and is replaced by
    // initializeIdentityData, setFromIdentity or a loaded mail or draft.
    val fromIdentityLiveData = MutableLiveData(ComposeIdentity())
    // Recipients are kept as single comma-joined strings rather than lists. postAddresses and
    // handleActionReplyAll parse and rejoin them. The non-null empty initial values matter because
    // postAddresses and the no-argument createComposeMailRepresentation read these fields with !!.
    val toAddressesLiveData = MutableLiveData("")
    val carbonCopyAddressesLiveData = MutableLiveData("")
    val blindCarbonCopyAddressesLiveData = MutableLiveData("")
    val subjectLiveData = MutableLiveData("")
    // Priority is not part of UiUserInput, so both createComposeMailRepresentation variants read
    // it from here.
    val priorityComposeLiveData = MutableLiveData(ComposeMailPriority.NORMAL)
    // Both event streams wrap values in Event so the activity handles each one once.
    // onMoveToFolderResult also reads saveToCloudEvents back through peekContent to recover the
    // current attachment.
    val saveToCloudEvents = MutableLiveData<Event<SaveToCloudEvent>>()
    val cloudAttachmentLaunchEvents = MutableLiveData<Event<CloudAttachmentLaunchAction>>()
    // The single source of the HTML body. mailSize, the quota checks, signature replacement and
    // the no-argument representation read its value directly. Intents, drafts and setUiUserInput
    // replace it wholesale.
    private val _composeMailBodyFlow = MutableStateFlow(BodyData(""))
    // Null until a quote is loaded from the database or from a draft's quote file. loadMailToQuote
    // starts a load only while it is still null, and sanitizeComposeState sets it back to null.
    private val quoteMailFlow = MutableStateFlow<QuotedMail?>(null)

    // Appends the quoted mail once to the body, unless the quote block is already present
    val composeMailBodyFlow =
        combine(
            _composeMailBodyFlow.asStateFlow(),
            quoteMailFlow
        ) { _, quotedMail ->
            quotedMail?.content?.let { insertableHtmlContent ->
                if ((!_composeMailBodyFlow.value.body.contains("<div class=\"mail_android_quote\" style=\"line-height: 1\">"))) {
                    // The write happens inside combine's transform, so it makes combine run again;
                    // on that second pass the quote div is found and the body comes back
                    // unchanged. For example, a body Hi with quote Q becomes Hi followed by the
                    // quote div holding a line break and Q, and stays that way. Because combine is
                    // cold, the quote is appended only while something collects
                    // composeMailBodyFlow.
                    _composeMailBodyFlow.value =
                        _composeMailBodyFlow.value.copy(body = _composeMailBodyFlow.value.body + "<div class=\"mail_android_quote\" style=\"line-height: 1\"><br>" + insertableHtmlContent.quotedContent + "</div>")
                }
            }
            // Returns the possibly updated backing value rather than the first combined argument,
            // so the appended quote shows up in the same emission.
            _composeMailBodyFlow.value
        }

    // Seeded once from the saved-state attachment list, with nulls dropped. This class only reads
    // that key; later changes go to this separate LiveData through setComposeAttachmentsWithPost
    // or setComposeAttachmentsWithSetValue.
    val composeAttachments =
        MutableLiveData<List<ComposeAttachmentRepresentation>>(
            savedStateHandle.getLiveData<List<ComposeAttachmentRepresentation>?>(
                "state_compose_attachments",
                emptyList()
            ).value?.filterNotNull() ?: emptyList()
        )
    // Backed by saved state under state_extended_to, with false as the default. toggleBccVisible
    // relies on that default when it reads the value with !!.
    internal val isExtendedToVisible = savedStateHandle.getLiveData("state_extended_to", false)
    // Event(true) while a send runs. Every send path that gets past the copy check posts
    // Event(false) afterwards, on success and on failure.
    val progressLiveData = MutableLiveData<Event<Boolean>>()
    internal val errorLiveData = MutableLiveData<Event<ErrorState>>()
    val identitiesLiveData = MutableLiveData<List<ComposeIdentity>>()
    // Success or Error of the last send, posted by sendMailNormal and sendMailDropMail. A missing
    // sender identity also posts Error before anything is sent.
    val sendMailStateLiveData = MutableLiveData<Event<SendMailState>>()
    // Carries the attachment count when a send is refused because some attachment is still
    // IN_PROGRESS.
    internal val hasCopyingAttachmentsLiveData = MutableLiveData<Event<Int>>()
    // Receives the outcome of every recipients check: VALID, EMPTY_RECIPIENTS or the error value
    // of the first field that failed.
    val recipientsValidationLiveData = MutableLiveData<RecipientsValidation>()
    val contactSelectionError = MutableLiveData<Event<Any>>()
    // Carries true to close the screen. saveDraft posts its shouldFinishActivity flag, so false is
    // posted too, and deleteDraft posts true.
    val finishComposeLiveData = MutableLiveData<Event<Boolean>>()
    val draftStateLiveData = MutableLiveData<Event<DraftState>>()
    // Sync state of a loaded draft, mapped from DraftSyncState by postMailSyncStatus.
    // QUOTA_EXCEEDED is never posted here.
    val mailSyncStateLiveData = MutableLiveData<Event<MailSyncState>>()
    val attachmentStateLiveData = MutableLiveData<Event<AttachmentState>>()
    val draftFocusLiveData = MutableLiveData<Event<DraftFocusPosition>>()
    // Request code and candidate addresses when a picked contact has more than one email. The user
    // can then choose one, and the choice can go through postAddresses with the same code.
    val contactSelectionListResult = MutableLiveData<Event<Pair<Int, List<Address>>>>()
    // Compose states for the two quota notices. showAttachmentQuotaExceeded and
    // showMailboxQuotaExceeded set them from backgroundCoroutineDispatcher, and
    // sanitizeComposeState resets both to HIDE.
    val quotaExceededAttachmentState = mutableStateOf(QuotaExceededUiState.HIDE)
    val quotaExceededMailStorageState = mutableStateOf(QuotaExceededUiState.HIDE)
    // Uris of the attachments as last loaded or saved. loadAndAddMailAttachments,
    // handleAttachmentsFromDraftRepo and a successful saveDraft overwrite it, and
    // sanitizeComposeState empties it.
    private var previousAttachmentsUris: List<Uri> = listOf()
    // Priority of the loaded draft, recorded by updatePreviousPriority and reset to NORMAL by
    // sanitizeComposeState.
    private var previousPriority: ComposeMailPriority = ComposeMailPriority.NORMAL
    // Holds every RxJava subscription started here. sanitizeComposeState only clears it, which
    // disposes the current chains but keeps the container usable. onCleared disposes it for good,
    // after which any disposable added to it would be disposed at once.
    private val compositeDisposable = CompositeDisposable()
    // False while a send is running and after a finishing save or a successful delete; failures
    // set it back to true. The activity reads it through shouldAutoSave().
    private var shouldAutoSave = true
    // Non-empty means the identities were already initialized. initializeIdentityData acts only
    // while the list is empty, so the first loader to finish wins until sanitizeComposeState
    // clears it.
    private val initialIdentityList = arrayListOf<ComposeIdentity>()

    // Created without replay or buffer, so emit suspends until the collector started in
    // initSendMailFlow takes the value, and a value emitted while nothing collects is dropped.
    internal val sendMailFlow = MutableSharedFlow<MailComposeActivity.UiUserInput>()
    // Scope for draft saves. The SupervisorJob keeps one failed save from cancelling the others.
    // onCleared does not cancel this scope, so a save launched here is not stopped when
    // viewModelScope is.
    private val backgroundScope = CoroutineScope(SupervisorJob() + backgroundCoroutineDispatcher)
    // Holds the maildrop dialog that is showing, if any, and the action the user picked.
    // sendMailSuspend writes the action, and dismissMailDropDialog clears only the dialog.
    internal val mailDropStateFlow = MutableStateFlow(MailDropState())
    // Properties initialize in declaration order, so sendMailFlow must stay above this block,
    // which starts collecting it during construction.
    init {
        initSendMailFlow()
    }

    // Prefers the account from mailData and falls back to the default account while the compose id
    // is still -333L. For example, compose -333L with default 7 yields 7; once mailData is set to
    // account 12 it yields 12. distinctUntilChanged suppresses repeats when only the side that is
    // not in use changes.
    val accountIdOrDefaultFlow =
        combine(
            composeAccountIdFlow,
            defaultAccountIdFlow
        ) { composeAccountId, defaultId ->
            if (composeAccountId != -333L) composeAccountId else defaultId
        }.distinctUntilChanged()

    // mapLatest cancels a plugin lookup that is still running when the account changes. The ids
    // -333L and -100L give false without asking the plugin. WhileSubscribed(5_000) keeps the
    // upstream alive for five seconds after the last collector leaves, and false is shown until
    // the first lookup completes.
    val premiumLookAndFeelFlow: StateFlow<Boolean> = accountIdOrDefaultFlow
        .distinctUntilChanged()
        .mapLatest { accountId ->
            when (accountId) {
                -333L -> false
                -100L -> false
                else -> composeMailPlugin.isPremiumLookAndFeelEnabled(accountId)
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = false
        )

    // Created with the default capacity, so these are rendezvous channels. Each send in
    // onUpgradeClick suspends until the activity takes the element, and receiveAsFlow hands each
    // element to only one collector.
    internal val _anaResolutionEvents = Channel<Resolution>()
    private val anaResolutionEvents: Flow<Resolution> =
        _anaResolutionEvents.receiveAsFlow()
    internal val _iapActivityLaunchEvents = Channel<IapLaunchRequest>()
    private val iapActivityLaunchEvents: Flow<IapLaunchRequest> =
        _iapActivityLaunchEvents.receiveAsFlow()
    internal val _iapActivityLaunchErrorEvents = Channel<String>()
    private val iapActivityLaunchErrorEvents: Flow<String> =
        _iapActivityLaunchErrorEvents.receiveAsFlow()

    // The three keys equal the string literals passed to savedStateHandle below. The values 3000
    // and 255 also appear as literals in isMailStorageOverQuota and checkSubjectLength.
    companion object {
        const val STATE_COMPOSE_MAIL_DATA = "state_compose_mail_data"
        const val STATE_COMPOSE_ATTACHMENTS = "state_compose_attachments"
        const val STATE_EXTENDED_TO = "state_extended_to"

        private const val MAIL_QUOTA_EXCEEDED_CHECK_TIMEOUT = 3000L

        private const val MAX_SUBJECT_LENGTH = 255
        private const val FINISH_ACTIVITY = true

        const val THUMBNAIL_SIZE = 100

        // Six seconds. The same value sets the length of both snackbars and, as 6000 ms, the
        // delayMs handed to startUploadToCloud in onSaveToCloudClicked.
        internal val SAVE_TO_CLOUD_SNACKBAR_DURATION: Duration = 6.toDuration(DurationUnit.SECONDS)
        private const val DIV_CLOSE = "</div>"
    }

    // Identity chosen when the identities were first initialized; sanitizeComposeState clears it.
    private var initialIdentity: ComposeIdentity? = null

    // Read receipt setting of the loaded draft, recorded by
    // updatePreviousSendDispositionConfirmation.
    private var previousReadReceipt = false

    // Austria Levy Tax
    private var keepDisplayingEmigBanner = false
    // Remembers which blocked cloud action to resume after the Austria Levy exit upsell.
    // launchAleUpsell sets both, and onAustriaLevyExitUpsellFinished reads and clears them,
    // preferring the attachment save over the picker.
    private var pendingCloudAttachmentSaveAfterAustriaLevyExitUpsell: ComposeAttachmentRepresentation? = null
    private var pendingCloudPickerAfterAustriaLevyExitUpsell = false

    // Posted through errorLiveData. loadIdentitiesForNewMail posts NO_IDENTITY and
    // checkSubjectLength posts LENGTHY_SUBJECT.
    enum class ErrorState {
        NO_IDENTITY, NO_ERROR, NO_INTERNET, LENGTHY_SUBJECT
    }

    // Downloads missing thumbnails and merges the successful results back by attachment id,
    // keeping the input order; a failed or empty result keeps the old entry. For example, a with
    // id 1 and b with id 2, where only b loads, gives a unchanged and b with its thumbnail. The
    // whole list is then posted, replacing composeAttachments.
    private suspend fun loadMissingAttachmentThumbnails(attachments: List<ComposeAttachmentRepresentation>) {
        try {
            val loadAttachmentResults = attachmentHandler.downloadMissingAttachmentThumbnails(attachments)

            Timber.d("Finished loading thumbnails")

            val loadedAttachmentsById = loadAttachmentResults
                .filter { it.success }
                .mapNotNull { it.composeAttachmentRepresentation }
                .associateBy { it.id }

            val attachmentsWithThumbnails = attachments.map {
                loadedAttachmentsById[it.id] ?: it
            }

            setComposeAttachmentsWithPost(attachmentsWithThumbnails)
        } catch (timeoutException: TimeoutCancellationException) {
            Timber.e(timeoutException, "Error while loading missing thumbnails")
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (throwable: Throwable) {
            Timber.e(throwable, "Error while loading missing thumbnails")
        }
    }

    // Each mailto header found is parsed and appended through postAddresses with code 1, 2 or 3,
    // so addresses already in the field stay. Subject and body replace the current values. Any cc
    // or bcc calls toggleBccVisible, which flips the current visibility rather than forcing it on.
    private fun fillFieldsFromMailToUri(mailTo: MailToHelper) {
        var ccOrBccPresent = false
        if (mailTo.to != null) {
            val to = addressParser.parseUnencoded(mailTo.to!!)
            postAddresses(1, *to.toTypedArray())
        }
        if (mailTo.cc != null) {
            ccOrBccPresent = true
            val cc = addressParser.parseUnencoded(mailTo.cc!!)
            postAddresses(2, *cc.toTypedArray())
        }
        if (mailTo.bcc != null) {
            ccOrBccPresent = true
            val bcc = addressParser.parseUnencoded(mailTo.bcc!!)
            postAddresses(3, *bcc.toTypedArray())
        }
        if (mailTo.subject != null) {
            subjectLiveData.value = mailTo.subject
        }
        if (mailTo.body != null) {
            // Replaces the whole body, including any signature already inserted, and leaves the
            // action empty.
            this._composeMailBodyFlow.value = mailTo.body?.let { BodyData(it) }!!
        }
        if (ccOrBccPresent) {
            toggleBccVisible()
        }
    }

    // Request codes passed to postAddresses: 1 = to, 2 = cc, 3 = bcc
    private fun handleActionIntentExtras(intent: Intent) {
        intent.extras?.getStringArray(Intent.EXTRA_EMAIL)?.map {
            addressParser.parseUnencoded(it).firstOrNull()
        }?.filterNotNull()?.takeIf { it.isNotEmpty() }?.let {
            mutableListOf<Address>().apply {
                addAll(it)
            }.also { addressList ->
                postAddresses(1, *addressList.toTypedArray())
            }
        }

        intent.extras?.getStringArray(Intent.EXTRA_CC)?.map {
            addressParser.parseUnencoded(it).firstOrNull()
        }?.filterNotNull()?.takeIf { it.isNotEmpty() }?.let {
            mutableListOf<Address>().apply {
                addAll(it)
            }.also { addressList ->
                postAddresses(2, *addressList.toTypedArray())
            }
        }

        intent.extras?.getStringArray(Intent.EXTRA_BCC)?.map {
            addressParser.parseUnencoded(it).firstOrNull()
        }?.filterNotNull()?.takeIf { it.isNotEmpty() }?.let {
            mutableListOf<Address>().apply {
                addAll(it)
            }.also { addressList ->
                postAddresses(3, *addressList.toTypedArray())
            }
        }

        // Subject and text replace the current values rather than adding to them.
        intent.extras?.getString(Intent.EXTRA_SUBJECT)?.let {
            subjectLiveData.value = it
        }

        intent.extras?.getString(Intent.EXTRA_TEXT)?.let {
            _composeMailBodyFlow.value = BodyData(it)
        }
    }

    // Asks the maildrop repo with the account's uuid and the current mailSize as bytes. Any
    // exception, whether from getAccount or from the fetch, turns into NotEligible, so
    // sendMailSuspend then goes on without the maildrop dialog.
    suspend fun isMailDropEligible(): MailDropEligible {
        return runCatching {
            mailDropEligibilityRepo.fetchEligibility(
                accountManager.getAccount(getAccountIdOrDefault()).accountId.uuid,
                mailSize.toStorageSize(DigitalStorageUnit.BYTES)
            )
        }
            .getOrDefault(MailDropEligible.NotEligible)
    }

    // Uploads all attachments concurrently on Dispatchers.IO through flatMapMerge, one plugin flow
    // per attachment. Only Success states are kept, in completion order rather than input order,
    // so a failed upload shortens the result: with three attachments and one failure, two results
    // come back.
    suspend fun uploadAttachmentsAsMaildrop(
        attachments: List<ComposeAttachmentRepresentation>
    ): List<MailDropUploadState.Success> =
        attachments.asFlow().map { it.uri }
            .flatMapMerge { uri -> composeMailPlugin.uploadViaMaildrop(URI.create(uri.toString())) }
            .flowOn(Dispatchers.IO)
            .filterIsInstance<MailDropUploadState.Success>()
            .toList()

    // Copied into every ComposeMailRepresentation built here, and set from loaded mails and drafts
    // by postComposeMailRepresentation.
    var readReceipt: Boolean = false
    var contactsPermissionRationaleOkButtonWasPressed = false

    // The getter reads the saved state on every access and throws while nothing is stored there.
    // The setter also feeds composeAccountIdFlow, so changes are made by assigning a copy, as
    // updateAccountId and saveDraft do, which keeps the account flows in step.
    var mailData: ComposeMailData
        get() = savedStateHandle.get<ComposeMailData>("state_compose_mail_data")!!
        set(value) {
            savedStateHandle.set("state_compose_mail_data", value)
            composeAccountIdFlow.value = value.accountId
        }

    internal fun dismissMailDropDialog() {
        // Clears only the dialog; the picked action stays in the state.
        mailDropStateFlow.update { currentState ->
            currentState.copy(dialogState = null)
        }
    }

    fun showMaildropDialog(canSendAsAttachment: Boolean) {
        // With canSendAsAttachment the dialog offers both the maildrop link and the plain
        // attachment; otherwise it offers only the maildrop link. Both variants share the same
        // title and text.
        val state = if (canSendAsAttachment) {
            MailDropDialogState(
                title = StringValue.of(R.string.maildrop_decision_dialog_title),
                body = StringValue.of(R.string.maildrop_decision_dialog_description),
                startButton = DialogButton(
                    StringValue.of(R.string.maildrop_decision_dialog_share_link_action),
                    DialogAction.SendAsMaildrop
                ),
                endButton = DialogButton(
                    StringValue.of(R.string.maildrop_decision_dialog_attachment_action),
                    DialogAction.SendAsAttachment
                )
            )
        } else {
            MailDropDialogState(
                title = StringValue.of(R.string.maildrop_decision_dialog_title),
                body = StringValue.of(R.string.maildrop_decision_dialog_description),
                startButton = DialogButton(
                    StringValue.of(R.string.maildrop_decision_dialog_share_link_action),
                    DialogAction.SendAsMaildrop
                )
            )
        }
        // update applies the copy atomically, so a concurrent change to the action field is not
        // lost.
        mailDropStateFlow.update {
            it.copy(dialogState = state)
        }
    }

    /**
     * Loads the identities for a new draft and selects the default identity of the account.
     * Identities are grouped by address; per address all named identities are kept plus
     * at most one identity without a name.
     */
    suspend fun loadIdentitiesForNewMail() {
        // Only new drafts pick the default identity here; an opened draft gets its identity from
        // loadDraftFromDraftRepo.
        if (!mailData.isNewDraft) {
            return
        }
        try {
            // Address groups keep first-seen order; within each group all named identities come
            // first, then one unnamed identity. For example, unnamed a, Ann a, unnamed a, Bob b
            // gives Ann a, unnamed a, Bob b.
            val composeIdentities = identityRepo.getComposeIdentities()
                .groupBy { it.address }
                .values
                .flatMap { identities ->
                    buildList {
                        addAll(identities.filter { it.name.isNotEmpty() })
                        identities.firstOrNull { it.name.isEmpty() }?.let { add(it) }
                    }
                }
            Timber.d("composeIdentities: %s", composeIdentities)
            val accountId = getAccountIdOrDefault()
            // Without any identity for the account, NO_IDENTITY is posted and nothing is selected.
            if (!identityRepo.hasAnyIdentity(accountId)) {
                errorLiveData.postValue(Event(ErrorState.NO_IDENTITY))
                return
            }
            val identity = identityRepo.getDefaultIdentity(accountId)
            initializeIdentityData(identity, composeIdentities)
            // The default identity's signature is appended to, or swapped into, the current body.
            emitMailBody(replaceSignature(identity))
        } catch (e: Exception) {
            Timber.e(e, "Could not load identities")
        }
    }

    // Body size plus the summed base64EncodedSize of all attachments. The body counts the UTF-8
    // bytes of its HTML: the text aäb is 4 bytes, and with attachments of 1000 and 2000 the result
    // is 3004.
    val mailSize: Long
        get() {
            val mailBody = _composeMailBodyFlow.value.body
            val mailSize = calculateBodySize(mailBody)
            val composeAttachmentsSize = getTotalAttachmentSize()
            return mailSize + composeAttachmentsSize
        }

    // tryEmit on a MutableStateFlow never fails, so this can be called from any thread. The action
    // travels with the body for the screen to read.
    internal fun emitMailBody(body: String, action: String = "") {
        _composeMailBodyFlow.tryEmit(BodyData(body, action))
    }

    /**
     * Checks the subject line length
     * @param subject subject of the mail
     */
    fun checkSubjectLength(subject: String) {
        // A subject over 255 characters posts LENGTHY_SUBJECT and is cut to its first 255, so 300
        // characters become 255. Both writes use setValue and need the main thread.
        if (subject.length > 255) {
            errorLiveData.value = Event(ErrorState.LENGTHY_SUBJECT)
            subjectLiveData.value = subject.substring(0, 255)
        }
    }

    /**
     * Sets the priority on the outgoing mail
     * @param mailPriority priority of the mail
     */
    fun setPriority(mailPriority: ComposeMailPriority) {
        priorityComposeLiveData.value = mailPriority
    }

    /**
     * Show or hide the CC and BCC fields
     */
    fun toggleBccVisible() {
        // Flips the saved-state flag; the !! relies on the false default given to getLiveData.
        isExtendedToVisible.value = !isExtendedToVisible.value!!
    }

    fun shouldDisplayEmigBanner(): Boolean {
        // True while the banner is already showing or on the account's first run. A true result
        // consumes the first-run flag and sets keepDisplayingEmigBanner, so later calls keep
        // returning true until stopDisplayingEmigBanner, even though the plugin would now answer
        // false.
        val shouldDisplay = keepDisplayingEmigBanner || composeMailPlugin.isFirstTimeRun(mailData.accountId)
        if (shouldDisplay) {
            composeMailPlugin.setFirstTimeRunFalse(mailData.accountId)
            keepDisplayingEmigBanner = true
        }
        return shouldDisplay
    }

    fun stopDisplayingEmigBanner() {
        keepDisplayingEmigBanner = false
    }

    // True only when the new identity belongs to another account and at least one attachment does
    // not come from the local filesystem.
    fun shouldAskUserToDeleteRemoteAttachments(composeIdentity: ComposeIdentity): Boolean =
        switchesAccount(composeIdentity) && hasRemoteAttachments()

    fun setFromIdentity(composeIdentity: ComposeIdentity) {
        // The identity is posted, so observers see it later, while mailData gets the new account
        // at once; right after this call mailData and fromIdentityLiveData.value can disagree.
        fromIdentityLiveData.postValue(composeIdentity)
        updateAccountId(composeIdentity.accountId)
    }

    fun discardRemoteAttachments() {
        // Keeps only LOCAL_FILESYSTEM attachments; an absent list becomes empty.
        setComposeAttachmentsWithPost(
            composeAttachments.value?.filter { it.attachmentSource == AttachmentSource.LOCAL_FILESYSTEM }
                ?: emptyList()
        )
    }

    private fun updateAccountId(accountId: Long?) {
        // A null account id is stored as ACCOUNT_ID_INVALID.
        mailData = mailData.copy(accountId = accountId ?: AccountTypes.ACCOUNT_ID_INVALID)
    }

    private fun switchesAccount(newlySelectedIdentity: ComposeIdentity): Boolean {
        // Compares with mailData's account, not with the identity currently shown.
        return mailData.accountId != newlySelectedIdentity.accountId
    }

    private fun initializeIdentityData(selectedIdentity: ComposeIdentity, identities: List<ComposeIdentity>) {
        // Only the first call after creation or sanitizeComposeState takes effect. It selects the
        // identity and publishes the list sorted by its identity string.
        if (initialIdentityList.isEmpty()) {
            initialIdentity = selectedIdentity
            setFromIdentity(selectedIdentity)
            initialIdentityList.clear()
            initialIdentityList.addAll(identities.sortedBy { it.identity })
            identitiesLiveData.postValue(initialIdentityList)
        }
    }

    private fun hasRemoteAttachments(): Boolean {
        val attachments = composeAttachments.value
        return attachments != null &&
            attachments.isNotEmpty() &&
            attachments.any { it.attachmentSource != AttachmentSource.LOCAL_FILESYSTEM }
    }

    fun getAccountIdOrDefault(): Long {
        // The unified and invalid account ids are both treated as "no real account", so either one
        // makes this return defaultAccountId, which itself starts as ACCOUNT_ID_INVALID.
        return if (mailData.accountId != AccountTypes.UNIFIED_ACCOUNT_ID &&
            mailData.accountId != AccountTypes.ACCOUNT_ID_INVALID
        ) {
            mailData.accountId
        } else {
            defaultAccountId
        }
    }

    // Runs only for a positive quotedMailId. The mail and its identities load on the background
    // scheduler and arrive on the main thread, where the reply and forward handlers use setValue.
    // If the mail is missing, the Maybe completes empty and nothing is filled.
    fun prepareQuotedMail(action: String) {
        if (mailData.quotedMailId > 0) {
            compositeDisposable.add(
                createCombinedObservableOfMailEntityAndIdentities(quotedMailId = mailData.quotedMailId)
                    .subscribeOn(backgroundLoadingScheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { (mailEntity, identities) ->
                            mailEntity?.let {
                                // Order matters: identity first, then subject and recipients, then
                                // cc visibility read from the cc field just set, then the
                                // signature for the chosen identity. The quote is appended later,
                                // when quoteMailFlow emits.
                                val composeIdentity = identityFilter.getCorrectIdentity(mailEntity, identities)
                                initializeIdentityData(composeIdentity, identities)
                                handleQuotedMail(mailEntity, identities, action)
                                isExtendedToVisible.postValue(shouldBeExtendToVisible())
                                emitMailBody(
                                    replaceSignature(newIdentity = composeIdentity),
                                    action = action
                                )
                            }
                        },
                        { t -> Timber.e(t, "Could not load accountId") }
                    )
            )
        }
    }

    // Fills the compose fields from the stored mail for a resend. loadMail subscribes its own
    // chain, so the cc visibility and signature steps after it run before that chain posts the
    // mail's fields.
    private fun prepareMail() {
        if (mailData.quotedMailId > 0) {
            compositeDisposable.add(
                createCombinedObservableOfMailEntityAndIdentities(quotedMailId = mailData.quotedMailId)
                    .subscribeOn(backgroundLoadingScheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { (mailEntity, identities) ->
                            mailEntity?.let {
                                val composeIdentity = identityFilter.getCorrectIdentity(mailEntity, identities)
                                initializeIdentityData(composeIdentity, identities)
                                loadMail(identities = identities)
                                isExtendedToVisible.postValue(shouldBeExtendToVisible())
                                emitMailBody(
                                    replaceSignature(newIdentity = composeIdentity),
                                    action = "resend"
                                )
                            }
                        },
                        { t -> Timber.e(t, "Could not load accountId") }
                    )
            )
        }
    }

    // True when either cc or bcc holds any text.
    private fun shouldBeExtendToVisible(): Boolean {
        val carbonCopyAddresses = carbonCopyAddressesLiveData.value
        val blindCarbonCopyAddresses = blindCarbonCopyAddressesLiveData.value
        return !carbonCopyAddresses.isNullOrEmpty() || !blindCarbonCopyAddresses.isNullOrEmpty()
    }

    // Reads the mail from Room through runBlocking inside fromCallable, on whichever scheduler
    // subscribes. A null mail makes the Maybe empty, so no identities are loaded and nothing is
    // emitted.
    private fun createCombinedObservableOfMailEntityAndIdentities(
        quotedMailId: Long
    ): Observable<Pair<MailEntity?, List<ComposeIdentity>>> {
        val mailEntityMaybe = Maybe.fromCallable<MailEntity?> {
            runBlocking {
                mailDatabase.mailDao().getMail(quotedMailId)
            }
        }
        val mailEntityObservable = mailEntityMaybe.toObservable()
        return mailEntityObservable.flatMapSingle {
            // For an unknown account, identities for all accounts are loaded instead of one
            // account's.
            val composeIdentitiesSingle = if (it.accountId == AccountTypes.ACCOUNT_ID_INVALID) {
                identityRepo.getComposeIdentitiesAsSingle()
            } else {
                identityRepo.getComposeIdentitiesForAccountAsSingle(it.accountId)
            }
            composeIdentitiesSingle.map { composeIdentities ->
                Pair(it, composeIdentities)
            }
        }
    }

    private fun handleQuotedMail(mailEntity: MailEntity, identities: List<ComposeIdentity>, action: String) {
        // Unknown actions return before any quote is loaded; the three handled actions then load
        // the quote with the matching QuotedMailAction.
        when (action) {
            "forward" -> handleActionForward(mailEntity)
            "reply_all" -> handleActionReplyAll(mailEntity, identities)
            "reply" -> handleActionReply(mailEntity)
            else -> {
                return
            }
        }
        loadMailToQuote(quotedMailAction = getQuotedMailActionFromIntentAction(action))
    }

    private fun handleActionReplyAll(mailEntity: MailEntity, identities: List<ComposeIdentity>) {
        // Own addresses are the identities of the mail's account, lowercased with Locale.US. To
        // becomes the original To plus Reply-To or From, minus own addresses unless that would
        // empty it: To me@x and ann@y from bob@z, with me@x as own, gives ann@y, bob@z, while a
        // mail from me@x to me@x keeps me@x. Cc only drops own addresses. An identity string that
        // parses to nothing makes first() throw, and the Rx error handler logs it.
        subjectLiveData.value = resourceWrapper.getString(R.string.compose_reply_prefix) + mailEntity.subject
        val identityAddresses = identities
            .filter { identity -> identity.accountId == mailEntity.accountId }
            .map { identity -> addressParser.parseUnencoded(identity.identity).first().address?.lowercase(Locale.US) }
            .toSet()
        var mailAddresses = getReplyToAllAddress(mailEntity)
        val tempMailAddresses = mailAddresses.filter { !identityAddresses.contains(it.address?.lowercase(Locale.US)) }
        if (tempMailAddresses.isNotEmpty()) {
            mailAddresses = tempMailAddresses
        }
        toAddressesLiveData.value = mailAddresses.mapNotNull {
            addressParser.parseToString(it)
        }.joinToString(", ")
        carbonCopyAddressesLiveData.value = parseToCorrectRecipient(mailEntity.cc)
            .filter { !identityAddresses.contains(it.address?.lowercase(Locale.US)) }.mapNotNull {
                addressParser.parseToString(it)
            }.joinToString(", ")
    }

    private fun handleActionReply(mailEntity: MailEntity) {
        // Reply goes to the Reply-To header or, when that is blank, to From; cc is left untouched.
        subjectLiveData.value = resourceWrapper.getString(R.string.compose_reply_prefix) + mailEntity.subject
        toAddressesLiveData.value = getReplyToAddress(mailEntity).mapNotNull {
            addressParser.parseToString(it)
        }.joinToString(", ")
    }

    private fun handleActionForward(mailEntity: MailEntity) {
        // Forward only prefixes the subject; the recipients stay as they were.
        subjectLiveData.value = resourceWrapper.getString(R.string.compose_forward_prefix) + mailEntity.subject
    }

    /**
     * Parses the optional Reply-To header. If it's not available, it falls back to the from address.
     */
    private fun getReplyToAddress(mailEntity: MailEntity): List<Address> {
        // A null Reply-To counts as missing, just like a blank one.
        val replyToString = if (mailEntity.replyTo.isNullOrBlank()) mailEntity.from else mailEntity.replyTo
        return parseToCorrectRecipient(replyToString)
    }

    private fun parseToCorrectRecipient(replyToString: String?): List<Address> {
        return addressParser.parseUnencoded(replyToString)
    }

    private fun getReplyToAllAddress(mailEntity: MailEntity): List<Address> {
        // To addresses come first, then the reply address. The lists are concatenated, so an
        // address that appears in both comes out twice.
        val addressesRecipient = parseToCorrectRecipient(mailEntity.to)
        val replyToAddress = getReplyToAddress(mailEntity)
        return addressesRecipient.toMutableList().apply {
            addAll(replyToAddress)
        }
    }

    fun loadMailToQuote(quotedMailAction: QuotedMailAction) {
        // The null check stops a second load from appending the quote again, and a non-positive
        // quotedMailId means there is nothing to quote.
        if (quoteMailFlow.value == null && mailData.quotedMailId > 0) {
            loadMailToQuoteNormal(quotedMailAction)
        }
    }

    /**
     * Converts the quoted MailEntity to a ComposeMailRepresentation with the matching identity
     * from the given list and loads its attachments.
     */
    fun loadMail(identities: List<ComposeIdentity>) {
        // Results arrive on the background scheduler, so the fields go out through postValue and
        // tryEmit. The mail's attachments are then loaded and put in front of any that are already
        // listed.
        if (mailData.quotedMailId > 0) {
            compositeDisposable.add(
                mailLoader.loadMail(mailData.quotedMailId)
                    .subscribeOn(backgroundLoadingScheduler)
                    .observeOn(backgroundLoadingScheduler)
                    .subscribe(
                        { mailEntity ->
                            val correctIdentity = identityFilter.getCorrectIdentityForDraft(mailEntity, identities)
                            postComposeMailRepresentation(
                                mailEntityToDraftConverter.convertToComposeMailRepresentation(
                                    mailEntity,
                                    correctIdentity
                                )
                            )
                            loadAndAddMailAttachments(mailId = mailEntity.id)
                        },
                        { throwable -> Timber.e(throwable, "Failed loading Mail") }
                    )
            )
        }
    }

    private fun loadMailToQuoteNormal(quotedMailAction: QuotedMailAction) {
        // Emitting the quote lets composeMailBodyFlow append it. Attachments of the quoted mail
        // are added only for a new draft, and only when the loaded quote has an id.
        compositeDisposable.add(quoteMailLoader.loadQuotedMail(mailData.quotedMailId, quotedMailAction)
            .subscribeOn(backgroundLoadingScheduler)
            .observeOn(backgroundLoadingScheduler)
            .subscribe({
                quoteMailFlow.tryEmit(it)

                if (mailData.isNewDraft && quotedMailAction != QuotedMailAction.ANSWERED) {
                    // we don't load attachments for quotedMailAction == QuotedMailAction.ANSWERED
                    it.id?.let { mailId ->
                        loadAndAddMailAttachments(mailId)
                    }
                }
            }, { e ->
                Timber.e(e, "Failed loading QuotedMail")
            }))
    }

    private fun loadAndAddMailAttachments(mailId: Long) {
        // Runs on viewModelScope. Loaded attachments go in front of those already listed: existing
        // x with loaded a and b gives a, b, x. Only the loaded uris are recorded as previous, and
        // thumbnails are then fetched for the whole list.
        viewModelScope.launch {
            try {
                val loadedAttachmentList = attachmentHandler.loadAttachments(mailId).also {
                    Timber.i("Loaded attachments for mailId: $mailId")
                }
                val existingAttachmentList = composeAttachments.value ?: listOf()
                val currentAttachmentList = loadedAttachmentList + existingAttachmentList
                setComposeAttachmentsWithPost(currentAttachmentList)
                previousAttachmentsUris = loadedAttachmentList.map { it.uri }
                loadMissingAttachmentThumbnails(currentAttachmentList)
            } catch (ex: TimeoutCancellationException) {
                Timber.e(ex, "Failed loading mail attachments for mailId $mailId")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Timber.e(e, "Failed loading mail attachments for mailId $mailId")
            }
        }
    }

    // Only FORWARDED attachments with an id and an empty thumbnail uri fetch a 100 by 100
    // thumbnail, one after another inside map; a failed or empty result keeps the original.
    // Exceptions are not caught here, so in loadDraftFromDraftRepo they end in LOAD_ERROR after
    // the fields were already posted.
    @Throws(DraftSyncException::class, FileNotFoundException::class)
    private suspend fun loadMissingAttachmentThumbnailsForDrafts(
        attachments: List<ComposeAttachmentRepresentation>,
    ) {
        attachments
            .map { attachmentRepresentation ->
                if (attachmentRepresentation.id != null
                    && attachmentRepresentation.thumbnailUri == Uri.EMPTY
                    && attachmentRepresentation.attachmentSource == AttachmentSource.FORWARDED
                ) {
                    val downloadResult = composeRepo.downloadThumbnailForAttachment(
                        mailData.accountId,
                        mailData.mailUri.orEmpty(),
                        attachmentRepresentation,
                        100,
                        100,
                    )
                    val composeAttachmentRepresentation = if (downloadResult.success) {
                        downloadResult.composeAttachmentRepresentation ?: attachmentRepresentation
                    } else {
                        attachmentRepresentation
                    }

                    return@map composeAttachmentRepresentation
                }

                return@map attachmentRepresentation
            }
            .let {
                setComposeAttachmentsWithPost(it)
            }
    }

    private fun hasCopyingAttachments(): Boolean {
        // True when any attachment still has the IN_PROGRESS status.
        return composeAttachments.value?.firstOrNull { it.attachmentStatus == AttachmentStatus.IN_PROGRESS } != null
    }

    // Drops group chips and joins the remaining to strings with commas, so the parser sees one
    // address list.
    private fun List<MailComposeActivity.ComposeRecipient>.onlyEmail() =
        filter { !it.isGroup }
            .joinToString(",") { it.to }

    // Groups are set aside by getAllGroups and only count toward the empty check. Offline,
    // validation is local only; online, the server check gets 1000 ms. IOException,
    // RequestException and LoginException also fall back to local validation, while any other
    // exception propagates to the caller.
    suspend fun areRecipientsValid(userInput: MailComposeActivity.UiUserInput): Boolean {
        val toAddressesList = addressParser.parseUnencoded(userInput.toAddresses.onlyEmail())
        val ccAddressesList = addressParser.parseUnencoded(userInput.ccAddresses.onlyEmail())
        val bccAddressesList = addressParser.parseUnencoded(userInput.bccAddresses.onlyEmail())

        val groups = getAllGroups(userInput)

        if (!composeMailPlugin.isConnectedToInternet()) {
            return doLocalValidation(toAddressesList, ccAddressesList, bccAddressesList, groups)
        }
        return try {
            // no online result within the time limit falls back to local validation
            validationTimeOutWrapper.doWithTimeOut(1000L) {
                validateRecipientsOnline(
                    toAddressesList = toAddressesList,
                    ccAddressesList = ccAddressesList,
                    bccAddressesList = bccAddressesList,
                    userInput = userInput,
                    groups = groups
                )
            } ?: doLocalValidation(toAddressesList, ccAddressesList, bccAddressesList, groups)
        } catch (e: Exception) {
            when (e) {
                is IOException, is RequestException, is LoginException -> {
                    Timber.d(e, "A network issue happened, continue with local validation only")

                    doLocalValidation(toAddressesList, ccAddressesList, bccAddressesList, groups)
                }
                else -> throw e
            }
        }
    }

    // Checks To, Cc and Bcc in that order, since mapOf keeps insertion order, and stops at the
    // first address the validator rejects, posting that field's error. For example, a valid To
    // address and a rejected Cc address post ERROR_CC.
    private fun doLocalValidation(
        toAddressesList: List<Address>,
        ccAddressesList: List<Address>,
        bccAddressesList: List<Address>,
        groups: Set<String>
    ): Boolean {
        var recipientsCount = 0
        val addressForValidation: Map<RecipientsValidation, List<Address>> = mapOf(
            RecipientsValidation.ERROR_TO to toAddressesList,
            RecipientsValidation.ERROR_CC to ccAddressesList,
            RecipientsValidation.ERROR_BCC to bccAddressesList
        )
        for (address in addressForValidation) {
            for (singleRecipientAddress in address.value) {
                if (!emailAddressValidator.isValid(singleRecipientAddress.address.toString())) {
                    recipientsValidationLiveData.postValue(address.key)
                    return false
                }
                recipientsCount++
            }
        }
        // Groups alone are enough: no addresses but one group chip posts VALID; no addresses and
        // no groups posts EMPTY_RECIPIENTS.
        if (recipientsCount == 0 && groups.isEmpty()) {
            recipientsValidationLiveData.postValue(RecipientsValidation.EMPTY_RECIPIENTS)
            return false
        }
        recipientsValidationLiveData.postValue(RecipientsValidation.VALID)
        return true
    }

    // Entries with a null address are dropped before the empty check. The server is asked through
    // the communicator for defaultAccountId, not for mailData's account. When it reports invalid
    // addresses, only the first one is placed, by substring search over the non-group to strings
    // of To, then Cc, then Bcc, with ERROR_TO as the fallback. For example, an invalid bob@x found
    // in a Cc entry naming Bob posts ERROR_CC.
    private suspend fun validateRecipientsOnline(
        toAddressesList: List<Address>,
        ccAddressesList: List<Address>,
        bccAddressesList: List<Address>,
        userInput: MailComposeActivity.UiUserInput,
        groups: Set<String>
    ): Boolean {
        val allAddresses = mutableListOf<Address>().apply {
            addAll(toAddressesList)
            addAll(ccAddressesList)
            addAll(bccAddressesList)
        }.mapNotNull { it.address }
        if (allAddresses.isEmpty() && groups.isEmpty()) {
            recipientsValidationLiveData.postValue(RecipientsValidation.EMPTY_RECIPIENTS)
            return false
        }

        Timber.d("areRecipientsValid $allAddresses")
        val networkCommunicator = composeCommunicatorProvider.getComposeServiceNetworkCommunicator(defaultAccountId)
        val response = networkCommunicator.areRecipientsValid(allAddresses)

        // A failed HTTP response or an empty body gives an empty map, so the recipients then count
        // as valid.
        val invalidAddresses: Map<String, String> = when {
            response.isSuccessful -> response.body() ?: emptyMap()
            else -> emptyMap()
        }
        Timber.d("areRecipientsValid $invalidAddresses")
        if (invalidAddresses.isEmpty()) {
            recipientsValidationLiveData.postValue(RecipientsValidation.VALID)
            return true
        } else {
            val invalidAddress = invalidAddresses.entries.first().key
            val toRecipientsList = userInput.toAddresses.filterNot { it.isGroup }.map { it.to }
            val ccRecipientsList = userInput.ccAddresses.filterNot { it.isGroup }.map { it.to }
            val bccRecipientsList = userInput.bccAddresses.filterNot { it.isGroup }.map { it.to }

            val recipientsValidation: RecipientsValidation = when {
                toRecipientsList.any { it.contains(invalidAddress) } -> RecipientsValidation.ERROR_TO
                ccRecipientsList.any { it.contains(invalidAddress) } -> RecipientsValidation.ERROR_CC
                bccRecipientsList.any { it.contains(invalidAddress) } -> RecipientsValidation.ERROR_BCC
                else -> RecipientsValidation.ERROR_TO
            }
            recipientsValidationLiveData.postValue(recipientsValidation)
            return false
        }
    }

    // Returns the job of the whole check. A null dialogAction marks the first tap, which may stop
    // at the maildrop dialog; a non-null action skips that step.
    fun sendMail(userInput: MailComposeActivity.UiUserInput, dialogAction: DialogAction? = null): Job = viewModelScope.launch {
        sendMailSuspend(dialogAction, userInput)
    }

    // On success removes the attachment with the same temporaryUuid and posts the list; on failure
    // posts DELETE_ERROR.
    private fun onAttachmentRemoved(model: MailComposeViewModel, attachment: ComposeAttachmentRepresentation, result: Boolean) {
        if (result) {
            val attachments = model.composeAttachments.value ?: emptyList()
            val mutableAttachments = attachments.toMutableList()
            mutableAttachments.removeAll { it.temporaryUuid == attachment.temporaryUuid }
            model.setComposeAttachmentsWithPost(mutableAttachments)
        } else {
            Timber.e("Unsuccessful removal of attachment")
            model.attachmentStateLiveData.postValue(Event(AttachmentState.DELETE_ERROR))
        }
    }

    // Group chips from all three fields, without duplicates: a group named Team in both To and Cc
    // counts once.
    private fun getAllGroups(userInput: MailComposeActivity.UiUserInput): Set<String> {
        val groupsToRecipients = userInput.toAddresses.filter { it.isGroup }.map { it.to }
        val groupsCCRecipients = userInput.ccAddresses.filter { it.isGroup }.map { it.to }
        val groupsBCCRecipients = userInput.bccAddresses.filter { it.isGroup }.map { it.to }
        return (groupsToRecipients + groupsCCRecipients + groupsBCCRecipients).toSet()
    }

    // An unknown id posts DELETE_ERROR. A local file is deleted first and dropped from the list
    // only when deletion works; attachments from other sources are only dropped from the list.
    fun deleteAttachment(attachmentTemporaryId: String) {
        val attachmentToDelete = composeAttachments.value?.find { it.temporaryUuid == attachmentTemporaryId }

        when {
            attachmentToDelete == null -> {
                Timber.e("Attachment with Id $attachmentTemporaryId not found")
                attachmentStateLiveData.postValue(Event(AttachmentState.DELETE_ERROR))
            }
            attachmentToDelete.attachmentSource == AttachmentSource.LOCAL_FILESYSTEM ->
                deleteLocalAttachment(attachmentToDelete)
            else -> removeAttachmentFromList(attachmentToDelete)
        }
    }

    private fun deleteLocalAttachment(localAttachment: ComposeAttachmentRepresentation) {
        // Deletes on the background scheduler and handles the result on the main thread, where
        // removeAttachmentFromList uses setValue.
        val deleteFileDisposable = Single.fromCallable { deleteLocalFile(localAttachment) }
            .subscribeOn(backgroundLoadingScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onLocalFileDeleted(localAttachment, it) }) { onDeleteError(it) }
        compositeDisposable.add(deleteFileDisposable)
    }

    // toFile requires the file scheme; any other uri throws IllegalArgumentException, which ends
    // in onDeleteError.
    private fun deleteLocalFile(localAttachment: ComposeAttachmentRepresentation) =
        localAttachment.uri.toFile().delete()

    private fun onLocalFileDeleted(localAttachment: ComposeAttachmentRepresentation, success: Boolean) {
        // If delete returns false, the attachment stays listed and DELETE_ERROR is posted.
        if (!success) {
            attachmentStateLiveData.postValue(Event(AttachmentState.DELETE_ERROR))
        } else {
            removeAttachmentFromList(localAttachment)
        }
    }

    private fun onDeleteError(throwable: Throwable) {
        // Reported as a handled crash as well as logged, and the attachment stays listed.
        composeMailPlugin.submitHandledCrash(throwable, throwable.message.orEmpty())
        Timber.e(throwable, "Error deleting local attachment file")
        attachmentStateLiveData.postValue(Event(AttachmentState.DELETE_ERROR))
    }

    private fun removeAttachmentFromList(attachmentToRemove: ComposeAttachmentRepresentation) {
        // Filters by temporaryUuid and publishes with setValue, so callers must be on the main
        // thread.
        val newComposeAttachments = composeAttachments.value?.let { attachments ->
            attachments.filter { it.temporaryUuid != attachmentToRemove.temporaryUuid }
        } ?: listOf()

        setComposeAttachmentsWithSetValue(newComposeAttachments)
    }

    fun saveDraft(userInput: UiUserInput, shouldFinishActivity: Boolean, shouldSync: Boolean) {
        // Captured before the save, because mailData is replaced with the new draft id afterwards;
        // the posted state follows the value read here.
        val isNewDraft = mailData.isNewDraft

        val currentComposeAttachments = composeAttachments.value ?: emptyList()
        // Placeholders for attachments that are still being copied are not saved.
        val attachmentsToSave = currentComposeAttachments.filter { !it.isPlaceHolderAttachment() }
        val mailToSave = createComposeMailRepresentation(userInput)
        // A missing sender identity fails the save before any work is launched.
        if (mailToSave == null) {
            draftStateLiveData.postValue(Event(DraftState.SAVE_ERROR))
            Timber.e("Couldn't save the message because createComposeMailRepresentation returned null")
            return
        }
        // Runs on backgroundScope, which is not cancelled with viewModelScope, and posts every
        // result. Autosave is turned off only when the activity will finish, and a false finish
        // flag is still posted. Both failure paths turn autosave back on, and unexpected
        // exceptions are also reported as handled crashes.
        backgroundScope.launch {
            try {
                val newDraftId =
                    draftHandler.saveDraft(mailToSave, attachmentsToSave, quoteMailFlow.value, shouldSync)
                // The new id is stored in mailData, which the next representation carries back to
                // the handler.
                mailData = mailData.copy(draftMailId = newDraftId)
                if (shouldFinishActivity) shouldAutoSave = false
                finishComposeLiveData.postValue(Event(shouldFinishActivity))
                draftStateLiveData.postValue(
                    Event(if (isNewDraft) SAVE_NEW_SUCCESS else SAVE_EXISTING_SUCCESS)
                )
                // The uri snapshot is taken from the list as it is when the save ends, which can
                // include attachments added while it ran.
                previousAttachmentsUris = composeAttachments.value?.map { it.uri } ?: emptyList()
            } catch (exception: DraftPersistenceException) {
                Timber.e(exception, "Failed to save draft. Draft ID: ${mailData.draftMailId}")
                shouldAutoSave = true
                draftStateLiveData.postValue(Event(SAVE_ERROR))
            } catch (exception: Exception) {
                Timber.e(
                    exception,
                    "Unexpected error occurred while saving draft. Draft ID: ${mailData.draftMailId}"
                )
                shouldAutoSave = true
                draftStateLiveData.postValue(Event(SAVE_ERROR))
                composeMailPlugin.submitHandledCrash(exception, exception.message.orEmpty())
            }
        }
    }

    // Started from init and collected for the ViewModel's lifetime; every input that
    // sendMailSuspend emits passes through invertedDebounce(500) before sendMailNormal runs.
    @OptIn(FlowPreview::class)
    private fun initSendMailFlow() = viewModelScope.launch {
        sendMailFlow.invertedDebounce(500).collect { userInput ->
            sendMailNormal(userInput)
        }
    }

    internal fun sendMailNormal(input: UiUserInput) {
        // Runs on the background dispatcher, so all results use postValue. A copy in progress
        // refuses the send and reports the attachment count. Invalid recipients end without a send
        // state, since areRecipientsValid already posted the reason. Autosave is off while sending
        // and is turned back on when the send fails.
        viewModelScope.launch(backgroundCoroutineDispatcher) {
            val currentComposeAttachments = composeAttachments.value ?: emptyList()
            if (hasCopyingAttachments()) {
                hasCopyingAttachmentsLiveData.postValue(Event(currentComposeAttachments.size))
                return@launch
            }

            if (areRecipientsValid(input)) {
                val composeMailRepresentation = createComposeMailRepresentation(input)
                if (composeMailRepresentation == null) {
                    sendMailStateLiveData.postValue(Event(SendMailState.Error))
                    Timber.e("Couldn't send the message because createComposeMailRepresentation returned null")
                    return@launch
                }

                //Once the mail is sent, auto save should not be performed. This flag will be set back to true
                // if there are any issue sending the mail.
                shouldAutoSave = false
                try {
                    progressLiveData.postValue(Event(true))
                    mailSender.sendMail(composeMailRepresentation, composeAttachments.value?.toList(
                            ) ?: emptyList(), quoteMailFlow.value)
                    progressLiveData.postValue(Event(false))
                    sendMailStateLiveData.postValue(Event(SendMailState.Success))
                } catch (exception: Exception) {
                    Timber.e(exception, "Something happened during sending")
                    progressLiveData.postValue(Event(false))
                    sendMailStateLiveData.postValue(Event(SendMailState.Error))
                    shouldAutoSave = true
                }
            }
            // Reached on every path except the copy-in-progress return, so the progress indicator
            // is cleared for each of them.
            progressLiveData.postValue(Event(false))
        }
    }

    /**
     * This method is called when there is an error copying the attachments selected by the user.
     *
     * If the copy fails, the placeholder attachments are removed from the list.
     */
    private fun copyAttachmentsError(composeAttachmentsCopy: Ref.ObjectRef<List<ComposeAttachmentRepresentation>>, throwable: Throwable) {
        Timber.e(throwable,"Error while copying the selected attachments")

        // Entries whose copy already succeeded were added by onAttachmentCopyResult, so only the
        // remaining placeholders are dropped. setValue works here because the error arrives on the
        // main thread.
        composeAttachmentsCopy.element
            .filter { !it.isPlaceHolderAttachment() }
            .let {
                setComposeAttachmentsWithSetValue(it)
                attachmentStateLiveData.postValue(Event(AttachmentState.COPYING_ERROR))
            }
    }

    /**
     * Shows a placeholder for each uri while it is copied, then copies the files in the
     * background; one result comes per uri.
     */
    private fun copyAttachmentsObservable(
        newUris: List<Uri>,
        viewModel: MailComposeViewModel,
        attachments: Ref.ObjectRef<MutableList<ComposeAttachmentRepresentation>>,
        identities: List<ComposeIdentity>
    ): Observable<AttachmentCopyResult> =
        Observable.fromIterable(newUris)
            .doOnNext { uri ->
                attachments.element.add(viewModel.attachmentHandler.createCopyingAttachment(uri))
                // Each placeholder is published with setValue as soon as it is added, so this part
                // runs on the main thread, which copyLocalAttachments arranges with observeOn
                // before flatMapObservable. toList then hands all uris together to the copy on the
                // background scheduler.
                viewModel.setComposeAttachmentsWithSetValue(attachments.element)
            }
            .toList()
            .toObservable()
            .observeOn(viewModel.backgroundLoadingScheduler)
            .flatMap { urisToBeLocallyCopied -> viewModel.attachmentHandler.copyAttachments(urisToBeLocallyCopied) }

    /**
     * Adds a copied attachment in place of its placeholder, or reports why it could not be copied.
     */
    private fun onAttachmentCopyResult(
        attachments: Ref.ObjectRef<MutableList<ComposeAttachmentRepresentation>>,
        viewModel: MailComposeViewModel,
        attachmentAction: AttachmentAction?,
        result: AttachmentCopyResult
    ) {
        // Restarts from the live list, so placeholders and results from earlier callbacks are
        // kept. The placeholder with the result's uri is removed whatever the status: for example,
        // NOT_ENOUGH_SPACE for uri u posts that state and drops u's placeholder. A SUCCESS without
        // a representation adds nothing and posts no state.
        attachments.element = viewModel.composeAttachments.value?.toMutableList() ?: mutableListOf()
        when (result.status) {
            AttachmentCopyResultStatus.SUCCESS -> result.composeAttachmentRepresentation?.let {
                attachments.element.add(it)
                if (attachmentAction != null) {
                    viewModel.onAttachmentSuccess(it, attachmentAction)
                } else {
                    viewModel.attachmentStateLiveData.value = Event(AttachmentState.ADDED)
                }
            }
            AttachmentCopyResultStatus.NOT_ENOUGH_SPACE ->
                viewModel.attachmentStateLiveData.value = Event(AttachmentState.NOT_ENOUGH_SPACE)
            AttachmentCopyResultStatus.FILE_NOT_FOUND ->
                viewModel.attachmentStateLiveData.value = Event(AttachmentState.FILE_NOT_FOUND)
            AttachmentCopyResultStatus.SURREPTITIOUS_FILE ->
                viewModel.attachmentStateLiveData.value = Event(AttachmentState.SURREPTITIOUS_FILE)
        }
        attachments.element.firstOrNull { it.isPlaceHolderAttachment() && it.uri == result.uri }
            ?.let { attachments.element.remove(it) }
        viewModel.setComposeAttachmentsWithSetValue(attachments.element)
    }

    private fun onAttachmentCopyError(
        viewModel: MailComposeViewModel,
        attachments: Ref.ObjectRef<MutableList<ComposeAttachmentRepresentation>>,
        throwable: Throwable
    ) {
        // Wraps the current list in a read-only reference for copyAttachmentsError.
        val composeAttachmentsCopy = Ref.ObjectRef<List<ComposeAttachmentRepresentation>>()
        composeAttachmentsCopy.element = attachments.element
        viewModel.copyAttachmentsError(composeAttachmentsCopy, throwable)
    }

    fun onRemoveInvalidAddresses(userInput: MailComposeActivity.UiUserInput, invalidEmails: List<String>?) {
        // A null list leaves the fields as they are.
        if (invalidEmails == null) return

        // First drops chips whose whole to string equals an invalid email, then parses the rest
        // and drops parsed addresses that match. For example, with a@x invalid, a chip naming Ann
        // with address a@x survives the first filter, but its parsed address is removed by the
        // second.
        val filterToAddresses = userInput.toAddresses.filter { invalidEmails.contains(it.to).not() }
        val filterCcAddresses =
            userInput.ccAddresses.filter { invalidEmails.contains(it.to).not() }
        val filterBccAddresses =
            userInput.bccAddresses.filter { invalidEmails.contains(it.to).not() }

        val validToAddresses = addressParser.parseUnencoded(
            addresses = filterToAddresses.joinToString(separator = ",", transform = { it.to }),
        ).filter { invalidEmails.contains(it.address).not() }

        val validCcAddresses = addressParser.parseUnencoded(
            addresses = filterCcAddresses.joinToString(separator = ",", transform = { it.to }),
        ).filter { invalidEmails.contains(it.address).not() }

        val validBccAddresses = addressParser.parseUnencoded(
            addresses = filterBccAddresses.joinToString(separator = ",", transform = { it.to }),
        ).filter { invalidEmails.contains(it.address).not() }

        // The fields are rewritten with comma-and-space separators through setValue, so this runs
        // on the main thread.
        toAddressesLiveData.value = validToAddresses.mapNotNull { addressParser.parseToString(it) }
            .joinToString(separator = ", ")

        carbonCopyAddressesLiveData.value = validCcAddresses.mapNotNull { addressParser.parseToString(it) }
            .joinToString(separator = ", ")

        blindCarbonCopyAddressesLiveData.value = validBccAddresses.mapNotNull { addressParser.parseToString(it) }
            .joinToString(separator = ", ")
    }

    // Builds the mail from the LiveData fields and the body flow; the !! reads rely on the
    // non-null initial values. deleteDraft uses this form.
    private fun createComposeMailRepresentation(): ComposeMailRepresentation {
        return ComposeMailRepresentation(
            fromIdentity = fromIdentityLiveData.value!!,
            toAddresses = toAddressesLiveData.value!!,
            carbonCopyAddresses = carbonCopyAddressesLiveData.value!!,
            blindCarbonCopyAddresses = blindCarbonCopyAddressesLiveData.value!!,
            subject = subjectLiveData.value!!,
            priorityCompose = priorityComposeLiveData.value!!,
            readReceiptEnabled = readReceipt,
            composeMailBody = _composeMailBodyFlow.value.body,
            composeMailData = mailData,
        )
    }

    private fun createComposeMailRepresentation(uiUserInput: MailComposeActivity.UiUserInput): ComposeMailRepresentation? {
        // Returns null when the UI has no sender identity. Addresses are joined with a bare comma,
        // while priority and read receipt come from this ViewModel rather than from the UI input.
        return uiUserInput.fromIdentity?.let {
            ComposeMailRepresentation(
                fromIdentity = it,
                toAddresses = uiUserInput.toAddresses
                    .joinToString(separator = ",", transform = { it.to }),
                carbonCopyAddresses = uiUserInput.ccAddresses
                    .joinToString(separator = ",", transform = { it.to }),
                blindCarbonCopyAddresses = uiUserInput.bccAddresses
                    .joinToString(separator = ",", transform = { it.to }),
                subject = uiUserInput.subject,
                priorityCompose = priorityComposeLiveData.value!!,
                readReceiptEnabled = readReceipt,
                composeMailBody = uiUserInput.bodyText,
                composeMailData = mailData,
            )
        }
    }

    private fun postComposeMailRepresentation(composeMailRepresentation: ComposeMailRepresentation) {
        // Header fields are posted and reach observers later, while readReceipt, the body and
        // mailData change at once. The mailData setter also moves composeAccountIdFlow to the
        // loaded account.
        fromIdentityLiveData.postValue(composeMailRepresentation.fromIdentity)
        toAddressesLiveData.postValue(composeMailRepresentation.toAddresses)
        carbonCopyAddressesLiveData.postValue(composeMailRepresentation.carbonCopyAddresses)
        blindCarbonCopyAddressesLiveData.postValue(composeMailRepresentation.blindCarbonCopyAddresses)
        subjectLiveData.postValue(composeMailRepresentation.subject)
        priorityComposeLiveData.postValue(composeMailRepresentation.priorityCompose)
        readReceipt = composeMailRepresentation.readReceiptEnabled
        emitMailBody(composeMailRepresentation.composeMailBody)
        mailData = composeMailRepresentation.composeMailData
    }

    override fun onCleared() {
        super.onCleared()

        // Disposes the RxJava chains. backgroundScope is not cancelled here; viewModelScope is
        // cancelled by the ViewModel base class.
        compositeDisposable.dispose()
    }

    /**
     * This method attempts get email addresses from URI of a selected Contact
     * If non are present inform the user
     * If a single contact is present directly
     * If more than one contact is present give the user the option to choose which one
     */
    fun extractContactFromUri(requestCode: Int, contactUri: Uri) {
        // Results are observed on the background scheduler, hence postValue throughout. No address
        // posts contactSelectionError, a single address goes straight into the field for
        // requestCode, and several are posted with the code so the user can pick one.
        compositeDisposable.add(
            contactLoader.getEmailsFromContactUri(contactUri)
                .observeOn(backgroundLoadingScheduler)
                .subscribe(
                    {
                        when {
                            it.isEmpty() -> contactSelectionError.postValue(Event(Any()))

                            it.count() == 1 -> postAddresses(requestCode, it.first())

                            else -> contactSelectionListResult.postValue(Event(requestCode to it))
                        }
                    },
                    { Timber.w(it, "Error while getting contacts email addresses") },
                )
        )
    }

    fun postAddresses(requestCode: Int, vararg address: Address) {
        // Codes 1, 2 and 3 select To, Cc and Bcc; any other code posts contactSelectionError and
        // returns.
        val addressContainer = when (requestCode) {
            1 -> toAddressesLiveData
            2 -> carbonCopyAddressesLiveData
            3 -> blindCarbonCopyAddressesLiveData
            else -> return contactSelectionError.postValue(Event(Any()))
        }

        // Parses the field's current text, appends the new addresses without removing duplicates
        // and posts the rejoined string. For example, a@x plus b@y becomes a@x, b@y in the
        // parser's output format.
        val addresses = addressParser.parseUnencoded(addressContainer.value!!).toMutableList()
        addresses.addAll(address)
        addressContainer.let {
            addresses.mapNotNull { addressParser.parseToString(it) }
                .joinToString(separator = ", ")
                .run(addressContainer::postValue)
        }
    }

    fun renameScannedPdf(originalFile: File): File {
        // The name is built from the current time in the system zone, with "HH" as the 24-hour
        // clock. For example, 14:05:09 on 3 March 2024 gives doc_03_03_2024_140509.pdf.
        val newFileName =
            "doc_" + Instant.ofEpochMilli(timeProvider.currentTimeMillis)
                .atZone(ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("dd_MM_yyyy_HHmmss")) + ".pdf"
        val newFile = File(originalFile.parent, newFileName)
        // renameTo returns false when the rename fails, and the original file is then returned
        // unchanged, so callers must use the returned file.
        return if (originalFile.renameTo(newFile)) {
            newFile
        } else {
            originalFile
        }
    }

    fun copyLocalAttachments(uris: List<Uri>, attachmentAction: AttachmentAction? = null) {
        // An empty uri list does nothing.
        if (uris.isNotEmpty()) {
            val newComposeAttachmentRepresentations = Ref.ObjectRef<MutableList<ComposeAttachmentRepresentation>>()

            // temporary copy of the current attachments
            newComposeAttachmentRepresentations.element = composeAttachments.value?.toMutableList() ?: mutableListOf()
            // Uris that are already attached are dropped; when none are left, ALREADY_EXIST is
            // posted and nothing is copied.
            val validUriAttachments = filterNewAttachments(uris)

            if (validUriAttachments.isNotEmpty()) {
                // Identities load on the background scheduler, and an empty identity list empties
                // the chain, so nothing is copied and no state is posted. Placeholder creation
                // switches to the main thread, and each copy result, one per uri, comes back there
                // to onAttachmentCopyResult.
                val disposable =
                    identityRepo.getComposeIdentitiesAsSingle().subscribeOn(backgroundLoadingScheduler).filter { result ->
                        (result.isNotEmpty())
                    }
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMapObservable {
                            copyAttachmentsObservable(
                                validUriAttachments, this,
                                newComposeAttachmentRepresentations, it
                            )
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { newAttachmentCopyResult ->
                                onAttachmentCopyResult(
                                    newComposeAttachmentRepresentations,
                                    this,
                                    attachmentAction, newAttachmentCopyResult
                                )
                            },
                            { throwable -> onAttachmentCopyError(this, newComposeAttachmentRepresentations, throwable) },
                        )

                compositeDisposable.add(disposable)
            } else {
                attachmentStateLiveData.postValue(Event(AttachmentState.ALREADY_EXIST))
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    /// addAttachment
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private fun onAttachmentSuccess(attachment: ComposeAttachmentRepresentation, attachmentAction: AttachmentAction) {
        // entries holds every value of the enum, so any action passed here passes this test, and
        // the choice rests on whether the account is smart-drive capable. Capable accounts get the
        // save-to-cloud snackbar with ADDED_SILENT, and other accounts get a plain ADDED.
        if (attachmentAction in AttachmentAction.entries &&
            accountManager.getAccount(getAccountIdOrDefault()).capabilities.isSmartDriveCapable()
        ) {
            triggerSaveToCloudSnackbar(attachment)
            attachmentStateLiveData.value = Event(AttachmentState.ADDED_SILENT)
        } else {
            attachmentStateLiveData.value = Event(AttachmentState.ADDED)
        }
    }

    private fun triggerSaveToCloudSnackbar(attachment: ComposeAttachmentRepresentation) {
        // Posts the snackbar event with the shared six-second duration and records that it was
        // shown.
        saveToCloudEvents.postValue(
            Event(
                SaveToCloudEvent.SaveToCloudSnackbar(
                    attachment = attachment,
                    duration = SAVE_TO_CLOUD_SNACKBAR_DURATION,
                ),
            ),
        )

        tracker.callTracker(
            mailData.accountId,
            COMPOSE_EVENT_SCAN_TO_CLOUD_SNACKBAR_SHOW,
            listOf(
                UserInteractionInfo(
                    "mail-compose.snackbar",
                    componentLabel = "attachmentadded-savetocloud",
                ),
            ),
        )
    }

    /*
     * Various cloud snackbar-things
     */

    /** Opens the cloud picker, or the upsell first when the account has no cloud access. */
    fun onCloudPickerClicked() {

        viewModelScope.launch {
            // The access check runs in viewModelScope. Without access the upsell is launched, and
            // the picker is remembered for when the user returns.
            val hasCloudAccess = composeMailPlugin.hasCloudAccess(getAccountIdOrDefault())
            if (!hasCloudAccess) {
                launchAleUpsell(launchCloudPickerWhenReturning = true, attachmentToSaveAfterReturn = null)
            } else {
                launchCloudPicker(preserveDraftSyncStateOnNextResume = false)
            }
        }
    }

    /** Saves the attachment to the cloud, or shows the upsell first when the account has no cloud access. */
    fun onSaveToCloudRequested(attachment: ComposeAttachmentRepresentation) {
        viewModelScope.launch {
            // Without access the attachment itself is remembered, so a confirmed upsell saves it
            // instead of opening the picker.
            val hasCloudAccess = composeMailPlugin.hasCloudAccess(getAccountIdOrDefault())
            if (!hasCloudAccess) {
                launchAleUpsell(launchCloudPickerWhenReturning = false, attachmentToSaveAfterReturn = attachment)
            } else {
                onSaveToCloudClicked(attachment)
            }
        }
    }

    /** Reaction to the upsell result for a blocked cloud action from compose. */
    fun onAustriaLevyExitUpsellFinished(isConfirmed: Boolean) {
        // Pending values are read and cleared before the confirmation check, so a declined upsell
        // drops them. A pending attachment save wins over the picker, and the picker opens with
        // preserveDraftSyncStateOnNextResume set to true, unlike the direct path in
        // onCloudPickerClicked.
        val pendingCloudAttachmentSave = pendingCloudAttachmentSaveAfterAustriaLevyExitUpsell
        val pendingCloudPickerLaunch = pendingCloudPickerAfterAustriaLevyExitUpsell
        pendingCloudAttachmentSaveAfterAustriaLevyExitUpsell = null
        pendingCloudPickerAfterAustriaLevyExitUpsell = false

        if (!isConfirmed) {
            return
        }

        if (pendingCloudAttachmentSave != null) {
            onSaveToCloudClicked(pendingCloudAttachmentSave)
            return
        }

        if (pendingCloudPickerLaunch) {
            launchCloudPicker(preserveDraftSyncStateOnNextResume = true)
        }
    }

    /** Starts the cloud upload and shows [SaveToCloudEvent.MoveSavedFileSnackbar]. */
    fun onSaveToCloudClicked(attachment: ComposeAttachmentRepresentation) {
        // The upload is scheduled with the snackbar duration as its delay, and the returned id
        // goes into MoveSavedFileSnackbar so that onMoveToFolderClicked can cancel it. The account
        // comes from the plugin, while tracking uses mailData's account.
        val cloudActionId =
            composeMailPlugin.startUploadToCloud(
                uri = attachment.localUri,
                accountId = composeMailPlugin.getAccount(getAccountIdOrDefault()).accountId,
                delayMs = SAVE_TO_CLOUD_SNACKBAR_DURATION.inWholeMilliseconds,
            )

        saveToCloudEvents.postValue(
            Event(
                SaveToCloudEvent.MoveSavedFileSnackbar(
                    attachment = attachment,
                    saveToCloudId = cloudActionId,
                    duration = SAVE_TO_CLOUD_SNACKBAR_DURATION,
                ),
            ),
        )

        tracker.callTracker(
            mailData.accountId,
            COMPOSE_CLICK_SCAN_TO_CLOUD_SNACKBAR_CLOUD_ADD,
            listOf(
                UserInteractionInfo(
                    "mail-compose.snackbar.link",
                    componentLabel = "attachmentadded-savetocloud",
                    userAction = AnalyticsUserActionType.SaveToFolder.value,
                    userActionObject = "file",
                ),
            ),
        )
    }

    private fun launchCloudPicker(preserveDraftSyncStateOnNextResume: Boolean) {
        // Uses setValue, so every caller has to be on the main thread, as the viewModelScope
        // coroutines here are.
        cloudAttachmentLaunchEvents.value = Event(
            CloudAttachmentLaunchAction.CloudPicker(
                preserveDraftSyncStateOnNextResume = preserveDraftSyncStateOnNextResume,
            ),
        )
    }

    private fun launchAleUpsell(
        launchCloudPickerWhenReturning: Boolean,
        attachmentToSaveAfterReturn: ComposeAttachmentRepresentation?,
    ) {
        // The pending state is stored before the event is sent, so it is in place when the upsell
        // result comes back.
        pendingCloudPickerAfterAustriaLevyExitUpsell = launchCloudPickerWhenReturning
        pendingCloudAttachmentSaveAfterAustriaLevyExitUpsell = attachmentToSaveAfterReturn
        cloudAttachmentLaunchEvents.value = Event(
            CloudAttachmentLaunchAction.AustriaLevyExitUpsell(
                intent = composeMailPlugin.getCloudAccessUpsellIntent(),
            ),
        )
    }

    /** Cancels the pending cloud upload and triggers [SaveToCloudEvent.StartMoveToFolderActivity] */
    fun onMoveToFolderClicked(attachment: ComposeAttachmentRepresentation, saveToCloudId: String) {
        // The scheduled upload is cancelled before the folder screen opens, and the same
        // attachment travels with the event.
        composeMailPlugin.cancelUploadToCloud(saveToCloudId)

        saveToCloudEvents.postValue(
            Event(
                SaveToCloudEvent.StartMoveToFolderActivity(
                    attachment,
                    account = composeMailPlugin.getAccount(getAccountIdOrDefault()),
                ),
            ),
        )
    }

    /** The user returned from the 'Move to Folder' screen. If the operation was a success, this triggers [SaveToCloudEvent.MoveSuccessSnackbar], otherwise [SaveToCloudEvent.MoveCanceledSnackbar] */
    fun onMoveToFolderResult(isSuccess: Boolean) {
        // The attachment comes from the latest save-to-cloud event, peeked without consuming it;
        // with no earlier event nothing happens. On cancel, the upload that onMoveToFolderClicked
        // cancelled is started again with no delay.
        val saveToCloudEvent = saveToCloudEvents.value?.peekContent()
        val currentAttachment = saveToCloudEvent?.attachment

        if (currentAttachment != null) {
            if (isSuccess) {
                saveToCloudEvents.postValue(
                    Event(
                        SaveToCloudEvent.MoveSuccessSnackbar(
                            attachment = currentAttachment,
                        ),
                    ),
                )
            } else {
                composeMailPlugin.startUploadToCloud(
                    currentAttachment.localUri,
                    composeMailPlugin.getAccount(getAccountIdOrDefault()).accountId,
                    0,
                )
                saveToCloudEvents.postValue(
                    Event(
                        SaveToCloudEvent.MoveCanceledSnackbar(
                            attachment = currentAttachment,
                        ),
                    ),
                )
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    /// uri attachments
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private fun filterNewAttachments(uris: List<Uri>): List<Uri> {
        // Drops uris that are already attached, while duplicates within the input stay: current u1
        // with input u1, u2, u2 gives u2, u2.
        val previousAttachments = composeAttachments.value?.map { it.uri }.orEmpty().toSet()

        return uris.minus(previousAttachments)
    }

    private fun handleSentTextAction(clipData: ClipData, action: String) {
        // The text of the first clip item replaces the body and carries the intent action; without
        // items or text the body is kept.
        singleItemOrNull(clipData)?.text?.let { text ->
            _composeMailBodyFlow.value = BodyData(text.toString(), action = action)
        }
    }

    private fun singleItemOrNull(clipData: ClipData) = if (clipData.itemCount > 0) {
        clipData.getItemAt(0)
    } else {
        null
    }

    /**
     * Adds a SmartDrive attachment to the compose attachments list.
     * Creates a ComposeAttachmentRepresentation using AttachmentHandler.
     */
    fun addSmartDriveAttachment(
        fileName: String,
        resourceKey: String,
        fileSize: Long,
        thumbnailUri: String,
    ) {
        // The attachment is built first so its uri can be checked. A new one goes to the front of
        // the list through setValue, and a known uri posts ALREADY_EXIST.
        val composeAttachment = attachmentHandler.createSmartDriveAttachment(
            fileName = fileName,
            resourceKey = resourceKey,
            fileSize = fileSize,
            thumbnailUrl = thumbnailUri,
        )
        val currentAttachments = composeAttachments.value.orEmpty()
        val newAttachments = filterNewAttachments(listOf(composeAttachment.uri))
        if (newAttachments.isNotEmpty()) {
            val updatedAttachments = listOf(composeAttachment) + currentAttachments
            setComposeAttachmentsWithSetValue(updatedAttachments)
            attachmentStateLiveData.postValue(Event(AttachmentState.ADDED))
        } else {
            attachmentStateLiveData.postValue(Event(AttachmentState.ALREADY_EXIST))
        }
    }

    private fun updatePreviousSendDispositionConfirmation(readReceiptConfirmation: Boolean) {
        previousReadReceipt = readReceiptConfirmation
    }

    /**
     * Set current priority as previousPriority
     */
    private fun updatePreviousPriority(priority: ComposeMailPriority?) {
        previousPriority = priority ?: ComposeMailPriority.NORMAL
    }

    // Identities of the draft's account, or of all accounts when it is ACCOUNT_ID_INVALID, are
    // loaded before the draft. Inside the try, the fields are posted first, then the sync state,
    // the attachments with thumbnails, the quote and the focus; a failure at any step posts
    // LOAD_ERROR but keeps whatever was already posted.
    private fun loadDraftFromDraftRepo() {
        viewModelScope.launch(backgroundCoroutineDispatcher) {
            val identityList = if (mailData.accountId != AccountTypes.ACCOUNT_ID_INVALID) {
                identityRepo.getComposeIdentitiesForAccount(mailData.accountId)
            } else {
                identityRepo.getComposeIdentities()
            }
            try {
                // loadDraft's result is destructured by position into draft, attachments, local
                // quote uri and sync state.
                val (mailDraft, draftComposeAttachments, quoteUri, syncStatus) =
                    draftLoader.loadDraft(mailData.accountId, mailData.draftMailId, identityList)
                initializeIdentityData(mailDraft.fromIdentity, identityList)
                postComposeMailRepresentation(mailDraft)
                postMailSyncStatus(syncStatus)

                // Cc and Bcc are only ever made visible here, never hidden.
                if (mailDraft.carbonCopyAddresses.isNotEmpty() || mailDraft.blindCarbonCopyAddresses.isNotEmpty()) {
                    isExtendedToVisible.postValue(true)
                }

                updatePreviousSendDispositionConfirmation(mailDraft.readReceiptEnabled)
                updatePreviousPriority(mailDraft.priorityCompose)
                handleAttachmentsFromDraftRepo(draftComposeAttachments)
                handleQuoteURIFromDraftRepo(quoteUri)

                // Focus is computed from the loaded draft itself, not from the posted LiveData
                // values, which may not have been delivered yet.
                val draftFocusPosition = getDraftFocusPosition(syncStatus, mailDraft)
                draftFocusLiveData.postValue(Event(draftFocusPosition))
            } catch (e: Exception) {
                Timber.e(e, "Error while loading draft from repo: " + mailData.draftMailId)
                draftStateLiveData.postValue(Event(DraftState.LOAD_ERROR))
            }
        }
    }

    // MAILBOX_QUOTA_EXCEEDED wins over content, then a non-blank body, then a non-empty subject.
    // For example, a body of only spaces with the subject Hi focuses the subject, and an empty
    // draft focuses To.
    private fun getDraftFocusPosition(
        draftSyncState: DraftSyncState = DraftSyncState.SYNCED,
        mailRepresentation: ComposeMailRepresentation
    ): DraftFocusPosition {
        when {
            (draftSyncState === DraftSyncState.MAILBOX_QUOTA_EXCEEDED) -> return DraftFocusPosition.ON_TO
            // draft has body
            (!mailRepresentation.composeMailBody.isBlank()) -> return DraftFocusPosition.ON_BODY
            // draft has subject
            (mailRepresentation.subject.isNotEmpty()) -> return DraftFocusPosition.ON_SUBJECT
            // draft has neither body nor subject
            else -> return DraftFocusPosition.ON_TO
        }
    }

    private suspend fun handleAttachmentsFromDraftRepo(dbComposeAttachments: List<ComposeAttachmentRepresentation>) {
        // The list is posted twice: first as loaded, then again with any thumbnails that were
        // fetched.
        setComposeAttachmentsWithPost(dbComposeAttachments)

        previousAttachmentsUris = dbComposeAttachments.map { it.uri }
        loadMissingAttachmentThumbnailsForDrafts(dbComposeAttachments)
    }

    private fun handleQuoteURIFromDraftRepo(localQuoteUri: String?) {
        // Only file: URIs are read. The text becomes a QuotedMail without an id, and because
        // quoteMailFlow is then non-null, a later loadMailToQuote does not load another quote.
        if (localQuoteUri != null && localQuoteUri.startsWith("file:")) {
            val quoteMailContent = InsertableHtmlContent()
            val quoteUri = URI.create(localQuoteUri)
            val quoteMailText = fileWrapper.readFileText(quoteUri)
            quoteMailContent.setQuotedContent(StringBuilder(quoteMailText))
            quoteMailFlow.tryEmit(QuotedMail(null, null, quoteMailContent))
        }
    }

    private fun postMailSyncStatus(synStatus: DraftSyncState) {
        // The when has no else branch, so a new DraftSyncState value stops compilation until it is
        // mapped. PENDING and AUTHORIZATION_ERROR both show as UNSYNCED.
        val status = when (synStatus) {
            DraftSyncState.SYNCED -> MailSyncState.SYNCED
            DraftSyncState.PENDING -> MailSyncState.UNSYNCED
            DraftSyncState.GENERIC_ERROR -> MailSyncState.GENERIC_ERROR
            DraftSyncState.DRAFT_TOO_BIG -> MailSyncState.MESSAGE_TOO_BIG
            DraftSyncState.MAILBOX_QUOTA_EXCEEDED -> MailSyncState.QUOTA_EXCEEDED
            DraftSyncState.AUTHORIZATION_ERROR -> MailSyncState.UNSYNCED
            DraftSyncState.TEMPORARY_DRAFT -> MailSyncState.TEMPORARY
        }
        postMailSyncState(status)
    }

    private fun postMailSyncState(state: MailSyncState) {
        // QUOTA_EXCEEDED never reaches mailSyncStateLiveData; it starts the storage quota check
        // instead.
        if (state == MailSyncState.QUOTA_EXCEEDED) {
            showMailboxQuotaExceeded()
        } else {
            mailSyncStateLiveData.postValue(Event(state))
        }
    }

    fun deleteDraft() {
        // Deletes using the current LiveData fields through the no-argument representation,
        // passing true to the handler. Success stops autosave and finishes the screen; failure
        // posts DELETE_ERROR and turns autosave back on.
        viewModelScope.launch(backgroundCoroutineDispatcher) {
            try {
                draftHandler.deleteDraft(createComposeMailRepresentation(), composeAttachments.value.orEmpty(), true)
                shouldAutoSave = false
                finishComposeLiveData.postValue(Event(true))
                draftStateLiveData.postValue(Event(DraftState.DELETE_SUCCESS))
            } catch (e: Exception) {
                Timber.e(e, "Unable to delete draft")
                draftStateLiveData.postValue(Event(DraftState.DELETE_ERROR))
                shouldAutoSave = true
            }
        }
    }

    fun handleIntent(extractIntent: Intent?): Intent? {
        // The is_intent_handled extra, set at the end, makes a second call with the same intent
        // return it untouched, so a recreated screen does not repeat the work. A null intent is
        // returned as it came.
        if (extractIntent != null && !hasIntentBeenHandled(extractIntent)) {
            // ACCOUNT_ID_INVALID is the same "no specific account" marker that
            // loadDraftFromDraftRepo checks before choosing which identities to load.
            val accountId = extractIntent.getLongExtra("account_id_key", AccountTypes.ACCOUNT_ID_INVALID)
            val quoteMailId = extractIntent.getLongExtra(
                "quote_mail_id_key",
                NO_QUOTED_MAIL
            )
            // Missing ids default to 0L for the draft and to NO_QUOTED_MAIL for the quote.
            val draftId = extractIntent.getLongExtra("draft_id_key", 0L)
            val mailingUri = extractIntent.getStringExtra("mail_uri_key")
            mailData = ComposeMailData(
                accountId = accountId,
                quotedMailId = quoteMailId,
                draftMailId = draftId,
                mailUri = mailingUri
            )
            defaultAccountId = extractIntent.getLongExtra(
                "default_account_id_key",
                composeMailPlugin.getDefaultAccountId()
            )
            // defaultAccountIdFlow is fed first. The action is handled on the main thread only
            // when the chosen account has an identity; without one, for a new draft,
            // loadIdentitiesForNewMail below posts NO_IDENTITY.
            viewModelScope.launch(backgroundCoroutineDispatcher) {
                defaultAccountIdFlow.emit(defaultAccountId)
                if (identityRepo.hasAnyIdentity(getAccountIdOrDefault())) {
                    withContext(Dispatchers.Main) {
                        handleIntentAction(extractIntent)
                    }
                }
                // Every action other than reply and forward, resend included, also loads
                // identities for a new mail; whichever of this and prepareMail initializes the
                // identities first wins.
                if (extractIntent.action !in listOf("forward", "reply_all", "reply")) {
                    loadIdentitiesForNewMail()
                }
            }
            // The flag is put on the intent right away, while the launched work may still be
            // running.
            extractIntent.putExtra("is_intent_handled", true)
        }
        return extractIntent
    }

    internal fun handleIntentAction(intent: Intent) {
        // Runs on the main thread, because several of the handlers use setValue.
        val action = intent.action
        if (action == null) {
            Timber.d("Intent action (%s) unknown. Nothing will be done", intent.action)
            return
        }
        when (action) {
            // Share intents: the extras fill recipients, subject and body. Then text in the clip
            // data replaces the body; otherwise the shared uris are copied as attachments, so only
            // one of the two happens.
            Intent.ACTION_SEND, Intent.ACTION_SEND_MULTIPLE -> {
                handleActionIntentExtras(intent)
                val clipData = intent.clipData
                if (clipData != null && attachmentIntentHelper.hasTextInClipData(clipData)) {
                    handleSentTextAction(clipData, intent.action.toString())
                } else {
                    copyLocalAttachments(attachmentIntentHelper.extractUrisFromResultIntent(intent))
                }
            }
            // View and sendto intents are handled only when they carry data.
            Intent.ACTION_VIEW, Intent.ACTION_SENDTO -> {
                if (intent.data != null) {
                    handleMailToAction(intent)
                }
            }
            "resend" -> prepareMail()
            "forward", "reply_all", "reply" -> prepareQuotedMail(action)
            "open_draft" -> {
                // open_draft loads only for an existing draft.
                if (!mailData.isNewDraft) {
                    loadDraftFromDraftRepo()
                }
            }
            else -> {
                Timber.d("Intent action (%s) unknown. Nothing will be done", intent.action)
            }
        }
    }

    // Resets fields, flags, quota notices and the maildrop state to a fresh compose screen through
    // setValue, so it runs on the main thread. Clearing the disposables stops pending loads
    // without making the container unusable. mailData, defaultAccountId and the pending cloud
    // actions are left as they are.
    internal fun sanitizeComposeState() {
        compositeDisposable.clear()
        initialIdentity = null
        initialIdentityList.clear()
        fromIdentityLiveData.value = ComposeIdentity()
        toAddressesLiveData.value = ""
        carbonCopyAddressesLiveData.value = ""
        blindCarbonCopyAddressesLiveData.value = ""
        subjectLiveData.value = ""
        quoteMailFlow.value = null
        val priority = ComposeMailPriority.NORMAL
        priorityComposeLiveData.value = priority
        readReceipt = false
        previousReadReceipt = false
        previousPriority = priority
        previousAttachmentsUris = emptyList()
        _composeMailBodyFlow.value = BodyData("")
        setComposeAttachmentsWithSetValue(ArrayList())
        isExtendedToVisible.value = false
        shouldAutoSave = true
        keepDisplayingEmigBanner = false
        contactsPermissionRationaleOkButtonWasPressed = false
        val state = QuotaExceededUiState.HIDE
        quotaExceededAttachmentState.value = state
        quotaExceededMailStorageState.value = state
        mailDropStateFlow.value = MailDropState()
    }

    private fun handleMailToAction(intent: Intent) {
        // Only mailto data is handled: with headers the URI fills the fields, and without them the
        // intent extras are used; other data is ignored.
        val data = intent.data.toString()
        if (mailToWrapper.isMailTo(data)) {
            val mailTo = mailToWrapper.parse(data)
            if (mailTo.headers.isNotEmpty()) {
                fillFieldsFromMailToUri(mailTo)
            } else {
                handleActionIntentExtras(intent)
            }
        }
    }

    internal fun showMailboxQuotaExceeded() {
        viewModelScope.launch(backgroundCoroutineDispatcher) {
            // Over quota shows SHOW_WITH_UPSELL when an upsell is possible and SHOW otherwise; not
            // over quota hides the notice. The quota check may wait up to three seconds.
            val state = if (isMailStorageOverQuota()) {
                if (isUpsellingPossible(ComposeIapEntryPoint.STORAGE_FULL)) QuotaExceededUiState.SHOW_WITH_UPSELL else QuotaExceededUiState.SHOW
            } else {
                QuotaExceededUiState.HIDE
            }
            quotaExceededMailStorageState.value = state
        }
    }

    fun hideMailboxQuotaExceeded() {
        quotaExceededMailStorageState.value = QuotaExceededUiState.HIDE
    }

    fun showAttachmentQuotaExceeded() {
        viewModelScope.launch(backgroundCoroutineDispatcher) {
            // Makes the same choice for the total mail size, using the ATTACHMENT_SIZE entry
            // point.
            val state = if (isTotalMailSizeOverQuota()) {
                if (isUpsellingPossible(ComposeIapEntryPoint.ATTACHMENT_SIZE)) QuotaExceededUiState.SHOW_WITH_UPSELL else QuotaExceededUiState.SHOW
            } else {
                QuotaExceededUiState.HIDE
            }
            quotaExceededAttachmentState.value = state
        }
    }

    fun hideAttachmentQuotaExceeded() {
        quotaExceededAttachmentState.value = QuotaExceededUiState.HIDE
    }

    // A quota query that times out counts as not over quota.
    internal suspend fun isMailStorageOverQuota(): Boolean {
        // For example, a plugin call still running after 3000 ms is cancelled and the result is
        // false.
        return withTimeoutOrNull(3000.milliseconds) {
            composeMailPlugin.isMailStorageOverQuota(mailData.accountId)
        } ?: false
    }

    internal fun isTotalMailSizeOverQuota(): Boolean {
        // Total size is the body bytes plus the base64EncodedSize of all attachments. A total over
        // the account quota gives true unless the account was recently upselled: 25,001,000 bytes
        // against 20,000,000 is true unless hasRecentlyUpselled answers true.
        val totalSize = calculateBodySize(_composeMailBodyFlow.value.body) + getTotalAttachmentSize()
        val mailQuotaSizeInBytes = composeMailPlugin.getMailQuotaSizeInBytes(mailData.accountId)
        val hasRecentlyUpselled = composeMailPlugin.hasRecentlyUpselled(mailData.accountId)

        return totalSize > mailQuotaSizeInBytes && !hasRecentlyUpselled
    }

    private fun calculateBodySize(htmlBody: String): Int {
        return htmlBody.toByteArray().size
    }

    // Sums base64EncodedSize over a copy of the current list; @Synchronized makes callers take
    // turns on this ViewModel's monitor.
    @Synchronized
    private fun getTotalAttachmentSize(): Long {
        val attachments = composeAttachments.value?.toList() ?: Collections.emptyList()
        return attachments.sumOf { it.base64EncodedSize }
    }

    // Returns the total attachment size as AttachmentTrackerHelper's bucket string.
    fun getClusteredAttachmentSize(): String {
        return AttachmentTrackerHelper.clusterAttachmentSize(getTotalAttachmentSize())
    }

    fun onIdentityUpdated(newIdentity: ComposeIdentity) {
        // Rewrites the body's signature for the new identity and emits the result.
        emitMailBody(replaceSignature(newIdentity))
    }

    private fun replaceSignature(newIdentity: ComposeIdentity): String {
        return replaceSignatureInBody(_composeMailBodyFlow.value.body, newIdentity)
    }

    // Swaps an existing signature block, or appends one when the body has none.
    private fun replaceSignatureInBody(currentBody: String, newIdentity: ComposeIdentity): String {
        return when {
            currentBody.contains("<div class=\"signature\">") -> {
                // The lazy pattern with DOT_MATCHES_ALL spans line breaks and stops at the first
                // closing div, and replace rewrites every signature block. For example, Hi plus an
                // old signature block, with the new signature A, newline, B, becomes Hi plus a
                // block holding A, a br break and B. This branch does not check hasSignature, so
                // the block is rewritten even when the new identity has none.
                val pattern = """<div class="signature">.*?</div>""".toRegex(RegexOption.DOT_MATCHES_ALL)
                val newSignature = "<div class=\"signature\">${newIdentity.signature.replace("\n", "<br>")}</div>"
                pattern.replace(currentBody, newSignature)
            }
            // No block yet: the signature is appended after two line breaks only when the identity
            // has one; otherwise the body stays unchanged.
            newIdentity.hasSignature() -> {
                val newSignature = "<div class=\"signature\">${newIdentity.signature.replace("\n", "<br>")}</div>"
                currentBody + "<br><br>" + newSignature
            }
            else -> currentBody
        }
    }

    // Copies the current UI input into the ViewModel with setValue, so it runs on the main thread.
    // Addresses are joined with a bare comma, and the sender goes through setFromIdentity, which
    // also updates mailData's account.
    fun setUiUserInput(uiUserInput: MailComposeActivity.UiUserInput) {
        with(uiUserInput) {
            fromIdentity?.let { setFromIdentity(it) }
            toAddressesLiveData.value = toAddresses.joinToString(",") { it.to }
            carbonCopyAddressesLiveData.value = ccAddresses.joinToString(",") { it.to }
            blindCarbonCopyAddressesLiveData.value = bccAddresses.joinToString(",") { it.to }
            subjectLiveData.value = uiUserInput.subject
            _composeMailBodyFlow.value = BodyData(uiUserInput.bodyText)
        }
    }

    fun setAutoSave(shouldAutoSave: Boolean) {
        this.shouldAutoSave = shouldAutoSave
    }

    fun shouldAutoSave() = shouldAutoSave

    // Reads the mail from the database and builds its quote with the given body; a missing mail
    // emits nothing.
    private fun loadQuotedMail(
        mailId: Long,
        bodyString: String,
        quotedMailAction: QuotedMailAction
    ) {
        viewModelScope.launch(backgroundCoroutineDispatcher) {
            val quotedMail = mailDatabase.mailDao().getMail(mailId) ?: return@launch
            val quotedMailData =
                quoteMailLoader.quoteMail(
                    quotedMail,
                    mailId,
                    quotedMailAction,
                    bodyString
                )
            quoteMailFlow.tryEmit(quotedMailData)
        }
    }

    // reply and reply_all map to ANSWERED, forward maps to FORWARDED, and anything else, null
    // included, maps to UNKNOWN.
    private fun getQuotedMailActionFromIntentAction(intentAction: String?) =
        when (intentAction) {
            "reply", "reply_all" -> QuotedMailAction.ANSWERED
            "forward" -> QuotedMailAction.FORWARDED
            else -> QuotedMailAction.UNKNOWN
        }

    private fun hasIntentBeenHandled(intent: Intent): Boolean =
        intent.getBooleanExtra("is_intent_handled", false)

    // Publishes the list with setValue, applying the same null filtering as the other setters.
    fun setComposeAttachmentsForTesting(
        composeAttachments: List<ComposeAttachmentRepresentation>
    ) = setComposeAttachmentsWithSetValue(composeAttachments)

    // postValue may be called from any thread and delivers later on the main thread; when several
    // posts arrive before delivery, only the last one is delivered.
    private fun setComposeAttachmentsWithPost(list: List<ComposeAttachmentRepresentation>) =
        composeAttachments.postValue(list.filterNotNullAndLogIfNullWasInside())

    // setValue updates at once and must be called on the main thread.
    private fun setComposeAttachmentsWithSetValue(list: List<ComposeAttachmentRepresentation>) =
        composeAttachments.setValue(list.filterNotNullAndLogIfNullWasInside())

    // The element type is non-null, so a null can only arrive through platform or unchecked
    // sources such as restored state; it is logged and dropped.
    private fun List<ComposeAttachmentRepresentation>.filterNotNullAndLogIfNullWasInside(): List<ComposeAttachmentRepresentation> {
        forEach {
            if (it == null) {
                Timber.e("Null compose attachment is tried to set")
            }
        }
        return filterNotNull()
    }

    fun downloadMissingAttachments(mailId: Long) {
        // Replaces the whole list with the downloaded attachments rather than merging them, then
        // fetches their thumbnails. Cancellation is rethrown, and other failures are only logged.
        viewModelScope.launch {
            try {
                val missingList = attachmentHandler.downloadMissingAttachments(mailId)
                Timber.i("Loaded attachments for mailId: $mailId")
                setComposeAttachmentsWithPost(missingList)
                loadMissingAttachmentThumbnails(missingList)
            } catch (e: TimeoutCancellationException) {
                Timber.e(e, "Failed loading mail attachments for mailId $mailId")
            } catch (e: CancellationException) {
                //not logging cancelled exception
                throw e
            } catch (error: Throwable) {
                Timber.e(error, "Failed loading mail attachments for mailId $mailId")
            }
        }
    }

    fun trackQuotaUpsellDialog(
        tracking2Event: Tracking2Event
    ) {
        // Tracking runs on the background dispatcher, with the payload that
        // additionalTracking2Info builds for this event.
        viewModelScope.launch(backgroundCoroutineDispatcher) {
            tracker.callTracker(
                mailData.accountId,
                TrackerSection(
                    tracking2Event = tracking2Event
                ),
                additionalTracking2Info(
                    tracking2Event,
                    mailStorageToLargeMediaCode,
                    mailAttachmentToLargeMediaCode
                )
            )
        }
    }

    suspend fun getEmailAddressForAccount(fromAccountId: Long): String? =
        withContext(backgroundCoroutineDispatcher) {
            identityRepo.getComposeIdentities().find { it.accountId == fromAccountId }?.address
        }

    fun fetchAllGroups(
        senderEmail: String,
        suggestionStore: SuggestionsDataStore,
        suggestionRetriever: SuggestionRetrieverImpl
    ) {
        // Runs MailComposeViewModelFetchAllGroupsClosure on the background dispatcher, passing the
        // launched coroutine's scope.
        viewModelScope.launch(backgroundCoroutineDispatcher) {
            MailComposeViewModelFetchAllGroupsClosure(
                suggestionRetriever, suggestionStore, senderEmail
            ).invoke(this)
        }
    }

    fun sendMailDropMail(userInput: MailComposeActivity.UiUserInput) {
        // Works like sendMailNormal but is called directly rather than through sendMailFlow.
        // Attachments are uploaded first, and only successful uploads reach the body HTML: with
        // three attachments and one failed upload, the body lists two. The attachment list is
        // still handed to sendMaildropMail, and autosave stays off unless the send fails.
        viewModelScope.launch(backgroundCoroutineDispatcher) {
            val attachments = composeAttachments.value ?: emptyList()

            if (hasCopyingAttachments()) {
                Timber.e("sendMailMaildrop - stoping execution because there are copying attachments")
                hasCopyingAttachmentsLiveData.postValue(Event(attachments.size))
                return@launch
            }

            // Failed recipients end here without a send state, because areRecipientsValid already
            // posted the reason.
            if (!areRecipientsValid(userInput)) {
                Timber.e("sendMailMaildrop - stoping execution because recipients are not valid")
                return@launch
            }

            val composeRepresentation = createComposeMailRepresentation(userInput)
            if (composeRepresentation == null) {
                sendMailStateLiveData.postValue(Event(SendMailState.Error))
                Timber.e("sendMailMaildrop - stoping execution because createComposeMailRepresentation returned null")
                return@launch
            }

            shouldAutoSave = false // Disable auto saving for sendMailMaildrop
            try {
                progressLiveData.postValue(Event(true))
                // An exception from any upload ends in the catch below, which posts Error before
                // anything is sent.
                val maildropMails = uploadAttachmentsAsMaildrop(attachments)
                mailSender.sendMaildropMail(
                    createMaildropMailRepresentation(composeRepresentation, maildropMails),
                    attachments,
                    quoteMailFlow.value
                )
                progressLiveData.postValue(Event(false))
                sendMailStateLiveData.postValue(Event(SendMailState.Success))
            } catch (exception: Exception) {
                Timber.e(exception, "sendMailMaildrop - Sending mail with maildrop failed")
                progressLiveData.postValue(Event(false))
                sendMailStateLiveData.postValue(Event(SendMailState.Error))
                shouldAutoSave = true // Re-enable auto saving after error
            }
            progressLiveData.postValue(Event(false))
        }
    }

    // Copies every field by position, so the argument order has to follow the constructor. Only
    // the body changes, extended with the plugin's HTML for the uploads.
    fun createMaildropMailRepresentation(
        composeMailRepresentation: ComposeMailRepresentation,
        uploadResults: List<MailDropUploadState.Success>
    ) =
        with(composeMailRepresentation) {
            ComposeMailRepresentation(
                fromIdentity,
                toAddresses,
                carbonCopyAddresses,
                blindCarbonCopyAddresses,
                subject,
                priorityCompose,
                readReceiptEnabled,
                composeMailBody + composeMailPlugin.parseMaildropStateToHtml(uploadResults),
                composeMailData
            )
        }

    // These expose the receiving ends of the rendezvous channels that onUpgradeClick sends to.
    fun getAnaResolutionEvents(): Flow<Resolution> = anaResolutionEvents

    internal fun getIapActivityLaunchEvents(): Flow<IapLaunchRequest> = iapActivityLaunchEvents

    fun getIapActivityLaunchErrorEvents(): Flow<String> = iapActivityLaunchErrorEvents

    // Asks the purchase plugin for mailData's account, not for getAccountIdOrDefault.
    private suspend fun isUpsellingPossible(entryPoint: ComposeIapEntryPoint): Boolean {
        return inAppPurchaseModulePlugin
            .isUpsellPossible(mailData.accountId, entryPoint)
    }

    fun onUpgradeClick(entryPoint: ComposeIapEntryPoint) {
        // The matching upgrade tap is tracked first. The upsell is then resolved in
        // viewModelScope, and each callback sends to a channel, suspending until the activity
        // collects.
        when (entryPoint) {
            ComposeIapEntryPoint.ATTACHMENT_SIZE -> {
                trackQuotaUpsellDialog(Tracking2Event.Mail.Compose.TapUpgradeMailAttachmentSizeLimitReached)
            }
            ComposeIapEntryPoint.STORAGE_FULL -> {
                trackQuotaUpsellDialog(Tracking2Event.Mail.Compose.TapUpgradeMailQuotaLimitReached)
            }
        }
        viewModelScope.launch {
            inAppPurchaseModulePlugin.resolveUpsellAction(
                accountId = getAccountIdOrDefault(),
                entryPoint = entryPoint,
                onLaunchIapActivity = { _iapActivityLaunchEvents.send(it) },
                onLaunchIapActivityError = { _iapActivityLaunchErrorEvents.send(it) },
                onLaunchAnaResolution = { _anaResolutionEvents.send(it) }
            )
        }
    }

    // Reports the successful upsell for the account from getAccountIdOrDefault.
    fun onUpsellSuccess() {
        inAppPurchaseModulePlugin.onUpsellSuccess(
            getAccountIdOrDefault(),
        )
    }
}
