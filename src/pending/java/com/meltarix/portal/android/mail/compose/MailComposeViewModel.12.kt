package com.meltarix.portal.android.mail.compose

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.mail.compose.data.ComposeMailData
import com.meltarix.portal.android.mail.compose.data.ComposeMailRepresentation
import com.meltarix.portal.android.mail.compose.data.DraftFocusPosition
import com.meltarix.portal.android.mail.compose.data.DraftState
import com.meltarix.portal.android.mail.compose.data.QuotedMail
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.compose.draft.DraftHandler
import com.meltarix.portal.android.mail.compose.draft.DraftLoader
import com.meltarix.portal.android.mail.compose.helper.FileWrapper
import com.meltarix.portal.android.mail.compose.helper.InsertableHtmlContent
import com.meltarix.portal.android.mail.compose.identities.IdentityRepo
import com.meltarix.portal.android.mail.draftsync.enums.DraftSyncState
import com.meltarix.portal.android.mail.types.MailSyncState
import com.meltarix.portal.util.viewmodel.Event
import java.net.URI
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class MailComposeViewModel : ViewModel() {
    private lateinit var composeMailPlugin: ComposeModule.ComposeModulePlugin
    private lateinit var draftHandler: DraftHandler
    private lateinit var draftLoader: DraftLoader
    private lateinit var backgroundCoroutineDispatcher: CoroutineDispatcher
    private lateinit var identityRepo: IdentityRepo
    private lateinit var fileWrapper: FileWrapper

    internal var defaultAccountId: Long = -1L
        private set
    private lateinit var defaultAccountIdFlow: MutableStateFlow<Long>
    private lateinit var quoteMailFlow: MutableStateFlow<QuotedMail?>
    val isExtendedToVisible = MutableLiveData<Boolean>()
    private lateinit var mailSyncStateLiveData: MutableLiveData<Event<MailSyncState>>

    private var previousAttachmentsUris: List<Uri>? = null

    private var shouldAutoSave = false

    private fun loadDraftFromDraftRepo() {
        // Identities are loaded before the draft because the loader and initializeIdentityData
        // both need the list to resolve the draft's sender. Any exception while loading is
        // reported as LOAD_ERROR and is not rethrown.
        viewModelScope.launch(backgroundCoroutineDispatcher) {
            // -333L marks mail data without a specific account
            val identityList = if (mailData.accountId != -333L) {
                identityRepo.getComposeIdentitiesForAccount(mailData.accountId)
            } else {
                identityRepo.getComposeIdentities()
            }
            try {
                val (mailDraft, draftComposeAttachments, quoteUri, syncStatus) =
                    draftLoader.loadDraft(mailData.accountId, mailData.draftMailId, identityList)
                initializeIdentityData(mailDraft.fromIdentity, identityList)
                postComposeMailRepresentation(mailDraft)
                postMailSyncStatus(syncStatus)

                // The extended recipient fields are only ever switched on here, never hidden, so a
                // draft with no CC or BCC leaves the current visibility unchanged.
                if (mailDraft.carbonCopyAddresses.isNotEmpty() || mailDraft.blindCarbonCopyAddresses.isNotEmpty()) {
                    isExtendedToVisible.postValue(true)
                }

                updatePreviousSendDispositionConfirmation(mailDraft.readReceiptEnabled)
                updatePreviousPriority(mailDraft.priorityCompose)
                handleAttachmentsFromDraftRepo(draftComposeAttachments)
                handleQuoteURIFromDraftRepo(quoteUri)

                // Focus is posted last, after the fields, attachments and quote have been posted,
                // so it targets content that is already set.
                val draftFocusPosition = getDraftFocusPosition(syncStatus, mailDraft)
                draftFocusLiveData.postValue(Event(draftFocusPosition))
            } catch (e: Exception) {
                Timber.e(e, "Error while loading draft from repo: " + mailData.draftMailId)
                draftStateLiveData.postValue(Event(DraftState.LOAD_ERROR))
            }
        }
    }

    private fun getDraftFocusPosition(
        draftSyncState: DraftSyncState = DraftSyncState.SYNCED,
        mailRepresentation: ComposeMailRepresentation
    ): DraftFocusPosition {
        // Quota exceeded overrides the content checks. A body with only whitespace counts as
        // empty, but a subject with only whitespace still counts as present, because the subject
        // is checked with isNotEmpty rather than isBlank.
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
        setComposeAttachmentsWithPost(dbComposeAttachments)

        // Keeps the URIs that were loaded with the draft so later attachment changes can be
        // compared against them.
        previousAttachmentsUris = dbComposeAttachments.map { it.uri }
        loadMissingAttachmentThumbnailsForDrafts(dbComposeAttachments)
    }

    private fun handleQuoteURIFromDraftRepo(localQuoteUri: String?) {
        // Only local "file:" quote URIs are read. A null URI or any other scheme leaves the quote
        // unset.
        if (localQuoteUri != null && localQuoteUri.startsWith("file:")) {
            val quoteMailContent = InsertableHtmlContent()
            val quoteUri = URI.create(localQuoteUri)
            val quoteMailText = fileWrapper.readFileText(quoteUri)
            quoteMailContent.setQuotedContent(StringBuilder(quoteMailText))
            // tryEmit does not suspend. The emitted QuotedMail carries only the HTML content and
            // no source ids.
            quoteMailFlow.tryEmit(QuotedMail(null, null, quoteMailContent))
        }
    }

    private fun postMailSyncStatus(synStatus: DraftSyncState) {
        // PENDING and AUTHORIZATION_ERROR both appear as UNSYNCED in the UI.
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
        // Quota exceeded is not posted as a sync state. It only triggers the quota notice.
        if (state == MailSyncState.QUOTA_EXCEEDED) {
            showMailboxQuotaExceeded()
        } else {
            mailSyncStateLiveData.postValue(Event(state))
        }
    }

    fun deleteDraft() {
        viewModelScope.launch(backgroundCoroutineDispatcher) {
            try {
                draftHandler.deleteDraft(createComposeMailRepresentation(), composeAttachments.value.orEmpty(), true)
                // Autosave is turned off before finishing, so the deleted draft is not saved
                // again. On failure it is turned back on so the draft is kept.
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
        if (extractIntent != null && !hasIntentBeenHandled(extractIntent)) {
            // -333L is the same "no specific account" marker that loadDraftFromDraftRepo checks
            // before choosing which identities to load.
            val accountId = extractIntent.getLongExtra("account_id_key", -333L)
            val quoteMailId = extractIntent.getLongExtra(
                "quote_mail_id_key",
                -100L
            )
            val draftId = extractIntent.getLongExtra("draft_id_key", 0L)
            val mailingUri = extractIntent.getStringExtra("mail_uri_key")
            mailData = ComposeMailData(
                accountId = accountId,
                quoteMailId = quoteMailId,
                draftMailId = draftId,
                mailingUri = mailingUri
            )
            // An explicit default account in the intent takes precedence over the plugin's
            // default.
            defaultAccountId = extractIntent.getLongExtra(
                "default_account_id_key",
                composeMailPlugin.defaultAccountId
            )
            // The emit and identity check run on the background dispatcher, and only the intent
            // handling switches back to Main. The "is_intent_handled" extra is set right away,
            // before this coroutine finishes, so a repeated call with the same intent is skipped
            // even while loading is still running.
            viewModelScope.launch(backgroundCoroutineDispatcher) {
                defaultAccountIdFlow.emit(defaultAccountId)
                if (identityRepo.hasAnyIdentity(accountIdOrDefault)) {
                    withContext(Dispatchers.Main) {
                        handleIntentOnMainThread(extractIntent)
                    }
                }
                // Forward and reply intents skip this step, so new-mail identities are only loaded
                // when the intent is not one of those three actions.
                if (extractIntent.action !in listOf("forward", "reply_all", "reply")) {
                    loadIdentitiesForNewMail()
                }
            }
            // Marks the intent so a later call with the same instance, for example after
            // recreation, does not rebuild mailData or start loading again.
            extractIntent.putExtra("is_intent_handled", true)
        }
        return extractIntent
    }
}
