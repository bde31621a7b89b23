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

@Suppress("TooManyFunctions")
class ComposeViewModelCompose(
    private val savedStateHandle: SavedStateHandler,
    private val backgroundLoadingScheduler: Scheduler,
    private val addressParser: AddressParser,
    private val emailAddressValidator: EmailAddressValidator,
    private val mailSender: MailSender,
    private val quoteMailLoader: QuoteMailLoader,
    private val mailDatabase: MailDatabase,
    private val resourceWrapper: ResourceWrapper,
    private val contactLoader: ContactLoader,
    private val attachmentHandler: AttachmentHandler,
    private val composeMailPlugin: ComposeModule.ComposeModulePlugin,
    private val draftHandler: DraftHandler,
    private val attachmentIntentHelper: AttachmentIntentHelper,
    private val mailToWrapper: MailToWrapper,
    private val identityFilter: IdentityFilter,
    private val draftLoader: DraftLoader,
    private val composeRepo: ComposeRepo,
    private val fileWrapper: FileWrapper,
    private val backgroundCoroutineDispatcher: CoroutineDispatcher,
    private val tracker: Tracker,
    private val pgpProviderClientHelper: PGPProviderClientHelper,
    private val keyManagerHelper: KeyManagerHelper,
    private val inAppPurchaseApiWrapper: IAPWrapper,
    private val identityRepo: IdentityRepo,
    private val validationTimeOutWrapper: ValidationTimeOutWrapper,
    private val mailLoader: MailLoader,
    private val mailEntityToDraftConverter: MailEntityToDraftConverter,
    private val composeCommunicatorProvider: ComposeCommunicatorProvider
) : ViewModel() {
    var readReceipt: Boolean = false

    // A negative sentinel used until a real account is chosen; any code reading it must treat this
    // value as "no account set" rather than as a valid id.
    internal var defaultAccountId: Long = DEFAULT_ACCOUNT_ID
    // Starts at the same sentinel as defaultAccountId so collectors see "no account" first; the
    // two must be kept in step when the account changes.
    private val defaultAccountIdFlow: MutableStateFlow<Long> = MutableStateFlow(DEFAULT_ACCOUNT_ID)

    val fromIdentityLiveData: MutableLiveData<ComposeIdentity> =
        MutableLiveData(ComposeIdentity())
    val toAddressesLiveData: MutableLiveData<String> = MutableLiveData("")
    val carbonCopyAddressesLiveData: MutableLiveData<String> = MutableLiveData("")
    val blindCarbonCopyAddressesLiveData: MutableLiveData<String> = MutableLiveData("")
    private val _subjectLiveData: MutableLiveData<String> =
        MutableLiveData("")
    val subjectLiveData: LiveData<String> = _subjectLiveData

    val priorityComposeLiveData: MutableLiveData<ComposeMailPriority> =
        MutableLiveData(ComposeMailPriority.NORMAL)
    // Wrapped in Event so a switch change is handled once and not replayed to a new observer after
    // a configuration change.
    val encryptionSwitchLiveData: MutableLiveData<Event<Boolean>> =
        MutableLiveData()

    private val _composeMailBodyFlow: MutableStateFlow<BodyData> =
        MutableStateFlow(BodyData(""))
    internal val quoteMailFlow: MutableStateFlow<QuotedMail?> =
        MutableStateFlow(null)

    // Appends the quoted mail to the body once, unless the body already holds a quote block
    private val composeMailBodyFlow =
        _composeMailBodyFlow.asStateFlow().combine(quoteMailFlow) { body, quotedMail ->
            quotedMail?.content?.let { quotedMailContent ->
                if (!_composeMailBodyFlow.value.body.contains(BODY_QUOTE_MARKER)) {
                    // The marker is the opening tag of BODY_QUOTE_STRING, so once a quote is
                    // appended the check fails on every later emission; without it each body or
                    // quote update would append the quote again.
                    _composeMailBodyFlow.value = _composeMailBodyFlow.value.copy(
                        body = _composeMailBodyFlow.value.body + BODY_QUOTE_STRING +
                            quotedMailContent.quotedContent + BODY_QUOTE_CLOSE_STRING
                    )
                }
            }
            // Returns the current value of the source flow rather than the combined body argument,
            // because the append above has just replaced that value and the argument still holds
            // the text without the quote.
            _composeMailBodyFlow.value
        }
    // Restored attachments come from the saved state; null entries are dropped and a missing list
    // becomes empty, so the list never holds nulls.
    private val _composeAttachments = MutableLiveData<List<ComposeAttachmentRepresentation>>(
        savedStateHandle.getLiveData(
            COMPOSE_ATTACHMENTS,
            emptyList<ComposeAttachmentRepresentation?>()
        ).value?.filterNotNull() ?: emptyList()
    )
    // Restored from saved state so the expanded recipient fields stay open after recreation;
    // defaults to collapsed.
    private val isExtendedToVisible = savedStateHandle.getLiveData(IS_EXTENDED_TO_VISIBLE, false)

    private val progressLiveData = MutableLiveData<Event<Boolean>>()
    private val errorLiveData = MutableLiveData<Event<ErrorState>>()

    private val identitiesLiveData = MutableLiveData<List<ComposeIdentity>>()

    private val sendMailStateLiveData = MutableLiveData<Event<SendMailState>>()
    private val hasCopyingAttachmentsLiveData = MutableLiveData<Event<Int>>()
    private val recipientsValidationLiveData = MutableLiveData<RecipientsValidation>()
    private val contactSelectionError = MutableLiveData<Event<Any>>()
    private val pgpEnabledLiveData = MutableLiveData(false)
    private val pgpOnLiveData = MutableLiveData(false)
    private val pgpError = MutableLiveData<Event<PgpError>>()
    private val removeRecipientDialogLiveData = MutableLiveData<Event<List<String>>>()
    private val publicKeysImportDialogLiveData = MutableLiveData<Event<Pair<Long, List<PGPKeyInfoWrapper>>>>()
    private val askForAttachmentDownloadDialogLiveData = MutableLiveData<Event<Long>>()
    private val encryptMailTaskLiveData = MutableLiveData<Event<EncryptMailTaskData>>()
    private val decryptMailTaskLiveData = MutableLiveData<Event<Long>>()
    private val encryptionError = MutableLiveData<Event<EncryptionError>>()
    private val syncKeysLiveData = MutableLiveData<Event<Long>>()

    private val finishComposeLiveData = MutableLiveData<Event<Boolean>>()
    private val draftStateLiveData = MutableLiveData<Event<DraftState>>()
    private val mailSyncStateLiveData = MutableLiveData<Event<MailSyncState>>()

    private val attachmentStateLiveData = MutableLiveData<Event<AttachmentState>>()
    private val draftFocusLiveData = MutableLiveData<Event<DraftFocusPosition>>()
    private val contactSelectionListResult = MutableLiveData<Event<Pair<Int, List<Address>>>>()

    private val _quotaExceededAttachmentState = mutableStateOf(QuotaExceededUiState.HIDE)
    val quotaExceededAttachmentState: State<QuotaExceededUiState> = _quotaExceededAttachmentState
    private val _quotaExceededMailStorageState = mutableStateOf(QuotaExceededUiState.HIDE)
    val quotaExceededMailStorageState: State<QuotaExceededUiState> = _quotaExceededMailStorageState
    // Kept to compare against the next attachment selection, so a repeated pick of the same URIs
    // can be told apart from a new one.
    private var previousAttachmentsUris: List<Uri> = emptyList()
    // Holds the priority before the latest change, starting at NORMAL like
    // priorityComposeLiveData.
    private var previousPriority: ComposeMailPriority = ComposeMailPriority.NORMAL

    // Collects Rx subscriptions so they can be disposed together when the ViewModel is cleared.
    private val compositeDisposable = CompositeDisposable()
    // Defaults to true, so the draft is auto-saved unless a flow turns this off.
    private var shouldAutoSave: Boolean = true

    private var pgpState = PgpState()

    // Sets up the send flow as soon as the ViewModel exists, so send requests are observed before
    // any UI event arrives.
    init {
        initSendMailFlow()
    }

    // Backed by the saved state so the draft survives process death; reading before a value has
    // been stored throws IllegalStateException through checkNotNull.
    var mailData: ComposeMailData
        get() = checkNotNull(savedStateHandle[COMPOSE_MAIL_DATA])
        set(value) {
            // Writing stores the whole object under one key, so callers must assign a new
            // ComposeMailData for the change to be saved.
            savedStateHandle[COMPOSE_MAIL_DATA] = value
        }

    companion object {
        private const val COMPOSE_ATTACHMENTS = "state_compose_attachments"
        private const val IS_EXTENDED_TO_VISIBLE = "state_extended_to"
        private const val COMPOSE_MAIL_DATA = "state_compose_mail_data"
        private const val DEFAULT_ACCOUNT_ID = -333L
        /**
         * Must stay an exact prefix of BODY_QUOTE_STRING; if the two diverge, the duplicate-quote
         * check stops matching the appended block.
         */
        private const val BODY_QUOTE_MARKER =
            "<div class=\"mail_android_quote\" style=\"line-height: 1\">"
        private const val BODY_QUOTE_STRING =
            "<div class=\"mail_android_quote\" style=\"line-height: 1\"><br>"
        private const val BODY_QUOTE_CLOSE_STRING = "</div>"
    }
}
