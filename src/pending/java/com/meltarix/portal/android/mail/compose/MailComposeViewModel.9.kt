package com.meltarix.portal.android.mail.compose

import androidx.core.net.toFile
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.mail.compose.MailComposeActivity.UiUserInput
import com.meltarix.portal.android.mail.compose.data.AttachmentState
import com.meltarix.portal.android.mail.compose.data.DraftState
import com.meltarix.portal.android.mail.compose.data.DraftState.SAVE_ERROR
import com.meltarix.portal.android.mail.compose.data.DraftState.SAVE_EXISTING_SUCCESS
import com.meltarix.portal.android.mail.compose.data.DraftState.SAVE_NEW_SUCCESS
import com.meltarix.portal.android.mail.compose.data.SendMailState
import com.meltarix.portal.android.mail.compose.data.attachment.AttachmentSource
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.compose.draft.DraftHandler
import com.meltarix.portal.android.mail.compose.draft.DraftPersistenceException
import com.meltarix.portal.android.mail.compose.draft.MailSender
import com.meltarix.portal.flow.invertedDebounce
import com.meltarix.portal.util.viewmodel.Event
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import timber.log.Timber

class MailComposeViewModel(
    private val backgroundLoadingScheduler: Scheduler,
    private val mailSender: MailSender,
    private val composeMailPlugin: ComposeModule.ComposeModulePlugin,
    private val draftHandler: DraftHandler,
    private val backgroundCoroutineDispatcher: CoroutineDispatcher
) : ViewModel() {

    /** LiveData for displaying attachment related feedback to the user **/
    private val attachmentStateLiveData = MutableLiveData<Event<AttachmentState>>()

    /** ViewModels scopes **/
    private val backgroundScope = CoroutineScope(SupervisorJob() + backgroundCoroutineDispatcher)
    private val compositeDisposable = CompositeDisposable()

    /** ComposeAttachments **/
    private val composeAttachments = MutableLiveData<List<ComposeAttachmentRepresentation>>(emptyList())

    fun deleteAttachment(attachmentTemporaryId: String) {
        // An id missing from the list is reported as a delete error rather than ignored.
        val attachmentToDelete = composeAttachments.value?.find { it.temporaryUuid == attachmentTemporaryId }

        when {
            attachmentToDelete == null -> {
                Timber.e("Attachment with Id $attachmentTemporaryId not found")
                attachmentStateLiveData.postValue(Event(AttachmentState.DELETE_ERROR))
            }
            // Only attachments from the local file system own a file that must be deleted first;
            // every other source is just removed from the list.
            attachmentToDelete.attachmentSource == AttachmentSource.LOCAL_FILESYSTEM ->
                deleteLocalAttachment(attachmentToDelete)
            else -> removeAttachmentFromList(attachmentToDelete)
        }
    }

    private fun deleteLocalAttachment(localAttachment: ComposeAttachmentRepresentation) {
        // The file is deleted on the background scheduler, and the disposable is kept in
        // compositeDisposable so the subscription can be disposed together with the others.
        val deleteFileDisposable = Single.fromCallable { deleteLocalFile(localAttachment) }
            .subscribeOn(backgroundLoadingScheduler)
            .subscribe({ onLocalFileDeleted(localAttachment, it) }) { onDeleteError(it) }
        compositeDisposable.add(deleteFileDisposable)
    }

    private fun deleteLocalFile(localAttachment: ComposeAttachmentRepresentation) =
        localAttachment.uri.toFile().delete()

    private fun onLocalFileDeleted(localAttachment: ComposeAttachmentRepresentation, success: Boolean) {
        // File.delete() returns false when nothing was deleted; the attachment then stays in the
        // list and an error is shown.
        if (!success) {
            attachmentStateLiveData.postValue(Event(AttachmentState.DELETE_ERROR))
        } else {
            removeAttachmentFromList(localAttachment)
        }
    }

    private fun onDeleteError(throwable: Throwable) {
        composeMailPlugin.submitHandledCrash(throwable, throwable.message)
        Timber.e(throwable, "Error deleting local attachment file")
        attachmentStateLiveData.postValue(Event(AttachmentState.DELETE_ERROR))
    }

    private fun removeAttachmentFromList(attachmentToRemove: ComposeAttachmentRepresentation) {
        // A null list value is treated as empty, so removal then leaves an empty list.
        val newComposeAttachments = composeAttachments.value?.let { attachments ->
            attachments.filter { it.temporaryUuid != attachmentToRemove.temporaryUuid }
        } ?: listOf()

        setComposeAttachmentsWithSetValue(newComposeAttachments)
    }

    val draftStateLiveData = MutableLiveData<Event<DraftState>>()

    fun saveDraft(userInput: UiUserInput, shouldFinishActivity: Boolean, shouldSync: Boolean) {
        // Captured before the save starts, because the coroutine below replaces mailData with a
        // copy holding the new draft id, after which isNewDraft would no longer tell whether this
        // save created the draft.
        val isNewDraft = mailData.isNewDraft()

        val currentComposeAttachments = composeAttachments.value ?: emptyList()
        // Placeholder attachments stand for files still being copied and are left out of the saved
        // draft.
        val attachmentsToSave = currentComposeAttachments.filter { !it.isPlaceHolderAttachment() }
        val mailToSave = createComposeMailRepresentation(userInput)
        // A null representation is reported as a save error at once, without starting any
        // background work.
        if (mailToSave == null) {
            draftStateLiveData.postValue(Event(DraftState.SAVE_ERROR))
            Timber.e("Couldn't save the message because createComposeMailRepresentation returned null")
            return
        }
        backgroundScope.launch {
            try {
                val newDraftId =
                    draftHandler.saveDraft(mailToSave, attachmentsToSave, quoteMailFlow.value, shouldSync)
                // Later saves use the returned id, so they update this draft instead of creating
                // another one.
                mailData = mailData.copy(draftMailId = newDraftId)
                // Once the draft is saved and the screen is closing, no auto save should follow;
                // the catch branches set the flag back to true so a failed save can be retried.
                if (shouldFinishActivity) shouldAutoSave = false
                finishComposeLiveData.postValue(Event(shouldFinishActivity))
                draftStateLiveData.postValue(
                    Event(if (isNewDraft) SAVE_NEW_SUCCESS else SAVE_EXISTING_SUCCESS)
                )
                // Records which attachment uris the last successful save included.
                previousAttachmentsUris = composeAttachments.value?.map { it.uri } ?: emptyList()
            } catch (exception: DraftPersistenceException) {
                Timber.e(exception, "Failed to save draft. Draft ID: ${mailData.draftMailId}")
                shouldAutoSave = true
                draftStateLiveData.postValue(Event(SAVE_ERROR))
            } catch (exception: Exception) {
                Timber.e(
                    exception,
                    "Unexpected error occurred while saving draft. Draft ID: ${mailData.draftMailId}"
                )
                shouldAutoSave = true
                draftStateLiveData.postValue(Event(SAVE_ERROR))
                composeMailPlugin.submitHandledCrash(exception, exception.message)
            }
        }
    }

    /** --------- Send mail --------- **/

    /** Send requests, debounced before the mail is sent **/
    private val sendMailFlow = MutableSharedFlow<UiUserInput>()

    private var shouldAutoSave = true

    init {
        initSendMailFlow()
    }

    @OptIn(FlowPreview::class)
    private fun initSendMailFlow() = viewModelScope.launch {
        // invertedDebounce(500) passes a send request through at once and drops any that follow
        // within 500 ms, so a double tap on send never sends the mail twice.
        sendMailFlow.invertedDebounce(500).collect { userInput ->
            sendMailNormal(userInput)
        }
    }

    private fun sendMailNormal(input: UiUserInput) {
        viewModelScope.launch(backgroundCoroutineDispatcher) {
            val currentComposeAttachments = composeAttachments.value ?: emptyList()
            // Sending waits until no attachment is still copying; the UI is told how many
            // attachments are in the list and nothing is sent.
            if (hasCopyingAttachments()) {
                hasCopyingAttachmentsLiveData.postValue(Event(currentComposeAttachments.size))
                return@launch
            }

            // Invalid recipients skip the send entirely, and the progress indicator is then
            // cleared below.
            if (areRecipientsValid(input)) {
                val composeMailRepresentation = createComposeMailRepresentation(input)
                if (composeMailRepresentation == null) {
                    sendMailStateLiveData.postValue(Event(SendMailState.Error))
                    Timber.e("Couldn't send the message because createComposeMailRepresentation returned null")
                    return@launch
                }

                //Once the mail is sent, auto save should not be performed. This flag will be set back to true
                // if there are any issue sending the mail.
                shouldAutoSave = false
                try {
                    progressLiveData.postValue(Event(true))
                    // A copy of the attachment list is handed to the sender, so later changes to
                    // the LiveData list do not reach a send in progress.
                    mailSender.sendMail(composeMailRepresentation, composeAttachments.value?.toList(
                            ) ?: emptyList(), quoteMailFlow.value)
                    progressLiveData.postValue(Event(false))
                    sendMailStateLiveData.postValue(Event(SendMailState.Success))
                } catch (exception: Exception) {
                    Timber.e(exception, "Something happened during sending")
                    progressLiveData.postValue(Event(false))
                    sendMailStateLiveData.postValue(Event(SendMailState.Error))
                    shouldAutoSave = true
                }
            }
            // Also clears progress on the invalid-recipient path, which never enters the try
            // block.
            progressLiveData.postValue(Event(false))
        }
    }

    /**
     * This method is called when there is an error copying the attachments selected by the user.
     *
     * If the copy fails, the placeholder attachments are removed from the list.
     */
    private fun copyAttachmentsError(composeAttachmentsCopy: Ref.ObjectRef<List<ComposeAttachmentRepresentation>>, throwable: Throwable) {
        Timber.e(throwable,"Error while copying the selected attachments")

        // Only placeholders are dropped, so attachments that were already copied stay in the list
        // after a failed copy.
        composeAttachmentsCopy.element
            .filter { !it.isPlaceHolderAttachment() }
            .let {
                setComposeAttachmentsWithSetValue(it)
                attachmentStateLiveData.postValue(Event(AttachmentState.COPYING_ERROR))
            }
    }
}
