package com.meltarix.portal.android.mail.compose

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.mail.compose.attachment.AttachmentIntentHelper
import com.meltarix.portal.android.mail.compose.data.BodyData
import com.meltarix.portal.android.mail.compose.data.ComposeIapEntryPoint
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.data.ComposeMailPriority
import com.meltarix.portal.android.mail.compose.data.MailDropState
import com.meltarix.portal.android.mail.compose.data.QuotedMail
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.compose.draft.wrapper.MailToWrapper
import com.meltarix.portal.android.mail.tracking.helper.AttachmentTrackerHelper
import io.reactivex.disposables.CompositeDisposable
import java.util.Collections
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

class MailComposeViewModel(
    private val composeMailPlugin: ComposeModule.ComposeModulePlugin,
    private val attachmentIntentHelper: AttachmentIntentHelper,
    private val mailToWrapper: MailToWrapper,
    private val backgroundCoroutineDispatcher: CoroutineDispatcher,
) : ViewModel() {
    private var contactsPermissionRationaleOkButtonWasPressed = false
    private var initialIdentity: ComposeIdentity? = null
    private var keepDisplayingEmigBanner = false
    private var previousReadReceipt = false
    private var readReceipt = false

    private val fromIdentityLiveData = MutableLiveData<ComposeIdentity>()
    private val toAddressesLiveData = MutableLiveData<String>()
    private val carbonCopyAddressesLiveData = MutableLiveData<String>()
    private val blindCarbonCopyAddressesLiveData = MutableLiveData<String>()
    private val subjectLiveData = MutableLiveData<String>()
    private val priorityComposeLiveData = MutableLiveData<ComposeMailPriority>()
    private val _composeMailBodyFlow = MutableStateFlow(BodyData(""))
    private val quoteMailFlow = MutableStateFlow<QuotedMail?>(null)
    private val composeAttachments = MutableLiveData<List<ComposeAttachmentRepresentation>>()
    private val isExtendedToVisible = MutableLiveData<Boolean>()
    private val quotaExceededAttachmentState: MutableState<QuotaExceededUiState> =
        mutableStateOf(QuotaExceededUiState.HIDE)
    private val quotaExceededMailStorageState: MutableState<QuotaExceededUiState> =
        mutableStateOf(QuotaExceededUiState.HIDE)
    private var previousAttachmentsUris: List<Uri> = emptyList()
    private var previousPriority = ComposeMailPriority.NORMAL
    private val compositeDisposable = CompositeDisposable()
    private var shouldAutoSave = true
    private val initialIdentityList = ArrayList<ComposeIdentity>()
    private val mailDropStateFlow = MutableStateFlow(MailDropState())

    internal fun handleIntentAction(intent: Intent) {
        val action = intent.action
        if (action == null) {
            Timber.d("Intent action (%s) unknown. Nothing will be done", intent.action)
            return
        }
        when (action) {
            Intent.ACTION_SEND, Intent.ACTION_SEND_MULTIPLE -> {
                handleActionIntentExtras(intent)
                val clipData = intent.clipData
                // Text in the clip data takes precedence, and attached URIs are copied only when
                // there is none.
                if (clipData != null && attachmentIntentHelper.hasTextInClipData(clipData)) {
                    handleSentTextAction(clipData, intent.action.toString())
                } else {
                    copyLocalAttachments(attachmentIntentHelper.extractUrisFromResultIntent(intent))
                }
            }
            Intent.ACTION_VIEW, Intent.ACTION_SENDTO -> {
                // A VIEW or SENDTO without data is ignored.
                if (intent.data != null) {
                    handleMailToAction(intent)
                }
            }
            "resend" -> prepareMail()
            "forward", "reply_all", "reply" -> prepareQuotedMail(action)
            "open_draft" -> {
                // A brand-new draft has nothing stored yet, so only an existing draft is loaded.
                if (!getMailData().isNewDraft) {
                    loadDraftFromDraftRepo()
                }
            }
            else -> {
                Timber.d("Intent action (%s) unknown. Nothing will be done", intent.action)
            }
        }
    }

    /**
     * Resets every field to its empty default so the next compose session starts with no leftover
     * state. It also drops pending Rx subscriptions first, so none of them writes into the reset
     * fields.
     */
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
        // Previous values are set equal to the current defaults, so the reset state does not count
        // as a change.
        previousPriority = priority
        previousAttachmentsUris = emptyList()
        _composeMailBodyFlow.value = BodyData("")
        // Uses setValue rather than postValue, so the empty list is visible right after this call.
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
        val data = intent.data.toString()
        // Non-mailto data is ignored. A mailto with headers fills the fields from the URI.
        // Otherwise the intent extras are used instead.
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
        // Runs on the background dispatcher because the quota lookup suspends. The result is
        // written back into the Compose state.
        viewModelScope.launch(backgroundCoroutineDispatcher) {
            // Upsell is only offered when storage is actually over quota. Otherwise the banner is
            // hidden.
            val state = if (isMailStorageOverQuota()) {
                if (isUpsellingPossible(ComposeIapEntryPoint.STORAGE_FULL)) QuotaExceededUiState.SHOW_WITH_UPSELL else QuotaExceededUiState.SHOW
            } else {
                QuotaExceededUiState.HIDE
            }
            (getQuotaExceededMailStorageState() as MutableState<QuotaExceededUiState>).value = state
        }
    }

    fun hideMailboxQuotaExceeded() {
        quotaExceededMailStorageState.value = QuotaExceededUiState.HIDE
    }

    fun showAttachmentQuotaExceeded() {
        viewModelScope.launch(backgroundCoroutineDispatcher) {
            val state = if (isTotalMailSizeOverQuota()) {
                if (isUpsellingPossible(ComposeIapEntryPoint.ATTACHMENT_SIZE)) QuotaExceededUiState.SHOW_WITH_UPSELL else QuotaExceededUiState.SHOW
            } else {
                QuotaExceededUiState.HIDE
            }
            (getQuotaExceededAttachmentState() as MutableState<QuotaExceededUiState>).value = state
        }
    }

    fun hideAttachmentQuotaExceeded() {
        quotaExceededAttachmentState.value = QuotaExceededUiState.HIDE
    }

    // A quota query that times out counts as not over quota.
    internal suspend fun isMailStorageOverQuota(): Boolean {
        // Waits at most three seconds. A timeout yields null, which the elvis turns into false.
        return withTimeoutOrNull(3000.milliseconds) {
            composeMailPlugin.isMailStorageOverQuota(getMailData().accountId)
        } ?: false
    }

    /**
     * Size check: body bytes plus base64 attachment sizes, compared to the account quota. For
     * example, a 1,000 byte body and 4,000 encoded attachment bytes give 5,000, which is over a
     * 4,500 byte quota. It is never over quota while the account has recently upselled.
     */
    internal fun isTotalMailSizeOverQuota(): Boolean {
        val totalSize = calculateBodySize(_composeMailBodyFlow.value.body) + getTotalAttachmentSize()
        val mailQuotaSizeInBytes = composeMailPlugin.getMailQuotaSizeInBytes(getMailData().accountId)
        val hasRecentlyUpselled = composeMailPlugin.hasRecentlyUpselled(getMailData().accountId)

        return totalSize > mailQuotaSizeInBytes && !hasRecentlyUpselled
    }

    private fun calculateBodySize(htmlBody: String): Int {
        // Counts UTF-8 bytes of the HTML markup, not characters, so multi-byte text and tags both
        // add to the size.
        return htmlBody.toByteArray().size
    }

    @Synchronized
    private fun getTotalAttachmentSize(): Long {
        // Copies the current list so the sum does not iterate a list that may be replaced while
        // summing. An unset value sums to zero.
        val attachments = composeAttachments.value?.toList() ?: Collections.emptyList()
        return attachments.sumOf { it.base64EncodedSize }
    }

    fun getClusteredAttachmentSize(): String {
        return AttachmentTrackerHelper.clusterAttachmentSize(getTotalAttachmentSize())
    }

    fun onIdentityUpdated(newIdentity: ComposeIdentity) {
        // Only the body changes here. The signature of the previous identity is swapped for the
        // new one.
        emitMailBody(replaceSignature(newIdentity))
    }

    private fun replaceSignature(newIdentity: ComposeIdentity): String {
        return replaceSignatureInBody(_composeMailBodyFlow.value.body, newIdentity)
    }

    // Swaps an existing signature block, or appends one when the body has none.
    private fun replaceSignatureInBody(currentBody: String, newIdentity: ComposeIdentity): String {
        return when {
            // An existing block is replaced even when the new identity has no signature, which
            // leaves an empty signature div.
            currentBody.contains("<div class=\"signature\">") -> {
                // Non-greedy and DOT_MATCHES_ALL, so a multi-line signature matches up to its
                // first closing div. Every signature block in the body is replaced.
                val pattern = """<div class="signature">.*?</div>""".toRegex(RegexOption.DOT_MATCHES_ALL)
                val newSignature = "<div class=\"signature\">${newIdentity.signature.replace("\n", "<br>")}</div>"
                pattern.replace(currentBody, newSignature)
            }
            // Only appends when the body had no signature block, so switching identities twice
            // does not stack signatures.
            newIdentity.hasSignature() -> {
                val newSignature = "<div class=\"signature\">${newIdentity.signature.replace("\n", "<br>")}</div>"
                currentBody + "<br><br>" + newSignature
            }
            else -> currentBody
        }
    }

    fun setUiUserInput(uiUserInput: MailComposeActivity.UiUserInput) {
        with(uiUserInput) {
            // A null identity keeps the current sender.
            fromIdentity?.let { setFromIdentity(it) }
            // Recipients are stored as one comma-joined string. An empty list gives "".
            toAddressesLiveData.value = toAddresses.joinToString(",") { it.to }
            carbonCopyAddressesLiveData.value = ccAddresses.joinToString(",") { it.to }
            blindCarbonCopyAddressesLiveData.value = bccAddresses.joinToString(",") { it.to }
            subjectLiveData.value = uiUserInput.subject
            _composeMailBodyFlow.value = BodyData(uiUserInput.bodyText)
        }
    }
}
