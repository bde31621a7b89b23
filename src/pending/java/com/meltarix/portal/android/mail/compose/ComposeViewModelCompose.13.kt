package com.meltarix.portal.android.mail.compose

import android.content.Intent
import android.net.Uri

import androidx.compose.runtime.MutableState
import androidx.core.net.toFile
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.meltarix.android.pgp.controller.key.KeyManagerHelper
import com.meltarix.android.pgp.publicDirectpory.PublicDirectoryUpdater
import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.mail.compose.attachment.AttachmentHandler
import com.meltarix.portal.android.mail.compose.attachment.AttachmentIntentHelper
import com.meltarix.portal.android.mail.compose.data.AttachmentState
import com.meltarix.portal.android.mail.compose.data.BodyData
import com.meltarix.portal.android.mail.compose.data.ComposeIapEntryPoint
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.data.ComposeMailPriority
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.compose.draft.wrapper.MailToWrapper
import com.meltarix.portal.android.mail.compose.identities.IdentityRepo
import com.meltarix.portal.android.mail.tracking.helper.AttachmentTrackerHelper
import com.meltarix.portal.util.viewmodel.Event

import java.io.FileInputStream

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class ComposeViewModelCompose(
    private val attachmentHandler: AttachmentHandler,

    private val composeMailPlugin: ComposeModule.ComposeModulePlugin,

    private val attachmentIntentHelper: AttachmentIntentHelper,

    private val mailToWrapper: MailToWrapper,

    private val backgroundCoroutineDispatcher: CoroutineDispatcher,

    private val keyManagerHelper: KeyManagerHelper,

    private val identityRepo: IdentityRepo,

    private val fromIdentityLiveData: MutableLiveData<ComposeIdentity?>,

    private val toAddressesLiveData: MutableLiveData<String?>,

    private val carbonCopyAddressesLiveData: MutableLiveData<String?>,

    private val blindCarbonCopyAddressesLiveData: MutableLiveData<String?>,

    /**
     * The subject of the mail that it's prepared for sending.
     */
    private val _subjectLiveData: MutableLiveData<String?>,

    /**
     * Importance and priority of this mail.
     */
    private val priorityComposeLiveData: MutableLiveData<ComposeMailPriority>,

    /**
     * The body of the mail.
     */
    private val _composeMailBodyFlow: MutableStateFlow<BodyData>,

    private val _composeAttachments: MutableLiveData<MutableList<ComposeAttachmentRepresentation>>,

    private val pgpOnLiveData: MutableLiveData<Boolean?>,

    private val decryptMailTaskLiveData: MutableLiveData<Event<Long>>,

    private val _quotaExceededAttachmentState: MutableState<QuotaExceededUiState>,

    private val _quotaExceededMailStorageState: MutableState<QuotaExceededUiState>
) : ViewModel() {
    private var publicDirectoryUpdater: PublicDirectoryUpdater? = null

    private var readReceipt = false
    private var shouldAutoSave = false

    fun handleIntentAction(intent: Intent) {
        when (intent.action) {
            "reply",
            "reply_all",
            "forward" -> prepareQuotedMail(intent.action ?: "")
            "open_draft" -> {
                // A draft is loaded from the repository only when it already exists; a new draft
                // has nothing stored to load.
                if (getMailData().isNewDraft.not()) {
                    loadDraftFromDraftRepo()
                }
            }

            Intent.ACTION_SEND, Intent.ACTION_SEND_MULTIPLE -> {
                // The extras are applied before the clip data is checked, so recipients and
                // subject are filled even on the early return.
                handleActionIntentExtras(intent)

                // Shared text wins over attachments: when the clip data carries text it is handled
                // on its own and the method returns before any URIs are copied.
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
                // Without a data URI there is no mailto address to parse, so the intent is
                // ignored.
                if (intent.data != null) {
                    handleMailToAction(intent)
                }
            }

            "resend" -> prepareMail()
            "share_public_key" -> handleIntentActionShareKey(intent)
            else -> Timber.d("Intent action (%s) unknown. Nothing will be done", intent.action)
        }
    }

    private fun handleIntentActionShareKey(intent: Intent) {
        handleActionIntentExtras(intent)
        viewModelScope.launch {
            val uri = keyManagerHelper.getOwnPublicKeyFileUri(getAccountIdOrDefault())
            if (uri != null) {
                addPublicKeyAttachment(uri)
            }
        }
    }

    private suspend fun addPublicKeyAttachment(uri: Uri) {
        withContext(backgroundCoroutineDispatcher) {
            // An account without compose identities cannot send the key, so an error is posted
            // rather than a broken attachment.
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

    /**
     * Resets every field to an empty default. The value setters must run on the main thread.
     */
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

        // Uses setValue, not postValue, so the attachment list is cleared at once along with the
        // other fields.
        setComposeAttachmentsWithSetValue(mutableListOf())
    }

    private fun handleMailToAction(intent: Intent) {
        val uriString = intent.data.toString()
        if (mailToWrapper.isMailTo(uriString)) {
            val mailToHelper = mailToWrapper.parse(uriString)
            // A mailto URI without headers carries no fields of its own, so the intent extras are
            // used to fill the form instead.
            if (mailToHelper.headers.isEmpty()) {
                handleActionIntentExtras(intent)
            } else {
                fillFieldsFromMailToUri(mailToHelper)
            }
        }
    }

    private fun showMailboxQuotaExceeded() {
        viewModelScope.launch(backgroundCoroutineDispatcher) {
            // Assigning a Compose MutableState from the background dispatcher relies on the
            // snapshot system to carry the value over to the UI.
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

    private fun isTotalAttachmentSizeOverQuota(): Boolean {
        // The warning applies only while the total is over the account's limit and the account has
        // not upselled recently, so it stays hidden right after a purchase.
        return getTotalAttachmentSize() > composeMailPlugin.getMailQuotaSizeInBytes(getMailData().accountId) &&
            composeMailPlugin.hasRecentlyUpselled(getMailData().accountId).not()
    }

    @Synchronized
    private fun getTotalAttachmentSize(): Long {
        var totalSize = 0L
        // A snapshot is taken with toList() so that the sum is computed over a fixed copy of the
        // list; an empty or null list gives 0.
        _composeAttachments.value?.toList()?.forEach {
            // Sums the Base64-encoded sizes rather than the raw file sizes, since the encoded form
            // is what counts against the quota; Base64 grows the data by about 4/3, so a 3 MB file
            // adds roughly 4 MB.
            totalSize += it.base64EncodedSize
        }
        return totalSize
    }

    fun getClusteredAttachmentSize(): String =
        AttachmentTrackerHelper.clusterAttachmentSize(getTotalAttachmentSize())

    fun onIdentityUpdated(newIdentity: ComposeIdentity) {
        emitMailBody(replaceSignature(newIdentity))
    }

    private fun replaceSignature(newIdentity: ComposeIdentity): String {
        return replaceSignatureInBody(_composeMailBodyFlow.value.body, newIdentity)
    }

    private fun replaceSignatureInBody(currentBody: String, newIdentity: ComposeIdentity): String {
        var newBody = currentBody
        // Rewrites an existing signature block even when the new identity has no signature,
        // leaving an empty block; a new block is appended only when there is a signature to show.
        if (newBody.contains("<div class=\"signature\">")) {
            // The lazy ".*?" with DOT_MATCHES_ALL stops at the first closing div, so a signature
            // that has nested divs is only partly replaced, and it can match across line breaks.
            val regex = Regex("<div class=\"signature\">.*?</div>", RegexOption.DOT_MATCHES_ALL)
            // The signature is inserted literally, so '$' and '\' must not act as group references
            newBody = regex.replace(
                newBody,
                Regex.escapeReplacement("<div class=\"signature\">" + newIdentity.signature.replace("\n", "<br>") + "</div>")
            )
        } else if (newIdentity.hasSignature()) {
            // Newlines in the signature become "<br>" because the body is HTML; the two leading
            // breaks set the signature apart from the text above it.
            newBody += "<br><br><div class=\"signature\">" + newIdentity.signature.replace("\n", "<br>") + "</div>"
        }
        return newBody
    }

    fun setUiUserInput(uiUserInput: ComposeActivityCompose.UiUserInput) {
        uiUserInput.fromIdentity?.let { setFromIdentity(it) }
        // The address lists are stored as comma-joined strings; an empty list gives "".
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

    /**
     * Auto-save is suppressed while PGP encryption is on; a null PGP state counts as off.
     */
    fun shouldAutoSave() = shouldAutoSave && pgpOnLiveData.value != true

    private fun hasIntentBeenHandled(intent: Intent): Boolean {
        return intent.getBooleanExtra("is_intent_handled", false)
    }

    private fun getPublicDirectoryUpdater(): PublicDirectoryUpdater {
        // The updater is created lazily for the current account and reused afterwards, so a later
        // change of account does not rebuild it.
        if (publicDirectoryUpdater == null) {
            publicDirectoryUpdater = PublicDirectoryUpdater(getAccountIdOrDefault())
        }
        return publicDirectoryUpdater!!
    }

    private fun startDecrypting() {
        decryptMailTaskLiveData.postValue(Event(getMailData().quotedMailId))
    }

    private fun isEncryptedMail(mailEntity: MailEntity): Boolean {
        return mailEntity.pgpType == MailEntity.PgpType.MIME.value
    }
}
