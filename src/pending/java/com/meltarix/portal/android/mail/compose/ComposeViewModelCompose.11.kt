package com.meltarix.portal.android.mail.compose

import android.content.ClipData
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meltarix.portal.android.mail.compose.attachment.AttachmentHandler
import com.meltarix.portal.android.mail.compose.data.AttachmentState
import com.meltarix.portal.android.mail.compose.data.BodyData
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.data.ComposeMailPriority
import com.meltarix.portal.android.mail.compose.data.ComposeMailRepresentation
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.compose.draft.ContactLoader
import com.meltarix.portal.android.mail.compose.identities.IdentityRepo
import com.meltarix.portal.android.mail.draftsync.helper.Address
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser
import com.meltarix.portal.util.viewmodel.Event
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

/**
 * View model of the compose screen. It handles the compose mail state:
 * recipients, subject, priority, body and attachments, and the contact selection.
 */
@SuppressWarnings("LongParameterList", "TooManyFunctions", "LargeClass", "ExcessiveImports")
class ComposeViewModelCompose(
    private val backgroundLoadingScheduler: Scheduler,
    private val addressParser: AddressParser,
    private val contactLoader: ContactLoader,
    private val attachmentHandler: AttachmentHandler,
    private val identityRepo: IdentityRepo,
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    private val _composeAttachments = MutableLiveData<List<ComposeAttachmentRepresentation>>()

    private val fromIdentityLiveData = MutableLiveData<ComposeIdentity>()
    private val toAddressesLiveData = MutableLiveData<String>()
    private val carbonCopyAddressesLiveData = MutableLiveData<String>()
    private val blindCarbonCopyAddressesLiveData = MutableLiveData<String>()
    private val _subjectLiveData = MutableLiveData<String>()

    val contactSelectionError = MutableLiveData<Event<Any>>()
    private val pgpOnLiveData = MutableLiveData<Boolean>()
    private val priorityComposeLiveData = MutableLiveData<ComposeMailPriority>()

    private var previousReadReceipt: Boolean = false
    private var readReceipt: Boolean = false

    private val _composeMailBodyFlow = MutableStateFlow<BodyData?>(null)

    val attachmentStateLiveData = MutableLiveData<Event<AttachmentState>>()
    private var previousPriority: ComposeMailPriority? = null

    private fun createComposeMailRepresentation(
        userInput: ComposeActivityCompose.UiUserInput,
    ): ComposeMailRepresentation? {
        // Without a sender identity no representation is built and null is returned.
        return userInput.fromIdentity?.let { fromIdentity ->
            ComposeMailRepresentation(
                fromIdentity = fromIdentity,
                toAddresses = userInput.toAddresses.joinToString(
                    ",",
                    transform = ComposeViewModelComposeCreateComposeMailRepresentationClosure,
                ),
                carbonCopyAddresses = userInput.ccAddresses.joinToString(
                    ",",
                    transform = ComposeViewModelComposeCreateComposeMailRepresentationClosure2,
                ),
                blindCarbonCopyAddresses = userInput.bccAddresses.joinToString(
                    ",",
                    transform = ComposeViewModelComposeCreateComposeMailRepresentationClosure3,
                ),
                subject = userInput.subject,
                isEncrypted = userInput.isEncrypted,
                priorityCompose = priorityComposeLiveData.value!!,
                readReceiptEnabled = readReceipt,
                composeMailBody = userInput.bodyText,
                composeMailData = mailData,
            )
        }
    }

    /**
     * Values are posted, not set, so readers on the main thread see them only after the next
     * main-thread pass, while readReceipt and mailData change at once.
     */
    private fun postComposeMailRepresentation(composeMailRepresentation: ComposeMailRepresentation) {
        fromIdentityLiveData.postValue(composeMailRepresentation.fromIdentity)
        toAddressesLiveData.postValue(composeMailRepresentation.toAddresses)
        carbonCopyAddressesLiveData.postValue(composeMailRepresentation.carbonCopyAddresses)
        blindCarbonCopyAddressesLiveData.postValue(composeMailRepresentation.blindCarbonCopyAddresses)
        _subjectLiveData.postValue(composeMailRepresentation.subject)
        pgpOnLiveData.postValue(composeMailRepresentation.isEncrypted)
        priorityComposeLiveData.postValue(composeMailRepresentation.priorityCompose)
        readReceipt = composeMailRepresentation.readReceiptEnabled
        emitMailBody(composeMailRepresentation.composeMailBody)
        mailData = composeMailRepresentation.composeMailData
    }

    override fun onCleared() {
        super.onCleared()

        // Disposing stops any contact lookup or attachment copy still running, so no results are
        // posted after the view model is gone.
        compositeDisposable.dispose()
    }

    fun extractContactFromUri(requestCode: Int, contactUri: Uri) {
        compositeDisposable.add(
            contactLoader.getEmailsFromContactUri(contactUri)
                .observeOn(backgroundLoadingScheduler)
                .subscribe({ addresses ->
                    when (addresses.size) {
                        0 -> {
                            contactSelectionError.postValue(Event(Any()))
                        }
                        1 -> {
                            postAddresses(requestCode, addresses.first())
                        }
                        else -> {
                            contactSelectionListResult.postValue(Event(Pair(requestCode, addresses)))
                        }
                    }
                }, ComposeViewModelComposeExtractContactFromUriClosure2),
        )
    }

    fun postAddresses(requestCode: Int, vararg address: Address) {
        when (requestCode) {
            REQ_TO_CONTACT -> {
                // Assumes the To field has been posted before a contact is picked; an unset value
                // throws here rather than being treated as empty.
                val toAddresses = toAddressesLiveData.value!!

                val toAddressList = addressParser.parseUnencoded(toAddresses)
                    .toMutableList()
                // Picked addresses are appended after the ones already typed, and the whole list
                // is re-serialised with ", " so the field holds one normalised string.
                toAddressList.addAll(address)
                // Addresses the parser cannot turn back into text are dropped silently rather than
                // failing the whole update.
                toAddressesLiveData.postValue(toAddressList.mapNotNull { addressParser.parseToString(it) }
                    .joinToString(", "))
            }
            REQ_CC_CONTACT -> {
                // Same precondition as the To field: the Cc value must already be set.
                val ccAddresses = carbonCopyAddressesLiveData.value!!
                val ccAddressList = addressParser.parseUnencoded(ccAddresses)
                    .toMutableList()
                ccAddressList.addAll(address)
                carbonCopyAddressesLiveData.postValue(ccAddressList.mapNotNull { addressParser.parseToString(it) }
                    .joinToString(", "))
            }
            REQ_BCC_CONTACT -> {
                // Same precondition as the To field: the Bcc value must already be set.
                val bccAddresses = blindCarbonCopyAddressesLiveData.value!!

                val bccAddressList = addressParser.parseUnencoded(bccAddresses)
                    .toMutableList()
                bccAddressList.addAll(address)
                blindCarbonCopyAddressesLiveData.postValue(bccAddressList.mapNotNull { addressParser.parseToString(it) }
                    .joinToString(", "))
            }
            else -> {
                contactSelectionError.postValue(Event(Any()))
            }
        }
    }

    // copies only the uris that are not attached yet, on error the placeholder attachments are dropped again
    fun copyLocalAttachments(uris: List<Uri>) {
        if (uris.isNotEmpty()) {
            // Holds a private copy of the current attachment list so the copy stream and the error
            // handler work on the same snapshot, independent of later LiveData changes.
            val composeAttachments = AtomicReference<List<ComposeAttachmentRepresentation>?>(
                _composeAttachments.value?.toMutableList() ?: mutableListOf(),
            )
            // Only uris not already attached are copied; if every selected uri is a duplicate,
            // nothing is started and ALREADY_EXIST is reported instead.
            val filteredAttachments = filterNewAttachments(uris)
            if (filteredAttachments.isNotEmpty()) {
                val disposable = identityRepo.getComposeIdentitiesAsSingle()
                    .subscribeOn(backgroundLoadingScheduler)
                    .filter(ComposeViewModelComposeCopyLocalAttachmentsDisposableClosure)
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMapObservable(
                        ComposeViewModelComposeCopyLocalAttachmentsDisposableClosure2(
                            filteredAttachments,
                            this,
                            composeAttachments,
                        ),
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        ComposeViewModelComposeCopyLocalAttachmentsDisposableClosure3(composeAttachments, this),
                        { error ->
                            Timber.e(error, "Error while copying the selected attachments")
                            // On failure the list captured before the copy is restored minus any
                            // placeholder entries, so half-copied items never stay visible; real
                            // attachments already present are kept.
                            setComposeAttachmentsWithSetValue(
                                composeAttachments.get()!!.filter { !it.isPlaceHolderAttachment },
                            )
                            attachmentStateLiveData.postValue(
                                Event(AttachmentState.COPYING_ERROR),
                            )
                        },
                    )
                compositeDisposable.add(disposable)
            } else {
                attachmentStateLiveData.postValue(Event(AttachmentState.ALREADY_EXIST))
            }
        }
    }

    private fun filterNewAttachments(uris: List<Uri>): List<Uri> {
        val oldUris = _composeAttachments.value?.toMutableList()?.map { it.uri } ?: emptyList()
        // Set difference keeps the order of the selected uris and also drops duplicates already
        // attached; e.g. selecting [a, b, c] with b attached yields [a, c].
        return uris.minus(oldUris.toSet())
    }

    private fun handleSentTextAction(clipData: ClipData, action: String) {
        // Clip items without text leave the current body unchanged.
        clipData.singleItemOrNull()?.text?.let {
            val data = BodyData(it.toString(), action)
            _composeMailBodyFlow.value = data
        }
    }

    /**
     * Returns only the first item; an empty clip yields null so no body is emitted.
     */
    private fun ClipData.singleItemOrNull() =
        takeIf { it.itemCount > 0 }?.getItemAt(0)

    fun addSmartDriveAttachment(fileName: String, resourceKey: String, fileSize: Long, thumbnailUri: String) {
        val attachment = attachmentHandler.createSmartDriveAttachment(fileName, resourceKey, fileSize, thumbnailUri)
        val composeAttachments = _composeAttachments.value ?: emptyList()

        // A Smart Drive file whose uri is already attached is not added a second time.
        if (filterNewAttachments(listOf(attachment.uri)).isNotEmpty()) {
            // New Smart Drive attachments go to the front of the list.
            setComposeAttachmentsWithSetValue(listOf(attachment) + composeAttachments)
            attachmentStateLiveData.postValue(Event(AttachmentState.ADDED))
        } else {
            attachmentStateLiveData.postValue(Event(AttachmentState.ALREADY_EXIST))
        }
    }

    private fun updatePreviousSendDispositionConfirmation(readReceiptConfirmation: Boolean) {
        previousReadReceipt = readReceiptConfirmation
    }

    private fun updatePreviousPriority(priority: ComposeMailPriority?) {
        previousPriority = priority
    }

    companion object {
        private const val REQ_TO_CONTACT = 1
        private const val REQ_CC_CONTACT = 2
        private const val REQ_BCC_CONTACT = 3
    }
}
