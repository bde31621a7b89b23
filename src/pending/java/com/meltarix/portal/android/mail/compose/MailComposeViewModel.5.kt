package com.meltarix.portal.android.mail.compose

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.mail.compose.data.AttachmentState
import com.meltarix.portal.android.mail.compose.data.BodyData
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.data.ComposeMailData
import com.meltarix.portal.android.mail.compose.data.ComposeMailPriority
import com.meltarix.portal.android.mail.compose.data.DraftFocusPosition
import com.meltarix.portal.android.mail.compose.data.DraftState
import com.meltarix.portal.android.mail.compose.data.MailDropState
import com.meltarix.portal.android.mail.compose.data.QuotedMail
import com.meltarix.portal.android.mail.compose.data.SaveToCloudEvent
import com.meltarix.portal.android.mail.compose.data.SendMailState
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.compose.helper.RecipientsValidation
import com.meltarix.portal.android.mail.compose.helper.SavedStateHandler
import com.meltarix.portal.android.mail.compose.identities.IdentityRepo
import com.meltarix.portal.android.mail.maildrop.ui.dialogs.DialogAction
import com.meltarix.portal.android.mail.maildrop.ui.dialogs.DialogButton
import com.meltarix.portal.android.mail.maildrop.ui.dialogs.MailDropDialogState
import com.meltarix.portal.android.mail.types.MailSyncState
import com.meltarix.portal.model.Address
import com.meltarix.portal.util.viewmodel.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import timber.log.Timber

@Suppress("TooManyFunctions")
class MailComposeViewModel(
    private val savedStateHandle: SavedStateHandler,
    private val composeMailPlugin: ComposeModule.ComposeModulePlugin,
    private val identityRepo: IdentityRepo,
    internal val premiumLookAndFeelFlow: StateFlow<Boolean>,
) : ViewModel() {

    enum class ErrorState {
        NO_IDENTITY, NO_ERROR, NO_INTERNET, LENGTHY_SUBJECT
    }

    /**
     * Zero until set; used as the fallback when the compose data carries no usable account.
     */
    internal var defaultAccountId: Long = 0

    private val composeAccountIdFlow: MutableStateFlow<Long> = MutableStateFlow(0L)

    val fromIdentityLiveData: MutableLiveData<ComposeIdentity> = MutableLiveData()
    val toAddressesLiveData: MutableLiveData<String> = MutableLiveData("")
    val carbonCopyAddressesLiveData: MutableLiveData<String> = MutableLiveData("")
    val blindCarbonCopyAddressesLiveData: MutableLiveData<String> = MutableLiveData("")
    private val _subjectLiveData: MutableLiveData<String> = MutableLiveData("")
    val subjectLiveData: LiveData<String>
        get() = _subjectLiveData
    val priorityComposeLiveData: MutableLiveData<ComposeMailPriority> = MutableLiveData()
    private val _saveToCloudEvents: MutableLiveData<Event<SaveToCloudEvent>> = MutableLiveData()
    val saveToCloudEvents: LiveData<Event<SaveToCloudEvent>>
        get() = _saveToCloudEvents
    private val _cloudAttachmentLaunchEvents: MutableLiveData<Event<CloudAttachmentLaunchAction>> = MutableLiveData()
    val cloudAttachmentLaunchEvents: LiveData<Event<CloudAttachmentLaunchAction>>
        get() = _cloudAttachmentLaunchEvents
    private val _composeMailBodyFlow: MutableStateFlow<BodyData> = MutableStateFlow(BodyData("", ""))
    internal val quoteMailFlow: MutableStateFlow<QuotedMail?> = MutableStateFlow(null)
    val composeMailBodyFlow: Flow<BodyData> = _composeMailBodyFlow
    private val _composeAttachments: MutableLiveData<List<ComposeAttachmentRepresentation>> = MutableLiveData()
    val composeAttachments: LiveData<List<ComposeAttachmentRepresentation>>
        get() = _composeAttachments
    val isExtendedToVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    val progressLiveData: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val errorLiveData: MutableLiveData<Event<ErrorState>> = MutableLiveData()
    val identitiesLiveData: MutableLiveData<List<ComposeIdentity>> = MutableLiveData()
    val sendMailStateLiveData: MutableLiveData<Event<SendMailState>> = MutableLiveData()
    val hasCopyingAttachmentsLiveData: MutableLiveData<Event<Int>> = MutableLiveData()
    val recipientsValidationLiveData: MutableLiveData<RecipientsValidation> = MutableLiveData()
    val contactSelectionError: MutableLiveData<Event<Any>> = MutableLiveData()
    val finishComposeLiveData: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val draftStateLiveData: MutableLiveData<Event<DraftState>> = MutableLiveData()
    val mailSyncStateLiveData: MutableLiveData<Event<MailSyncState>> = MutableLiveData()
    val attachmentStateLiveData: MutableLiveData<Event<AttachmentState>> = MutableLiveData()
    val draftFocusLiveData: MutableLiveData<Event<DraftFocusPosition>> = MutableLiveData()
    val contactSelectionListResult: MutableLiveData<Event<Pair<Int, List<Address>>>> = MutableLiveData()
    private val _quotaExceededAttachmentState: MutableState<QuotaExceededUiState> = mutableStateOf(QuotaExceededUiState())
    val quotaExceededAttachmentState: State<QuotaExceededUiState>
        get() = _quotaExceededAttachmentState
    private val _quotaExceededMailStorageState: MutableState<QuotaExceededUiState> = mutableStateOf(QuotaExceededUiState())
    val quotaExceededMailStorageState: State<QuotaExceededUiState>
        get() = _quotaExceededMailStorageState

    var readReceipt: Boolean = false
    /**
     * The previous* values hold the last saved read receipt, attachments and priority, so current
     * edits can be compared against them.
     */
    var previousReadReceipt: Boolean = false
    var previousAttachmentsUris: List<Uri> = emptyList()
    var previousPriority: ComposeMailPriority = ComposeMailPriority.NORMAL
    var contactsPermissionRationaleOkButtonWasPressed = false

    private var keepDisplayingEmigBanner = false

    private val _mailDropStateFlow: MutableStateFlow<MailDropState> = MutableStateFlow(MailDropState())
    internal val mailDropStateFlow: StateFlow<MailDropState>
        get() = _mailDropStateFlow

    /**
     * The mapped value is ignored and getAccountIdOrDefault is recomputed, so the flow only uses
     * the account id change as a trigger.
     */
    internal val accountIdOrDefaultFlow: Flow<Long> = composeAccountIdFlow.map { getAccountIdOrDefault() }

    /**
     * The getter throws if no ComposeMailData was saved under this key, so the setter must run
     * before any reader such as loadIdentitiesForNewMail or shouldDisplayEmigBanner.
     */
    var mailData: ComposeMailData
        get() = savedStateHandle.get<ComposeMailData>("state_compose_mail_data")!!
        set(value) {
            savedStateHandle.set("state_compose_mail_data", value)
            // Pushing the account id here makes accountIdOrDefaultFlow emit again whenever mail
            // data is replaced.
            composeAccountIdFlow.value = value.accountId
        }

    /**
     * Clearing dialogState to null hides the dialog while the rest of the MailDrop state is kept.
     */
    internal fun dismissMailDropDialog() {
        _mailDropStateFlow.update { currentState ->
            currentState.copy(dialogState = null)
        }
    }

    /**
     * Without the attachment button the dialog offers only sending as a MailDrop link, which
     * applies when the files cannot be sent as a regular attachment.
     */
    fun showMaildropDialog(canSendAsAttachment: Boolean) {
        val state = if (canSendAsAttachment) {
            MailDropDialogState(
                title = StringValue.of(R.string.maildrop_decision_dialog_title),
                description = StringValue.of(R.string.maildrop_decision_dialog_description),
                link = DialogButton(
                    StringValue.of(R.string.maildrop_decision_dialog_share_link_action),
                    DialogAction.SendAsMaildrop
                ),
                attachment = DialogButton(
                    StringValue.of(R.string.maildrop_decision_dialog_attachment_action),
                    DialogAction.SendAsAttachment
                )
            )
        } else {
            MailDropDialogState(
                title = StringValue.of(R.string.maildrop_decision_dialog_title),
                description = StringValue.of(R.string.maildrop_decision_dialog_description),
                link = DialogButton(
                    StringValue.of(R.string.maildrop_decision_dialog_share_link_action),
                    DialogAction.SendAsMaildrop
                )
            )
        }
        // Only the dialog part of the MailDrop state is replaced; other fields are kept.
        _mailDropStateFlow.update {
            it.copy(dialogState = state)
        }
    }

    /**
     * Loads the identities for a new draft and selects the default identity of the account.
     * Identities are grouped by address; per address all named identities are kept plus
     * at most one identity without a name.
     */
    suspend fun loadIdentitiesForNewMail() {
        // Existing drafts keep their stored sender and body, so identities are loaded and the
        // signature replaced only for a new draft.
        if (!mailData.isNewDraft) {
            return
        }
        try {
            // For one address with identities named "A", "B", "" and "", the list keeps "A", "B"
            // and the first unnamed one, so at most one nameless entry per address is offered.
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
            // The check runs after the list is built, so a missing identity still costs one
            // repository read; on failure nothing is initialized and the body keeps its previous
            // value.
            if (!identityRepo.hasAnyIdentity(accountId)) {
                errorLiveData.postValue(Event(ErrorState.NO_IDENTITY))
                return
            }
            val identity = identityRepo.getDefaultIdentity(accountId)
            initializeIdentityData(identity, composeIdentities)
            // The body is re-emitted with the selected identity's signature, so this must run
            // after the identity data is set up.
            emitMailBody(replaceSignature(identity))
        } catch (e: Exception) {
            Timber.e(e, "Could not load identities")
        }
    }

    /**
     * The size is the encoded body size plus all attachment sizes, recomputed on every read from
     * the latest emitted body.
     */
    val mailSize: Long
        get() {
            val mailBody = _composeMailBodyFlow.value.body
            val mailSize = calculateBodySize(mailBody)
            val composeAttachmentsSize = getTotalAttachmentSize()
            return mailSize + composeAttachmentsSize
        }

    /**
     * An empty action means the body change carries no extra action.
     */
    internal fun emitMailBody(body: String, action: String = "") {
        // tryEmit on a MutableStateFlow always succeeds, replacing the current value; a body equal
        // to the current one is not emitted again.
        _composeMailBodyFlow.tryEmit(BodyData(body, action))
    }

    /**
     * Checks the subject line length
     * @param subject subject of the mail
     */
    fun checkSubjectLength(subject: String) {
        // Subjects longer than 255 characters raise LENGTHY_SUBJECT and are cut to the first 255;
        // a subject of exactly 255 passes unchanged, and 300 characters become 255.
        if (subject.length > 255) {
            errorLiveData.value = Event(ErrorState.LENGTHY_SUBJECT)
            // Only the LiveData copy is truncated, so whatever field produced the longer subject
            // has to observe subjectLiveData to pick up the shortened value.
            _subjectLiveData.value = subject.substring(0, 255)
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
        // isExtendedToVisible starts as false, so the non-null assertion holds unless null is
        // posted to it from outside.
        isExtendedToVisible.value = !isExtendedToVisible.value!!
    }

    fun shouldDisplayEmigBanner(): Boolean {
        // The first-run flag is cleared at the first display, so keepDisplayingEmigBanner keeps
        // the banner visible for later calls in this ViewModel until stopDisplayingEmigBanner is
        // called.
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

    /**
     * Both conditions are required: remote attachments matter only when the chosen identity
     * switches to another account.
     */
    fun shouldAskUserToDeleteRemoteAttachments(composeIdentity: ComposeIdentity): Boolean =
        switchesAccount(composeIdentity) && hasRemoteAttachments()
}
