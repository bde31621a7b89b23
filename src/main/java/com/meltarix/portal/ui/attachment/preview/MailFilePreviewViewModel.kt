/*
 * ViewModel behind the mail attachment preview screen. initializeMail loads either one inline
 * attachment, chosen by a base64-encoded cid, or all regular attachments of a mail on
 * ioDispatcher. It caches them in attachmentsById and hands matching PreviewItems to
 * UnifiedPreviewStateHolder. After each change to that holder, _state is rebuilt through
 * toScreenState. Preview actions pass through the holder, which may return a LoadContent command;
 * mailContentLoader then calls resolveMailContent, which picks the content kind from the MIME
 * type. initializeMail must run first, because resolveMailContent only finds attachments that a
 * load has already put into attachmentsById.
 */
package com.meltarix.portal.ui.attachment.preview

import android.util.Base64
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageFormatter
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageUnit
import com.meltarix.portal.android.lib.digitalstorage.toStorageSize
import com.meltarix.portal.android.mail.mailsync.exception.NoNetworkCommandException
import com.meltarix.portal.android.unifiedpreview.HostEvent
import com.meltarix.portal.android.unifiedpreview.model.FailureReason
import com.meltarix.portal.android.unifiedpreview.model.PreviewContent
import com.meltarix.portal.android.unifiedpreview.model.PreviewItem
import com.meltarix.portal.android.unifiedpreview.model.PreviewSource
import com.meltarix.portal.android.unifiedpreview.model.UnifiedPreviewAction
import com.meltarix.portal.android.unifiedpreview.model.UnifiedPreviewCommand
import com.meltarix.portal.android.unifiedpreview.model.UnifiedPreviewState
import com.meltarix.portal.android.unifiedpreview.state.UnifiedPreviewContentLoader
import com.meltarix.portal.android.unifiedpreview.state.UnifiedPreviewStateHolder
import com.meltarix.portal.commands.mail.CommandFactory
import com.meltarix.portal.database.repositories.AttachmentRepository
import com.meltarix.portal.ui.attachment.Attachment
import com.meltarix.portal.ui.attachment.TokenizedAttachmentUriCreator
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirstOrNull
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Loading, decoding and content resolution all run on ioDispatcher, and Base64 decoding goes
 * through base64Wrapper; both constructor parameters have defaults.
 */
class MailFilePreviewViewModel(
    private val attachmentRepository: AttachmentRepository,
    private val preferences: Preferences,
    private val tokenizedAttachmentUriCreator: TokenizedAttachmentUriCreator,
    private val commandFactory: CommandFactory,
    private val base64Wrapper: Base64Wrapper = Base64Wrapper(),
    private val ioDispatcher: CoroutineContext = Dispatchers.IO,
) : ViewModel() {
    /**
     * Holds the last mail, account and cid combination; initialAttachmentId is not part of it, so
     * a repeat call that differs only in that id returns early.
     */
    private var initializationKey: InitializationKey? = null
    /**
     * Kept so that switching to another key cancels a load for the previous mail that is still
     * running.
     */
    private var attachmentsLoadJob: Job? = null
    /**
     * Keyed by the attachment id as a string, the same value used as PreviewItem.id. It is written
     * on the IO dispatcher and read during content resolution, and each load empties and refills
     * it.
     */
    private val attachmentsById = ConcurrentHashMap<String, Attachment>()
    /**
     * Stays -1 until initializeMail runs; both loaders query the repository with this value.
     */
    private var selectedMailId: Long = -1L
    private var selectedAccountId: Long = -1L

    @VisibleForTesting
    internal val previewStateHolder = UnifiedPreviewStateHolder()

    /**
     * Starts from the holder's initial state; every path that changes previewStateHolder reassigns
     * this value, otherwise the screen would show stale data.
     */
    @VisibleForTesting
    internal val _state: MutableStateFlow<MailFilePreviewScreen.State> =
        MutableStateFlow(toScreenState(previewStateHolder.state.value))
    private val state: StateFlow<MailFilePreviewScreen.State> = _state.asStateFlow()

    /**
     * Resolved content is written back into the holder for that item id, and then the screen state
     * is published again.
     */
    private val mailContentLoader =
        UnifiedPreviewContentLoader(
            scope = viewModelScope,
            dispatcher = ioDispatcher,
            resolveContent = ::resolveMailContent,
            onContentResolved = { itemId, content ->
                previewStateHolder.updateItemContent(itemId, content)
                _state.value = toScreenState(previewStateHolder.state.value)
            },
        )
    /**
     * With no collector an emitted event is dropped; with a slow collector one event can wait in
     * the buffer.
     */
    private val _hostEvents = MutableSharedFlow<HostEvent>(extraBufferCapacity = 1)
    private val hostEvents: SharedFlow<HostEvent> = _hostEvents.asSharedFlow()
    internal fun getState(): StateFlow<MailFilePreviewScreen.State> = state
    internal fun getHostEvents(): SharedFlow<HostEvent> = hostEvents

    /**
     * tryEmit never suspends; it returns false and drops the event when the buffer is already
     * full.
     */
    private fun emitMailEvent(event: HostEvent) {
        _hostEvents.tryEmit(event)
    }

    fun initializeMail(
        mailId: Long,
        accountId: Long,
        inlineCid: String,
        initialAttachmentId: Long,
    ) {
        val nextKey = InitializationKey(mailId, accountId, inlineCid)
        // Data class equality compares all three fields, so a repeat call with the same mail,
        // account and cid does not reload.
        if (initializationKey == nextKey) return
        // Pending content loads and the earlier attachment load are cancelled before the selected
        // ids change.
        mailContentLoader.cancelAll()
        attachmentsLoadJob?.cancel()
        initializationKey = nextKey
        selectedMailId = mailId
        selectedAccountId = accountId
        attachmentsLoadJob = viewModelScope.launch(ioDispatcher) {
            // An inline cid selects a single inline attachment, otherwise all regular attachments are shown
            val items = if (inlineCid.isNotEmpty()) loadAttachment(inlineCid) else loadAttachments()
            // Example: initialAttachmentId 42 with item ids "17" and "42" gives index 1; when no
            // id matches, indexOfFirst returns -1, which is raised to 0.
            val initialIndex = items
                .indexOfFirst { it.id == initialAttachmentId.toString() }
                .coerceAtLeast(0)
            updatePreviewState { previewStateHolder.setItems(items, initialIndex) }
        }
    }

    /**
     * The description is the size, taken as bytes and formatted by DigitalStorageFormatter.
     */
    private fun Attachment.toPreviewItem() =
        PreviewItem(
            id = id.toString(),
            title = name,
            mimeType = contentType,
            description = DigitalStorageFormatter.format(toStorageSize(size, DigitalStorageUnit.BYTES)),
        )

    data class InitializationKey(
        val mailId: Long,
        val accountId: Long,
        val inlineCid: String,
    )

    fun onAction(action: MailFilePreviewScreen.Action) {
        // exhaustive() makes the when an expression, so a new Action subtype fails to compile
        // until it is handled here.
        when (action) {
            MailFilePreviewScreen.Action.Open -> onOpen()
            MailFilePreviewScreen.Action.SaveInCloud -> onSaveInCloud()
            MailFilePreviewScreen.Action.Download -> onDownload()
            MailFilePreviewScreen.Action.Share -> onShare()
            MailFilePreviewScreen.Action.Print -> onPrint()
            is MailFilePreviewScreen.Action.Preview -> onPreviewAction(action.action)
        }.exhaustive()
    }

    /**
     * initializationKey is not reset here, so a later initializeMail with the same mail, account
     * and cid still returns early.
     */
    fun showEmptyPreview() {
        mailContentLoader.cancelAll()
        attachmentsById.clear()
        previewStateHolder.setItems(emptyList())
        _state.value = toScreenState(previewStateHolder.state.value)
    }

    private fun onOpen() = Unit

    private fun onSaveInCloud() = Unit

    private fun onDownload() = Unit

    private fun onShare() = Unit

    private fun onPrint() = Unit

    private fun onPreviewAction(action: UnifiedPreviewAction) {
        // The holder returns the new state plus an optional command; the screen state is published
        // before the command runs.
        val command = previewStateHolder.onAction(action)
        _state.value = toScreenState(previewStateHolder.state.value)
        when (command) {
            is UnifiedPreviewCommand.LoadContent -> {
                mailContentLoader.load(command.itemId)
            }

            is UnifiedPreviewCommand.OpenExternally -> {
                onOpen()
            }

            is UnifiedPreviewCommand.SubmitPassword, null -> Unit
        }.exhaustive()
    }

    @VisibleForTesting
    fun getAccount(accountId: Long): Account = preferences.getAccount(accountId)!!

    @VisibleForTesting
    internal suspend fun loadAttachments(): List<PreviewItem> =
        withContext(ioDispatcher) {
            try {
                // mapAttachments also refills attachmentsById, so a failed load returns an empty
                // list and leaves the cache as it was.
                attachmentRepository.getAllNonInlineAttachmentsToView(selectedMailId).mapAttachments()
            } catch (exception: TimeoutCancellationException) {
                // Timeouts count as ordinary failures, other cancellations propagate
                Timber.e(exception, "Couldn't load attachments to view")
                emptyList()
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Throwable) {
                Timber.e(exception, "Couldn't load attachments to view")
                emptyList()
            }
        }

    @VisibleForTesting
    internal suspend fun loadAttachment(attachmentCid: String): List<PreviewItem> =
        withContext(ioDispatcher) {
            try {
                // Example: a decoded value of "cid:abc" yields "abc"; a value without "cid:" is
                // used whole, because substringAfter returns the full string when the delimiter is
                // missing.
                val decodedCid = base64Wrapper.decode(attachmentCid, Base64.URL_SAFE)
                val contentId = decodedCid.substringAfter("cid:")
                val attachment = attachmentRepository.getAttachmentByContentId(selectedMailId, contentId)
                // When no attachment matches, the list is empty, yet mapAttachments still clears
                // the cache.
                listOfNotNull(attachment).mapAttachments()
            } catch (exception: TimeoutCancellationException) {
                // Timeouts count as ordinary failures, other cancellations propagate
                Timber.e(exception, "Couldn't load attachment for cid %s", attachmentCid)
                emptyList()
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Throwable) {
                Timber.e(exception, "Couldn't load attachment for cid %s", attachmentCid)
                emptyList()
            }
        }

    /**
     * Returns whatever the update lambda returns, after publishing the holder's state.
     */
    private inline fun <T> updatePreviewState(update: () -> T): T = update().also {
        _state.value = toScreenState(previewStateHolder.state.value)
    }

    @VisibleForTesting
    internal suspend fun resolveMailContent(itemId: String): PreviewContent =
        withContext(ioDispatcher) {
            try {
                // An id missing from the cache, for example after showEmptyPreview, yields a
                // Failed with its default reason.
                val attachment = attachmentsById[itemId]
                    ?: return@withContext PreviewContent.Failed()

                val contentType = attachment.contentType
                // The first match wins, so the order of these checks matters. For example,
                // "application/pdf" becomes Pdf, while "application/msword" reaches the extension
                // check.
                when {
                    contentType.contains("image", ignoreCase = true) -> toImageContent(attachment)
                    contentType.contains("video", ignoreCase = true) ->
                        PreviewContent.Video(attachment.tokenizedSource())
                    contentType.contains("audio", ignoreCase = true) ->
                        PreviewContent.Audio(attachment.tokenizedSource())
                    contentType.contains("pdf", ignoreCase = true) ->
                        PreviewContent.Pdf(attachment.tokenizedSource())
                    !attachment.isServerDocumentPreviewSupported() ->
                        PreviewContent.Unsupported
                    else -> toDocumentContent(attachment)
                }
            } catch (exception: CancellationException) {
                // TimeoutCancellationException is a subclass of CancellationException, so here,
                // unlike in the loaders, timeouts are rethrown. Because this clause comes first,
                // no cancellation reaches the generic handlers below.
                throw exception
            } catch (exception: NoNetworkCommandException) {
                Timber.e(exception, "No network while resolving content for item %s", itemId)
                PreviewContent.Failed(FailureReason.NoNetwork)
            } catch (exception: IOException) {
                Timber.e(exception, "I/O error while resolving content for item %s", itemId)
                PreviewContent.Failed(FailureReason.DownloadFailed)
            } catch (exception: Exception) {
                Timber.e(exception, "Failed to resolve content for item %s", itemId)
                PreviewContent.Failed(FailureReason.Unknown)
            }
        }

    /**
     * The thumbnail URI is null when the command factory returns no command, the command emits
     * nothing or an empty value, or the download throws.
     */
    private suspend fun toImageContent(attachment: Attachment): PreviewContent {
        // A failed thumbnail or full download falls back silently; only non-timeout cancellations propagate
        val thumbnailUri = try {
            commandFactory
                .createDownloadAttachmentThumbnailCommand(attachment, 0, 0)
                ?.let { command ->
                    command.awaitFirstOrNull()
                        ?.takeIf { it.isPresent }
                        ?.value
                }
        } catch (exception: TimeoutCancellationException) {
            null
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Throwable) {
            null
        }

        // When the full download gives nothing, the original attachment is used, and its tokenized
        // URI is still built.
        val resolvedAttachment = try {
            commandFactory
                .createDownloadAttachmentCommand(attachment)
                ?.let { command ->
                    command.awaitFirstOrNull()
                        ?.takeIf { it.isPresent }
                        ?.value
                }
        } catch (exception: TimeoutCancellationException) {
            null
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Throwable) {
            null
        } ?: attachment

        // The main image comes from the downloaded attachment; the thumbnail, if present, becomes
        // the smaller previewSource.
        return PreviewContent.Image(
            source = PreviewSource.AndroidUri(tokenizedAttachmentUriCreator.provideTokenizedUri(resolvedAttachment)),
            previewSource = thumbnailUri?.let { PreviewSource.AndroidUri(it) },
        )
    }

    /**
     * The repository supplies a local PDF file rendered from the document; a null path maps to
     * DownloadFailed, and any exception thrown goes to the handlers in resolveMailContent.
     */
    private suspend fun toDocumentContent(attachment: Attachment): PreviewContent {
        val pdfPath =
            attachmentRepository.downloadAttachmentPdfPreview(
                attachmentId = attachment.id,
                accountId = attachment.accountId,
            ) ?: return PreviewContent.Failed(FailureReason.DownloadFailed)
        return PreviewContent.Document(PreviewSource.LocalFile(File(pdfPath)))
    }

    private fun Attachment.isServerDocumentPreviewSupported(): Boolean {
        // Example: "Report.DOCX" gives "docx"; a name without a dot such as "README" is used whole
        // as "readme".
        val extension = name.substringAfterLast(".").lowercase(Locale.ROOT)
        return attachmentRepository.isPreviewSupported(extension)
    }

    private fun Attachment.tokenizedSource(): PreviewSource = PreviewSource.AndroidUri(tokenizedAttachmentUriCreator.provideTokenizedUri(this))

    private fun List<Attachment>.mapAttachments(): List<PreviewItem> {
        // The cache is emptied before refilling, so it only ever holds the attachments of the
        // latest load.
        attachmentsById.clear()
        return map { attachment ->
            attachmentsById[attachment.id.toString()] = attachment
            attachment.toPreviewItem()
        }
    }

    @VisibleForTesting
    internal fun toScreenState(previewState: UnifiedPreviewState): MailFilePreviewScreen.State {
        val currentItem = previewState.currentItem
        // Null when there is no current item or its id is not a valid Long.
        val currentAttachmentId = currentItem
            ?.id
            ?.toLongOrNull()
        return MailFilePreviewScreen.State(
            unifiedPreviewState = previewState,
            currentAttachmentId = currentAttachmentId,
        )
    }
}
