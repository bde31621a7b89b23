package com.meltarix.portal.android.mail.compose

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.mail.compose.attachment.AttachmentHandler
import com.meltarix.portal.android.mail.compose.data.QuotedMail
import com.meltarix.portal.android.mail.compose.data.QuotedMailAction
import com.meltarix.portal.android.mail.compose.data.attachment.AttachmentSource
import com.meltarix.portal.android.mail.compose.data.attachment.AttachmentStatus
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.compose.draft.QuoteMailLoader
import com.meltarix.portal.android.mail.draftsync.exceptions.DraftSyncException
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.FileNotFoundException

@Suppress("TooManyFunctions")
class MailComposeViewModel(
    private val backgroundLoadingScheduler: Scheduler,
    private val quoteMailLoader: QuoteMailLoader,
    private val attachmentHandler: AttachmentHandler,
    private val composeRepo: ComposeRepo,
) : ViewModel() {
    private val quoteMailFlow: MutableStateFlow<QuotedMail?> = MutableStateFlow(null)
    private val composeAttachments: MutableLiveData<List<ComposeAttachmentRepresentation>> = MutableLiveData()
    private val compositeDisposable = CompositeDisposable()

    private fun loadMailToQuoteNormal(quotedMailAction: QuotedMailAction) {
        compositeDisposable.add(quoteMailLoader.loadQuotedMail(getMailData().quotedMailId, quotedMailAction)
            .subscribeOn(backgroundLoadingScheduler)
            .observeOn(backgroundLoadingScheduler)
            .subscribe({
                // tryEmit on a MutableStateFlow always succeeds, so the result of the call does
                // not need checking.
                quoteMailFlow.tryEmit(it)

                // Attachments are copied only when a new draft is created; reopening an existing
                // draft keeps the attachments it already has.
                if (getMailData().isNewDraft && quotedMailAction != QuotedMailAction.ANSWERED) {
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
        viewModelScope.launch {
            try {
                val loadedAttachmentList = attachmentHandler.loadAttachments(mailId).also {
                    Timber.i("Loaded attachments for mailId: $mailId")
                }
                val existingAttachmentList = composeAttachments.value ?: listOf()
                // Loaded mail attachments come first, followed by any the user already added, so
                // nothing already in the list is dropped.
                val currentAttachmentList = loadedAttachmentList + existingAttachmentList
                setComposeAttachmentsWithPost(currentAttachmentList)
                // Only the URIs of the attachments loaded from the mail are recorded, not those
                // added by the user.
                setPreviousAttachmentsUris(loadedAttachmentList.map { it.uri })
                loadMissingAttachmentThumbnails(currentAttachmentList)
            } catch (ex: TimeoutCancellationException) {
                Timber.e(ex, "Failed loading mail attachments for mailId $mailId")
            } catch (e: CancellationException) {
                // Other cancellations are rethrown so the coroutine can actually stop when
                // viewModelScope is cleared; the Throwable catch below would otherwise swallow
                // them.
                throw e
            } catch (e: Throwable) {
                Timber.e(e, "Failed loading mail attachments for mailId $mailId")
            }
        }
    }

    @Throws(DraftSyncException::class, FileNotFoundException::class)
    private suspend fun loadMissingAttachmentThumbnailsForDrafts(
        attachments: List<ComposeAttachmentRepresentation>,
    ) {
        // Only forwarded attachments that have an id and no thumbnail yet are downloaded; every
        // other entry passes through unchanged, and the list keeps its order and size.
        attachments
            .map { attachmentRepresentation ->
                if (attachmentRepresentation.id != null
                    && attachmentRepresentation.thumbnailUri == Uri.EMPTY
                    && attachmentRepresentation.attachmentSource == AttachmentSource.FORWARDED
                ) {
                    // Thumbnails are requested at 100 by 100.
                    val downloadResult = composeRepo.downloadThumbnailForAttachment(
                        getMailData().accountId,
                        getMailData().mailUri,
                        attachmentRepresentation,
                        100,
                        100,
                    )
                    // A failed download, or a successful one that returns no representation, keeps
                    // the original entry, so a thumbnail error never removes an attachment.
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
        // Returns false when the list has not been set yet.
        return composeAttachments.value?.firstOrNull { it.attachmentStatus == AttachmentStatus.IN_PROGRESS } != null
    }

    /**
     * Group recipients are skipped, and the addresses of the remaining recipients are joined with
     * commas, for example "a@x,b@y".
     */
    private fun List<MailComposeActivity.ComposeRecipient>.onlyEmail() =
        filter { !it.isGroup }
            .joinToString(",") { it.to }
}
