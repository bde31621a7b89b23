package com.meltarix.portal.android.mail.compose

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meltarix.android.pgp.controller.key.KeyManagerHelper
import com.meltarix.android.pgp.db.PGPProviderClientHelper
import com.meltarix.android.pgp.openpgp.PGPKeyInfoWrapper
import com.meltarix.android.pgp.publicDirectpory.PublicDirectoryUpdater
import com.meltarix.android.pgp.view.dialogs.EncryptMailTaskData
import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.mail.compose.attachment.AttachmentHandler
import com.meltarix.portal.android.mail.compose.attachment.AttachmentIntentHelper
import com.meltarix.portal.android.mail.compose.data.AttachmentState
import com.meltarix.portal.android.mail.compose.data.BodyData
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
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
import com.meltarix.portal.android.mail.compose.helper.MailToHelper
import com.meltarix.portal.android.mail.compose.helper.RecipientsValidation
import com.meltarix.portal.android.mail.compose.helper.SavedStateHandler
import com.meltarix.portal.android.mail.compose.identities.IdentityRepo
import com.meltarix.portal.android.mail.compose.network.ComposeCommunicatorProvider
import com.meltarix.portal.android.mail.draftsync.helper.Address
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser
import com.meltarix.portal.android.mail.types.MailSyncState
import com.meltarix.portal.util.viewmodel.Event
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import com.meltarix.portal.android.mail.tracking.Tracker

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
    private var publicDirectoryUpdater: PublicDirectoryUpdater? = null
    private var readReceipt = false
    private var storagePermissionRationaleOkButtonWasPressed = false

    // Read once when the view model is built. The flow below starts from this value.
    private var defaultAccountId: Long = getDefaultAccountIdUseCase.execute()
    private val defaultAccountIdFlow: MutableStateFlow<Long> = MutableStateFlow(defaultAccountId)

    private val fromIdentityLiveData = MutableLiveData<ComposeIdentity>()
    private val toAddressesLiveData = MutableLiveData<String>()
    private val carbonCopyAddressesLiveData = MutableLiveData<String>()
    private val blindCarbonCopyAddressesLiveData = MutableLiveData<String>()
    private val _subjectLiveData = MutableLiveData<String>()
    val subjectLiveData: LiveData<String> = _subjectLiveData
    private val priorityComposeLiveData = MutableLiveData<ComposeMailPriority>()
    private val encryptionSwitchLiveData = MutableLiveData<Event<Boolean>>()
    // Starts with an empty body, so collectors always get a value before any draft or intent
    // content arrives.
    private val _composeMailBodyFlow = MutableStateFlow(BodyData(""))
    private val quoteMailFlow = MutableStateFlow<QuotedMail?>(null)
    val composeMailBodyFlow: Flow<BodyData> = _composeMailBodyFlow
    internal val _composeAttachments = MutableLiveData<List<ComposeAttachmentRepresentation>>()
    private val isExtendedToVisible = MutableLiveData<Boolean>()
    private val progressLiveData = MutableLiveData<Event<Boolean>>()
    private val errorLiveData = MutableLiveData<Event<ErrorState>>()
    private val identitiesLiveData = MutableLiveData<List<ComposeIdentity>>()
    private val sendMailStateLiveData = MutableLiveData<Event<SendMailState>>()
    private val hasCopyingAttachmentsLiveData = MutableLiveData<Event<Int>>()
    private val recipientsValidationLiveData = MutableLiveData<RecipientsValidation>()
    private val contactSelectionError = MutableLiveData<Event<Any>>()
    val pgpEnabledLiveData = MutableLiveData<Boolean>()
    private val pgpOnLiveData = MutableLiveData<Boolean>()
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

    // Both quota states start as "not exceeded" with an empty upgrade URL. The UI shows no quota
    // banner until real values are posted.
    private val _quotaExceededAttachmentState: MutableState<QuotaExceededUiState> = mutableStateOf(
        QuotaExceededUiState(
            isQuotaExceeded = false,
            isOnPerUserMailStorageQuotaThreshold = false,
            upgradeUrl = ""
        )
    )
    val quotaExceededAttachmentState: State<QuotaExceededUiState> = _quotaExceededAttachmentState

    private val _quotaExceededMailStorageState: MutableState<QuotaExceededUiState> = mutableStateOf(
        QuotaExceededUiState(
            isQuotaExceeded = false,
            isOnPerUserMailStorageQuotaThreshold = false,
            upgradeUrl = ""
        )
    )
    val quotaExceededMailStorageState: State<QuotaExceededUiState> = _quotaExceededMailStorageState

    private var previousAttachmentsUris: List<Uri> = emptyList()
    private var previousPriority: ComposeMailPriority? = null
    // Collects Rx subscriptions so they can be disposed of together with the view model.
    private val compositeDisposable = CompositeDisposable()
    // Defaults to true, so drafts are saved automatically unless something turns this off.
    private var shouldAutoSave = true
    private var pgpState = PgpState()
    private val initialIdentityList = ArrayList<ComposeIdentity>()
    // This is a SharedFlow with no replay, so send inputs emitted while nobody is collecting are
    // not delivered.
    private val sendMailFlow = MutableSharedFlow<ComposeActivityCompose.UiUserInput>()
    private val accountIdOrDefaultFlow: Flow<Long> = defaultAccountIdFlow

    // Fills recipients, subject and body from a parsed mailto link. Each field present in the link
    // overwrites what is already there, and fields that are absent are left as they are. The
    // recipient field is picked by the request code given to postAddresses.
    private fun fillFieldsFromMailToUri(mailTo: MailToHelper) {
        // Request codes: 1 = to, 2 = cc, 3 = bcc
        var hasCopyRecipients = false
        // All addresses in the "to" part are passed on, not only the first. This differs from the
        // intent extras, where each entry yields at most one address.
        mailTo.to?.let { to ->
            postAddresses(1, *addressParser.parseUnencoded(to).toTypedArray())
        }
        // Only cc and bcc set hasCopyRecipients. A link that carries only "to" addresses leaves
        // the copy fields hidden.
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
        // Replaces the whole body with a fresh BodyData. Any quoted text is held separately in
        // quoteMailFlow and is not affected here.
        mailTo.body?.let { body ->
            _composeMailBodyFlow.value = BodyData(body)
        }
        // Reveal the cc/bcc fields when the link carries copy recipients
        if (hasCopyRecipients) {
            // This is a toggle, so it is called at most once per link even when both cc and bcc
            // are present. Calling it twice would hide the fields again.
            toggleBccVisible()
        }
    }

    // Reads recipients, subject, text and the encryption flag from the extras of a share or send
    // intent. Missing extras, or a null extras bundle, leave the matching field untouched.
    private fun handleActionIntentExtras(intent: Intent) {
        // Each array entry is parsed on its own, and only its first address is kept. Entries that
        // yield no address are dropped, so a malformed entry never stops the rest from being
        // posted.
        val toAddresses = intent.extras?.getStringArray(Intent.EXTRA_EMAIL)?.mapNotNull {
            addressParser.parseUnencoded(it).firstOrNull()
        } ?: emptyList()
        // Posting is skipped when nothing parsed, so an empty array never clears the "to" field.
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
        // The subject is taken as given. Length limits against MAX_SUBJECT_LENGTH are not checked
        // at this point.
        intent.extras?.getString(Intent.EXTRA_SUBJECT)?.let { subject ->
            _subjectLiveData.value = subject
        }
        intent.extras?.getString(Intent.EXTRA_TEXT)?.let { text ->
            _composeMailBodyFlow.value = BodyData(text)
        }
        // The hasExtra check is needed because getBoolean returns false for a missing key. Without
        // it, intents that do not mention encryption would reset canEncrypt to false.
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
         * 1048576 = 1024 * 1024 bytes. MAX_PGP_ATTACHMENT_SIZE is therefore 10485760 bytes.
         */
        private const val MEGABYTE = 1048576
        private const val MAX_PGP_ATTACHMENT_SIZE = 10 * MEGABYTE
        /**
         * Subjects longer than this map to ErrorState.LENGTHY_SUBJECT.
         */
        private const val MAX_SUBJECT_LENGTH = 255
        /**
         * These keys are used in the saved state, so renaming them drops the state restored from
         * earlier saves.
         */
        const val STATE_COMPOSE_ATTACHMENTS = "state_compose_attachments"
        const val STATE_COMPOSE_MAIL_DATA = "state_compose_mail_data"
        const val STATE_EXTENDED_TO = "state_extended_to"
        const val THUMBNAIL_SIZE = 100
    }
}
