package com.meltarix.portal.android.mail.compose

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meltarix.portal.android.mail.compose.attachment.AttachmentHandler
import com.meltarix.portal.android.mail.compose.data.AttachmentState
import com.meltarix.portal.android.mail.compose.data.DraftState
import com.meltarix.portal.android.mail.compose.data.attachment.AttachmentSource
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.compose.helper.RecipientsValidation
import com.meltarix.portal.android.mail.compose.network.ComposeCommunicatorProvider
import com.meltarix.portal.android.mail.draftsync.helper.Address
import com.meltarix.portal.util.viewmodel.Event
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class ComposeViewModelCompose(
    private val backgroundLoadingScheduler: Scheduler,
    private val attachmentHandler: AttachmentHandler,
    private val composeCommunicatorProvider: ComposeCommunicatorProvider
) : ViewModel() {

    private var defaultAccountId: Long = 0

    private var shouldAutoSave = false
    private val _composeAttachments = MutableLiveData<List<ComposeAttachmentRepresentation>>(emptyList())

    private val recipientsValidationLiveData = MutableLiveData<RecipientsValidation>()

    private val pgpOnLiveData = MutableLiveData<Boolean>()

    val draftStateLiveData = MutableLiveData<Event<DraftState>>()

    val attachmentStateLiveData = MutableLiveData<Event<AttachmentState>>()

    private val compositeDisposable = CompositeDisposable()

    private suspend fun validateRecipientsOnline(
        toAddressesList: List<Address>,
        ccAddressesList: List<Address>,
        bccAddressesList: List<Address>,
        userInput: ComposeActivityCompose.UiUserInput,
        groups: Set<String>
    ): Boolean {
        val addressList = mutableListOf<Address>().apply {
            addAll(toAddressesList)
            addAll(ccAddressesList)
            addAll(bccAddressesList)
        }
        // Entries without an address are dropped, so a list holding only those counts as empty
        // below.
        val addresses = addressList.mapNotNull { it.address }

        // Groups alone are enough to pass this check, because group names are never sent for
        // online validation.
        if (addresses.isEmpty() && groups.isEmpty()) {
            recipientsValidationLiveData.postValue(RecipientsValidation.EMPTY_RECIPIENTS)
            return false
        }
        Timber.d("areRecipientsValid $addresses")

        val composeServiceNetworkCommunicator = composeCommunicatorProvider.getComposeServiceNetworkCommunicator(defaultAccountId)
        val response = composeServiceNetworkCommunicator.areRecipientsValid(addresses)

        val resultMap = if (response.isSuccessful) response.body() ?: emptyMap() else emptyMap()
        Timber.d("areRecipientsValid $resultMap")
        // Any non-empty map from the service counts as a failure, and only the first reported
        // address is used to pick which field gets flagged. A failed response or a null body also
        // yields an empty map, so network errors end up reported as VALID.
        return if (resultMap.isNotEmpty()) {
            val errorAddress = resultMap.entries.first().key
            // Group entries are skipped here because the online check only sent plain addresses,
            // never group names.
            val toValidation = userInput.toAddresses.filter { !it.isGroup }.map { it.to }
            val ccValidation = userInput.ccAddresses.filter { !it.isGroup }.map { it.to }
            val bccValidation = userInput.bccAddresses.filter { !it.isGroup }.map { it.to }

            // Order matters: an address found in more than one field is reported against To first,
            // then Cc, then Bcc. A match is a substring test on the typed entry, and if nothing
            // matches, the error still falls back to To.
            val result: RecipientsValidation = when {
                toValidation.any { it.contains(errorAddress) } -> RecipientsValidation.ERROR_TO
                ccValidation.any { it.contains(errorAddress) } -> RecipientsValidation.ERROR_CC
                bccValidation.any { it.contains(errorAddress) } -> RecipientsValidation.ERROR_BCC
                else -> RecipientsValidation.ERROR_TO
            }

            recipientsValidationLiveData.postValue(result)
            false
        } else {
            recipientsValidationLiveData.postValue(RecipientsValidation.VALID)
            true
        }
    }

    fun deleteAttachment(attachmentTemporaryId: String) {
        // The first match by temporary id is removed; an unknown id posts DELETE_ERROR and leaves
        // the state unchanged.
        val attachmentToBeRemoved = _composeAttachments.value?.find { it.temporaryUuid == attachmentTemporaryId }

        if (attachmentToBeRemoved == null) {
            Timber.e("Attachment with Id $attachmentTemporaryId not found")
            attachmentStateLiveData.postValue(Event(AttachmentState.DELETE_ERROR))
        } else if (attachmentToBeRemoved.attachmentSource == AttachmentSource.LOCAL_FILESYSTEM) {
            // Only local files need removing on disk; state is updated only after removal reports
            // success.
            val disposable = Single.fromCallable { attachmentHandler.removeLocalAttachment(attachmentToBeRemoved) }
                .subscribeOn(backgroundLoadingScheduler)
                .subscribe({ success ->
                    if (success) {
                        // The list is re-read here rather than captured, because other changes may
                        // have landed while removal ran on the background scheduler.
                        val previousAttachments = _composeAttachments.value ?: emptyList()
                        // removing the attachment from state
                        val newAttachments = previousAttachments.filter {
                            it.temporaryUuid != attachmentToBeRemoved.temporaryUuid
                        }
                        setComposeAttachmentsWithPost(newAttachments)
                    } else {
                        Timber.e("Unsuccessful removal of attachment")
                        attachmentStateLiveData.postValue(Event(AttachmentState.DELETE_ERROR))
                    }
                },
                    { throwable ->
                        Timber.e(throwable, "Error while trying to remove attachment")
                        attachmentStateLiveData.postValue(Event(AttachmentState.DELETE_ERROR))
                    })

            // Disposables are kept together so the whole set can be disposed at once.
            compositeDisposable.add(disposable)
        } else {
            // remote attachment, it is only removed from the state
            val newAttachments = _composeAttachments.value?.filter { it.temporaryUuid != attachmentToBeRemoved.temporaryUuid} ?: emptyList()
            // This runs on the calling thread, so setValue is used here instead of postValue.
            setComposeAttachmentsWithSetValue(newAttachments)
        }
    }

    fun saveDraft(userInput: ComposeActivityCompose.UiUserInput, shouldFinishActivity: Boolean) {
        // While PGP is on, saving is skipped with no state posted, so observers see neither
        // success nor error.
        if (pgpOnLiveData.value == true) {
            return
        }

        // This is read before the async save, because the success handler replaces mailData with
        // the new draftId and would change the answer.
        val newDraft = mailData.isNewDraft
        // Placeholder attachments are kept in UI state but never persisted.
        val attachmentsToBePersisted = _composeAttachments.value.orEmpty().filterNot { it.isPlaceHolderAttachment }
        val representation = createComposeMailRepresentation(userInput)

        if (representation == null) {
            draftStateLiveData.postValue(Event(DraftState.SAVE_ERROR))
            Timber.e("Couldn't save the message because createComposeMailRepresentation returned null")
            return
        }

        val disposable = Single.fromCallable { persistDraft(representation, attachmentsToBePersisted) }
            .subscribeOn(backgroundLoadingScheduler)
            .subscribe({ newDraftRemoteUid ->
                mailData = mailData.copy(draftId = newDraftRemoteUid)

                if (shouldFinishActivity) {
                    shouldAutoSave = false
                }
                // An event is posted on every successful save, carrying false when the screen
                // should stay open.
                finishComposeLiveData.postValue(Event(shouldFinishActivity))

                draftStateLiveData.postValue(Event(
                    if (newDraft) DraftState.SAVE_NEW_SUCCESS else DraftState.SAVE_EXISTING_SUCCESS))
                // The URIs recorded include placeholders, even though they were left out of what
                // was persisted.
                setPreviousAttachmentsUris(_composeAttachments.value?.map { it.uri } ?: emptyList())
            },
                { throwable ->
                    Timber.e(throwable, "Unable to save draft")
                    // A failed save turns auto-save back on, so a later attempt can retry.
                    shouldAutoSave = true
                    draftStateLiveData.postValue(Event(DraftState.SAVE_ERROR))
                })

        compositeDisposable.add(disposable)

    }

}
