package com.meltarix.portal.android.mail.compose

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.chips.SuggestionsDataStore
import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.mail.compose.attachment.AttachmentHandler
import com.meltarix.portal.android.mail.compose.data.QuotedMailAction
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.compose.draft.QuoteMailLoader
import com.meltarix.portal.android.mail.compose.helper.SuggestionRetrieverImpl
import com.meltarix.portal.android.mail.compose.identities.IdentityRepo
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.CancellationException

class MailComposeViewModel(
    private val quoteMailLoader: QuoteMailLoader,
    private val mailDatabase: MailDatabase,
    private val attachmentHandler: AttachmentHandler,
    private val backgroundCoroutineDispatcher: CoroutineDispatcher,
    private val tracker: Tracker,
    private val identityRepo: IdentityRepo,
    private val mailStorageToLargeMediaCode: String,
    private val mailAttachmentToLargeMediaCode: String
) : ViewModel() {

    private val composeAttachments = MutableLiveData<List<ComposeAttachmentRepresentation>>()

    /**
     * This is only an in-memory flag, so it resets to false when the view model is recreated.
     */
    private var shouldAutoSave = false
    fun setAutoSave(shouldAutoSave: Boolean) {
        this.shouldAutoSave = shouldAutoSave
    }

    fun shouldAutoSave() = shouldAutoSave

    private fun loadQuotedMail(
        mailId: Long,
        bodyString: String,
        quotedMailAction: QuotedMailAction
    ) {
        viewModelScope.launch(backgroundCoroutineDispatcher) {
            // If the quoted mail no longer exists in the database, nothing is emitted.
            val quotedMail = mailDatabase.mailDao().getMail(mailId) ?: return@launch
            val quotedMailData =
                quoteMailLoader.quoteMail(
                    quotedMail,
                    mailId,
                    quotedMailAction,
                    bodyString
                )
            // tryEmit does not suspend; whether the value is dropped when nobody is collecting
            // depends on how the flow is buffered.
            quoteMailFlow.tryEmit(quotedMailData)
        }
    }

    /**
     * Both reply and reply all count as ANSWERED; a null or unknown action gives UNKNOWN.
     */
    private fun getQuotedMailActionFromIntentAction(intentAction: String?) =
        when (intentAction) {
            "reply", "reply_all" -> QuotedMailAction.ANSWERED
            "forward" -> QuotedMailAction.FORWARDED
            else -> QuotedMailAction.UNKNOWN
        }

    /**
     * An intent without the extra counts as not handled yet.
     */
    private fun hasIntentBeenHandled(intent: Intent): Boolean =
        intent.getBooleanExtra("is_intent_handled", false)

    fun setComposeAttachmentsForTesting(
        composeAttachments: List<ComposeAttachmentRepresentation>
    ) = setComposeAttachmentsWithSetValue(composeAttachments)

    /**
     * postValue is used off the main thread; if several posts happen before the main thread runs,
     * only the last list is delivered.
     */
    private fun setComposeAttachmentsWithPost(list: List<ComposeAttachmentRepresentation>) =
        composeAttachments.postValue(list.filterNotNullAndLogIfNullWasInside())

    /**
     * setValue must be called on the main thread and updates observers at once.
     */
    private fun setComposeAttachmentsWithSetValue(list: List<ComposeAttachmentRepresentation>) =
        composeAttachments.setValue(list.filterNotNullAndLogIfNullWasInside())

    /**
     * The list type does not allow nulls, but elements may still be null when the list comes from
     * Java code, so each one is logged before being dropped.
     */
    private fun List<ComposeAttachmentRepresentation>.filterNotNullAndLogIfNullWasInside(): List<ComposeAttachmentRepresentation> {
        forEach {
            if (it == null) {
                Timber.e("Null compose attachment is tried to set")
            }
        }
        return filterNotNull()
    }

    fun downloadMissingAttachments(mailId: Long) {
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
        // Tracking runs on the background dispatcher so the tracker call never blocks the main
        // thread.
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
            // The first compose identity whose account matches is used; null if none matches.
            identityRepo.getComposeIdentities().find { it.accountId == fromAccountId }?.address
        }

    fun fetchAllGroups(
        senderEmail: String,
        suggestionStore: SuggestionsDataStore,
        suggestionRetriever: SuggestionRetrieverImpl
    ) {
        viewModelScope.launch(backgroundCoroutineDispatcher) {
            fetchAllGroupsCoroutine(
                suggestionRetriever, suggestionStore, senderEmail
            )
        }
    }
}
