package com.meltarix.portal.android.mail.compose

import android.net.Uri
import androidx.compose.runtime.State
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.android.pgp.openpgp.PGPKeyInfoWrapper
import com.meltarix.android.pgp.view.dialogs.EncryptMailTaskData
import com.meltarix.portal.android.mail.compose.data.AttachmentState
import com.meltarix.portal.android.mail.compose.data.BodyData
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.data.ComposeMailPriority
import com.meltarix.portal.android.mail.compose.data.DraftFocusPosition
import com.meltarix.portal.android.mail.compose.data.DraftState
import com.meltarix.portal.android.mail.compose.data.EncryptionError
import com.meltarix.portal.android.mail.compose.data.SendMailState
import com.meltarix.portal.android.mail.compose.data.attachment.AttachmentSource
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.compose.helper.RecipientsValidation
import com.meltarix.portal.android.mail.draftsync.helper.Address
import com.meltarix.portal.android.mail.types.MailSyncState
import com.meltarix.portal.util.viewmodel.Event
import kotlin.Pair
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ComposeViewModelCompose constructor(
    private val composeMailPlugin: ComposeModule.ComposeModulePlugin,
    private val backgroundCoroutineDispatcher: CoroutineDispatcher
) : ViewModel() {
    lateinit var contactSelectionListResult: MutableLiveData<Event<Pair<Int, List<Address>>>>
        private set

    lateinit var quotaExceededAttachmentState: State<QuotaExceededUiState>
        private set

    lateinit var quotaExceededMailStorageState: State<QuotaExceededUiState>
        private set

    lateinit var previousAttachmentsUris: List<Uri>
    lateinit var previousPriority: ComposeMailPriority


    var contactsPermissionRationaleOkButtonWasPressed: Boolean = false
    var storagePermissionRationaleOkButtonWasPressed: Boolean = false
    private lateinit var fromIdentityLiveData: MutableLiveData<ComposeIdentity>
    lateinit var contactSelectionError: MutableLiveData<Event<Any>>
        private set

    lateinit var pgpEnabledLiveData: MutableLiveData<Boolean>
        private set
    lateinit var pgpOnLiveData: MutableLiveData<Boolean>
        private set
    lateinit var pgpError: MutableLiveData<Event<PgpError>>
        private set
    lateinit var removeRecipientDialogLiveData: MutableLiveData<Event<List<String>>>
        private set
    lateinit var publicKeysImportDialogLiveData: MutableLiveData<Event<Pair<Long, List<PGPKeyInfoWrapper>>>>
        private set
    lateinit var askForAttachmentDownloadDialogLiveData: MutableLiveData<Event<Long>>
        private set
    lateinit var encryptMailTaskLiveData: MutableLiveData<Event<EncryptMailTaskData>>
        private set
    lateinit var decryptMailTaskLiveData: MutableLiveData<Event<Long>>
        private set

    lateinit var encryptionError: MutableLiveData<Event<EncryptionError>>
        private set

    lateinit var syncKeysLiveData: MutableLiveData<Event<Long>>
        private set

    lateinit var finishComposeLiveData: MutableLiveData<Event<Boolean>>
        private set

    lateinit var draftStateLiveData: MutableLiveData<Event<DraftState>>
        private set

    lateinit var mailSyncStateLiveData: MutableLiveData<Event<MailSyncState>>
        private set

    lateinit var attachmentStateLiveData: MutableLiveData<Event<AttachmentState>>
        private set

    lateinit var draftFocusLiveData: MutableLiveData<Event<DraftFocusPosition>>
        private set

    private lateinit var _subjectLiveData: MutableLiveData<String>
    private lateinit var priorityComposeLiveData: MutableLiveData<ComposeMailPriority>
    private lateinit var _composeMailBodyFlow: MutableStateFlow<BodyData>
    lateinit var composeMailBodyFlow: Flow<BodyData>
        private set
    lateinit var _composeAttachments: MutableLiveData<List<ComposeAttachmentRepresentation>>
    val composeAttachments: LiveData<List<ComposeAttachmentRepresentation>>
        get() = _composeAttachments
    lateinit var isExtendedToVisible: MutableLiveData<Boolean>
        private set


    lateinit var progressLiveData: MutableLiveData<Event<Boolean>>
        private set
    lateinit var errorLiveData: MutableLiveData<Event<ErrorState>>
        private set
    private var keepDisplayingEmigBanner: Boolean = false
    lateinit var identitiesLiveData: MutableLiveData<List<ComposeIdentity>>
        private set

    lateinit var sendMailStateLiveData: MutableLiveData<Event<SendMailState>>
        private set
    lateinit var hasCopyingAttachmentsLiveData: MutableLiveData<Event<Int>>
        private set
    lateinit var recipientsValidationLiveData: MutableLiveData<RecipientsValidation>
        private set


    private lateinit var pgpState: PgpState

    var previousReadReceipt: Boolean = false

    internal lateinit var accountIdOrDefaultFlow: Flow<Long>
        private set


    /**
     * tryEmit does not suspend; whether the body reaches collectors depends on how the flow's
     * buffer is set up. The action defaults to an empty string.
     */
    internal fun emitMailBody(body: String, action: String = "") {
        _composeMailBodyFlow.tryEmit(BodyData(body, action))
    }

    /**
     * Only subjects over 255 characters are touched: the error event fires and the subject is cut
     * to its first 255 characters, so a 300-character subject becomes 255. A subject of exactly
     * 255 characters passes unchanged.
     */
    fun checkSubjectLength(subject: String) {
        if (subject.length > 255) {
            errorLiveData.value = Event(ErrorState.LENGTHY_SUBJECT)
            _subjectLiveData.value = subject.substring(0, 255)
        }
    }

    fun setPriority(mailPriority: ComposeMailPriority) {
        priorityComposeLiveData.value = mailPriority
    }

    fun toggleBccVisible() {
        // Throws if the value was never set, because the non-null assertion fails on null.
        isExtendedToVisible.value = isExtendedToVisible.value!!.not()
    }

    /**
     * Once the banner has been shown, keepDisplayingEmigBanner keeps it showing after the
     * first-run flag is cleared, so later calls still return true until stopDisplayingEmigBanner
     * is called.
     */
    fun shouldDisplayEmigBanner(): Boolean {
        val shouldBeShown = keepDisplayingEmigBanner || composeMailPlugin.isFirstTimeRun(mailData.accountId)
        if (shouldBeShown) {
            // The first-run flag is cleared as soon as the banner is due, so it is shown on one
            // first run only; the local flag then carries it for the rest of this screen.
            composeMailPlugin.setFirstTimeRunFalse(mailData.accountId)
            keepDisplayingEmigBanner = true
        }
        return shouldBeShown
    }

    fun stopDisplayingEmigBanner() {
        keepDisplayingEmigBanner = false
    }

    /**
     * Only a change of account together with at least one attachment not from the local filesystem
     * calls for asking the user; local files can stay with any account.
     */
    fun shouldAskUserToDeleteRemoteAttachments(composeIdentity: ComposeIdentity): Boolean {
        return switchesAccount(composeIdentity) && hasRemoteAttachments()
    }

    /**
     * postValue hands the identity over asynchronously, so observers may see it after the account
     * id and PGP updates below have already started.
     */
    fun setFromIdentity(composeIdentity: ComposeIdentity) {
        fromIdentityLiveData.postValue(composeIdentity)

        val accountId = composeIdentity.accountId
        updateAccountId(accountId)

        updatePgpEnabled(accountId, composeIdentity.pgpEnabled)
    }

    /**
     * The result needs all three conditions: the account allows PGP, the chosen identity allows
     * it, and pgpState can encrypt. If any one is false, PGP is reported as disabled.
     */
    private fun updatePgpEnabled(accountId: Long, identityPgpEnabled: Boolean) {
        // The account lookup runs on the background dispatcher, so the result is delivered with
        // postValue instead of being assigned directly.
        viewModelScope.launch(backgroundCoroutineDispatcher) {
            val accountPgpEnabled = composeMailPlugin.isPgpEnabled(accountId)
            pgpEnabledLiveData.postValue(accountPgpEnabled && identityPgpEnabled && pgpState.canEncrypt())
        }
    }

    /**
     * Keeps only attachments from the local filesystem; every other source is dropped. With no
     * attachments the list stays empty.
     */
    fun discardRemoteAttachments() {
        setComposeAttachmentsWithPost(_composeAttachments.value.orEmpty().filter {
            it.attachmentSource == AttachmentSource.LOCAL_FILESYSTEM
        })
    }

    /**
     * This compares against the account id currently in mailData, so it must run before
     * setFromIdentity changes the account.
     */
    private fun switchesAccount(newlySelectedIdentity: ComposeIdentity): Boolean {
        return mailData.accountId != newlySelectedIdentity.accountId
    }

    /**
     * A missing attachment list counts as empty, so this returns false instead of failing.
     */
    private fun hasRemoteAttachments(): Boolean {
        val attachments = _composeAttachments.value ?: emptyList()
        return attachments.isNotEmpty() && attachments.any {
            it.attachmentSource != AttachmentSource.LOCAL_FILESYSTEM
        }
    }

    enum class ErrorState {
        NO_IDENTITY,
        NO_ERROR,
        NO_INTERNET,
        LENGTHY_SUBJECT
    }
}
