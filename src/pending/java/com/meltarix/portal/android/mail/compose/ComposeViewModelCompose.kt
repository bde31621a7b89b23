/*
 * Holds the compose screen's state and drives its work. Recipients, subject, priority, body and
 * attachments live in LiveData, StateFlows and Compose State that the activity observes, and
 * outcomes are posted wrapped in Event. handleIntent must run first, because it stores the
 * ComposeMailData that almost every method reads. The intent's action then fills the draft from a
 * quote, a stored draft, a share, a mailto link or a public key. Loads run on Rx schedulers or the
 * injected dispatcher, and sending goes through quota checks, a debounced flow, and then either a
 * plain or a multi-step PGP path.
 */
package com.meltarix.portal.android.mail.compose

import android.net.Uri
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meltarix.android.pgp.controller.key.KeyManagerHelper
import com.meltarix.android.pgp.db.PGPProviderClientHelper
import com.meltarix.android.pgp.openpgp.PGPKeyInfoWrapper
import com.meltarix.android.pgp.view.dialogs.EncryptMailTaskData
import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.mail.compose.attachment.AttachmentHandler
import com.meltarix.portal.android.mail.compose.attachment.AttachmentIntentHelper
import com.meltarix.portal.android.mail.compose.data.AttachmentState
import com.meltarix.portal.android.mail.compose.data.BodyData
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.data.ComposeMailData
import com.meltarix.portal.android.mail.compose.data.ComposeMailPriority
import com.meltarix.portal.android.mail.compose.data.DraftFocusPosition
import com.meltarix.portal.android.mail.compose.data.DraftState
import com.meltarix.portal.android.mail.compose.data.EncryptionError
import com.meltarix.portal.android.mail.compose.data.QuotedMail
import com.meltarix.portal.android.mail.compose.data.SendMailState
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.compose.draft.ContactLoader
import com.meltarix.portal.android.mail.compose.draft.DraftHandler
import com.meltarix.portal.android.mail.compose.draft.DraftLoader
import com.meltarix.portal.android.mail.compose.draft.MailEntityToDraftConverter
import com.meltarix.portal.android.mail.compose.draft.MailLoader
import com.meltarix.portal.android.mail.compose.draft.MailSender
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
import com.meltarix.portal.android.mail.draftsync.helper.Address
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.types.MailSyncState
import com.meltarix.portal.util.viewmodel.Event
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import android.content.Intent
import androidx.compose.runtime.MutableState
import com.meltarix.android.pgp.publicDirectpory.PublicDirectoryUpdater
import com.meltarix.portal.android.mail.compose.helper.MailToHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.mail.compose.data.attachment.AttachmentSource
import kotlin.Pair
import kotlinx.coroutines.launch
import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.mail.compose.data.attachment.AttachmentStatus
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import java.util.Locale
import com.meltarix.portal.android.mail.compose.data.QuotedMailAction
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.withContext
import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.mail.compose.ComposeActivityCompose.ComposeRecipient
import com.meltarix.portal.android.mail.compose.ComposeActivityCompose.UiUserInput
import java.io.IOException
import io.reactivex.Single
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_SEND
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.debounce
import kotlin.time.Duration.Companion.milliseconds
import com.meltarix.portal.android.mail.compose.data.ComposeMailRepresentation
import com.meltarix.portal.android.mail.compose.tracking.PGP_COMPOSE_PGP_MAIL_SENT
import java.net.URI
import org.jsoup.Jsoup
import android.content.ClipData
import java.util.concurrent.atomic.AtomicReference
import com.meltarix.portal.android.mail.compose.data.ComposeIapEntryPoint
import com.meltarix.portal.android.mail.compose.helper.InsertableHtmlContent
import com.meltarix.portal.android.mail.draftsync.enums.DraftSyncState
import com.meltarix.portal.android.mail.draftsync.exceptions.DraftSyncException
import io.reactivex.disposables.Disposable
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import androidx.core.net.toFile
import com.meltarix.portal.android.mail.tracking.helper.AttachmentTrackerHelper
import java.io.FileInputStream
import com.meltarix.portal.android.chips.SuggestionsDataStore
import com.meltarix.portal.android.mail.compose.helper.SuggestionRetrieverImpl
import com.meltarix.portal.android.mail.compose.ui.dialog.QuotaUsecase
import com.meltarix.portal.android.mail.tracking.TrackerSection

/**
 * Opening tag of the signature block. replaceSignatureInBody matches and writes the same literal
 * inline.
 */
private const val DIV_SIGNATURE_TAG: String = "<div class=\"signature\">"

/**
 * View model of the compose screen. It handles the compose mail state:
 * recipients, subject, priority, body and attachments, and the contact selection.
 */
// ViewModel for composing mails. Handles quoting and loading mails and attachments,
// filtering identities for PGP use, and checking whether the current draft is compatible with PGP.
@Suppress("TooManyFunctions")
@OptIn(ExperimentalCoroutinesApi::class)
@SuppressWarnings("LongParameterList", "TooManyFunctions", "LargeClass", "ExcessiveImports")
class ComposeViewModelCompose internal constructor(
    private val savedStateHandle: SavedStateHandler,
    private val tracker: Tracker,
    private val composeCommunicatorProvider: ComposeCommunicatorProvider,
    private val composeMailPlugin: ComposeModule.ComposeModulePlugin,
    private val mailToWrapper: MailToWrapper,
    private val draftLoader: DraftLoader,
    private val composeRepo: ComposeRepo,
    private val contactLoader: ContactLoader,
    private val mailLoader: MailLoader,
    private val mailEntityToDraftConverter: MailEntityToDraftConverter,
    private val mailSender: MailSender,
    private val draftHandler: DraftHandler,
    private val quoteMailLoader: QuoteMailLoader,
    private val resourceWrapper: ResourceWrapper,
    private val identityFilter: IdentityFilter,
    private val identityRepo: IdentityRepo,
    private val addressParser: AddressParser,
    private val emailAddressValidator: EmailAddressValidator,
    private val validationTimeOutWrapper: ValidationTimeOutWrapper,
    internal val attachmentHandler: AttachmentHandler,
    private val attachmentIntentHelper: AttachmentIntentHelper,
    private val mailDatabase: MailDatabase,
    private val fileWrapper: FileWrapper,
    private val pgpProviderClientHelper: PGPProviderClientHelper?,
    private val keyManagerHelper: KeyManagerHelper?,
    private val inAppPurchaseApiWrapper: IAPWrapper?,
    internal val backgroundLoadingScheduler: Scheduler,
    private val backgroundCoroutineDispatcher: CoroutineDispatcher,
    getDefaultAccountIdUseCase: GetDefaultAccountIdUseCase
) : ViewModel() {
    // Copied into every ComposeMailRepresentation built here. It is overwritten when a loaded
    // draft or mail is posted back, and sanitizeLiveData resets it to false.
    var readReceipt: Boolean = false

    // Starts at DEFAULT_ACCOUNT_ID and is replaced in handleIntent, from the
    // default_account_id_key extra or the plugin's default. getAccountIdOrDefault returns it when
    // the mail's own account id is a placeholder, and online recipient validation picks its
    // network communicator with it.
    internal var defaultAccountId: Long = DEFAULT_ACCOUNT_ID
    // Mirrors defaultAccountId for flow consumers. handleIntent emits the new value on the
    // background dispatcher.
    private val defaultAccountIdFlow: MutableStateFlow<Long> = MutableStateFlow(DEFAULT_ACCOUNT_ID)

    // Starts as an empty identity. setFromIdentity uses postValue, so a read on the main thread
    // right after that call can still return the previous identity until the post runs.
    val fromIdentityLiveData: MutableLiveData<ComposeIdentity> =
        MutableLiveData(ComposeIdentity())
    // Each recipient field is one comma-separated string. postAddresses and the reply handlers
    // parse it with addressParser, change the list, and join it back with ", ".
    val toAddressesLiveData: MutableLiveData<String> = MutableLiveData("")
    val carbonCopyAddressesLiveData: MutableLiveData<String> = MutableLiveData("")
    val blindCarbonCopyAddressesLiveData: MutableLiveData<String> = MutableLiveData("")
    // Only this class writes the subject. checkSubjectLength cuts it to 255 characters, and the
    // reply and forward handlers prefix the quoted subject.
    private val _subjectLiveData: MutableLiveData<String> =
        MutableLiveData("")
    val subjectLiveData: LiveData<String> = _subjectLiveData

    val priorityComposeLiveData: MutableLiveData<ComposeMailPriority> =
        MutableLiveData(ComposeMailPriority.NORMAL)
    // Posted with true when the mail being quoted is PGP/MIME, before its decryption is requested.
    val encryptionSwitchLiveData: MutableLiveData<Event<Boolean>> =
        MutableLiveData()

    // Main body state. Every writer replaces the whole BodyData, and the action string travels
    // with the body, for example "resend" or a quote action.
    private val _composeMailBodyFlow: MutableStateFlow<BodyData> =
        MutableStateFlow(BodyData(""))
    // Null until a quoted mail is loaded. loadMailToQuote does nothing while it holds a value, and
    // both send paths pass its current value on to the mail sender.
    internal val quoteMailFlow: MutableStateFlow<QuotedMail?> =
        MutableStateFlow(null)

    // Appends the quoted mail to the body once, unless the body already holds a quote block
    private val composeMailBodyFlow =
        _composeMailBodyFlow.asStateFlow().combine(quoteMailFlow) { body, quotedMail ->
            quotedMail?.content?.let { quotedMailContent ->
                if (!_composeMailBodyFlow.value.body.contains(BODY_QUOTE_MARKER)) {
                    // Writing back into the source flow makes the combine run again, and the
                    // marker check then blocks a second append. Example: body "Hi" becomes "Hi" +
                    // BODY_QUOTE_STRING + quote + "</div>" exactly once. BODY_QUOTE_MARKER is
                    // BODY_QUOTE_STRING without the trailing br, so the check finds it.
                    _composeMailBodyFlow.value = _composeMailBodyFlow.value.copy(
                        body = _composeMailBodyFlow.value.body + BODY_QUOTE_STRING +
                            quotedMailContent.quotedContent + BODY_QUOTE_CLOSE_STRING
                    )
                }
            }
            // Returns the source value, not the body parameter, so collectors see the text with
            // the quote already appended.
            _composeMailBodyFlow.value
        }
    // Seeded once from the saved-state entry under COMPOSE_ATTACHMENTS, with null entries dropped.
    // Later writes in this class go through setComposeAttachmentsWithPost or
    // setComposeAttachmentsWithSetValue, which also drop nulls.
    private val _composeAttachments = MutableLiveData<List<ComposeAttachmentRepresentation>>(
        savedStateHandle.getLiveData(
            COMPOSE_ATTACHMENTS,
            emptyList<ComposeAttachmentRepresentation?>()
        ).value?.filterNotNull() ?: emptyList()
    )
    // Saved-state flag for the extended cc/bcc area, false by default. toggleBccVisible flips it,
    // and the draft and quote loaders post true when cc or bcc hold text.
    private val isExtendedToVisible = savedStateHandle.getLiveData(IS_EXTENDED_TO_VISIBLE, false)

    // Progress and error outputs for the screen, posted wrapped in Event. Background code uses
    // postValue, and main-thread code sometimes uses setValue.
    private val progressLiveData = MutableLiveData<Event<Boolean>>()
    private val errorLiveData = MutableLiveData<Event<ErrorState>>()

    private val identitiesLiveData = MutableLiveData<List<ComposeIdentity>>()

    private val sendMailStateLiveData = MutableLiveData<Event<SendMailState>>()
    private val hasCopyingAttachmentsLiveData = MutableLiveData<Event<Int>>()
    private val recipientsValidationLiveData = MutableLiveData<RecipientsValidation>()
    private val contactSelectionError = MutableLiveData<Event<Any>>()
    // pgpEnabledLiveData tells whether encryption may be offered: the account setting, the
    // identity and pgpState must all allow it. pgpOnLiveData holds whether encryption is switched
    // on. saveDraft, shouldAutoSave and the identity filter read pgpOnLiveData.
    private val pgpEnabledLiveData = MutableLiveData(false)
    private val pgpOnLiveData = MutableLiveData(false)
    private val pgpError = MutableLiveData<Event<PgpError>>()
    private val removeRecipientDialogLiveData = MutableLiveData<Event<List<String>>>()
    // Pairs the account id with the public directory keys that the user is asked to import before
    // a PGP send.
    private val publicKeysImportDialogLiveData = MutableLiveData<Event<Pair<Long, List<PGPKeyInfoWrapper>>>>()
    // Carries the quoted mail id when remote attachments were removed because encryption was
    // turned on.
    private val askForAttachmentDownloadDialogLiveData = MutableLiveData<Event<Long>>()
    private val encryptMailTaskLiveData = MutableLiveData<Event<EncryptMailTaskData>>()
    private val decryptMailTaskLiveData = MutableLiveData<Event<Long>>()
    private val encryptionError = MutableLiveData<Event<EncryptionError>>()
    // Posted with the account id after a PGP mail was sent successfully.
    private val syncKeysLiveData = MutableLiveData<Event<Long>>()

    private val finishComposeLiveData = MutableLiveData<Event<Boolean>>()
    private val draftStateLiveData = MutableLiveData<Event<DraftState>>()
    private val mailSyncStateLiveData = MutableLiveData<Event<MailSyncState>>()

    private val attachmentStateLiveData = MutableLiveData<Event<AttachmentState>>()
    private val draftFocusLiveData = MutableLiveData<Event<DraftFocusPosition>>()
    private val contactSelectionListResult = MutableLiveData<Event<Pair<Int, List<Address>>>>()

    // Compose State for the two quota dialogs. The show methods compute HIDE, SHOW or
    // SHOW_WITH_UPSELL on the background dispatcher, and the hide methods reset the state to HIDE.
    private val _quotaExceededAttachmentState = mutableStateOf(QuotaExceededUiState.HIDE)
    val quotaExceededAttachmentState: State<QuotaExceededUiState> = _quotaExceededAttachmentState
    private val _quotaExceededMailStorageState = mutableStateOf(QuotaExceededUiState.HIDE)
    val quotaExceededMailStorageState: State<QuotaExceededUiState> = _quotaExceededMailStorageState
    // Uris of the attachments as last saved or loaded from a draft. It is updated after a
    // successful save and when draft attachments are handled.
    private var previousAttachmentsUris: List<Uri> = emptyList()
    private var previousPriority: ComposeMailPriority = ComposeMailPriority.NORMAL

    // Collects every Rx subscription started here. onCleared disposes them all together.
    private val compositeDisposable = CompositeDisposable()
    // Cleared when a send starts, a delete succeeds, or a save that closes the screen succeeds. It
    // is set back to true when sending, saving or deleting fails. shouldAutoSave() also returns
    // false while encryption is on.
    private var shouldAutoSave: Boolean = true

    // Holds whether encryption is possible at all. The can_encrypt intent extra sets it, and
    // updatePgpEnabled reads it.
    private var pgpState = PgpState()

    // Kept in savedStateHandle under COMPOSE_MAIL_DATA. checkNotNull makes the getter throw
    // IllegalStateException until handleIntent has stored a value, so anything reading it must run
    // after that call.
    var mailData: ComposeMailData
        get() = checkNotNull(savedStateHandle[COMPOSE_MAIL_DATA])
        set(value) {
            savedStateHandle[COMPOSE_MAIL_DATA] = value
        }

    // Posted through errorLiveData. NO_IDENTITY comes from identity loading, NO_INTERNET from the
    // PGP key check, and LENGTHY_SUBJECT from checkSubjectLength.
    enum class ErrorState {
        NO_IDENTITY,
        NO_ERROR,
        NO_INTERNET,
        LENGTHY_SUBJECT
    }

    private var contactsPermissionRationaleOkButtonWasPressed = false
    private var initialIdentity: ComposeIdentity? = null
    private var keepDisplayingEmigBanner = false
    private var previousReadReceipt = false
    // The PGP send paths use it only if it is set; while it is null they skip the public directory
    // lookup. getPublicDirectoryUpdater creates it on demand for the current account.
    private var publicDirectoryUpdater: PublicDirectoryUpdater? = null
    private var storagePermissionRationaleOkButtonWasPressed = false
    // Filled only once, by initializeIdentityData. When encryption is on, getFilteredIdentityList
    // narrows this list instead of loading identities again.
    private val initialIdentityList = ArrayList<ComposeIdentity>()
    // Receives the user inputs emitted by sendMail. initSendMailFlow debounces them, so two taps
    // within DEBOUNCE_PERIOD lead to one send, using the later input.
    private val sendMailFlow = MutableSharedFlow<ComposeActivityCompose.UiUserInput>()
    private val accountIdOrDefaultFlow: Flow<Long> = defaultAccountIdFlow

    // Each mailto header that is present is parsed and appended to its field through
    // postAddresses, so recipients already in the field stay. A subject or body in the link
    // replaces the current value.
    private fun fillFieldsFromMailToUri(mailTo: MailToHelper) {
        // Request codes: 1 = to, 2 = cc, 3 = bcc
        var hasCopyRecipients = false
        mailTo.to?.let { to ->
            postAddresses(1, *addressParser.parseUnencoded(to).toTypedArray())
        }
        mailTo.cc?.let { cc ->
            postAddresses(2, *addressParser.parseUnencoded(cc).toTypedArray())
            hasCopyRecipients = true
        }
        mailTo.bcc?.let { bcc ->
            postAddresses(3, *addressParser.parseUnencoded(bcc).toTypedArray())
            hasCopyRecipients = true
        }
        mailTo.subject?.let { subject ->
            _subjectLiveData.value = subject
        }
        mailTo.body?.let { body ->
            _composeMailBodyFlow.value = BodyData(body)
        }
        // Reveal the cc/bcc fields when the link carries copy recipients
        if (hasCopyRecipients) {
            toggleBccVisible()
        }
    }

    private fun handleActionIntentExtras(intent: Intent) {
        val toAddresses = intent.extras?.getStringArray(Intent.EXTRA_EMAIL)?.mapNotNull {
            addressParser.parseUnencoded(it).firstOrNull()
        } ?: emptyList()
        if (toAddresses.isNotEmpty()) {
            postAddresses(1, *toAddresses.toTypedArray())
        }
        val ccAddresses = intent.extras?.getStringArray(Intent.EXTRA_CC)?.mapNotNull {
            addressParser.parseUnencoded(it).firstOrNull()
        } ?: emptyList()
        if (ccAddresses.isNotEmpty()) {
            postAddresses(2, *ccAddresses.toTypedArray())
        }
        val bccAddresses = intent.extras?.getStringArray(Intent.EXTRA_BCC)?.mapNotNull {
            addressParser.parseUnencoded(it).firstOrNull()
        } ?: emptyList()
        if (bccAddresses.isNotEmpty()) {
            postAddresses(3, *bccAddresses.toTypedArray())
        }
        intent.extras?.getString(Intent.EXTRA_SUBJECT)?.let { subject ->
            _subjectLiveData.value = subject
        }
        intent.extras?.getString(Intent.EXTRA_TEXT)?.let { text ->
            _composeMailBodyFlow.value = BodyData(text)
        }
        // The hasExtra check keeps an absent extra from overwriting canEncrypt through
        // getBoolean's default of false.
        if (intent.hasExtra("can_encrypt")) {
            intent.extras?.getBoolean("can_encrypt")?.let { canEncrypt ->
                pgpState.canEncrypt = canEncrypt
            }
        }
    }

    companion object {
        private const val ENCRYPTION_SWITCH_SET_CHECKED = true
        private const val FINISH_ACTIVITY = true
        /**
         * 1024 × 1024 bytes.
         */
        private const val MEGABYTE = 1048576
        /**
         * 10 × 1048576 = 10485760 bytes. This is the same limit that
         * isAttachmentsSizePgpCompatible writes as a literal.
         */
        private const val MAX_PGP_ATTACHMENT_SIZE = 10 * MEGABYTE
        private const val MAX_SUBJECT_LENGTH = 255
        /**
         * These public keys hold the same strings as the private COMPOSE_ATTACHMENTS,
         * IS_EXTENDED_TO_VISIBLE and COMPOSE_MAIL_DATA, so either name addresses the same
         * saved-state entry.
         */
        const val STATE_COMPOSE_ATTACHMENTS = "state_compose_attachments"
        const val STATE_COMPOSE_MAIL_DATA = "state_compose_mail_data"
        const val STATE_EXTENDED_TO = "state_extended_to"
        const val THUMBNAIL_SIZE = 100
        private const val COMPOSE_ATTACHMENTS = "state_compose_attachments"
        private const val IS_EXTENDED_TO_VISIBLE = "state_extended_to"
        private const val COMPOSE_MAIL_DATA = "state_compose_mail_data"
        /**
         * updateAccountId maps a null account id to this value, and handleIntent uses it as the
         * default for a missing account extra. Identity lookups treat a mail with this account id
         * as spanning all accounts.
         */
        private const val DEFAULT_ACCOUNT_ID = -333L
        /**
         * Prefix of BODY_QUOTE_STRING without the br, so finding it shows that the body already
         * holds the quote block.
         */
        private const val BODY_QUOTE_MARKER =
            "<div class=\"mail_android_quote\" style=\"line-height: 1\">"
        private const val BODY_QUOTE_STRING =
            "<div class=\"mail_android_quote\" style=\"line-height: 1\"><br>"
        private const val BODY_QUOTE_CLOSE_STRING = "</div>"
        /**
         * Debounce window for sendMailFlow, in milliseconds.
         */
        const val DEBOUNCE_PERIOD = 500
        /**
         * Request codes that route postAddresses to the to, cc and bcc fields. Any other code
         * posts a contact selection error.
         */
        private const val REQ_TO_CONTACT = 1
        private const val REQ_CC_CONTACT = 2
        private const val REQ_BCC_CONTACT = 3
    }

    val composeAttachments: LiveData<List<ComposeAttachmentRepresentation>>
        get() = _composeAttachments

    // tryEmit on a MutableStateFlow always succeeds and replaces the value. A BodyData equal to
    // the current one is not delivered again.
    internal fun emitMailBody(body: String, action: String = "") {
        _composeMailBodyFlow.tryEmit(BodyData(body, action))
    }

    // Example: a 300-character subject posts LENGTHY_SUBJECT and is cut to its first 255
    // characters, while 255 or fewer changes nothing. Because it uses setValue, it must be called
    // on the main thread.
    fun checkSubjectLength(subject: String) {
        if (subject.length > 255) {
            errorLiveData.value = Event(ErrorState.LENGTHY_SUBJECT)
            _subjectLiveData.value = subject.substring(0, 255)
        }
    }

    fun setPriority(mailPriority: ComposeMailPriority) {
        priorityComposeLiveData.value = mailPriority
    }

    // The non-null assertion relies on the saved-state LiveData having been created with the
    // default false.
    fun toggleBccVisible() {
        isExtendedToVisible.value = isExtendedToVisible.value!!.not()
    }

    // Once shown, the banner keeps being shown. The first call that sees the plugin's first-run
    // flag clears that flag for the account and sets keepDisplayingEmigBanner, so later calls
    // return true until stopDisplayingEmigBanner.
    fun shouldDisplayEmigBanner(): Boolean {
        val shouldBeShown = keepDisplayingEmigBanner || composeMailPlugin.isFirstTimeRun(mailData.accountId)
        if (shouldBeShown) {
            composeMailPlugin.setFirstTimeRunFalse(mailData.accountId)
            keepDisplayingEmigBanner = true
        }
        return shouldBeShown
    }

    fun stopDisplayingEmigBanner() {
        keepDisplayingEmigBanner = false
    }

    // True only when the chosen identity belongs to a different account than mailData and at least
    // one attachment is not from the local filesystem.
    fun shouldAskUserToDeleteRemoteAttachments(composeIdentity: ComposeIdentity): Boolean {
        return switchesAccount(composeIdentity) && hasRemoteAttachments()
    }

    // Posts the identity, copies its account id into mailData (null becomes -333L), and then
    // recomputes PGP availability asynchronously.
    fun setFromIdentity(composeIdentity: ComposeIdentity) {
        fromIdentityLiveData.postValue(composeIdentity)

        val accountId = composeIdentity.accountId
        updateAccountId(accountId)

        updatePgpEnabled(accountId, composeIdentity.pgpEnabled)
    }

    // The plugin call runs on the background dispatcher, and the result is posted. Encryption is
    // offered only when the account setting, the identity flag and pgpState all allow it.
    private fun updatePgpEnabled(accountId: Long, identityPgpEnabled: Boolean) {
        viewModelScope.launch(backgroundCoroutineDispatcher) {
            val accountPgpEnabled = composeMailPlugin.isPgpEnabled(accountId)
            pgpEnabledLiveData.postValue(accountPgpEnabled && identityPgpEnabled && pgpState.canEncrypt())
        }
    }

    // Keeps only LOCAL_FILESYSTEM attachments, which drops forwarded and SmartDrive entries, and
    // posts the result.
    fun discardRemoteAttachments() {
        setComposeAttachmentsWithPost(_composeAttachments.value.orEmpty().filter {
            it.attachmentSource == AttachmentSource.LOCAL_FILESYSTEM
        })
    }

    private fun switchesAccount(newlySelectedIdentity: ComposeIdentity): Boolean {
        return mailData.accountId != newlySelectedIdentity.accountId
    }

    private fun hasRemoteAttachments(): Boolean {
        val attachments = _composeAttachments.value ?: emptyList()
        return attachments.isNotEmpty() && attachments.any {
            it.attachmentSource != AttachmentSource.LOCAL_FILESYSTEM
        }
    }

    // Only for new drafts. It loads all identities and then checks the resolved account. If the
    // account has none, NO_IDENTITY is posted. Otherwise its default identity becomes the sender
    // and the body is emitted again with that signature. Any exception is logged and swallowed,
    // which leaves the fields unchanged.
    suspend fun loadIdentitiesForNewMail() {
        if (!mailData.isNewDraft) {
            return
        }

        try {
            val composeIdentities = identityRepo.getComposeIdentities()
            Timber.d("composeIdentities: %s", composeIdentities)

            val accountId = getAccountIdOrDefault()
            if (!identityRepo.hasAnyIdentity(accountId)) {
                errorLiveData.postValue(Event(ErrorState.NO_IDENTITY))
            } else {
                val identity = identityRepo.getDefaultIdentity(accountId)
                initializeIdentityData(identity, composeIdentities)

                emitMailBody(replaceSignature(identity))
            }
        } catch (e: Exception) {
            Timber.e(e, "Could not load identities")
        }
    }

    // Does its work only while initialIdentityList is empty, so the first caller fixes the initial
    // sender and the identity list; that caller may be a new mail, a quote, a resend or a draft.
    // Later calls change nothing. An empty identities list leaves the guard open for the next
    // caller.
    private fun initializeIdentityData(
        selectedIdentity: ComposeIdentity,
        identities: List<ComposeIdentity>
    ) {
        if (initialIdentityList.isEmpty()) {
            initialIdentity = selectedIdentity
            setFromIdentity(selectedIdentity)
            initialIdentityList.clear()

            initialIdentityList.addAll(identities.sortedWith(ComposeViewModelComposeInitializeIdentityDataInlinedSortedByClosure()))
            identitiesLiveData.postValue(initialIdentityList)
        }
    }

    // Reads mailData, so it throws until handleIntent has stored mail data.
    fun getAccountIdOrDefault(): Long {
        // Use the mail's own account unless it holds one of the placeholder ids
        return if (mailData.accountId == -100L || mailData.accountId == -333L) {
            defaultAccountId
        } else {
            mailData.accountId
        }
    }

    // For reply, reply_all and forward. The quoted mail and the identities are read off the main
    // thread. On the main thread the code then picks the sender, fills the subject and recipients
    // for the action, starts loading the quote, opens cc/bcc when they hold text, and emits the
    // body again with the signature and the action. Observing on the main thread matters because
    // the action handlers write LiveData with setValue. Ids of 0 or less skip everything.
    fun prepareQuotedMail(action: String) {
        if (mailData.quotedMailId > 0) {
            val disposable = createCombinedObservableOfMailEntityAndIdentities(mailData.quotedMailId)
                .subscribeOn(backgroundLoadingScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (mailEntity, identities) ->
                    if (mailEntity == null) {
                        return@subscribe
                    }
                    // IdentityFilter chooses the sender from the identities of the quoted mail's
                    // account.
                    val correctFromIdentity = identityFilter.getCorrectIdentity(mailEntity, identities)
                    initializeIdentityData(correctFromIdentity, identities)

                    handleQuotedMail(mailEntity, identities, action)
                    isExtendedToVisible.postValue(shouldBeExtendToVisible())
                    emitMailBody(replaceSignature(correctFromIdentity), action)
                }, ComposeViewModelComposePrepareQuotedMailClosure2)
            compositeDisposable.add(disposable)
        }
    }

    // Resend variant of prepareQuotedMail. Instead of quoting, it copies the stored mail into the
    // draft fields through loadMail and tags the body with "resend".
    private fun prepareMail() {
        if (mailData.quotedMailId > 0) {
            val disposable = createCombinedObservableOfMailEntityAndIdentities(mailData.quotedMailId)
                .subscribeOn(backgroundLoadingScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (mailEntity, identities) ->
                    if (mailEntity == null) {
                        return@subscribe
                    }
                    val correctFromIdentity = identityFilter.getCorrectIdentity(mailEntity, identities)
                    initializeIdentityData(correctFromIdentity, identities)

                    loadMail(identities)
                    isExtendedToVisible.postValue(shouldBeExtendToVisible())
                    emitMailBody(replaceSignature(correctFromIdentity), "resend")
                }, ComposeViewModelComposePrepareMailClosure2)
            compositeDisposable.add(disposable)
        }
    }

    // True when cc or bcc holds text; a null value counts as empty.
    private fun shouldBeExtendToVisible(): Boolean {
        val isCcVisible = carbonCopyAddressesLiveData.value?.isNotEmpty() ?: false
        val isBccVisible = blindCarbonCopyAddressesLiveData.value?.isNotEmpty() ?: false
        return isCcVisible || isBccVisible
    }

    // Reads the mail with a blocking DAO call, so it must be subscribed on a background scheduler.
    // A null result completes the Maybe empty, and nothing is emitted. For a mail whose account is
    // -333L the identities of all accounts are loaded; otherwise only those of its own account.
    private fun createCombinedObservableOfMailEntityAndIdentities(mailId: Long): Observable<Pair<MailEntity?, List<ComposeIdentity>>> {
        return Maybe.fromCallable { mailDatabase.mailDao().getMailBlocking(mailId) }
            .toObservable()
            .flatMapSingle { mailEntity ->
                val identityObservable = if (mailEntity.accountId == -333L) {
                    identityRepo.getComposeIdentitiesAsSingle()
                } else {
                    identityRepo.getComposeIdentitiesForAccountAsSingle(mailEntity.accountId)
                }
                identityObservable.map(ComposeViewModelComposeCreateCombinedObservableOfMailEntityAndIdentitiesClosure2x1(mailEntity))
            }
    }

    // Any action other than forward, reply or reply_all returns before the quote is loaded.
    private fun handleQuotedMail(mailEntity: MailEntity, identities: List<ComposeIdentity>, quotedMailAction: String) {
        when (quotedMailAction) {
            "forward" -> handleActionForward(mailEntity)
            "reply" -> handleActionReply(mailEntity)
            "reply_all" -> handleActionReplyAll(mailEntity, identities)
            else -> return
        }
        loadMailToQuote(getQuotedMailActionFromIntentAction(quotedMailAction), mailEntity)
    }

    // Builds the reply-all recipients from the original To list plus the reply address, then
    // removes the user's own addresses for that account. If nobody is left, the unfiltered list is
    // used: a mail from me@x to me@x keeps me@x. Cc is filtered the same way but has no such
    // fallback, so it can end up empty.
    private fun handleActionReplyAll(mailEntity: MailEntity, identities: List<ComposeIdentity>) {
        _subjectLiveData.value = resourceWrapper.getString(R.string.compose_reply_prefix) + mailEntity.subject

        val ownIdentitiesAddresses = identities.filter { it.accountId == mailEntity.accountId }.map { composeIdentity ->
            addressParser.parseUnencoded(composeIdentity.identity).first().address?.toLowerCase(Locale.US)
        }.toSet()

        val toAddress = getReplyToAllAddress(mailEntity)
        val toWithoutMyIdentity = toAddress.filterNot { it.address in ownIdentitiesAddresses }
        val toAddresses = if (toWithoutMyIdentity.isNotEmpty()) toWithoutMyIdentity else toAddress

        toAddressesLiveData.value =
            toAddresses.mapNotNull { addressParser.parseToString(it) }.joinToString(", ")

        val cc = parseToCorrectRecipient(mailEntity.cc)
        carbonCopyAddressesLiveData.value =
            cc.filterNot { it.address in ownIdentitiesAddresses }.mapNotNull { addressParser.parseToString(it) }.joinToString(", ")
    }

    // The subject gets the reply prefix, and To becomes the Reply-To address, or From when
    // Reply-To is blank.
    private fun handleActionReply(mailEntity: MailEntity) {
        _subjectLiveData.value = resourceWrapper.getString(R.string.compose_reply_prefix) + mailEntity.subject

        val toAddress = getReplyToAddress(mailEntity)
        toAddressesLiveData.value =
            toAddress.mapNotNull { addressParser.parseToString(it) }.joinToString(", ")
    }

    private fun handleActionForward(mailEntity: MailEntity) {
        _subjectLiveData.value = resourceWrapper.getString(R.string.compose_forward_prefix) + mailEntity.subject
    }

    // copy keeps the other fields, and the assignment writes through the saved-state setter.
    private fun updateAccountId(accountId: Long?) {
        mailData = mailData.copy(accountId = accountId ?: -333L)
    }

    // The flag is set first because showPgpError and getFilteredIdentityList read pgpOnLiveData.
    // Turning encryption on also removes attachments that are not downloaded yet and asks the user
    // about downloading them.
    fun onEncryptionSettingToggle(isChecked: Boolean) {
        pgpOnLiveData.value = isChecked

        showPgpError()
        updateIdentities()

        if (isChecked) {
            downloadRemoteAttachments()
        }
    }

    // Removes the NOT_DOWNLOADED attachments from the list with setValue, then posts the quoted
    // mail id for the download dialog. If every attachment is already downloaded, nothing happens.
    private fun downloadRemoteAttachments() {
        val composeAttachments = _composeAttachments.value ?: return
        val remoteAttachments = composeAttachments.filter { it.attachmentStatus == AttachmentStatus.NOT_DOWNLOADED }

        if (remoteAttachments.isNotEmpty()) {
            val filteredComposeAttachments = composeAttachments.minus(remoteAttachments.toSet())
            setComposeAttachmentsWithSetValue(filteredComposeAttachments)
            askForAttachmentDownloadDialogLiveData.value = Event(mailData.quotedMailId)
        }
    }

    // Posts the current PgpError only while encryption is on, and that includes NONE when every
    // check passes.
    fun showPgpError() {
        if (pgpOnLiveData.value == true) {
            pgpError.postValue(Event(getPgpError()))
        }
    }

    // Runs in viewModelScope on the main dispatcher and switches to the background dispatcher only
    // for the lookup, so the LiveData can be set directly. The result is sorted by address.
    private fun updateIdentities() {
        viewModelScope.launch {
            identitiesLiveData.value = getFilteredIdentityList().sortedBy { it.address }
        }
    }

    // With encryption on, only identities whose lowercased address has a usable key for the
    // account are kept. Otherwise the whole initial list is returned.
    private suspend fun getFilteredIdentityList(): List<ComposeIdentity> =
        withContext(backgroundCoroutineDispatcher) {
            val isPgpOn = pgpOnLiveData.value ?: false
            return@withContext if (isPgpOn) {
                val validAddresses = pgpProviderClientHelper.getEmailAddressesValidForEncryption(accountIdOrDefault)
                initialIdentityList.filter { validAddresses.contains(it.address.lowercase(Locale.US)) }
            } else {
                initialIdentityList
            }
        }

    // Checks run in order and the first failure is reported: the sender identity, then SmartDrive
    // attachments, then the total size. Example: a PGP-enabled identity with one 12 MiB local file
    // gives MESSAGE_TOO_BIG.
    private fun getPgpError(): PgpError =
        when {
            !isIdentityPgpCompatible() -> PgpError.INCOMPATIBLE_IDENTITY
            !areAttachmentsPgpCompatible() -> PgpError.INCOMPATIBLE_ATTACHMENT
            !isAttachmentsSizePgpCompatible() -> PgpError.MESSAGE_TOO_BIG
            else -> PgpError.NONE
        }

    private fun isIdentityPgpCompatible(): Boolean =
        fromIdentityLiveData.value?.pgpEnabled ?: false

    private fun areAttachmentsPgpCompatible(): Boolean =
        _composeAttachments.value?.all { it.attachmentSource != AttachmentSource.SMART_DRIVE } ?: false

    // 10 MB
    private fun isAttachmentsSizePgpCompatible(): Boolean =
        getTotalAttachmentSize() <= 10485760L

    // Reply-To is used when it is present and not blank; otherwise From is used, and it must then
    // be non-null.
    private fun getReplyToAddress(mailEntity: MailEntity): List<Address> {
        val replyTo = if (mailEntity.replyTo?.isNotBlank() == true) mailEntity.replyTo!! else mailEntity.from!!
        return parseToCorrectRecipient(replyTo)
    }

    private fun parseToCorrectRecipient(recipient: String): List<Address> {
        return addressParser.parseUnencoded(recipient)
    }

    // The original To recipients followed by the reply address. Duplicates are not removed at this
    // point.
    private fun getReplyToAllAddress(mailEntity: MailEntity): List<Address> {
        return parseToCorrectRecipient(mailEntity.to!!).toMutableList().apply {
            addAll(getReplyToAddress(mailEntity))
        }
    }

    // Acts only once per screen, while quoteMailFlow is still null, and only with a real quoted
    // mail id. PGP/MIME mails turn the encryption switch on and go through decryption. All other
    // mails are quoted directly.
    fun loadMailToQuote(quotedMailAction: QuotedMailAction, mailEntity: MailEntity) {
        if (quoteMailFlow.value == null && mailData.quotedMailId > 0) {
            if (isEncryptedMail(mailEntity)) {
                encryptionSwitchLiveData.postValue(Event(true))
                loadMailToQuotePgp()
            } else {
                loadMailToQuoteNormal(quotedMailAction)
            }
        }
    }

    // Copies a stored mail into the draft fields. The identity is chosen for drafts, the mail is
    // converted and posted, and then its attachments are loaded. Subscribing and observing both
    // stay on the background scheduler, which is why every field is posted and not set.
    fun loadMail(identities: List<ComposeIdentity>) {
        if (mailData.quotedMailId > 0L) {
            compositeDisposable.add(
                mailLoader.loadMail(mailData.quotedMailId)
                    .subscribeOn(backgroundLoadingScheduler)
                    .observeOn(backgroundLoadingScheduler)
                    .subscribe(
                        { mailEntity ->
                            val identity = identityFilter.getCorrectIdentityForDraft(mailEntity, identities)
                            val composeMailRepresentation = mailEntityToDraftConverter.convertToComposeMailRepresentation(
                                mailEntity,
                                identity
                            )
                            postComposeMailRepresentation(composeMailRepresentation)
                            loadAndAddMailAttachments(mailEntity.id)
                        },
                        { ComposeViewModelComposeLoadMailClosure2.invoke(it) }
                    )
            )
        }
    }

    // Loading the entity only gates this step. When it succeeds, decryption is requested by
    // posting the quoted mail id, and onMailDecrypted continues with the plain body.
    private fun loadMailToQuotePgp() {
        compositeDisposable.add(
            quoteMailLoader.loadMailEntity(mailData.quotedMailId)
                .subscribeOn(backgroundLoadingScheduler)
                .observeOn(backgroundLoadingScheduler)
                .subscribe(
                    { startDecrypting() },
                    { ComposeViewModelComposeLoadMailToQuotePgpClosure2.invoke(it) }
                )
        )
    }

    // Emitting the quote makes the body flow append it.
    private fun loadMailToQuoteNormal(quotedMailAction: QuotedMailAction) {
        compositeDisposable.add(
            quoteMailLoader.loadQuotedMail(mailData.quotedMailId, quotedMailAction)
                .subscribeOn(backgroundLoadingScheduler)
                .observeOn(backgroundLoadingScheduler)
                .subscribe(
                    { quotedMail ->
                        quoteMailFlow.tryEmit(quotedMail)
                        // Attachments of the quoted mail are added only for new drafts and only
                        // for actions other than ANSWERED, so forwarding brings attachments along
                        // and replies do not.
                        if (mailData.isNewDraft && quotedMailAction != QuotedMailAction.ANSWERED) {
                            quotedMail.id?.apply {
                                loadAndAddMailAttachments(this)
                            }
                        }
                    },
                    { ComposeViewModelComposeLoadMailToQuoteNormalClosure2.invoke(it) }
                )
        )
    }

    // Loads the mail's attachments on the background scheduler. Results go to a closure bound to
    // the mail id and this view model, and errors go to one bound to the mail id.
    private fun loadAndAddMailAttachments(mailId: Long) {
        val onAttachmentsLoaded = ComposeViewModelComposeLoadAndAddMailAttachmentsDisposableClosure(mailId, this)
        val onAttachmentsError = ComposeViewModelComposeLoadAndAddMailAttachmentsDisposableClosure2(mailId)
        compositeDisposable.add(
            attachmentHandler.loadAttachments(mailId)
                .subscribeOn(backgroundLoadingScheduler)
                .subscribe(
                    { onAttachmentsLoaded.invoke(it) },
                    { onAttachmentsError.invoke(it) }
                )
        )
    }

    // Collects each attachment whose thumbnail was fetched. When the stream completes, entries are
    // replaced by matching id while the original order is kept, and attachments without a fetched
    // thumbnail stay unchanged. An error ends the stream, so the completion block and the list
    // update do not run.
    internal fun loadMissingAttachmentThumbnails(attachments: List<ComposeAttachmentRepresentation>) {
        val loadedAttachments = ArrayList<ComposeAttachmentRepresentation>()
        val onThumbnailLoaded = ComposeViewModelComposeLoadMissingAttachmentThumbnailsDisposableClosure(loadedAttachments)

        compositeDisposable.add(
            attachmentHandler.downloadMissingAttachmentThumbnails(attachments)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { onThumbnailLoaded.invoke(it) },
                    { ComposeViewModelComposeLoadMissingAttachmentThumbnailsDisposableClosure2.invoke(it) },
                    {
                        // Runs on the io scheduler after the last thumbnail, which is why the list
                        // is posted and not set.
                        Timber.d("Finished loading thumbnails")
                        val attachToView =
                            attachments.map { attachment ->
                                loadedAttachments.firstOrNull { attachment.id == it.id } ?: attachment
                            }
                        setComposeAttachmentsWithPost(attachToView)
                    }
                )
        )
    }

    // Only forwarded attachments that have an id and an empty thumbnail Uri are fetched, one after
    // another, at 100 × 100. A failed result keeps the original entry. The whole list is posted
    // once, after the last fetch.
    private suspend fun loadMissingAttachmentThumbnailsForDrafts(attachments: List<ComposeAttachmentRepresentation>) {
        val newList = attachments.map {
            if (it.id != null && it.thumbnailUri == Uri.EMPTY && it.attachmentSource == AttachmentSource.FORWARDED) {
                composeRepo.downloadThumbnailForAttachment(
                    mailData.accountId,
                    mailData.mailUri,
                    it,
                    100,
                    100,
                )
                    .takeIf { result -> result.success }
                    ?.composeAttachmentRepresentation
                    ?: it
            } else {
                it
            }
        }
        setComposeAttachmentsWithPost(newList)
    }

    /**
     * validation rules:
     *      1. emails are valid
     *      2. all recipients empty is also invalid
     */
    suspend fun areRecipientsValid(userInput: UiUserInput): Boolean {
        // Group recipients are left out of these address lists and collected separately, so a mail
        // addressed only to a group does not count as empty.
        val toAddressesList = addressParser.parseUnencoded(userInput.toAddresses.onlyEmail())
        val ccAddressesList = addressParser.parseUnencoded(userInput.ccAddresses.onlyEmail())
        val bccAddressesList = addressParser.parseUnencoded(userInput.bccAddresses.onlyEmail())

        val groupsList = getAllGroups(userInput)
        return when {
            // Online validation gets a 1000 ms limit. Network, request and login errors fall back
            // to local validation, and so does a null result from the wrapper. Any other exception
            // propagates to the caller.
            composeMailPlugin.isConnectedToInternet -> {
                var validation: Boolean?
                try {
                    validation = validationTimeOutWrapper.doWithTimeOut(1000L) {
                        validateRecipientsOnline(
                            toAddressesList,
                            ccAddressesList,
                            bccAddressesList,
                            userInput,
                            groupsList,
                        )
                    }
                } catch (e: Exception) {
                    when (e) {
                        is IOException, is RequestException, is LoginException -> {
                            Timber.d(e, "A network issue happened, continue with local validation only")
                            validation = null
                        }
                        else -> throw e
                    }
                }
                validation ?: doLocalValidation(toAddressesList, ccAddressesList, bccAddressesList, groupsList)
            }
            else -> doLocalValidation(toAddressesList, ccAddressesList, bccAddressesList, groupsList)
        }
    }

    // Checks to, then cc, then bcc, and stops at the first invalid address, posting the matching
    // error: a valid to with an invalid cc posts ERROR_CC. If every address is valid but there are
    // no addresses and no groups, EMPTY_RECIPIENTS is posted.
    private fun doLocalValidation(
        toAddressesList: List<Address>,
        ccAddressesList: List<Address>,
        bccAddressesList: List<Address>,
        groups: Set<String>,
    ): Boolean {
        var recipientsCount = 0
        linkedMapOf(
            RecipientsValidation.ERROR_TO to toAddressesList,
            RecipientsValidation.ERROR_CC to ccAddressesList,
            RecipientsValidation.ERROR_BCC to bccAddressesList,
        ).forEach { (error, list) ->
            list.forEach { address ->
                if (!emailAddressValidator.isValid(address.address.toString())) {
                    recipientsValidationLiveData.postValue(error)
                    return false
                }
                recipientsCount += 1
            }
        }
        return if (recipientsCount == 0 && groups.isEmpty()) {
            recipientsValidationLiveData.postValue(RecipientsValidation.EMPTY_RECIPIENTS)
            false
        } else {
            recipientsValidationLiveData.postValue(RecipientsValidation.VALID)
            true
        }
    }

    // True while any attachment is still IN_PROGRESS; sendMailNormal refuses to send in that case.
    private fun hasCopyingAttachments(): Boolean {
        return _composeAttachments.value?.any { it.attachmentStatus == AttachmentStatus.IN_PROGRESS } ?: false
    }

    // Drops group recipients, turns each remaining one into text through the closure, and joins
    // them with commas for addressParser.
    private fun List<ComposeRecipient>.onlyEmail(): String {
        return this
            .filter { !it.isGroup }
            .joinToString(",", transform = ComposeViewModelComposeOnlyEmailClosure2)
    }

    // Group names from all three fields are merged into a set, so a group in both to and cc counts
    // once.
    private fun getAllGroups(userInput: UiUserInput): Set<String> {
        val toGroups = userInput.toAddresses
            .filter { it.isGroup }
            .map { it.to }

        val ccGroups = userInput.ccAddresses
            .filter { it.isGroup }
            .map { it.to }

        val bccGroups = userInput.bccAddresses
            .filter { it.isGroup }
            .map { it.to }

        return (toGroups + ccGroups + bccGroups).toSet()
    }

    // Sends every parsed address to the compose service. If both lists are empty, EMPTY_RECIPIENTS
    // is posted without a request. Any entry in the response makes the mail invalid. Only the
    // first key is used to find the field, by substring match against the to chips, then cc, then
    // bcc, with ERROR_TO as the default.
    private suspend fun validateRecipientsOnline(
        toAddressesList: List<Address>,
        ccAddressesList: List<Address>,
        bccAddressesList: List<Address>,
        userInput: ComposeActivityCompose.UiUserInput,
        groups: Set<String>
    ): Boolean {
        val addressList = mutableListOf<Address>().apply {
            addAll(toAddressesList)
            addAll(ccAddressesList)
            addAll(bccAddressesList)
        }
        val addresses = addressList.mapNotNull { it.address }

        if (addresses.isEmpty() && groups.isEmpty()) {
            recipientsValidationLiveData.postValue(RecipientsValidation.EMPTY_RECIPIENTS)
            return false
        }
        Timber.d("areRecipientsValid $addresses")

        // The communicator is chosen by defaultAccountId, not by the mail's own account.
        val composeServiceNetworkCommunicator = composeCommunicatorProvider.getComposeServiceNetworkCommunicator(defaultAccountId)
        val response = composeServiceNetworkCommunicator.areRecipientsValid(addresses)

        // An unsuccessful response or a null body becomes an empty map and is treated as valid
        // below.
        val resultMap = if (response.isSuccessful) response.body() ?: emptyMap() else emptyMap()
        Timber.d("areRecipientsValid $resultMap")
        return if (resultMap.isNotEmpty()) {
            val errorAddress = resultMap.entries.first().key
            val toValidation = userInput.toAddresses.filter { !it.isGroup }.map { it.to }
            val ccValidation = userInput.ccAddresses.filter { !it.isGroup }.map { it.to }
            val bccValidation = userInput.bccAddresses.filter { !it.isGroup }.map { it.to }

            val result: RecipientsValidation = when {
                toValidation.any { it.contains(errorAddress) } -> RecipientsValidation.ERROR_TO
                ccValidation.any { it.contains(errorAddress) } -> RecipientsValidation.ERROR_CC
                bccValidation.any { it.contains(errorAddress) } -> RecipientsValidation.ERROR_BCC
                else -> RecipientsValidation.ERROR_TO
            }

            recipientsValidationLiveData.postValue(result)
            false
        } else {
            recipientsValidationLiveData.postValue(RecipientsValidation.VALID)
            true
        }
    }

    // A local file is deleted on the background scheduler and removed from the list only if the
    // deletion succeeded. Other attachments are only dropped from the list, synchronously with
    // setValue, so this must be called on the main thread. An unknown id and any failed deletion
    // post DELETE_ERROR.
    fun deleteAttachment(attachmentTemporaryId: String) {
        val attachmentToBeRemoved = _composeAttachments.value?.find { it.temporaryUuid == attachmentTemporaryId }

        if (attachmentToBeRemoved == null) {
            Timber.e("Attachment with Id $attachmentTemporaryId not found")
            attachmentStateLiveData.postValue(Event(AttachmentState.DELETE_ERROR))
        } else if (attachmentToBeRemoved.attachmentSource == AttachmentSource.LOCAL_FILESYSTEM) {
            val disposable = Single.fromCallable { attachmentHandler.removeLocalAttachment(attachmentToBeRemoved) }
                .subscribeOn(backgroundLoadingScheduler)
                .subscribe({ success ->
                    if (success) {
                        // The list is read again after the deletion, so attachments added in the
                        // meantime are kept.
                        val previousAttachments = _composeAttachments.value ?: emptyList()
                        // removing the attachment from state
                        val newAttachments = previousAttachments.filter {
                            it.temporaryUuid != attachmentToBeRemoved.temporaryUuid
                        }
                        setComposeAttachmentsWithPost(newAttachments)
                    } else {
                        Timber.e("Unsuccessful removal of attachment")
                        attachmentStateLiveData.postValue(Event(AttachmentState.DELETE_ERROR))
                    }
                },
                    { throwable ->
                        Timber.e(throwable, "Error while trying to remove attachment")
                        attachmentStateLiveData.postValue(Event(AttachmentState.DELETE_ERROR))
                    })

            compositeDisposable.add(disposable)
        } else {
            // remote attachment, it is only removed from the state
            val newAttachments = _composeAttachments.value?.filter { it.temporaryUuid != attachmentToBeRemoved.temporaryUuid} ?: emptyList()
            setComposeAttachmentsWithSetValue(newAttachments)
        }
    }

    // Skipped entirely while encryption is on. Placeholder attachments are not persisted, and a
    // missing sender identity in the UI input posts SAVE_ERROR. Persisting runs on the background
    // scheduler. On success, mailData takes the returned remote uid as its draftId, and the
    // current attachment uris are recorded.
    fun saveDraft(userInput: ComposeActivityCompose.UiUserInput, shouldFinishActivity: Boolean) {
        if (pgpOnLiveData.value == true) {
            return
        }

        val newDraft = mailData.isNewDraft
        val attachmentsToBePersisted = _composeAttachments.value.orEmpty().filterNot { it.isPlaceHolderAttachment }
        val representation = createComposeMailRepresentation(userInput)

        if (representation == null) {
            draftStateLiveData.postValue(Event(DraftState.SAVE_ERROR))
            Timber.e("Couldn't save the message because createComposeMailRepresentation returned null")
            return
        }

        val disposable = Single.fromCallable { persistDraft(representation, attachmentsToBePersisted) }
            .subscribeOn(backgroundLoadingScheduler)
            .subscribe({ newDraftRemoteUid ->
                mailData = mailData.copy(draftId = newDraftRemoteUid)

                // Auto-save is switched off only when the screen is about to close; a save that
                // keeps the screen open leaves it on.
                if (shouldFinishActivity) {
                    shouldAutoSave = false
                }
                finishComposeLiveData.postValue(Event(shouldFinishActivity))

                // newDraft was captured before the save started, so the state reflects whether the
                // draft was new at that moment.
                draftStateLiveData.postValue(Event(
                    if (newDraft) DraftState.SAVE_NEW_SUCCESS else DraftState.SAVE_EXISTING_SUCCESS))
                setPreviousAttachmentsUris(_composeAttachments.value?.map { it.uri } ?: emptyList())
            },
                { throwable ->
                    Timber.e(throwable, "Unable to save draft")
                    shouldAutoSave = true
                    draftStateLiveData.postValue(Event(DraftState.SAVE_ERROR))
                })

        compositeDisposable.add(disposable)

    }

    // Registers with the plugin and starts collecting sendMailFlow at construction. The shared
    // flow keeps no replay, so the collector must exist before sendMail emits.
    init {
        composeMailPlugin.addViewModel(this)

        initSendMailFlow()
    }

    // debounce passes an input on only after 500 ms without a newer one. The closure then handles
    // it.
    private fun initSendMailFlow() = viewModelScope.launch {
        sendMailFlow.debounce(DEBOUNCE_PERIOD.milliseconds)
            .collect(
                ComposeViewModelComposeInitSendMailFlowClosure1x1(this@ComposeViewModelCompose)
            )
    }

    // Quota checks come first. Over the attachment quota shows that dialog, and over the mailbox
    // storage quota shows the other one. Only when neither applies is the input emitted to the
    // debounced flow and the send click tracked.
    fun sendMail(userInput: UiUserInput) = viewModelScope.launch {
        when {
            isTotalAttachmentSizeOverQuota() -> {
                showAttachmentQuotaExceeded()
            }
            isMailStorageOverQuota() -> {
                showMailboxQuotaExceeded()
            }
            else -> {
                sendMailFlow.emit(userInput)
                tracker.callTracker(mailData.accountId, COMPOSE_CLICK_SEND)
            }
        }
    }

    // Removes the given addresses in two passes. First, chips whose text equals an invalid address
    // are dropped. Then the remaining chips are parsed, and parsed addresses equal to one of them
    // are dropped, which catches chips whose text holds more than the bare address. The fields are
    // rewritten with setValue. A null list changes nothing.
    fun onRemoveInvalidAddresses(userInput: UiUserInput, invalidEmails: List<String>?) {

        if (invalidEmails == null) return

        val filteredToAddressed = userInput.toAddresses.filterNot { invalidEmails.contains(it.to) }
        val filteredCcAddressed = userInput.ccAddresses.filterNot { invalidEmails.contains(it.to) }
        val filteredBccAddressed = userInput.bccAddresses.filterNot { invalidEmails.contains(it.to) }

        val filteredTo =
            addressParser
                .parseUnencoded(filteredToAddressed.joinToString(",", transform = ComposeViewModelComposeOnRemoveInvalidAddressesFilteredToAddressedClosure))
                .filterNot { invalidEmails.contains(it.address) }

        val filteredCc =
            addressParser
                .parseUnencoded(filteredCcAddressed.joinToString(",", transform = ComposeViewModelComposeOnRemoveInvalidAddressesFilteredCcAddressedClosure))
                .filterNot { invalidEmails.contains(it.address) }

        val filteredBcc =
            addressParser
                .parseUnencoded(filteredBccAddressed.joinToString(",", transform = ComposeViewModelComposeOnRemoveInvalidAddressesFilteredBccAddressedClosure))
                .filterNot { invalidEmails.contains(it.address) }

        toAddressesLiveData.value = filteredTo.mapNotNull { addressParser.parseToString(it) }.joinToString(", ")
        carbonCopyAddressesLiveData.value = filteredCc.mapNotNull { addressParser.parseToString(it) }.joinToString(", ")
        blindCarbonCopyAddressesLiveData.value = filteredBcc.mapNotNull { addressParser.parseToString(it) }.joinToString(", ")
    }

    // First step of the PGP path, which continues through checkPublicKeysAndSendPgpMail, an
    // optional key import, validateAndSendPgpMail, the encrypt task, and finally
    // storeAndSendPgpMail.
    internal fun sendMailPgp(userInput: UiUserInput) {

        // Check if PGP account/keys are set up properly
        when (getPgpError()) {
            PgpError.NONE -> checkPublicKeysAndSendPgpMail(userInput)
            else -> showPgpError()
        }
    }

    // Needs a connection; offline it posts NO_INTERNET. Recipients without a usable key on the
    // device are looked up in the public directory. If keys are found, the user is asked to import
    // them and onImportKeyConfirm continues. Otherwise sending goes on directly.
    private fun checkPublicKeysAndSendPgpMail(userInput: UiUserInput) {
        if (!composeMailPlugin.isConnectedToInternet()) {
            errorLiveData.postValue(Event(ErrorState.NO_INTERNET))
            return
        }
        viewModelScope.launch(backgroundCoroutineDispatcher) {
            val allAddress = getAllRecipientEmailAddresses(userInput)
            val addressesWithKeysOnDevice =
                pgpProviderClientHelper.getEmailAddressesValidForEncryption(accountIdOrDefault)
            val filteredAddresses = allAddress.filterNot { addressesWithKeysOnDevice.contains(it) }
            val addressHashSet: HashSet<String> = filteredAddresses.toHashSet()

            addressHashSet.forEach {
                publicDirectoryUpdater?.checkEmail(it)
            }

            // Copied to a local so that the nullable field is read only once for the call below.
            val publicDirectoryUpdater = publicDirectoryUpdater
            val publicKeysForImport = publicDirectoryUpdater?.getKeysInfoDropOthers(addressHashSet)?.takeIf { it.isNotEmpty() }
            if (publicKeysForImport != null) {
                publicKeysImportDialogLiveData.postValue(Event(Pair(accountIdOrDefault, publicKeysForImport)))
            } else {
                validateAndSendPgpMail(userInput)
            }
        }
    }

    // Imports the offered keys on the background dispatcher, then validates and encrypts as if no
    // import had been needed.
    fun onImportKeyConfirm(userInput: UiUserInput) {
        viewModelScope.launch(backgroundCoroutineDispatcher) {
            publicDirectoryUpdater?.importKeys()
            validateAndSendPgpMail(userInput)
        }
    }

    // Runs on the background dispatcher, so every output is posted. While attachments are copying
    // it refuses to send and reports the attachment count. With valid recipients it switches
    // auto-save off before sending and back on only if sending fails.
    private fun sendMailNormal(userInput: ComposeActivityCompose.UiUserInput) {
        viewModelScope.launch(backgroundCoroutineDispatcher) {
            val value = _composeAttachments.value ?: emptyList()
            if (hasCopyingAttachments()) {
                hasCopyingAttachmentsLiveData.postValue(Event(value.size))
                return@launch
            }

            if (areRecipientsValid(userInput)) {
                val composeMailRepresentation = createComposeMailRepresentation(userInput)
                if (composeMailRepresentation == null) {
                    sendMailStateLiveData.postValue(Event(SendMailState.Error))
                    Timber.e("Couldn't send the message because createComposeMailRepresentation returned null")
                    return@launch
                }

                shouldAutoSave = false

                try {
                    progressLiveData.postValue(Event(true))

                    val attachmentFiles = _composeAttachments.value?.toList() ?: emptyList()
                    mailSender.sendMail(composeMailRepresentation, attachmentFiles, quoteMailFlow.value)
                    progressLiveData.postValue(Event(false))
                    sendMailStateLiveData.postValue(Event(SendMailState.Success))
                } catch (exception: Exception) {
                    Timber.e(exception, "Something happened during sending")
                    progressLiveData.postValue(Event(false))
                    sendMailStateLiveData.postValue(Event(SendMailState.Error))
                    shouldAutoSave = true
                }
            }
            // Posted on every path except the copying early return, so progress also stops when
            // the recipients were invalid.
            progressLiveData.postValue(Event(false))
        }
    }

    // Builds the representation from the stored field values, not from UI input; deleteDraft uses
    // it. Each non-null assertion relies on the initial defaults, and the encryption flag comes
    // from pgpOnLiveData.
    private fun createComposeMailRepresentation(): ComposeMailRepresentation {
        val body = _composeMailBodyFlow.value.body
        val fromIdentity = fromIdentityLiveData.value!!
        val toAddresses = toAddressesLiveData.value!!
        val carbonCopyAddresses = carbonCopyAddressesLiveData.value!!
        val blindCarbonCopyAddresses = blindCarbonCopyAddressesLiveData.value!!
        val subject = subjectLiveData.value!!
        val pgpEnabled = pgpOnLiveData.value!!
        val priority = priorityComposeLiveData.value!!

        return ComposeMailRepresentation(
            fromIdentity,
            toAddresses,
            carbonCopyAddresses,
            blindCarbonCopyAddresses,
            subject,
            pgpEnabled,
            priority,
            readReceipt,
            body,
            mailData
        )
    }
    // Shows progress, then checks recipients and their keys on the background dispatcher. When
    // both pass, the plugin writes a MIME message file from the sender, attachments, subject,
    // plain-text body and quote; Jsoup wholeText strips the HTML. An encrypt task is then
    // requested for all recipients, groups included. Progress false is posted here only when
    // validation fails.
    fun validateAndSendPgpMail(userInput: ComposeActivityCompose.UiUserInput) {
        progressLiveData.postValue(Event(true))
        viewModelScope.launch(backgroundCoroutineDispatcher) {
            if (areRecipientsValid(userInput) && !hasInvalidPgpEmail(userInput)) {
                val messageFile = composeMailPlugin.saveAndGetMimeMessageFile(
                    accountId = accountIdOrDefault,
                    fromIdentity = fromIdentityLiveData.value,
                    attachmentList = _composeAttachments.value,
                    subject = userInput.subject,
                    body = Jsoup.parse(userInput.bodyText).wholeText(),
                    quotedMailBody = quoteMailFlow.value?.content
                )

                // A null or empty file path posts PREPARE_12 instead of starting encryption.
                if (!messageFile.isNullOrEmpty()) {
                    val recipients = getAllRecipientEmailWithGroups(userInput).toList()
                    val additionalData = EncryptMailTaskData(
                        accountId = accountIdOrDefault,
                        recipients = recipients,
                        senderAddress = fromIdentityLiveData.value?.address!!,
                        fileUri = messageFile
                    )

                    encryptMailTaskLiveData.postValue(Event(additionalData))
                } else {
                    encryptionError.postValue(Event(EncryptionError.PREPARE_12))
                }
            } else {
                progressLiveData.postValue(Event(false))
            }
        }
    }

    // Repeats validation and encryption once the private key password was entered.
    fun onPrivateKeyPasswordEnteredEncrypt(userInput: ComposeActivityCompose.UiUserInput) {
        validateAndSendPgpMail(userInput)
    }

    fun onPrivateKeyPasswordEnteredDecrypt() {
        startDecrypting()
    }

    // Last step after encryption: data is the encrypted file's Uri, turned into a java.net.URI
    // through its string form. A missing sender identity posts an error before any progress is
    // shown. The send runs in viewModelScope on the main dispatcher, so results are set directly.
    fun storeAndSendPgpMail(
        data: Uri?,
        userInput: ComposeActivityCompose.UiUserInput
    ) {
        val composeMailRepresentation = createComposeMailRepresentation(userInput)
        if (composeMailRepresentation == null) {
            sendMailStateLiveData.postValue(Event(SendMailState.Error))
            Timber.e("Couldn't send the message because createComposeMailRepresentation returned null")
            return
        }

        progressLiveData.postValue(Event(true))
        viewModelScope.launch {
            try {
                // On success the send is tracked and a key sync is requested for the account
                // before Success is reported.
                mailSender.sendPgpMail(
                    encryptedMessageFile = URI(data.toString()),
                    composeMailRepresentation = composeMailRepresentation,
                    quotedMail = quoteMailFlow.value
                )

                tracker.callTracker(accountIdOrDefault, PGP_COMPOSE_PGP_MAIL_SENT)

                syncKeysLiveData.value = Event(accountIdOrDefault)
                progressLiveData.value = Event(false)
                sendMailStateLiveData.value = Event(SendMailState.Success)
            } catch (exception: Exception) {
                Timber.e(exception, "Something happened during sending")

                progressLiveData.value = Event(false)

                sendMailStateLiveData.value = Event(SendMailState.Error)
            }
        }
    }

    // Recipients without usable keys count as invalid, and while encryption is on every group name
    // is added as well. A non-empty set opens the remove-recipient dialog and makes the method
    // return true.
    private fun hasInvalidPgpEmail(userInput: ComposeActivityCompose.UiUserInput): Boolean {
        val allRecipients = getAllRecipientEmailAddresses(userInput)
        // TO check if there are invalid email
        val invalidRecipients = pgpProviderClientHelper.getEmailAddressesInvalidForEncryption(
            accountId = accountIdOrDefault,
            recipientAddresses = allRecipients
        )

        if (pgpOnLiveData.value == true) {
            invalidRecipients.addAll(getAllGroups(userInput))
        }

        if (invalidRecipients.isNotEmpty()) {
            removeRecipientDialogLiveData.postValue(Event(invalidRecipients.toList()))
        }

        return invalidRecipients.isNotEmpty()
    }

    // Unlike getAllRecipientEmailAddresses, this passes group chips to the parser too. Only
    // entries that parse to an address end up in the set, without duplicates.
    private fun getAllRecipientEmailWithGroups(
        userInput: ComposeActivityCompose.UiUserInput,
    ): HashSet<String> {
        val toAddressList =
            parseToCorrectRecipient(
                userInput.toAddresses.joinToString(
                    ",",
                    transform = ComposeViewModelComposeGetAllRecipientEmailWithGroupsToAddressesClosure
                )
            )
        val ccAddressList =
            parseToCorrectRecipient(
                userInput.ccAddresses.joinToString(
                    ",",
                    transform = ComposeViewModelComposeGetAllRecipientEmailWithGroupsCcAddressesClosure
                )
            )
        val bccAddressList =
            parseToCorrectRecipient(
                userInput.bccAddresses.joinToString(
                    ",",
                    transform = ComposeViewModelComposeGetAllRecipientEmailWithGroupsBccAddressesClosure
                )
            )

        val fullList: List<Address> = toAddressList + ccAddressList + bccAddressList
        return fullList.map { it.address }.filterNotNull().toHashSet()
    }

    // Non-group recipients only, as a set of parsed addresses without duplicates.
    private fun getAllRecipientEmailAddresses(userInput: ComposeActivityCompose.UiUserInput): HashSet<String> {
        val toAddressList = parseToCorrectRecipient(onlyEmail(userInput.toAddresses))
        val ccAddressList = parseToCorrectRecipient(onlyEmail(userInput.ccAddresses))
        val bccAddressList = parseToCorrectRecipient(onlyEmail(userInput.bccAddresses))

        val fullList: List<Address> = toAddressList + ccAddressList + bccAddressList
        return fullList.map { it.address }.filterNotNull().toHashSet()
    }

    // Returns null when the UI input has no sender identity; callers then post SAVE_ERROR or
    // SendMailState.Error. Priority and read receipt come from the view model, everything else
    // from the input.
    private fun createComposeMailRepresentation(
        userInput: ComposeActivityCompose.UiUserInput,
    ): ComposeMailRepresentation? {
        return userInput.fromIdentity?.let { fromIdentity ->
            ComposeMailRepresentation(
                fromIdentity = fromIdentity,
                toAddresses = userInput.toAddresses.joinToString(
                    ",",
                    transform = ComposeViewModelComposeCreateComposeMailRepresentationClosure,
                ),
                carbonCopyAddresses = userInput.ccAddresses.joinToString(
                    ",",
                    transform = ComposeViewModelComposeCreateComposeMailRepresentationClosure2,
                ),
                blindCarbonCopyAddresses = userInput.bccAddresses.joinToString(
                    ",",
                    transform = ComposeViewModelComposeCreateComposeMailRepresentationClosure3,
                ),
                subject = userInput.subject,
                isEncrypted = userInput.isEncrypted,
                priorityCompose = priorityComposeLiveData.value!!,
                readReceiptEnabled = readReceipt,
                composeMailBody = userInput.bodyText,
                composeMailData = mailData,
            )
        }
    }

    // Pushes a loaded draft or mail into every field. The LiveData fields use postValue, so it can
    // be called from background threads. readReceipt, the body and mailData change right away.
    private fun postComposeMailRepresentation(composeMailRepresentation: ComposeMailRepresentation) {
        fromIdentityLiveData.postValue(composeMailRepresentation.fromIdentity)
        toAddressesLiveData.postValue(composeMailRepresentation.toAddresses)
        carbonCopyAddressesLiveData.postValue(composeMailRepresentation.carbonCopyAddresses)
        blindCarbonCopyAddressesLiveData.postValue(composeMailRepresentation.blindCarbonCopyAddresses)
        _subjectLiveData.postValue(composeMailRepresentation.subject)
        pgpOnLiveData.postValue(composeMailRepresentation.isEncrypted)
        priorityComposeLiveData.postValue(composeMailRepresentation.priorityCompose)
        readReceipt = composeMailRepresentation.readReceiptEnabled
        emitMailBody(composeMailRepresentation.composeMailBody)
        // Replaces the whole ComposeMailData, including its account and draft ids, with the one
        // from the representation.
        mailData = composeMailRepresentation.composeMailData
    }

    // Disposing cancels every pending Rx load, save and delete. Coroutines end with
    // viewModelScope.
    override fun onCleared() {
        super.onCleared()

        compositeDisposable.dispose()
    }

    // No addresses posts a contact selection error. One address is added directly to the requested
    // field. Several are posted with the request code so the user can pick.
    fun extractContactFromUri(requestCode: Int, contactUri: Uri) {
        compositeDisposable.add(
            contactLoader.getEmailsFromContactUri(contactUri)
                .observeOn(backgroundLoadingScheduler)
                .subscribe({ addresses ->
                    when (addresses.size) {
                        0 -> {
                            contactSelectionError.postValue(Event(Any()))
                        }
                        1 -> {
                            postAddresses(requestCode, addresses.first())
                        }
                        else -> {
                            contactSelectionListResult.postValue(Event(Pair(requestCode, addresses)))
                        }
                    }
                }, ComposeViewModelComposeExtractContactFromUriClosure2),
        )
    }

    fun postAddresses(requestCode: Int, vararg address: Address) {
        when (requestCode) {
            REQ_TO_CONTACT -> {
                val toAddresses = toAddressesLiveData.value!!

                val toAddressList = addressParser.parseUnencoded(toAddresses)
                    .toMutableList()
                toAddressList.addAll(address)
                toAddressesLiveData.postValue(toAddressList.mapNotNull { addressParser.parseToString(it) }
                    .joinToString(", "))
            }
            REQ_CC_CONTACT -> {
                val ccAddresses = carbonCopyAddressesLiveData.value!!
                val ccAddressList = addressParser.parseUnencoded(ccAddresses)
                    .toMutableList()
                ccAddressList.addAll(address)
                carbonCopyAddressesLiveData.postValue(ccAddressList.mapNotNull { addressParser.parseToString(it) }
                    .joinToString(", "))
            }
            REQ_BCC_CONTACT -> {
                val bccAddresses = blindCarbonCopyAddressesLiveData.value!!

                val bccAddressList = addressParser.parseUnencoded(bccAddresses)
                    .toMutableList()
                bccAddressList.addAll(address)
                blindCarbonCopyAddressesLiveData.postValue(bccAddressList.mapNotNull { addressParser.parseToString(it) }
                    .joinToString(", "))
            }
            else -> {
                contactSelectionError.postValue(Event(Any()))
            }
        }
    }

    // copies only the uris that are not attached yet, on error the placeholder attachments are dropped again
    fun copyLocalAttachments(uris: List<Uri>) {
        if (uris.isNotEmpty()) {
            val composeAttachments = AtomicReference<List<ComposeAttachmentRepresentation>?>(
                _composeAttachments.value?.toMutableList() ?: mutableListOf(),
            )
            val filteredAttachments = filterNewAttachments(uris)
            if (filteredAttachments.isNotEmpty()) {
                val disposable = identityRepo.getComposeIdentitiesAsSingle()
                    .subscribeOn(backgroundLoadingScheduler)
                    .filter(ComposeViewModelComposeCopyLocalAttachmentsDisposableClosure)
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMapObservable(
                        ComposeViewModelComposeCopyLocalAttachmentsDisposableClosure2(
                            filteredAttachments,
                            this,
                            composeAttachments,
                        ),
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        ComposeViewModelComposeCopyLocalAttachmentsDisposableClosure3(composeAttachments, this),
                        { error ->
                            Timber.e(error, "Error while copying the selected attachments")
                            setComposeAttachmentsWithSetValue(
                                composeAttachments.get()!!.filter { !it.isPlaceHolderAttachment },
                            )
                            attachmentStateLiveData.postValue(
                                Event(AttachmentState.COPYING_ERROR),
                            )
                        },
                    )
                compositeDisposable.add(disposable)
            } else {
                attachmentStateLiveData.postValue(Event(AttachmentState.ALREADY_EXIST))
            }
        }
    }

    // Uri set difference: [a, b] with b already attached returns [a].
    private fun filterNewAttachments(uris: List<Uri>): List<Uri> {
        val oldUris = _composeAttachments.value?.toMutableList()?.map { it.uri } ?: emptyList()
        return uris.minus(oldUris.toSet())
    }

    // Only the first clip item's text is used. It replaces the body together with the intent
    // action.
    private fun handleSentTextAction(clipData: ClipData, action: String) {
        clipData.singleItemOrNull()?.text?.let {
            val data = BodyData(it.toString(), action)
            _composeMailBodyFlow.value = data
        }
    }

    private fun ClipData.singleItemOrNull() =
        takeIf { it.itemCount > 0 }?.getItemAt(0)

    // A new attachment is put at the front of the list; a uri that is already attached posts
    // ALREADY_EXIST. Because it uses setValue, it must be called on the main thread.
    fun addSmartDriveAttachment(fileName: String, resourceKey: String, fileSize: Long, thumbnailUri: String) {
        val attachment = attachmentHandler.createSmartDriveAttachment(fileName, resourceKey, fileSize, thumbnailUri)
        val composeAttachments = _composeAttachments.value ?: emptyList()

        if (filterNewAttachments(listOf(attachment.uri)).isNotEmpty()) {
            setComposeAttachmentsWithSetValue(listOf(attachment) + composeAttachments)
            attachmentStateLiveData.postValue(Event(AttachmentState.ADDED))
        } else {
            attachmentStateLiveData.postValue(Event(AttachmentState.ALREADY_EXIST))
        }
    }

    // Records the read receipt setting a draft had when it was loaded.
    private fun updatePreviousSendDispositionConfirmation(readReceiptConfirmation: Boolean) {
        previousReadReceipt = readReceiptConfirmation
    }

    private fun updatePreviousPriority(priority: ComposeMailPriority?) {
        previousPriority = priority
    }

	// Identities are loaded first, from all accounts when the id is -333L. The order matters: the
	// sender and identity list are initialized before the representation overwrites the fields,
	// the sync state may open the quota dialog, attachments are posted before their thumbnails are
	// fetched, and the focus is chosen last. An exception from the draft loader or any later step
	// posts LOAD_ERROR.
	private fun loadDraftFromDraftRepo() {
		viewModelScope.launch(backgroundCoroutineDispatcher) {
			val identities = if (mailData.accountId != -333L) {
				identityRepo.getComposeIdentitiesForAccount(mailData.accountId)
			} else {
				identityRepo.getComposeIdentities()
			}
			try {
				val (mailRepresentation, attachmentsRepresentation, quotedMailURI, draftSyncState) =
					draftLoader.loadDraft(mailData.accountId, mailData.draftMailId, identities)
				// Does nothing if another path already initialized the identities.
				initializeIdentityData(mailRepresentation.fromIdentity, identities)
				postComposeMailRepresentation(mailRepresentation)
				postMailSyncStatus(draftSyncState)
				if (mailRepresentation.carbonCopyAddresses.isNotEmpty() ||
					mailRepresentation.blindCarbonCopyAddresses.isNotEmpty()
				) {
					isExtendedToVisible.postValue(true)
				}
				updatePreviousSendDispositionConfirmation(mailRepresentation.readReceiptEnabled)
				updatePreviousPriority(mailRepresentation.priorityCompose)
				handleAttachmentsFromDraftRepo(attachmentsRepresentation)
				handleQuoteURIFromDraftRepo(quotedMailURI)
				draftFocusLiveData.postValue(Event(getDraftFocusPosition(draftSyncState, mailRepresentation)))
			} catch (throwable: Exception) {
				Timber.e(throwable, "Error while loading draft from repo: ${mailData.draftMailId}")
				draftStateLiveData.postValue(Event(DraftState.LOAD_ERROR))
			}
		}
	}

	// Example: a synced draft with an empty body and subject "Hi" gets focus on the subject. A
	// draft whose sync hit the mailbox quota always gets focus on To.
	@Suppress("ComplexMethod")
	private fun getDraftFocusPosition(
		draftSyncState: DraftSyncState = DraftSyncState.SYNCED,
		mailRepresentation: ComposeMailRepresentation
	): DraftFocusPosition {
		return when {
			draftSyncState == DraftSyncState.MAILBOX_QUOTA_EXCEEDED -> DraftFocusPosition.ON_TO
			mailRepresentation.composeMailBody.isNotBlank() -> DraftFocusPosition.ON_BODY
			mailRepresentation.subject.isNotEmpty() -> DraftFocusPosition.ON_SUBJECT
			else -> DraftFocusPosition.ON_TO
		}
	}

	// Posts the draft's attachments at once, records their uris, then replaces entries that get
	// fetched thumbnails.
	@Throws(DraftSyncException::class, FileNotFoundException::class)
	private suspend fun handleAttachmentsFromDraftRepo(dbComposeAttachments: List<ComposeAttachmentRepresentation>) {
		this.setComposeAttachmentsWithPost(dbComposeAttachments)
		previousAttachmentsUris = dbComposeAttachments.map { it.uri }

		loadMissingAttachmentThumbnailsForDrafts(dbComposeAttachments)
	}

	// Only file: URIs are read. The file's text becomes the quoted content and is emitted, which
	// appends it to the body unless the body already holds a quote block. The file is read on the
	// caller's thread.
	private fun handleQuoteURIFromDraftRepo(localQuoteUri: String?) {
		if (localQuoteUri != null && localQuoteUri.startsWith("file:")) {
			val quotedContent = InsertableHtmlContent()
			quotedContent.setQuotedContent(StringBuilder(fileWrapper.readFileText(URI.create(localQuoteUri))))
			quoteMailFlow.tryEmit(
				QuotedMail(
					quotedMailContent = quotedContent
				)
			)
		}
	}

	// PENDING and AUTHORIZATION_ERROR both show as UNSYNCED. QUOTA_EXCEEDED opens the mailbox
	// quota dialog instead of posting a sync state.
	private fun postMailSyncStatus(synStatus: DraftSyncState) {
		val state = when (synStatus) {
			DraftSyncState.SYNCED -> MailSyncState.SYNCED
			DraftSyncState.PENDING -> MailSyncState.UNSYNCED
			DraftSyncState.GENERIC_ERROR -> MailSyncState.GENERIC_ERROR
			DraftSyncState.DRAFT_TOO_BIG -> MailSyncState.MESSAGE_TOO_BIG
			DraftSyncState.MAILBOX_QUOTA_EXCEEDED -> MailSyncState.QUOTA_EXCEEDED
			DraftSyncState.AUTHORIZATION_ERROR -> MailSyncState.UNSYNCED
		}
		postMailSyncState(state)
	}

	private fun postMailSyncState(state: MailSyncState) {
		if (state == MailSyncState.QUOTA_EXCEEDED) {
			showMailboxQuotaExceeded()
		} else {
			mailSyncStateLiveData.postValue(Event(state))
		}
	}

	// Possible only when the IAP feature is on for the account, the purchase API offers the entry
	// point's name, and the plugin allows upselling for the account.
	private suspend fun isUpsellingPossible(entryPoint: ComposeIapEntryPoint): Boolean {
		val accountId = mailData.accountId
		return if (composeMailPlugin.isIapFeatureEnabled(accountId)) {
			val iapEntryPoint = getIapEntryPoint(entryPoint)
			val isEntryPointAvailable = inAppPurchaseApiWrapper.isEntryPointAvailable(iapEntryPoint)
			isEntryPointAvailable && composeMailPlugin.isUpSellingPossible(accountId)
		} else {
			false
		}
	}

	// Deletes using the stored field values rather than fresh UI input, together with all current
	// attachments. Success turns auto-save off and closes the screen; failure turns auto-save back
	// on.
	fun deleteDraft() {
		val disposable: Disposable = Single.fromCallable<Unit> {
			draftHandler.deleteDraft(
				createComposeMailRepresentation(),
				_composeAttachments.value ?: emptyList(),
				true
			)
		}
			.subscribeOn(backgroundLoadingScheduler)
			.subscribe({
				shouldAutoSave = false
				finishComposeLiveData.postValue(Event(true))
				draftStateLiveData.postValue(Event(DraftState.DELETE_SUCCESS))
			}, { throwable ->
				Timber.e(throwable, "Unable to delete draft")
				draftStateLiveData.postValue(Event(DraftState.DELETE_ERROR))
				shouldAutoSave = true
			})
		compositeDisposable.add(disposable)
	}

	// Handles each intent once: the is_intent_handled extra is put on the same intent that is
	// returned, so passing it in again changes nothing. Missing extras give account -333L, quote
	// id -100L and draft id 0. The identity-dependent part runs on the main dispatcher only when
	// the account has identities.
	fun handleIntent(intent: Intent?): Intent? {
		if (intent != null && !hasIntentBeenHandled(intent)) {
			val accountId = intent.getLongExtra("account_id_key", -333L)
			val quoteMailId = intent.getLongExtra("quote_mail_id_key", -100L)
			val draftMailId = intent.getLongExtra("draft_id_key", 0L)
			val mailUri = intent.getStringExtra("mail_uri_key")
			mailData = ComposeMailData(
				accountId = accountId,
				quoteMailId = quoteMailId,
				draftMailId = draftMailId,
				mailUri = mailUri
			)
			// The plugin's default account is used when the intent carries none.
			defaultAccountId = intent.getLongExtra("default_account_id_key", composeMailPlugin.defaultAccountId)
			viewModelScope.launch(backgroundCoroutineDispatcher) {
				defaultAccountIdFlow.emit(defaultAccountId)
				if (identityRepo.hasAnyIdentity(accountIdOrDefault)) {
					withContext(
						Dispatchers.Main,
						ComposeViewModelComposeHandleIntentClosure1x1(this@ComposeViewModelCompose, intent)
					)
				}
				// Any other action, including a null one, tries to set up identities for a new
				// mail; loadIdentitiesForNewMail itself returns for stored drafts.
				if (!listOf("forward", "reply_all", "reply").contains(intent.action)) {
					loadIdentitiesForNewMail()
				}
			}
			// Marks the intent so that a later call recognizes it as handled.
			intent.putExtra("is_intent_handled", true)
		}
		return intent
	}

    // Sends each known action to its loader and logs unknown ones.
    fun handleIntentAction(intent: Intent) {
        when (intent.action) {
            "reply",
            "reply_all",
            "forward" -> prepareQuotedMail(intent.action ?: "")
            "open_draft" -> {
                // Only stored drafts are loaded; a new draft has nothing to load.
                if (getMailData().isNewDraft.not()) {
                    loadDraftFromDraftRepo()
                }
            }

            Intent.ACTION_SEND, Intent.ACTION_SEND_MULTIPLE -> {
                handleActionIntentExtras(intent)

                // Shared text in the clip data wins: when present it becomes the body, and no
                // attachments are copied.
                intent.clipData?.let {
                    if (attachmentIntentHelper.hasTextInClipData(it)) {
                        handleSentTextAction(it, intent.action ?: "")
                        return
                    }
                }
                val uris = attachmentIntentHelper.extractUrisFromResultIntent(intent)
                copyLocalAttachments(uris)
            }

            Intent.ACTION_VIEW,
            Intent.ACTION_SENDTO -> {
                if (intent.data != null) {
                    handleMailToAction(intent)
                }
            }

            "resend" -> prepareMail()
            "share_public_key" -> handleIntentActionShareKey(intent)
            else -> Timber.d("Intent action (%s) unknown. Nothing will be done", intent.action)
        }
    }

    // Applies the share extras first, then attaches the account's own public key file if the key
    // helper returns one.
    private fun handleIntentActionShareKey(intent: Intent) {
        handleActionIntentExtras(intent)
        viewModelScope.launch {
            val uri = keyManagerHelper.getOwnPublicKeyFileUri(getAccountIdOrDefault())
            if (uri != null) {
                addPublicKeyAttachment(uri)
            }
        }
    }

    // Replaces the whole attachment list with the key file, named after the Uri's last path
    // segment or public_key.asc. toFile requires a file: Uri. With no identities at all,
    // COPYING_ERROR is posted instead.
    private suspend fun addPublicKeyAttachment(uri: Uri) {
        withContext(backgroundCoroutineDispatcher) {
            identityRepo.getComposeIdentities().let {
                if (it.isNotEmpty()) {
                    setComposeAttachmentsWithPost(
                        arrayListOf(
                            attachmentHandler.getAttachmentFromInputStream(
                                uri.lastPathSegment ?: "public_key.asc",
                                FileInputStream(uri.toFile())
                            )
                        )
                    )
                } else {
                    Timber.e("Error while adding public key as attachment")
                    getAttachmentStateLiveData().postValue(Event(AttachmentState.COPYING_ERROR))
                }
            }
        }
    }

    // Resets every field to its initial value with setValue, so it must be called on the main
    // thread. mailData and the saved-state flags are not touched.
    fun sanitizeLiveData() {
        fromIdentityLiveData.value = ComposeIdentity()
        toAddressesLiveData.value = ""
        carbonCopyAddressesLiveData.value = ""
        blindCarbonCopyAddressesLiveData.value = ""
        _subjectLiveData.value = ""
        pgpOnLiveData.value = false
        priorityComposeLiveData.value = ComposeMailPriority.NORMAL
        readReceipt = false

        _composeMailBodyFlow.value = BodyData("")

        setComposeAttachmentsWithSetValue(mutableListOf())
    }

    // A mailto URI without headers falls back to the intent extras; with headers, the parsed
    // fields are used. Data that is not a mailto URI is ignored.
    private fun handleMailToAction(intent: Intent) {
        val uriString = intent.data.toString()
        if (mailToWrapper.isMailTo(uriString)) {
            val mailToHelper = mailToWrapper.parse(uriString)
            if (mailToHelper.headers.isEmpty()) {
                handleActionIntentExtras(intent)
            } else {
                fillFieldsFromMailToUri(mailToHelper)
            }
        }
    }

    // Checks the quota again before showing the dialog, so a stale request resolves to HIDE.
    // Upselling adds the upsell variant.
    private fun showMailboxQuotaExceeded() {
        viewModelScope.launch(backgroundCoroutineDispatcher) {
            _quotaExceededMailStorageState.value =
                if (isMailStorageOverQuota()) {
                    if (isUpsellingPossible(ComposeIapEntryPoint.STORAGE_FULL)) {
                        QuotaExceededUiState.SHOW_WITH_UPSELL
                    } else {
                        QuotaExceededUiState.SHOW
                    }
                } else {
                    QuotaExceededUiState.HIDE
                }
        }
    }

    fun hideMailboxQuotaExceeded() {
        _quotaExceededMailStorageState.value = QuotaExceededUiState.HIDE
    }

    fun showAttachmentQuotaExceeded() {
        viewModelScope.launch(backgroundCoroutineDispatcher) {
            _quotaExceededAttachmentState.value =
                if (isTotalAttachmentSizeOverQuota()) {
                    if (isUpsellingPossible(ComposeIapEntryPoint.ATTACHMENT_SIZE)) {
                        QuotaExceededUiState.SHOW_WITH_UPSELL
                    } else {
                        QuotaExceededUiState.SHOW
                    }
                } else {
                    QuotaExceededUiState.HIDE
                }
        }
    }

    fun hideAttachmentQuotaExceeded() {
        _quotaExceededAttachmentState.value = QuotaExceededUiState.HIDE
    }

    private suspend fun isMailStorageOverQuota(): Boolean {
        return composeMailPlugin.isMailStorageOverQuota(getMailData().accountId)
    }

    // Over quota only when the base64 total exceeds the plugin's quota size for the account and no
    // upsell happened recently. Example: 30 MB of files count as 40 MB, so a 35 MB limit blocks
    // the send.
    private fun isTotalAttachmentSizeOverQuota(): Boolean {
        return getTotalAttachmentSize() > composeMailPlugin.getMailQuotaSizeInBytes(getMailData().accountId) &&
            composeMailPlugin.hasRecentlyUpselled(getMailData().accountId).not()
    }

    // Locks on this instance while it sums base64EncodedSize over a copy of the current list. A
    // null or empty list gives 0.
    @Synchronized
    private fun getTotalAttachmentSize(): Long {
        var totalSize = 0L
        _composeAttachments.value?.toList()?.forEach {
            totalSize += it.base64EncodedSize
        }
        return totalSize
    }

    fun getClusteredAttachmentSize(): String =
        AttachmentTrackerHelper.clusterAttachmentSize(getTotalAttachmentSize())

    // Swaps the signature in the current body for the new identity's signature and emits the
    // result.
    fun onIdentityUpdated(newIdentity: ComposeIdentity) {
        emitMailBody(replaceSignature(newIdentity))
    }

    private fun replaceSignature(newIdentity: ComposeIdentity): String {
        return replaceSignatureInBody(_composeMailBodyFlow.value.body, newIdentity)
    }

    // If the body has a signature block, everything up to the first closing div after the opening
    // tag is replaced by the new signature, with newlines as br, even when that signature is
    // empty. Otherwise a block is appended after two line breaks, but only if the identity has a
    // signature. Example: "Hi" with signature "A\nB" becomes "Hi<br><br><div
    // class=\"signature\">A<br>B</div>".
    private fun replaceSignatureInBody(currentBody: String, newIdentity: ComposeIdentity): String {
        var newBody = currentBody
        if (newBody.contains("<div class=\"signature\">")) {
            val regex = Regex("<div class=\"signature\">.*?</div>", RegexOption.DOT_MATCHES_ALL)
            // The signature is inserted literally, so '$' and '\' must not act as group references
            newBody = regex.replace(
                newBody,
                Regex.escapeReplacement("<div class=\"signature\">" + newIdentity.signature.replace("\n", "<br>") + "</div>")
            )
        } else if (newIdentity.hasSignature()) {
            newBody += "<br><br><div class=\"signature\">" + newIdentity.signature.replace("\n", "<br>") + "</div>"
        }
        return newBody
    }

    // Mirrors the current UI input into the view model with setValue, joining recipients with
    // commas. The sender goes through setFromIdentity, which also updates the account and PGP
    // availability.
    fun setUiUserInput(uiUserInput: ComposeActivityCompose.UiUserInput) {
        uiUserInput.fromIdentity?.let { setFromIdentity(it) }
        toAddressesLiveData.value = uiUserInput.toAddresses.joinToString(",") { it }
        carbonCopyAddressesLiveData.value = uiUserInput.ccAddresses.joinToString(",") { it }
        blindCarbonCopyAddressesLiveData.value = uiUserInput.bccAddresses.joinToString(",") { it }
        _subjectLiveData.value = uiUserInput.subject
        _composeMailBodyFlow.value = BodyData(uiUserInput.bodyText)
        pgpOnLiveData.value = uiUserInput.isEncrypted
    }

    fun setAutoSave(shouldAutoSave: Boolean) {
        this.shouldAutoSave = shouldAutoSave
    }

    // False while encryption is on, matching saveDraft's early return.
    fun shouldAutoSave() = shouldAutoSave && pgpOnLiveData.value != true

    private fun hasIntentBeenHandled(intent: Intent): Boolean {
        return intent.getBooleanExtra("is_intent_handled", false)
    }

    // Created once, for the account resolved at that moment, and reused afterwards.
    private fun getPublicDirectoryUpdater(): PublicDirectoryUpdater {
        if (publicDirectoryUpdater == null) {
            publicDirectoryUpdater = PublicDirectoryUpdater(getAccountIdOrDefault())
        }
        return publicDirectoryUpdater!!
    }

    // Requests decryption of the quoted mail by posting its id. onMailDecrypted accepts a result
    // only for that id.
    private fun startDecrypting() {
        decryptMailTaskLiveData.postValue(Event(getMailData().quotedMailId))
    }

    private fun isEncryptedMail(mailEntity: MailEntity): Boolean {
        return mailEntity.pgpType == MailEntity.PgpType.MIME.value
    }

    // Ignores results for other mails. The plain body is quoted with the action mapped from the
    // intent action, and forwards also load the mail's attachments again. The non-PGP path does
    // that attachment step in loadMailToQuoteNormal instead.
    fun onMailDecrypted(mailId: Long, bodyString: String, action: String?) {
        if (mailId == mailData.quotedMailId) {
            viewModelScope.launch {
                val quotedMailAction = getQuotedMailActionFromIntentAction(action)
                loadQuotedMail(mailId, bodyString, quotedMailAction)
                if (quotedMailAction === QuotedMailAction.FORWARDED) {
                    loadAndAddMailAttachments(mailId)
                }
            }
        } else {
            Timber.d("Decrypted mail body is not for the currently displayed mail")
        }
    }

    private fun loadQuotedMail(mailId: Long, bodyString: String, quotedMailAction: QuotedMailAction) {
        viewModelScope.launch(backgroundCoroutineDispatcher) {
            val mailEntity = mailDatabase.mailDao().getMail(mailId)
            if (mailEntity != null) {
                val quotedMail = quoteMailLoader.quoteMail(mailEntity, mailId, quotedMailAction, bodyString)
                quoteMailFlow.tryEmit(quotedMail)
            }
        }
    }

    // reply and reply_all both map to ANSWERED. Null or unknown actions give UNKNOWN.
    private fun getQuotedMailActionFromIntentAction(action: String?): QuotedMailAction {
        return when (action) {
            "forward" -> {
                QuotedMailAction.FORWARDED
            }
            "reply" -> {
                QuotedMailAction.ANSWERED
            }
            "reply_all" -> {
                QuotedMailAction.ANSWERED
            }
            else -> {
                QuotedMailAction.UNKNOWN
            }
        }
    }

    fun setComposeAttachmentsForTesting(composeAttachments: List<ComposeAttachmentRepresentation>) {
        setComposeAttachmentsWithSetValue(composeAttachments)
    }

    // postValue variant for background threads; the value arrives later on the main thread.
    internal fun setComposeAttachmentsWithPost(composeAttachments: List<ComposeAttachmentRepresentation?>) {
        _composeAttachments.postValue(getNullFiltered(composeAttachments))
    }

    // setValue variant: the change is visible at once, but the call must happen on the main
    // thread.
    internal fun setComposeAttachmentsWithSetValue(composeAttachments: List<ComposeAttachmentRepresentation?>) {
        _composeAttachments.value = getNullFiltered(composeAttachments)
    }

    // Null entries are logged and dropped, so the attachment LiveData never holds null.
    private fun getNullFiltered(composeAttachments: List<ComposeAttachmentRepresentation?>): List<ComposeAttachmentRepresentation> {
        composeAttachments.forEach {
            if (it == null) {
                Timber.e("Null compose attachment is tried to set")
            }
        }
        return composeAttachments.filterNotNull()
    }

    // Downloads the mail's attachments that are missing on the background scheduler. Both closures
    // are bound to the mail id, and the success closure also to this view model.
    fun downloadMissingAttachments(mailId: Long) {
        val disposable = attachmentHandler.downloadMissingAttachments(mailId)
            .subscribeOn(backgroundLoadingScheduler)
            .subscribe(
                ComposeViewModelComposeDownloadMissingAttachmentsDisposableClosure(mailId, this),
                ComposeViewModelComposeDownloadMissingAttachmentsDisposableClosure2(mailId)
            )
        compositeDisposable.add(disposable)
    }

    fun getIapEntryPoint(composeIapEntryPoint: ComposeIapEntryPoint): String {
        return composeMailPlugin.getIapEntryPointName(mailData.accountId, composeIapEntryPoint)
    }

    // The label is the entry point's tracking labels, then "&mc=" with the media code, then, if
    // requested, "&" with the clustered attachment size. Example: labels, code and size join as
    // labels&mc=code&size.
    private fun trackIapEntryPoint(
        trackerSection: TrackerSection,
        composeIapEntryPoint: ComposeIapEntryPoint,
        withAttachmentSize: Boolean = false,
        shouldShowUpsell: Boolean = true
    ) {
        viewModelScope.launch(backgroundCoroutineDispatcher) {
            val trackingLabels = inAppPurchaseApiWrapper.getTrackingLabelsForEntryPoint(
                getIapEntryPoint(composeIapEntryPoint),
                shouldShowUpsell
            )
            val mediaCode = composeMailPlugin.getMediaCodeForTracking()
            val attachmentSizeLabel = if (withAttachmentSize) "&$clusteredAttachmentSize" else ""
            tracker.callTracker(
                mailData.accountId,
                trackerSection,
                "$trackingLabels&mc=$mediaCode$attachmentSizeLabel"
            )
        }
    }

    // With IAP enabled, the entry-point labels are used. Otherwise the campaign name is used, with
    // "_noupsell" appended when no upsell was offered, plus the media code and, for
    // ATTACHMENT_SIZE, the size cluster.
    fun trackQuotaUpsellDialog(trackerSection: TrackerSection, hasUpsell: Boolean, quotaUsecase: QuotaUsecase) {
        viewModelScope.launch(backgroundCoroutineDispatcher) {
            if (composeMailPlugin.isIapFeatureEnabled(mailData.accountId)) {
                trackIapEntryPoint(
                    trackerSection = trackerSection,
                    composeIapEntryPoint = quotaUsecase.iapEntryPoint,
                    withAttachmentSize = quotaUsecase == QuotaUsecase.ATTACHMENT_SIZE,
                    shouldShowUpsell = hasUpsell
                )
            } else {
                val campaign = if (hasUpsell) quotaUsecase.campaign else quotaUsecase.campaign + "_noupsell"
                tracker.callTracker(
                    mailData.accountId,
                    trackerSection,
                    "$campaign&mc=${composeMailPlugin.getMediaCodeForTracking()}${if (quotaUsecase == QuotaUsecase.ATTACHMENT_SIZE) "&$clusteredAttachmentSize" else ""}"
                )
            }
        }
    }

    // Address of the first identity that belongs to the account, or null when the account has
    // none.
    suspend fun getEmailAddressForAccount(fromAccountId: Long): String? {
        return withContext(backgroundCoroutineDispatcher) {
            identityRepo.getComposeIdentities().firstOrNull {
                it.accountId == fromAccountId
            }?.address
        }
    }

    // Runs the group-loading closure with the sender's address, the suggestion store and the
    // retriever on the background dispatcher.
    fun fetchAllGroups(
        senderEmail: String,
        suggestionStore: SuggestionsDataStore,
        suggestionRetriever: SuggestionRetrieverImpl
    ) {
        viewModelScope.launch(
            backgroundCoroutineDispatcher,
            block = ComposeViewModelComposeFetchAllGroupsClosure(suggestionRetriever, suggestionStore, senderEmail)
        )
    }
}
